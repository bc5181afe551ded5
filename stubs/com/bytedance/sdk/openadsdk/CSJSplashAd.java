/* Stand-in for the ad SDK's splash ad; the loader never yields one. */
package com.bytedance.sdk.openadsdk;

import android.view.ViewGroup;

public class CSJSplashAd {
    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public void showSplashView(ViewGroup container) {
    }

    public void setSplashAdListener(SplashAdListener listener) {
    }
}
