/*
 * Records audio to WAV files with a waveform and elapsed-time display. Taps on the record control
 * start, pause and resume the recorder through the recording and paused flags, while a Handler
 * ticks the timer once a second. Save and delete end the recording; the recorder's file callback
 * then keeps the file and notifies listeners, or deletes it. Leaving the screen also ends the
 * recording, and the file is kept because saveOnFinish is reset to true on resume.
 */
package com.garsatix.disorders.activty;

import android.Manifest;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eihjdix.iqnoyai.ugns.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.garsatix.disorders.App;
import com.garsatix.disorders.ad.AdActivity;
import com.garsatix.disorders.d.PermissionHelper;
import com.garsatix.disorders.d.TimeFormatter;
import com.garsatix.disorders.entity.RefreshEvent;
import com.garsatix.disorders.view.AudioView;
import com.quexin.pickmedialib.MediaScanHelper;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class LuyActivity extends AdActivity {

    @BindView(R.id.audioView)
    AudioView audioView;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.imagedel)
    ImageView imagedel;

    @BindView(R.id.tv_time)
    TextView tv_time;


    private static final String[] STYLE_NAMES = {"STYLE_ALL", "STYLE_NOTHING", "STYLE_WAVE", "STYLE_HOLLOW_LUMP"};
    private RecordTimerHandler timerHandler;

    /**
     * Milliseconds shown in tv_time, advanced by 1000 per timer tick and cleared by
     * resetRecording.
     */
    private int elapsedMillis;
    /**
     * Read by the file callback: true keeps the finished file, false deletes it.
     */
    private boolean saveOnFinish = true;
    private boolean recording = false;
    /**
     * Set when toggleRecording stops an active recording, so the next tap calls resume() instead
     * of start().
     */
    private boolean paused = false;
    final RecordManager recorder = RecordManager.getInstance();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_luy;
    }

    /**
     * Works as a three-state toggle. An idle tap calls start() and starts the ticker. A tap while
     * recording calls pause(), stops the ticker and sets paused. A tap while paused calls resume()
     * and restarts the ticker. elapsedMillis is not cleared, so the time continues from where it
     * stopped.
     */
    private void toggleRecording() {
        if (recording) {
            recorder.pause();
            paused = true;
            timerHandler.removeCallbacksAndMessages(null);
            recording = false;
        } else {
            if (paused) {
                recorder.resume();
            } else {
                recorder.start();
            }
            timerHandler.sendEmptyMessage(1);
            recording = true;
        }
    }

    /**
     * Calls stop() and returns to the idle state; it is invoked by save, by delete and by onStop.
     */
    private void resetRecording() {
        recorder.stop();
        paused = false;
        recording = false;
        elapsedMillis = 0;
        // stop the elapsed-time ticker so it does not keep running or double up on the next start
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
    }

    private void initStyleSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, STYLE_NAMES);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * Sets the output format to WAV and the directory to App.getContext().getAudioPath() followed
     * by "/", then registers the callbacks.
     */
    private void configureRecorder() {
        recorder.init(App.getContext(), false);
        recorder.changeFormat(RecordConfig.RecordFormat.WAV);
        recorder.changeRecordDir(App.getContext().getAudioPath() + "/");

        setRecorderCallbacks();
    }

    /**
     * Registers the status, volume, file and data listeners. onResume calls this again, so they
     * are set each time the screen returns.
     */
    private void setRecorderCallbacks() {
        recorder.setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState status) {
                switch (status) {
                    case IDLE:

                        break;
                    case RECORDING:

                        break;
                    case PAUSE:

                        break;
                    case STOP:

                        break;
                    case FINISH:

                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
        recorder.setRecordSoundSizeListener(new RecordSoundSizeListener() {

            @Override
            public void onSoundSize(int volume) {

            }

        });
        recorder.setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File file) {
                if (saveOnFinish) {

                    // The path goes to MediaScanHelper.refresh first. After 500 ms, if the file
                    // still exists, a RefreshEvent goes to EventBus.getDefault().post and the
                    // screen finishes; otherwise the screen stays open.
                    MediaScanHelper.refresh(self, file.getAbsolutePath());

                    topbar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            File file1 =new File(file.getAbsolutePath());
                            if(file1.exists()){
                                EventBus.getDefault().post(new RefreshEvent());
                                finish();
                            }
                        }
                    }, 500);

                } else {
                    // On the delete path, the finished file is removed and the screen closes at
                    // once.
                    file.delete();
                    finish();
                }
            }
        });

        recorder.setRecordDataListener(new RecordDataListener() {


            @Override
            public void onData(byte[] data) {
                audioView.setWaveData(data);
            }
        });
    }

    @Override
    protected void initViews() {
        initStyleSpinner();
        configureRecorder();
        topbar.setTitle("录音");
        topbar.addLeftBackImageButton().setOnClickListener(v -> onBackClicked(v));

        // Created after the views are bound because its constructor reads tv_time.
        timerHandler = new RecordTimerHandler(this);
        showBanner(bannerView, findViewById(R.id.bannerView2));
    }



    @Override
    protected void onResume() {
        super.onResume();
        setRecorderCallbacks();
        // Restores the default so a recording ended by leaving the screen is kept.
        saveOnFinish = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends any recording on every stop; with saveOnFinish still true, the file callback keeps
        // the file.
        resetRecording();
    }

    /**
     * Holds the activity weakly and caches tv_time. Message 1 adds a second and re-posts itself
     * after 1000 ms, so after three ticks it shows TimeFormatter.format(3000). Only
     * removeCallbacksAndMessages stops it.
     */
    private static class RecordTimerHandler extends Handler {

        private WeakReference<LuyActivity> activityRef;
        private TextView timeView;

        public RecordTimerHandler(LuyActivity activity) {
            activityRef = new WeakReference<>(activity);
            timeView = (TextView) activity.findViewById(R.id.tv_time);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LuyActivity activity = activityRef.get();


            switch (msg.what) {
                case 1:
                    activity.elapsedMillis += 1000;
                    timeView.setText(TimeFormatter.format(activity.elapsedMillis));

                    sendEmptyMessageDelayed(1, 1000);
                    break;
            }
        }
    }

    @OnClick
    public void onViewClicked(View  source) {
        // Both permissions are requested through PermissionHelper first, and the click is handled
        // only in its callback.
        PermissionHelper.request(self, () ->
                        onControlClicked(source),
                Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
    }


    private void onBackClicked(View source) {
        finish();
    }

    private void onControlClicked(View source) {
        // imageView toggles recording. imgsave and imagedel both reset the recorder and differ
        // only in saveOnFinish, which decides in the file callback whether the file survives.
        switch (source.getId()) {
            case R.id.imageView:
                toggleRecording();
                break;
            case R.id.imgsave:
                saveOnFinish = true;
                resetRecording();

                break;
            case R.id.imagedel:
                saveOnFinish = false;
                resetRecording();

                break;
        }

    }
}
