/*
 * Stand-in for AndroidPicker's time picker dialog: a 24-hour TimePicker with an OK button that
 * reports the chosen time to the listener given to B().
 */
package h.b.a.b;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import h.b.a.b.g.j_2;
import h.b.a.b.h.c;
import h.b.a.b.i.d_2;

public class f_2 extends Dialog {
    private final WheelLayout wheel;
    private j_2 listener;

    public f_2(Activity activity) {
        super(activity);
        TimePicker picker = new TimePicker(activity);
        picker.setIs24HourView(true);
        wheel = new WheelLayout(picker);
        Button ok = new Button(activity);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            if (listener != null) {
                listener.a(picker.getHour(), picker.getMinute(), 0);
            }
            dismiss();
        });
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(picker);
        root.addView(ok);
        setContentView(root);
    }

    /** The wheel that holds the time. */
    public WheelLayout A() {
        return wheel;
    }

    /** Sets the listener for the chosen time. */
    public void B(j_2 listener) {
        this.listener = listener;
    }

    public static class WheelLayout {
        private final TimePicker picker;

        WheelLayout(TimePicker picker) {
            this.picker = picker;
        }

        /** 0 hides the hours, any other mode shows the 24-hour wheel. */
        public void setTimeMode(int mode) {
            picker.setIs24HourView(mode != 2);
        }

        public void setTimeFormatter(d_2 formatter) {
        }

        public void setDefaultValue(c time) {
            picker.setHour(time.hour);
            picker.setMinute(time.minute);
        }
    }
}
