/* Stand-in for RangeSeekBar's thumb: s() is its value, L(text) its indicator text. */
package com.jaygoo.widget;

public class SeekBar {
    private final RangeSeekBar owner;
    private String indicatorText = "";

    SeekBar(RangeSeekBar owner) {
        this.owner = owner;
    }

    public float s() {
        return owner.getProgress();
    }

    public void L(String text) {
        indicatorText = text;
        owner.setContentDescription(text);
    }

    public String getIndicatorText() {
        return indicatorText;
    }
}
