/* Stand-in for RangeSeekBar's thumb: its value and its indicator text. */
package com.jaygoo.widget;

public class SeekBar {
    private final RangeSeekBar owner;
    private String indicatorText = "";

    SeekBar(RangeSeekBar owner) {
        this.owner = owner;
    }

    public float getProgress() {
        return owner.getProgress();
    }

    public void setIndicatorText(String text) {
        indicatorText = text;
        owner.setContentDescription(text);
    }

    public String getIndicatorText() {
        return indicatorText;
    }
}
