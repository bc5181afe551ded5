/* Names new audio files and announces a finished one to the media store and the recordings list. */
package com.garsatix.disorders.util;

import android.content.Context;

import com.garsatix.disorders.entity.RefreshEvent;
import com.quexin.pickmedialib.MediaScanHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class AudioFileHelper {
    private AudioFileHelper() {
    }

    /** A file name without extension, from the current time. */
    public static String newFileName() {
        return new SimpleDateFormat("'audio_'yyyyMMdd_HHmmss", Locale.ROOT).format(new Date());
    }

    public static void register(Context context, String path) {
        MediaScanHelper.refresh(context, path);
        org.greenrobot.eventbus.c.c().l(new RefreshEvent());
    }
}
