/*
 * Saves an audio file into the app's Download folder under its title: an http(s) address is
 * fetched, a local path is copied. The result reaches the listener on the main thread.
 */
package com.garsatix.disorders.util;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class DownloadHelper {
    /**
     * This is the single shared instance; the private constructors leave no other way to get a
     * Downloader.
     */
    public static final Downloader downloader = new Downloader();

    private DownloadHelper() {
    }

    public static final class Downloader {
        /**
         * A Handler on the main looper makes sure listener calls run on the main thread.
         */
        private final Handler main = new Handler(Looper.getMainLooper());

        private Downloader() {
        }

        public void download(Context context, String source, String title, DownloadListener listener) {
            // When external storage is unavailable, the Download folder under internal files is
            // used instead.
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir == null) {
                dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
            }
            int dot = source.lastIndexOf('.');
            // Only a dot after the last slash counts as an extension. "a/b.mp3" gives ".mp3",
            // while "a.b/track" and a source with no dot give "".
            String extension = dot > source.lastIndexOf('/') ? source.substring(dot) : "";
            // The file name comes from the title alone, so a second download with the same title
            // and extension overwrites the first.
            File target = new File(dir, title + extension);
            // Each call starts its own thread; there is no queue, so parallel calls run at the
            // same time.
            new Thread(() -> {
                boolean ok = source.startsWith("http://") || source.startsWith("https://")
                        ? fetch(source, target) : MusicFileCopier.copy(source, target.getAbsolutePath());
                main.post(() -> {
                    if (ok) {
                        listener.onSuccess(target.getAbsolutePath());
                    } else {
                        listener.onFailure();
                    }
                });
            }, "download").start();
        }

        private static boolean fetch(String url, File target) {
            target.getParentFile().mkdirs();
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                // A non-2xx reply returns false before the target file is created.
                if (!response.isSuccessful()) {
                    return false;
                }
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                return true;
            } catch (Exception e) {
                // Any exception removes a partly written file, so the listener never gets a path
                // to a truncated download.
                target.delete();
                return false;
            }
        }
    }
}
