/*
 * Shared setup for QMUIFragment subclasses. onCreateView() inflates the getLayoutId layout, passes
 * it and this fragment to ButterKnife.bind, then calls initViews, while onViewCreated() calls
 * initData only on its first run. The class also shows a QMUITipDialog loading dialog that closes
 * after a delay, and sends request code 1025 to an overridable hook. On destroy it cancels and
 * clears the dialogs it holds.
 */
package com.garsatix.disorders.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends QMUIFragment {

    protected Context context;

    protected FragmentActivity activity;

    protected abstract int getLayoutId();

    /**
     * This is a per-instance flag. Once Y has run initData the flag stays false, so later Y calls
     * on the same fragment skip initData.
     */
    private boolean needInitData = true;


    private QMUITipDialog loadingDialog;
    private QMUITipDialog dialog;

    @Override
    protected View onCreateView() {
        activity = getActivity();
        context = getContext();
        // The view is inflated with the activity as context and a null parent. Because context and
        // activity are set first, initViews can use them.
        View root = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        ButterKnife.bind(this, root);
        initViews();
        return root;
    }

    protected void initViews() {
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        if (needInitData) {
            initData();
            needInitData = false;
        }
    }


    protected void initData() {
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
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
        // 释放dialog
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

    protected void showLoadingDialog(View view, String msg) {
        dismissLoadingDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(msg);
        loadingDialog = builder.create();
        loadingDialog.show();
        // A dialog still shown from an earlier call is dismissed above. Dismissal of this one is
        // posted on the given view after 1000 ms; dismiss skips a dialog that is already hidden.
        view.postDelayed(loadingDialog::dismiss, 1000);
    }

    protected void onSystemPermissionReturned() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1025) {
            onSystemPermissionReturned();
        }
    }
}
