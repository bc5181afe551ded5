/* Stand-in for QMUI's display helper: dp to pixels. */
package com.qmuiteam.qmui.util;

import android.content.Context;

public final class QMUIDisplayHelper {
    private QMUIDisplayHelper() {
    }

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
