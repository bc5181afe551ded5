/* Screen size in pixels and dp. */
package com.garsatix.disorders.ad;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ScreenMetrics {
    private ScreenMetrics() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidthDp(Context context) {
        return pxToDp(context, getScreenWidth(context));
    }

    public static int pxToDp(Context context, int px) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds to the nearest dp. For example, 100 px at density
        // 1.5 gives 66.67 + 0.5 = 67.17, which becomes 67.
        return (int) (px / metrics.density + 0.5f);
    }
}
