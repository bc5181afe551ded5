/* Cut positions: milliseconds as mm:ss.SSS, the form editor.CommandRunner reads back. */
package com.garsatix.disorders.util;

import java.util.Locale;

public final class TimeFormatter2 {
    private TimeFormatter2() {
    }

    public static String format(int millis) {
        return String.format(Locale.ROOT, "%02d:%02d.%03d", millis / 60000, millis / 1000 % 60, millis % 1000);
    }
}
