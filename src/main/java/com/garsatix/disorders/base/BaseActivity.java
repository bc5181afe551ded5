/*
 * Base for activities built on QMUIActivity. onCreate applies QMUIStatusBarHelper.translucent or
 * setStatusBarLightMode depending on isImmersive and plays the push-left animations. It then runs
 * initBeforeLayout, sets the getLayoutId layout, calls ButterKnife.bind and finally initViews, in
 * that order. finish plays the back animations, and request code 1025 reaches
 * onSystemPermissionReturned. Two QMUITipDialog slots, one for tips and one for short-lived
 * messages, are cancelled on destroy.
 */
package com.garsatix.disorders.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.eihjdix.iqnoyai.ugns.R;
import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends QMUIActivity {

    protected BaseActivity self;

    private QMUITipDialog tipDialog;

    private QMUITipDialog loadingDialog;


    protected abstract int getLayoutId();

    protected abstract void initViews();

    public boolean isImmersive() {
        return false;
    }

    protected void initBeforeLayout() {
    }

    /**
     * Checks only for null, not isShowing, unlike dismissLoadingDialog.
     */
    protected void dismissTipDialog() {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Shares the loadingDialog slot with showDelayedLoading and differs only by passing 3 instead
     * of 4 to f. A dialog still in the slot is dismissed first; the 1000 ms task dismisses the
     * dialog shown here.
     */
    protected void showDelayedTip(View view, String msg) {
        dismissLoadingDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(msg);
        loadingDialog = builder.create();
        loadingDialog.show();
        view.postDelayed(loadingDialog::dismiss, 1000);
    }

    /**
     * Tip dialogs get no timer and stay up until dismissTipDialog or onDestroy. A tip that is
     * already shown is dismissed before the field is pointed at the new dialog.
     */
    protected void showTipDialog(String msg) {
        dismissTipDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(msg);
        tipDialog = builder.create();
        tipDialog.show();
    }

    protected void showUncancelableTip(String msg) {
        dismissTipDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(msg);
        // Same as showTipDialog, except the dialog comes from create(false) rather than create().
        tipDialog = builder.create(false);
        tipDialog.show();
    }

    protected void showDelayedLoading(View view, String msg) {
        dismissLoadingDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(msg);
        loadingDialog = builder.create();
        loadingDialog.show();
        view.postDelayed(loadingDialog::dismiss, 1000);
    }


    protected void onSystemPermissionReturned() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void finish() {
        super.finish();
        // It is called right after super.finish, so back_enter and back_exit replace the default
        // closing transition.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1025) {
            onSystemPermissionReturned();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isImmersive()) {
            QMUIStatusBarHelper.translucent(this);
        } else {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        }
        self = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        // initBeforeLayout runs before setContentView, so the layout's views do not exist yet.
        // initViews runs only after setContentView and ButterKnife.bind.
        initBeforeLayout();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews();
    }


    @Override
    protected void onDestroy() {
        // 解注册EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // 释放loading的dialog
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        // 释放提示框的dialog
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
    }

}
