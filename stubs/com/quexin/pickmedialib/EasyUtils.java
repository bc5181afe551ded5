/* Stand-in for pickmedialib's time helper: milliseconds as mm:ss. */
package com.quexin.pickmedialib;

public final class EasyUtils {
    private EasyUtils() {
    }

    public static String formatTime(int millis) {
        return MediaUtils.formatDuration(millis);
    }
}
