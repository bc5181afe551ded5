/*
 * Screen base with an interstitial ad before an action. The ad SDK stand-in has no ads, so showAd
 * goes straight to adCloseCallback, where the screens continue. The static timing fields are the
 * ad settings the launcher resets and the config server sets.
 */
package com.garsatix.disorders.ad;

import android.app.Activity;
import android.view.ViewGroup;

public abstract class AdActivity extends BaseActivity {
    public static long lastShowTime;
    public static long lastLoadTime;
    public static boolean isFirstStart = true;
    /** Minimum time between two interstitials. */
    public static long adDelayMillis;

    protected Activity activity = this;

    @Override
    protected void initViews() {
        initView();
    }

    protected void initView() {
    }

    protected void showAd() {
        adCloseCallback();
    }

    /** Runs once the ad is closed, or at once when there is none. */
    protected void adCloseCallback() {
    }

    protected void showBannerAd(ViewGroup banner, ViewGroup banner2) {
        showBanner(banner, banner2);
    }
}
