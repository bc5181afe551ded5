/* Stand-in for AndroidPicker's time wheel, over Android's TimePicker. */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.widget.TimePicker;

import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelpicker.impl.UnitTimeFormatter;

public class TimeWheelLayout {
    private final TimePicker picker;

    public TimeWheelLayout(TimePicker picker) {
        this.picker = picker;
    }

    /** Mode 2 (12 hours) turns the 24-hour view off; every other mode keeps it on. */
    public void setTimeMode(int mode) {
        picker.setIs24HourView(mode != 2);
    }

    public void setTimeFormatter(UnitTimeFormatter formatter) {
    }

    public void setDefaultValue(TimeEntity time) {
        picker.setHour(time.hour);
        picker.setMinute(time.minute);
    }
}
