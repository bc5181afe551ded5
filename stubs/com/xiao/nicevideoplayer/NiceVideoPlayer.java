/*
 * Stand-in for NiceVideoPlayer: a frame holding a SurfaceView that a MediaPlayer draws the video
 * into, with the controller laid over it. setUp(path, headers) sets the source and start() prepares
 * and plays it; isFullScreen()/exitFullScreen() report and leave full screen, which this stand-in
 * never enters.
 */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.util.Map;

public class NiceVideoPlayer extends FrameLayout {
    public static final int TYPE_NATIVE = 222;

    private final SurfaceView surface;
    private MediaPlayer mediaPlayer;
    private String url;
    private int playerType;
    private TxVideoPlayerController controller;
    private boolean fullScreen;

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
        surface = new SurfaceView(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The type is stored but never read, so playback always uses Android's MediaPlayer; the
     * library chooses between IjkPlayer and MediaPlayer by this value.
     */
    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    /** Sets the video path and request headers. */
    public void setUp(String url, Map<String, String> headers) {
        // The headers are ignored in this stub; the library passes them to the player together
        // with the path.
        this.url = url;
    }

    public void setController(TxVideoPlayerController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        controller.setPlayer(this);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void start() {
        if (mediaPlayer != null || url == null) {
            return;
        }
        NiceVideoPlayerManager.instance().setCurrent(this);
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnPreparedListener(mp -> {
                mp.start();
                controller.onPlayStateChanged(true);
            });
            mediaPlayer.setOnCompletionListener(mp -> controller.onPlayStateChanged(false));
            surface.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    if (mediaPlayer != null) {
                        mediaPlayer.setDisplay(holder);
                    }
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                }
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            controller.onError();
            release();
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    void togglePlay() {
        if (mediaPlayer == null) {
            start();
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            controller.onPlayStateChanged(false);
        } else {
            mediaPlayer.start();
            controller.onPlayStateChanged(true);
        }
    }

    /** Whether the player is in full screen. */
    public boolean isFullScreen() {
        return fullScreen;
    }

    /** Leaves full screen; true when it was in full screen. */
    public boolean exitFullScreen() {
        boolean was = fullScreen;
        fullScreen = false;
        return was;
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
