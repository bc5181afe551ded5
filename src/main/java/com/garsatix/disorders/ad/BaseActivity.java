/*
 * Base of the screens that can carry ads. Banners and interstitials come from the ad SDK stand-in,
 * which has no ads, so the containers stay empty. It also gives the loading and error tips, routes
 * back presses through handleBackPress, and hands permission results to PermissionHelper.
 */
package com.garsatix.disorders.ad;

import android.view.View;
import android.view.ViewGroup;

import com.garsatix.disorders.util.PermissionHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseActivity extends com.garsatix.disorders.base.BaseActivity {
    private QMUITipDialog loading;

    /** Whether this screen shows ads at all. */
    protected boolean isAdEnabled() {
        return !AdSettings.adClosed;
    }

    /** Fills the banner containers; the ad SDK stand-in has no banners, so they are left empty. */
    protected void showBanner(ViewGroup banner, ViewGroup banner2) {
        if (!isAdEnabled()) {
            banner.setVisibility(View.GONE);
            if (banner2 != null) {
                banner2.setVisibility(View.GONE);
            }
        }
    }

    protected void showAd(ViewGroup banner, ViewGroup banner2) {
        showBanner(banner, banner2);
    }

    protected void showLoading(String msg) {
        hideLoading();
        loading = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord(msg).create();
        loading.show();
    }

    protected void hideLoading() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }

    protected void showErrorTip(View view, String msg) {
        showDelayedTip(view, msg);
    }

    @Override
    protected void doOnBackPressed() {
        handleBackPress();
    }

    protected void handleBackPress() {
        super.doOnBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onResult(requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }
}
