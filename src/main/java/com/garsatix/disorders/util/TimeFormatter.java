/* Clock times of the sleep records: "h:m" as HH:mm, the minutes between two times, today's date. */
package com.garsatix.disorders.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeFormatter {
    private static final int MINUTES_PER_DAY = 24 * 60;

    private TimeFormatter() {
    }

    /** "7:5" becomes "07:05". */
    public static String formatTime(String time) {
        int minutes = toMinutes(time);
        return String.format(Locale.ROOT, "%02d:%02d", minutes / 60, minutes % 60);
    }

    /**
     * Minutes from start to end. An end before the start is on the next day, so 23:00 to 07:00 is
     * 480; equal times give 0.
     */
    public static int getMinutesBetween(String start, String end) {
        int minutes = toMinutes(end) - toMinutes(start);
        return minutes < 0 ? minutes + MINUTES_PER_DAY : minutes;
    }

    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
    }

    private static int toMinutes(String time) {
        String[] parts = time.trim().split(":");
        return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
    }
}
