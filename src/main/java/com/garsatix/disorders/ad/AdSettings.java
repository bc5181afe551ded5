/*
 * Ad settings: the flags the config server's reply sets for this run, the build's config key and
 * splash id, and the per-store versions the server names, kept in preferences.
 */
package com.garsatix.disorders.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.eihjdix.iqnoyai.ugns.R;
import com.garsatix.disorders.App;

public final class AdSettings {
    public static boolean adClosed = false;
    public static int adMode = 0;
    public static boolean showSplash = true;
    public static String umengAppKey = "";

    private AdSettings() {
    }

    public static String getConfigKey() {
        return App.getContext().getString(R.string.ad_config_key);
    }

    public static String getSplashId() {
        return App.getContext().getString(R.string.splash_id);
    }

    public static void setAppName(String value) {
        put("appName", value);
    }

    public static void setHuawei(String value) {
        put("huawei", value);
    }

    public static void setVivo(String value) {
        put("vivo", value);
    }

    public static void setXiaomi(String value) {
        put("xiaomi", value);
    }

    public static void setOppo(String value) {
        put("oppo", value);
    }

    public static void setThree(String value) {
        put("three", value);
    }

    /** True when the version the server names for this build's channel is the running version. */
    public static boolean isSplashLimited() {
        Context context = App.getContext();
        String stored = preferences().getString(context.getString(R.string.channel), null);
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return stored != null && stored.equals(version);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void put(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    private static SharedPreferences preferences() {
        return App.getContext().getSharedPreferences("ad_settings", Context.MODE_PRIVATE);
    }
}
