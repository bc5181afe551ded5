/*
 * Stand-in for RangeSeekBar in single mode: an Android SeekBar from 0 to 180 (minutes) whose one
 * thumb is getLeftSeekBar(); the thumb's indicator text is drawn above it.
 */
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

public class RangeSeekBar extends android.widget.SeekBar {
    private final SeekBar leftSeekBar = new SeekBar(this);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(180);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(android.widget.SeekBar bar, int progress, boolean fromUser) {
                if (listener != null) {
                    listener.onRangeChanged(RangeSeekBar.this, progress, getMax(), fromUser);
                }
                invalidate();
            }

            @Override
            public void onStartTrackingTouch(android.widget.SeekBar bar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(RangeSeekBar.this, true);
                }
            }

            @Override
            public void onStopTrackingTouch(android.widget.SeekBar bar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(RangeSeekBar.this, true);
                }
            }
        });
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setProgress(float value) {
        setProgress(Math.round(value));
        if (listener != null) {
            listener.onRangeChanged(this, value, getMax(), false);
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float x = getPaddingLeft() + width * (float) getProgress() / getMax();
        canvas.drawText(leftSeekBar.getIndicatorText(), x, textPaint.getTextSize(), textPaint);
    }
}
