/* Stand-in for AndroidPicker's time value; now() is the current time. */
package com.github.gzuliyujiang.wheelpicker.entity;

import java.util.Calendar;

public class TimeEntity {
    public final int hour;
    public final int minute;

    private TimeEntity(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public static TimeEntity now() {
        Calendar now = Calendar.getInstance();
        return new TimeEntity(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
    }
}
