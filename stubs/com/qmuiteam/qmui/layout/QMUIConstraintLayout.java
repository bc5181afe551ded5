/* Stand-in for QMUI's rounded constraint layout: a frame with rounded corners. */
package com.qmuiteam.qmui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class QMUIConstraintLayout extends FrameLayout {
    public QMUIConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(int radius) {
        QMUILinearLayout.round(this, radius);
    }
}
