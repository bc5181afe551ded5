/*
 * Tab base with an interstitial ad before an action. The ad SDK stand-in has no ads, so showAd
 * goes straight to onTopBarPost, where each tab opens its next screen.
 */
package com.garsatix.disorders.ad;

import com.garsatix.disorders.base.BaseFragment;

public abstract class AdFragment extends BaseFragment {
    protected void showAd() {
        onTopBarPost();
    }

    protected void onTopBarPost() {
    }
}
