/*
 * Plays one audio file named by the launching intent and shows its cover, title, a seek bar and
 * elapsed and total time. initView sets up the top bar, adds a download button when the "type"
 * extra is 1, shows banner ads and a loading dialog, then wires the listeners and starts the
 * player. The player prepares asynchronously; when it is ready it sizes the seek bar to the
 * duration and starts playing. A scheduled executor posts a message every 50 ms to a main-looper
 * handler, which copies the playback position into the seek bar and time label unless the user is
 * dragging. onDestroy stops the executor and releases the player.
 */
package com.garsatix.disorders.activty;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.eihjdix.iqnoyai.ugns.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaUtils;
import com.garsatix.disorders.ViewIds;
import com.garsatix.disorders.ad.AdActivity;
import com.garsatix.disorders.util.DownloadHelper;
import com.garsatix.disorders.util.DownloadListener;
import com.garsatix.disorders.util.PermissionHelper;

import java.util.HashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 音频播放器
 */
public final class PlayerAudioActivity extends AdActivity {
    private MediaPlayer mediaPlayer;
    private String title = "";
    /**
     * True while the user holds the seek bar thumb; the refresh handler skips updates so it does
     * not pull the thumb back mid-drag.
     */
    private boolean seeking;
    /**
     * Read from the "path" extra in initPlayer; the download button reuses it as the download
     * source.
     */
    private String path = "";

    private String imageUrl = "";

    /**
     * Drives the periodic position refresh; shut down in onDestroy.
     */
    private ScheduledThreadPoolExecutor exec;

