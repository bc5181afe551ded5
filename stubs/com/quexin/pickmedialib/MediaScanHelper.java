/* Stand-in for pickmedialib's media scan helper: tells the media store that a file changed. */
package com.quexin.pickmedialib;

import android.content.Context;
import android.media.MediaScannerConnection;

public final class MediaScanHelper {
    private MediaScanHelper() {
    }

    public static void refresh(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
