/* Stand-in for pickmedialib's shortened scan call: p(context, path) refreshes the media store. */
package com.quexin.pickmedialib;

import android.content.Context;

public final class m_2 {
    private m_2() {
    }

    public static void p(Context context, String path) {
        MediaScanHelper.refresh(context, path);
    }
}
