/*
 * Settings tab with a button that toggles personalized recommendations through AdSdkManager; its
 * other entries open feedback or one of two privacy pages. initData sets the toggle icon from the
 * current setting and shows the button only for the vivo, xiaomi and baidu channels. viewClick
 * receives clicks from every bound view and branches on the view id.
 */
package com.garsatix.disorders.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.eihjdix.iqnoyai.ugns.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.garsatix.disorders.activty.FeedbackActivity;
import com.garsatix.disorders.activty.PrivacyActivity;
import com.garsatix.disorders.ad.AdSdkManager;
import com.garsatix.disorders.base.BaseFragment;

public class SettingFragment extends BaseFragment {
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initData() {
        this.topBar.setTitle("我的");
        if (AdSdkManager.isPersonalized()) {
            this.qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            this.qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }
        // 8 is View.GONE and 0 is View.VISIBLE. The channel string is read from resources again
        // for each comparison, so for any other channel the button is hidden.
        if (!"vivo".equals(getString(R.string.channel)) && !"xiaomi".equals(getString(R.string.channel)) && !"baidu".equals(getString(R.string.channel))) {
            this.qib_user_notice.setVisibility(View.GONE);
        } else {
            this.qib_user_notice.setVisibility(View.VISIBLE);
        }
    }

    @OnClick
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                return;
            case R.id.layoutPrivacy:
                //隐私政策
                PrivacyActivity.start(getContext(), 0);
                return;
            // Opens the same activity as the privacy entry, but with argument 1 instead of 0.
            case R.id.policy:
                PrivacyActivity.start(getContext(), 1);
                return;
            case R.id.qib_user_notice:
                // The icon, the stored flag and the toast change together, so the button always
                // shows the state just saved. The toasts say personalized recommendations were
                // turned off or on.
                if (AdSdkManager.isPersonalized()) {
                    this.qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    AdSdkManager.setPersonalized(false);
                    Toast.makeText(getActivity(), "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                    return;
                }
                this.qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                AdSdkManager.setPersonalized(true);
                Toast.makeText(getActivity(), "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }
}