    //更新播放进度
    private Handler handler = new PlayerHandler(Looper.getMainLooper()) {
        // Runs on the main thread because the handler is built with the main looper, so it may
        // touch views even though the messages come from the executor's threads.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mediaPlayer == null) {
                return;
            }
            if (seeking) {
                return;
            }
            final MediaPlayer sMediaPlayer = mediaPlayer;
            int position = sMediaPlayer != null ? sMediaPlayer.getCurrentPosition() : 0;
            SeekBar seekBar = (SeekBar) findCachedView(ViewIds.sb_idiom);
            seekBar.setProgress(position);
            TextView textView = (TextView) findCachedView(ViewIds.tv_time1);
            textView.setText(MediaUtils.formatDuration(position));
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_idiom_audio;
    }

    @Override
    protected void initView() {
        // String.valueOf turns a missing extra into the text "null", so title is never a null
        // reference.
        title = String.valueOf(getIntent().getStringExtra("title"));
        ((QMUITopBarLayout) findCachedView(ViewIds.topbar_audio)).setTitle(title);

        int type = getIntent().getIntExtra("type", 0);
        // Only type 1 gets a download button; any other value, including the default 0, shows
        // none.
        if (type == 1) {
            ((QMUITopBarLayout) findCachedView(ViewIds.topbar_audio)).addRightTextButton("下载", R.id.topbar_right_btn)
                    .setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    // The download starts only after the permission callback reports it granted,
                    // and it uses the current path and title; on success the toast shows where the
                    // file was saved.
                    PermissionHelper.requestPermission(activity, new PermissionHelper.PermissionCallback() {
                        public final void onGranted() {
                            DownloadHelper.Downloader downloader = DownloadHelper.downloader;
                            downloader.download(activity, path, title, new DownloadListener() {
                                public void onSuccess(String targetPath) {
                                    dismissTipDialog();
                                    Toast.makeText(activity, "下载成功，可在" + targetPath + "中查看", Toast.LENGTH_SHORT).show();
                                }

                                public void onFailure() {
                                    dismissTipDialog();
                                }
                            });
                        }
                    }, "android.permission.MANAGE_EXTERNAL_STORAGE");
                }
            });
        }

        //横幅广告控件初始化
        showBannerAd((FrameLayout) findCachedView(ViewIds.bannerView), (FrameLayout) findCachedView(ViewIds.bannerView2));
        // Dismissed in onPrepared, or in the catch block of initPlayer if setting up the source
        // fails.
        showTipDialog("加载中");

        ((QMUITopBarLayout) findCachedView(ViewIds.topbar_audio)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                finish();
            }
        });
        initListeners();
        initPlayer();
    }

    private void initListeners() {
        ((SeekBar) findCachedView(ViewIds.sb_idiom)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Dragging does not move playback; the player seeks once, when the finger lifts.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
            }

            // The bar's maximum is the duration in milliseconds, so its progress is passed to
            // seekTo unchanged; clearing seeking lets the periodic refresh resume.
            public void onStopTrackingTouch(SeekBar seekBar) {
                seeking = false;
                final MediaPlayer sMediaPlayer = mediaPlayer;
                if (sMediaPlayer != null) {
                    sMediaPlayer.seekTo(((SeekBar) findCachedView(ViewIds.sb_idiom)).getProgress());
                }

                TextView textView = (TextView) findCachedView(ViewIds.tv_time1);
                SeekBar sb_idiom = (SeekBar) findCachedView(ViewIds.sb_idiom);
                textView.setText(MediaUtils.formatDuration(sb_idiom.getProgress()));
            }
        });
        ((QMUIAlphaImageButton) findCachedView(ViewIds.btn_play)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // Toggles playback: if playing, show the play icon and pause; otherwise show the
                // pause icon and start.
                if (mediaPlayer != null) {
                    final MediaPlayer sMediaPlayer = mediaPlayer;
                    if (sMediaPlayer != null && sMediaPlayer.isPlaying()) {
                        ((QMUIAlphaImageButton) findCachedView(ViewIds.btn_play)).setImageResource(R.mipmap.ic_music_play);
                        if (mediaPlayer != null) {
                            mediaPlayer.pause();
                        }
                        return;
                    }
                }
                ((QMUIAlphaImageButton) findCachedView(ViewIds.btn_play)).setImageResource(R.mipmap.ic_music_pause);
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
            }
        });
    }

    private void initPlayer() {

        imageUrl = String.valueOf(getIntent().getStringExtra("img"));
        // A missing extra becomes the text "null" and so still reaches Glide; only an empty string
        // skips loading the cover.
        if (imageUrl.length() != 0) {
            Glide.with(activity).load(imageUrl).placeholder(R.mipmap.ic_launcher).into((QMUIRadiusImageView2) findCachedView(ViewIds.iv_cover));
        }

        // Drops any existing player so a later call builds a fresh one.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer = null;
        }
        exec = new ScheduledThreadPoolExecutor(2);

        mediaPlayer = new MediaPlayer();
        path = String.valueOf(getIntent().getStringExtra("path"));

        try {
            mediaPlayer.setDataSource(path);
            // prepareAsync returns at once; the prepared listener set next receives the ready
            // callback and starts playback.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public final void onPrepared(MediaPlayer it) {
                    dismissTipDialog();
                    // Example: a three-minute file reports 180000, so the bar runs 0..180000 and
                    // one progress step is one millisecond.
                    int duration = it.getDuration();
                    SeekBar sb_idiom = (SeekBar) findCachedView(ViewIds.sb_idiom);
                    sb_idiom.setMax(duration);
                    TextView tv_time2 = (TextView) findCachedView(ViewIds.tv_time2);
                    tv_time2.setText(MediaUtils.formatDuration(duration));
                    ((QMUIAlphaImageButton) findCachedView(ViewIds.btn_play)).setImageResource(R.mipmap.ic_music_pause);
                    it.start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                // Only resets the icon; the position is left at the end and the next press of play
                // calls start again.
                public final void onCompletion(MediaPlayer mp) {
                    ((QMUIAlphaImageButton) findCachedView(ViewIds.btn_play)).setImageResource(R.mipmap.ic_music_play);
                }
            });
            // 每50毫秒刷新一次进度
            exec.scheduleAtFixedRate(new Runnable() {
                // Runs on an executor thread, so it only sends an empty message and leaves the
                // view updates to the main-looper handler.
                public final void run() {
                    handler.sendEmptyMessage(0);
                }

            }, 0, 50, TimeUnit.MILLISECONDS);

        } catch (Exception e) {
            ((QMUIAlphaImageButton) findCachedView(ViewIds.btn_play)).setImageResource(R.mipmap.ic_music_play);
            // Reached when setDataSource or prepareAsync throws; the refresh task is then never
            // scheduled, because scheduling comes later in the try block.
            dismissTipDialog();
            Toast.makeText(activity, "音频文件有误！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Adds no behaviour of its own; it only passes the given looper on to Handler.
     */
    private class PlayerHandler extends Handler {
        PlayerHandler(Looper looper) {
            super(looper);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shutting down first stops new refresh messages; setting the field to null below makes
        // the handler return early for any message still queued.
        if (exec != null) {
            exec.shutdown();
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
    }

    private HashMap viewCache;

    /**
     * Looks up each id with findViewById only once and serves later calls from the map; a null
     * result is stored but reads back as null, so a missing id is looked up again on every call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

}
