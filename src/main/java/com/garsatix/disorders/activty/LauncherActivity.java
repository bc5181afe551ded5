/*
 * Runs the splash screen at app start. On creation it fetches a remote config through one of two
 * request paths and copies the reply into static settings on AdSettings and AdActivity. After a
 * 500 ms delay it starts the ad SDK, then either shows a splash ad or goes straight to
 * MainActivity. Config errors are retried through a shared counter before the app moves on with
 * whatever settings are already set. Ad-load failures, render failures and a closed ad all lead to
 * jumpToMain.
 */
package com.garsatix.disorders.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.eihjdix.iqnoyai.ugns.R;
import com.rxjava.rxlife.RxLife;
import com.garsatix.disorders.MainActivity;
import com.garsatix.disorders.ad.AdActivity;
import com.garsatix.disorders.ad.AdSdkManager;
import com.garsatix.disorders.ad.AdSettings;
import com.garsatix.disorders.ad.ScreenMetrics;
import com.garsatix.disorders.base.BaseActivity;
import com.garsatix.disorders.entity.AdConfigModel;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

import io.reactivex.rxjava3.observers.DisposableObserver;

import rxhttp.RxHttp;
import rxhttp.RxHttpNoBodyParam;

public class LauncherActivity extends BaseActivity {

    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    /**
     * Shared by loadAdConfig and loadAppConfig and never reset. A failed request retries while the
     * count is 1 or 2, raising it each time (1→2 retry, 2→3 retry, 3 proceeds). So at most three
     * requests go out before scheduleSplashCheck runs.
     */
    private int retryCount = 1;

    /**
     * Clears the splash container before finishing so the ad view is detached; the null check
     * guards against an unbound container.
     */
    private void jumpToMain(){
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        finish();
    }

