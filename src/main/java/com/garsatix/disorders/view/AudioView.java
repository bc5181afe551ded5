/* Waveform of the recording: the latest block of 16-bit PCM drawn as bars around the middle line. */
package com.garsatix.disorders.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AudioView extends View {
    private static final int BARS = 64;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] levels = new float[BARS];

    public AudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF3F51B5);
    }

    /** Takes a block of 16-bit little-endian PCM and shows its loudness per bar. */
    public void setWaveData(byte[] data) {
        int samples = data.length / 2;
        int perBar = Math.max(1, samples / BARS);
        for (int bar = 0; bar < BARS; bar++) {
            int peak = 0;
            for (int i = bar * perBar; i < Math.min(samples, (bar + 1) * perBar); i++) {
                int sample = (short) ((data[2 * i] & 0xff) | (data[2 * i + 1] << 8));
                peak = Math.max(peak, Math.abs(sample));
            }
            levels[bar] = peak / 32768f;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() / (float) BARS;
        float middle = getHeight() / 2f;
        for (int bar = 0; bar < BARS; bar++) {
            float half = Math.max(1f, levels[bar] * middle);
            canvas.drawRect(bar * width + 1, middle - half, (bar + 1) * width - 1, middle + half, paint);
        }
    }
}
