/* Sleep durations for display: "450" minutes becomes 7小时30分钟. */
package com.garsatix.disorders.util;

public final class TimeUtils {
    private TimeUtils() {
    }

    public static String formatMinutes(String minutesText) {
        // Surrounding spaces are accepted, but non-numeric text throws NumberFormatException. For
        // "450", hours is 7 and rest is 30; "480" gives 8小时.
        int minutes = Integer.parseInt(minutesText.trim());
        int hours = minutes / 60;
        int rest = minutes % 60;
        if (hours == 0) {
            return rest + "分钟";
        }
        return rest == 0 ? hours + "小时" : hours + "小时" + rest + "分钟";
    }
}