    /**
     * Queries api/queryConfigByKey with the key from AdSettings.getConfigKey() and parses the
     * reply as AdConfigModel. A successful reply and exhausted retries both end in
     * scheduleSplashCheck.
     */
    private void loadAdConfig(){
        RxHttpNoBodyParam request = RxHttp.get("api/queryConfigByKey");
        request.add("key", AdSettings.getConfigKey());
        request.asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel obj) {
                        int code = obj.getCode();
                        if (code == 200){
                            Map<String,String> map = obj.getObj();
                            if (map != null){
                                // Ads are closed here only when the map's status is "0" and the
                                // entry keyed by this build's channel string equals "1.1" (case
                                // ignored). Otherwise this check leaves adClosed as it was.
                                if ("0".equals(map.get("status"))){
                                    if ("1.1".equalsIgnoreCase(map.get(LauncherActivity.this.getString(R.string.channel)))) {
                                        AdSettings.adClosed = true;
                                    }
                                }

                                // In this branch, closeAd == 1 can only turn ads off. It never
                                // sets adClosed back to false, unlike the branches without a map.
                                if (obj.getCloseAd() == 1){
                                    AdSettings.adClosed = true;
                                }

                                // The vacation value is the default mode. An "adMode" entry of "1"
                                // to "5" overrides it; any other value or a missing entry keeps
                                // the vacation value.
                                AdSettings.adMode = obj.getVacation();

                                String adMode = map.get("adMode");
                                if ("1".equals(adMode)) {
                                    AdSettings.adMode = 1;
                                } else if ("2".equals(adMode)) {
                                    AdSettings.adMode = 2;
                                } else if ("3".equals(adMode)) {
                                    AdSettings.adMode = 3;
                                } else if ("4".equals(adMode)) {
                                    AdSettings.adMode = 4;
                                } else if ("5".equals(adMode)) {
                                    AdSettings.adMode = 5;
                                }

                                String adDelay = map.get("adDelay");
                                if (!TextUtils.isEmpty(adDelay)) {
                                    try {
                                        // The setting is in minutes, so "5" becomes 5 * 60 * 1000
                                        // = 300000 ms. A non-numeric value is logged and the
                                        // previous delay stays.
                                        AdActivity.adDelayMillis = Integer.parseInt(adDelay) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // The splash is suppressed only when a non-empty "zol" entry or ad
                                // mode 3 applies and AdSettings.isSplashLimited() also returns
                                // true. In every other case showSplash is true.
                                if (!TextUtils.isEmpty(map.get("zol")) || AdSettings.adMode == 3) {
                                    if (AdSettings.isSplashLimited()) {
                                        AdSettings.showSplash = false;
                                    } else {
                                        AdSettings.showSplash = true;
                                    }
                                } else {
                                    AdSettings.showSplash = true;
                                }

                            } else {
                                // Without a map, as with a non-200 code, adClosed is taken from
                                // closeAd alone, and showSplash and adMode keep their previous
                                // values.
                                if (obj.getCloseAd() == 1){
                                    AdSettings.adClosed = true;
                                } else {
                                    AdSettings.adClosed = false;
                                }
                            }
                        } else {
                            if (obj.getCloseAd() == 1){
                                AdSettings.adClosed = true;
                            } else {
                                AdSettings.adClosed = false;
                            }
                        }

                        // Runs for every successful reply, whichever branch set the flags.
                        scheduleSplashCheck();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Uses the same counter as loadAppConfig, so failures on either path count
                        // toward one limit.
                        if (retryCount > 2) {
                            scheduleSplashCheck();
                        } else {
                            retryCount++;
                            loadAdConfig();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Starts Umeng analytics with the stored app key and this build's channel, passing 1 as device
     * type and an empty push secret. It also turns on automatic page tracking. It is only called
     * when ads are not closed.
     */
    private void initUmengAnalytics() {
        UMConfigure.init(
                this,
                AdSettings.umengAppKey,
                getString(R.string.channel),
                1,
                "");

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * Decides what follows the config. Closed ads go straight to the main screen. Otherwise
     * analytics start, the ad SDK is initialized if it isn't already, and showSplash picks between
     * loading the splash ad and skipping it.
     */
    private void initAdSdkAndShowSplash() {
        if (!AdSettings.adClosed) {
            initUmengAnalytics();
            Log.i("广告TAG", "开始初始化");
            if (!TTAdSdk.isInitSuccess()) {
                // Navigation from these callbacks is posted with runOnUiThread so startActivity
                // and finish run on the main thread.
                AdSdkManager.init(new TTAdSdk.InitCallback() {
                    @Override
                    public void fail(int code, String msg) {
                        Log.i("广告TAG", "初始化失败");
                        // An init failure marks ads closed in the shared static settings before
                        // leaving.
                        AdSettings.adClosed = true;
                        LauncherActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LauncherActivity.this.jumpToMain();
                            }
                        });

                    }


                    @Override
                    public void success() {
                        Log.i("广告TAG", "初始化成功");
                        if (AdSettings.showSplash) {
                            loadSplashAd2();
                        } else {
                            LauncherActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    jumpToMain();
                                }
                            });
                        }
                    }
                });
            } else {
                // The SDK already reports success, so init is skipped and showSplash is acted on
                // directly.
                Log.i("广告TAG", "初始化成功1");
                if (AdSettings.showSplash) {
                    loadSplashAd2();
                } else {
                    jumpToMain();
                }
            }
        } else {
            jumpToMain();
        }
    }


    /**
     * 加载开屏广告
     */
    private void loadSplashAd2() {


        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);


        // The image size is passed in pixels and the express view size in dp, both covering the
        // full screen.
        int imageWidth = ScreenMetrics.getScreenWidth(this);
        int imageHeight = ScreenMetrics.getScreenHeight(this);
        float expressViewWidth = (float) ScreenMetrics.getScreenWidthDp(this);
        float expressViewHeight = (float) ScreenMetrics.pxToDp(this, imageHeight);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdSettings.getSplashId())
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(imageWidth, imageHeight)
                .build();
        // The last argument, 3500, is the load timeout in milliseconds. A load failure or a render
        // failure goes straight to the main screen.
        AdSdkManager.getAdManager().createAdNative(LauncherActivity.this).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {


            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad){
                if (ad == null){
                    return;
                }
                // The container is made visible and the ad is drawn into it. The activity then
                // waits for onSplashAdClose to leave.
                mSplashContainer.setVisibility(View.VISIBLE);
                //显示开屏广告
                ad.showSplashView(mSplashContainer);
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {

                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        jumpToMain();
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        Log.d("广告TAG", "onAdClicked");
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError csjAdError) {
                jumpToMain();
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                jumpToMain();
            }

            // Loading alone does nothing; the ad is shown only once onSplashRenderSuccess fires.
            @Override
            public void onSplashLoadSuccess() {

            }
        }, 3500);
    }

    /**
     * Follows the same flow as loadAdConfig but queries with the fixed package key. It also stores
     * the app name and the per-store entries, and it skips the status/channel check.
     */
    private void loadAppConfig() {
        RxHttpNoBodyParam request = RxHttp.get("api/queryConfigByKey");
        request.add("key", "com.eihjdix.iqnoyai.ugns");
        request.asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel obj) {
                        int code = obj.getCode();
                        if (code == 200) {
                            Map<String, String> map = obj.getObj();
                            if (map != null) {
                                AdSettings.setAppName(map.get("appName"));
                                AdSettings.setHuawei(map.get("huawei"));
                                AdSettings.setVivo(map.get("vivo"));
                                AdSettings.setXiaomi(map.get("xiaomi"));
                                AdSettings.setOppo(map.get("oppo"));
                                AdSettings.setThree(map.get("three"));

                                // As in loadAdConfig, within a map reply closeAd can only switch
                                // ads off.
                                if (obj.getCloseAd() == 1) {
                                    AdSettings.adClosed = true;
                                }

                                AdSettings.adMode = obj.getVacation();

                                String adMode = map.get("adMode");
                                if ("1".equals(adMode)) {
                                    AdSettings.adMode = 1;
                                } else if ("2".equals(adMode)) {
                                    AdSettings.adMode = 2;
                                } else if ("3".equals(adMode)) {
                                    AdSettings.adMode = 3;
                                } else if ("4".equals(adMode)) {
                                    AdSettings.adMode = 4;
                                } else if ("5".equals(adMode)) {
                                    AdSettings.adMode = 5;
                                }

                                String adDelay = map.get("adDelay");
                                if (!TextUtils.isEmpty(adDelay)) {
                                    try {
                                        AdActivity.adDelayMillis = Integer.parseInt(adDelay) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Same rule as in loadAdConfig: the splash is suppressed only when
                                // "zol" or mode 3 applies and isSplashLimited() returns true.
                                if (!TextUtils.isEmpty(map.get("zol")) || AdSettings.adMode == 3) {
                                    if (AdSettings.isSplashLimited()) {
                                        AdSettings.showSplash = false;
                                    } else {
                                        AdSettings.showSplash = true;
                                    }
                                } else {
                                    AdSettings.showSplash = true;
                                }

                            } else {
                                if (obj.getCloseAd() == 1) {
                                    AdSettings.adClosed = true;
                                } else {
                                    AdSettings.adClosed = false;
                                }
                            }
                        } else {
                            if (obj.getCloseAd() == 1) {
                                AdSettings.adClosed = true;
                            } else {
                                AdSettings.adClosed = false;
                            }
                        }

                        scheduleSplashCheck();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shares retryCount with loadAdConfig, so at most three requests are made
                        // across both paths.
                        if (retryCount > 2) {
                            scheduleSplashCheck();
                        } else {
                            retryCount++;
                            loadAppConfig();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * An empty splash id forces ads closed, so initAdSdkAndShowSplash will go straight to the main
     * screen. The 500 ms delay runs on a Handler bound to the calling thread's looper, and does
     * nothing once the launcher is finishing.
     */
    private void scheduleSplashCheck() {
        if (TextUtils.isEmpty(AdSettings.getSplashId())) {
            AdSettings.adClosed = true;
        }
        new Handler().postDelayed(() -> {
            if (!isFinishing()) {
                initAdSdkAndShowSplash();
            }
        }, 500);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initViews() {
        // When the app is relaunched while its task already exists, Android brings it to the front
        // with this flag. Finishing here returns the user to the existing screen instead of
        // running the splash again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // Resets AdActivity's static timing and first-start flag so this launch counts as a fresh
        // start for them.
        AdActivity.lastShowTime = 0;
        AdActivity.lastLoadTime = 0;
        AdActivity.isFirstStart = true;

        // The fixed-key path is used when the config key is "1" or no splash id is stored yet;
        // otherwise the configured key is queried.
        if ("1".equals(AdSettings.getConfigKey()) || TextUtils.isEmpty(AdSettings.getSplashId())) {
            loadAppConfig();
        } else {
            loadAdConfig();
        }
    }


    /**
     * Passing 0 for both animations removes the exit transition, so the hand-off to the main
     * screen shows no animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so the no-title and
        // fullscreen setup comes ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

    }


}
