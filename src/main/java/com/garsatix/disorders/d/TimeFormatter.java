/* Recording time: milliseconds as HH:mm:ss. */
package com.garsatix.disorders.d;

import java.util.Locale;

public final class TimeFormatter {
    private TimeFormatter() {
    }

    public static String format(int millis) {
        // Integer division drops leftover milliseconds, and hours are not capped at 24. For
        // example, 3,725,999 ms gives 3725 s, shown as 01:02:05.
        int seconds = millis / 1000;
        return String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
