/*
 * Stand-in for pickmedialib's loader: lists the audio files of a folder, newest first, with their
 * durations (read from the WAV header, or by MediaMetadataRetriever for other formats).
 */
package com.quexin.pickmedialib;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public final class MediaUtils {
    public interface Callback {
        void a(ArrayList<MediaModel> list);
    }

    private static final String[] AUDIO = {".wav", ".mp3", ".m4a", ".aac", ".ogg", ".amr", ".flac"};

    private MediaUtils() {
    }

    public static void loadAudio(Context context, String dir, Callback callback) {
        ArrayList<MediaModel> list = new ArrayList<>();
        File[] files = dir == null ? null : new File(dir).listFiles();
        if (files != null) {
            Arrays.sort(files, (x, y) -> Long.compare(y.lastModified(), x.lastModified()));
            for (File file : files) {
                String name = file.getName();
                int dot = name.lastIndexOf('.');
                if (file.isFile() && dot > 0 && isAudio(name.substring(dot))) {
                    list.add(new MediaModel(name.substring(0, dot), file.getAbsolutePath(), duration(file)));
                }
            }
        }
        callback.a(list);
    }

    private static boolean isAudio(String extension) {
        return Arrays.asList(AUDIO).contains(extension.toLowerCase(Locale.ROOT));
    }

    static long duration(File file) {
        if (file.getName().toLowerCase(Locale.ROOT).endsWith(".wav")) {
            try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                byte[] header = new byte[44];
                in.readFully(header);
                int byteRate = (header[28] & 0xff) | (header[29] & 0xff) << 8
                        | (header[30] & 0xff) << 16 | (header[31] & 0xff) << 24;
                return byteRate > 0 ? (file.length() - 44) * 1000 / byteRate : 0;
            } catch (Exception e) {
                return 0;
            }
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** Milliseconds as mm:ss. */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
