/*
 * Plays one video named by the "rawId" extra in a native NiceVideoPlayer with a
 * TxVideoPlayerController that shows the title, and starts playing at once. Banner ads load into
 * two containers. Back leaves full screen first and closes the screen only when not in full
 * screen. onDestroy releases the player through NiceVideoPlayerManager before the base class tears
 * down.
 */
package com.garsatix.disorders.activty;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.eihjdix.iqnoyai.ugns.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.garsatix.disorders.ad.AdActivity;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

/**
 * 视频播放器界面
 */
public class SimplePlayer extends AdActivity {
    @BindView(R.id.videoPlayer)
    NiceVideoPlayer videoPlayer;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_play;
    }

    @Override
    protected void initView() {
        initVideo();

    }

    private void initVideo() {
        String title = getIntent().getStringExtra("title");
        // The "rawId" extra is passed straight to setUp as the video path, with no extra headers.
        String path = getIntent().getStringExtra("rawId");

        topBar.setTitle(title);
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(view -> onBackClick(view));

        videoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE);
        videoPlayer.setUp(path, null);
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(title);
        videoPlayer.setController(controller);
        videoPlayer.start();

        showBannerAd(bannerView, (ViewGroup) findViewById(R.id.bannerView2));
    }

    private void onBackClick(View v) {
        finish();
    }


    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy runs.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }

    @Override
    protected void doOnBackPressed() {
        NiceVideoPlayer videoPlayer = this.videoPlayer;
        // While in full screen, back only leaves full screen and the activity stays open.
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            this.videoPlayer.exitFullScreen();
            return;
        }
        super.doOnBackPressed();
    }
}
