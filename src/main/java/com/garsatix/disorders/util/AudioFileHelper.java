/* Names new audio files and announces a finished one to the media store and the recordings list. */
package com.garsatix.disorders.util;

import android.content.Context;

import com.garsatix.disorders.entity.RefreshEvent;
import com.quexin.pickmedialib.MediaScanHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public final class AudioFileHelper {
    private AudioFileHelper() {
    }

    /** A file name without extension, from the current time. */
    public static String newFileName() {
        return new SimpleDateFormat("'audio_'yyyyMMdd_HHmmss", Locale.ROOT).format(new Date());
    }

    public static void register(Context context, String path) {
        MediaScanHelper.refresh(context, path);
        EventBus.getDefault().post(new RefreshEvent());
    }
}
