/*
 * Stand-in for AndroidPicker's time picker dialog: a 24-hour TimePicker with an OK button that
 * reports the chosen time to the listener given to setOnTimePickedListener().
 */
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.contract.OnTimePickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;

public class TimePicker extends Dialog {
    private final TimeWheelLayout wheel;
    private OnTimePickedListener listener;

    public TimePicker(Activity activity) {
        super(activity);
        android.widget.TimePicker picker = new android.widget.TimePicker(activity);
        picker.setIs24HourView(true);
        wheel = new TimeWheelLayout(picker);
        Button ok = new Button(activity);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTimePicked(picker.getHour(), picker.getMinute(), 0);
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
    public TimeWheelLayout getWheelLayout() {
        return wheel;
    }

    /** Sets the listener for the chosen time. */
    public void setOnTimePickedListener(OnTimePickedListener listener) {
        this.listener = listener;
    }
}
