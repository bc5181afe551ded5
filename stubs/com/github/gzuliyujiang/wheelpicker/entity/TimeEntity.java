/* Stand-in for AndroidPicker's time value; d() is the current time. */
package h.b.a.b.h;

import java.util.Calendar;

public class c {
    public final int hour;
    public final int minute;

    private c(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public static c d() {
        Calendar now = Calendar.getInstance();
        return new c(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
    }
}
