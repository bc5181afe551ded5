/*
 * Shows either the privacy policy (type 0) or the user agreement (any other type) in a WebView.
 * Each loader asks the server's policy endpoint for a page, passing a fixed identifier and the
 * channel id. A code of 200 loads the server URL plus "m/" plus the returned page path; any other
 * code, or a request error, loads a bundled asset instead. Once any page finishes loading, two
 * JavaScript functions on the page receive the company name and the app name. start builds the
 * intent that carries the type.
 */
package com.garsatix.disorders.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.eihjdix.iqnoyai.ugns.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;
import com.garsatix.disorders.base.BaseActivity;
import com.garsatix.disorders.entity.ChannelIdConfig;
import com.garsatix.disorders.entity.PolicyInfoModel;

import io.reactivex.rxjava3.observers.DisposableObserver;

import rxhttp.RxHttp;

public class PrivacyActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    @Override
    protected void initViews() {
        // A missing extra defaults to 0, so the privacy policy is shown.
        int type = getIntent().getIntExtra("type", 0);
        WebSettings settings = webView.getSettings();
        // JavaScript must be on for the evaluateJavascript calls in onPageFinished to run.
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Fires for the remote page and for the asset fallback alike; the page must define
                // setCompany and textModify, and their return values are ignored.
                super.onPageFinished(view, url);
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
                webView.evaluateJavascript("textModify('" + getString(org.litepal.R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        });
        
        // 根据类型判断显示内容
        if (type == 0) {
            // 隐私政策
            topBar.setTitle("隐私政策");
            loadPrivacyPolicy();
        } else {
            // 用户协议
            topBar.setTitle("用户协议");
            loadUserAgreement();
        }
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
    }

    private void loadPrivacyPolicy() {
        showTipDialog("加载中...");
        // RxLife.toMain delivers the results on the main thread and ties the request to this
        // activity's lifecycle, so the callbacks may touch the WebView directly.
        RxHttp.get("api/getPolicyInfo")
                .add("umengid", "com.eihjdix.iqnoyai.ugns")
                .add("channelId", ChannelIdConfig.getValue())
                .asClass(PolicyInfoModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<PolicyInfoModel>() {
                    @Override
                    public void onNext(PolicyInfoModel policyInfoModel) {
                        System.out.println("onNext: " + policyInfoModel);
                        // Only code 200 uses the server page; every other code falls back to the
                        // bundled privacy page.
                        if (policyInfoModel.getCode() == 200) {
                            webView.loadUrl(getString(R.string.server_url) + "m/" + policyInfoModel.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/privacy_policy.html");
                        }
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        // After a successful response, onNext loads the page and then onComplete
                        // closes the loading dialog.
                        dismissTipDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("onError: " + e.getMessage());
                        dismissTipDialog();
                        // On a network or parsing error the dialog is closed here, since
                        // onComplete is not called.
                        webView.loadUrl("file:///android_asset/privacy_policy.html");
                    }
                });

    }

    /**
     * Same flow as loadPrivacyPolicy, with a different identifier and the bundled user agreement
     * as the fallback.
     */
    private void loadUserAgreement() {
        showTipDialog("加载中...");
        RxHttp.get("api/getPolicyInfo")
                .add("umengid", "com.eihjdix.iqnoyai.ugns.UserRule")
                .add("channelId", ChannelIdConfig.getValue())
                .asClass(PolicyInfoModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<PolicyInfoModel>() {
                    @Override
                    public void onNext(PolicyInfoModel policyInfoModel) {
                        System.out.println("onNext: " + policyInfoModel);
                        if (policyInfoModel.getCode() == 200) {
                            webView.loadUrl(getString(R.string.server_url) + "m/" + policyInfoModel.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/user_agreement.html");
                        }
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        dismissTipDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("onError: " + e.getMessage());
                        dismissTipDialog();
                        webView.loadUrl("file:///android_asset/user_agreement.html");
                    }
                });
    }

    private void onBackClick(View v) {
        finish();
    }

    // 启动Activity
    public static void start(Context context, int type) {
        // Pass type 0 for the privacy policy; any other value opens the user agreement.
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
