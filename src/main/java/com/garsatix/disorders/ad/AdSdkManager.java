/* Starts the ad SDK and keeps the user's personalised-ads choice. */
package com.garsatix.disorders.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.garsatix.disorders.App;

/**
 * The class holds static helpers only, and the private constructor blocks instances.
 */
public final class AdSdkManager {
    private static final String KEY_PERSONALIZED = "personalized";

    private AdSdkManager() {
    }

    public static void init(TTAdSdk.InitCallback callback) {
        // This uses the App instance, so it must run after App.onCreate has set it; before that
        // the context is null.
        TTAdSdk.init(App.getContext(), callback);
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    public static boolean isPersonalized() {
        // With no stored choice yet, personalised ads count as on.
        return preferences().getBoolean(KEY_PERSONALIZED, true);
    }

    public static void setPersonalized(boolean personalized) {
        preferences().edit().putBoolean(KEY_PERSONALIZED, personalized).apply();
    }

    private static SharedPreferences preferences() {
        // This is the same "ad_settings" file AdSettings uses, so both classes share one
        // preference store and differ only by key.
        return App.getContext().getSharedPreferences("ad_settings", Context.MODE_PRIVATE);
    }
}
