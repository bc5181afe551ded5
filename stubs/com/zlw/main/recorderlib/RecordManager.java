/*
 * Stand-in for the recorder library's RecordManager: records 16 kHz mono 16-bit PCM with
 * AudioRecord into a WAV file in the chosen folder: start, pause, resume, and stop, which hands
 * the finished file to the file listener. Listeners are called on the main thread.
 */
package com.zlw.main.recorderlib;

import android.app.Application;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class RecordManager {
    private static final int SAMPLE_RATE = 16000;
    private static final int BYTE_RATE = SAMPLE_RATE * 2;
    private static final RecordManager INSTANCE = new RecordManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private RecordConfig.RecordFormat format = RecordConfig.RecordFormat.WAV;
    private String dir;
    private RecordStateListener stateListener;
    private RecordSoundSizeListener volumeListener;
    private RecordResultListener fileListener;
    private RecordDataListener dataListener;

    private volatile RecordHelper.RecordState state = RecordHelper.RecordState.IDLE;
    private Thread worker;
    private File file;

    private RecordManager() {
    }

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    /** Initialises with the application; debug logging is not kept. */
    public void init(Application application, boolean debug) {
    }

    /**
     * This stub's format enum holds only WAV, whereas the library also offers MP3 and PCM.
     */
    public void changeFormat(RecordConfig.RecordFormat format) {
        this.format = format;
    }

    public void changeRecordDir(String dir) {
        this.dir = dir;
    }

    public void setRecordStateListener(RecordStateListener listener) {
        stateListener = listener;
    }

    public void setRecordSoundSizeListener(RecordSoundSizeListener listener) {
        volumeListener = listener;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        fileListener = listener;
    }

    public void setRecordDataListener(RecordDataListener listener) {
        dataListener = listener;
    }

    /** Starts a new recording. */
    public void start() {
        if (state != RecordHelper.RecordState.IDLE) {
            return;
        }
        File folder = new File(dir);
        folder.mkdirs();
        String name = new SimpleDateFormat("'record_'yyyyMMdd_HHmmss", Locale.ROOT).format(new Date());
        file = new File(folder, name + format.getExtension());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[44]);
        } catch (IOException e) {
            error("无法创建录音文件: " + e.getMessage());
            return;
        }
        startWorker();
    }

    /** Pauses. */
    public void pause() {
        if (state == RecordHelper.RecordState.RECORDING) {
            stopWorker(RecordHelper.RecordState.PAUSE);
        }
    }

    /** Resumes. */
    public void resume() {
        if (state == RecordHelper.RecordState.PAUSE) {
            startWorker();
        }
    }

    /** Stops and finishes the file; nothing happens when idle. */
    public void stop() {
        if (state != RecordHelper.RecordState.RECORDING && state != RecordHelper.RecordState.PAUSE) {
            return;
        }
        stopWorker(RecordHelper.RecordState.STOP);
        File done = file;
        try {
            writeHeader(done);
        } catch (IOException e) {
            error("录音文件写入失败: " + e.getMessage());
            setState(RecordHelper.RecordState.IDLE);
            return;
        }
        setState(RecordHelper.RecordState.FINISH);
        setState(RecordHelper.RecordState.IDLE);
        main.post(() -> {
            if (fileListener != null) {
                fileListener.onResult(done);
            }
        });
    }

    private void startWorker() {
        int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, 3200));
            record.startRecording();
        } catch (RuntimeException e) {
            error("无法开始录音: " + e.getMessage());
            return;
        }
        setState(RecordHelper.RecordState.RECORDING);
        File target = file;
        worker = new Thread(() -> capture(record, target), "recorder");
        worker.start();
    }

    private void capture(AudioRecord record, File target) {
        byte[] buffer = new byte[3200];
        long started = SystemClock.elapsedRealtime();
        long written = 0;
        try (FileOutputStream out = new FileOutputStream(target, true)) {
            while (state == RecordHelper.RecordState.RECORDING) {
                int read = record.read(buffer, 0, buffer.length);
                if (read <= 0) {
                    break;
                }
                out.write(buffer, 0, read);
                written += read;
                byte[] block = java.util.Arrays.copyOf(buffer, read);
                int volume = volume(block);
                main.post(() -> {
                    if (dataListener != null) {
                        dataListener.onData(block);
                    }
                    if (volumeListener != null) {
                        volumeListener.onSoundSize(volume);
                    }
                });
                // AudioRecord.read blocks in real time on a device; keep the same pace where it does not.
                long ahead = written * 1000 / BYTE_RATE - (SystemClock.elapsedRealtime() - started);
                if (ahead > 0) {
                    Thread.sleep(ahead);
                }
            }
        } catch (IOException e) {
            error("录音文件写入失败: " + e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            record.stop();
            record.release();
        }
    }

    private void stopWorker(RecordHelper.RecordState next) {
        setState(next);
        if (worker != null) {
            worker.interrupt();
            try {
                worker.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            worker = null;
        }
    }

    private static int volume(byte[] pcm) {
        long sum = 0;
        for (int i = 0; i + 1 < pcm.length; i += 2) {
            sum += Math.abs((short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8)));
        }
        int samples = Math.max(1, pcm.length / 2);
        return (int) Math.min(100, sum / samples * 100 / Short.MAX_VALUE);
    }

    private static void writeHeader(File target) throws IOException {
        try (RandomAccessFile out = new RandomAccessFile(target, "rw")) {
            long dataSize = out.length() - 44;
            byte[] header = new byte[44];
            put(header, 0, "RIFF");
            putInt(header, 4, (int) (dataSize + 36));
            put(header, 8, "WAVEfmt ");
            putInt(header, 16, 16);
            header[20] = 1;
            header[22] = 1;
            putInt(header, 24, SAMPLE_RATE);
            putInt(header, 28, BYTE_RATE);
            header[32] = 2;
            header[34] = 16;
            put(header, 36, "data");
            putInt(header, 40, (int) dataSize);
            out.seek(0);
            out.write(header);
        }
    }

    private static void put(byte[] target, int offset, String text) {
        for (int i = 0; i < text.length(); i++) {
            target[offset + i] = (byte) text.charAt(i);
        }
    }

    private static void putInt(byte[] target, int offset, int value) {
        for (int i = 0; i < 4; i++) {
            target[offset + i] = (byte) (value >> (8 * i));
        }
    }

    private void setState(RecordHelper.RecordState next) {
        state = next;
        main.post(() -> {
            if (stateListener != null) {
                stateListener.onStateChange(next);
            }
        });
    }

    private void error(String message) {
        main.post(() -> {
            if (stateListener != null) {
                stateListener.onError(message);
            }
        });
    }
}
