/*
 * Application class: keeps the instance for static access, starts LitePal and points the HTTP
 * requests at the server_url setting. Recordings live in the app's external files folder, under
 * audio/.
 */
package com.garsatix.disorders;

import android.app.Application;

import com.eihjdix.iqnoyai.ugns.R;

import org.litepal.LitePal;

import java.io.File;

import rxhttp.RxHttp;

public class App extends Application {
    private static App instance;

    public static App getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LitePal.initialize(this);
        RxHttp.domain = getString(R.string.server_url);
    }

    /** Root of the app's own files, shared with FileOpener's provider. */
    public String getFilePath() {
        File dir = getExternalFilesDir(null);
        return (dir != null ? dir : getFilesDir()).getAbsolutePath();
    }

    public File getAudioDir() {
        File dir = new File(getFilePath(), "audio");
        dir.mkdirs();
        return dir;
    }

    public String getAudioPath() {
        return getAudioDir().getAbsolutePath();
    }
}
