/*
 * Robolectric tests that open single app screens with chosen extras, click their views and check
 * what results: labels, files written to app folders, rows stored through LitePal, WebView URLs
 * and whether progress handlers stop after the screen is destroyed. Each test first makes every
 * media source report 3 s. The open helper builds an explicit intent, runs the activity through
 * setup and then moves the main looper clock 1 s. This lets work the screen posts at start run
 * before any assertion. The wav helper writes silent PCM input files of an exact byte size, so the
 * sizes of cut files can be predicted.
 */
package com.garsatix.disorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.eihjdix.iqnoyai.ugns.R;
import com.garsatix.disorders.activty.CutterAudioActivity;
import com.garsatix.disorders.activty.FeedbackActivity;
import com.garsatix.disorders.activty.LuyActivity;
import com.garsatix.disorders.activty.MusicActivity;
import com.garsatix.disorders.activty.PlayerAudioActivity;
import com.garsatix.disorders.activty.PrivacyActivity;
import com.garsatix.disorders.activty.ShuimActivity;
import com.garsatix.disorders.activty.SimplePlayer;
import com.garsatix.disorders.entity.ShuimModel;
import com.garsatix.disorders.util.MusicUtils;
import com.quexin.pickmedialib.MediaModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

import rxhttp.RxHttp;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void setUp() {
        // Every MediaPlayer source then reports 3000 ms, which is why the time labels below expect
        // "00:03" even for the 500 ms WAV.
        TestSupport.mediaTakesThreeSeconds();
    }

    /**
     * Copies the caller's extras onto an explicit intent for the screen, runs create/start/resume
     * through setup, then idles the main looper 1 s so that posted start-up work has run before
     * the test looks at views.
     */
    private static <T extends android.app.Activity> ActivityController<T> open(Class<T> type, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (extras != null) {
            // putExtras(Intent) copies the other intent's extras bundle, so callers build extras
            // with putExtra on an empty Intent; null means no extras.
            intent.putExtras(extras);
        }
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        TestSupport.idle();
        return screen;
    }

    /**
     * Keeps only the activity, so a screen opened this way is never paused or destroyed by the
     * test.
     */
    private static <T extends android.app.Activity> T start(Class<T> type, Intent extras) {
        return open(type, extras).get();
    }

    /** The screen's private field of the given name. */
    private static Object field(Object screen, String name) throws ReflectiveOperationException {
        // getDeclaredField searches only the screen's own class, so a field declared in a
        // superclass gives NoSuchFieldException.
        Field field = screen.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(screen);
    }

    /** Leaves the screen and checks that its progress handler gets no more ticks. */
    private static void assertTicksStopWhenLeft(ActivityController<?> screen, String handlerField) throws Exception {
        Handler handler = (Handler) field(screen.get(), handlerField);
        Thread.sleep(200);
        // hasMessages(0) looks for a queued message whose what code is 0, so a tick must already
        // be scheduled while the screen is live.
        assertTrue(handler.hasMessages(0));
        // After teardown, the waits and the looper idle give any tick already due a chance to run
        // and re-post; none may stay queued.
        screen.pause().stop().destroy();
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
        assertFalse(handler.hasMessages(0));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A PCM WAV file of the given length: 8 kHz mono 16-bit. */
    static File wav(File file, int millis) throws IOException {
        // 8000 samples a second of 2 bytes each, scaled to the length: 500 ms gives 8000 bytes and
        // 2000 ms gives 32000. Multiplying before dividing keeps the exact value, but the int
        // product overflows past about 134 s.
        int data = 8000 * 2 * millis / 1000;
        // A 44-byte header followed by zeroed samples, so the audio is silence of exactly the
        // requested length.
        byte[] bytes = new byte[44 + data];
        java.nio.ByteBuffer header = java.nio.ByteBuffer.wrap(bytes).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // RIFF size is the file length minus 8 (36 + data), then fmt size 16, format 1 (PCM), 1
        // channel, 8000 Hz, byte rate 16000, block align 2, 16 bits per sample, and finally the
        // data chunk size.
        header.put("RIFF".getBytes()).putInt(36 + data).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(data);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    @Test
    public void musicPlaysTheChosenTrackAndPauses() throws Exception {
        // The extras choose the track list and the index in it; the expected title follows from
        // that choice and the duration from the 3 s media info.
        Intent extras = new Intent().putExtra("type", 0).putExtra("pos", 2);
        ActivityController<MusicActivity> screen = open(MusicActivity.class, extras);
        MusicActivity music = screen.get();
        assertEquals("溪流", text(music, ViewIds.tv_music_title));
        assertEquals("00:03", text(music, ViewIds.tv_time_count));
        MusicUtils player = MusicUtils.getInstance();
        assertTrue(player.isPlaying());
        // A click on the play button while playing must pause the shared MusicUtils player.
        music.findViewById(ViewIds.qib_music_play).performClick();
        assertFalse(player.isPlaying());
        music.findViewById(ViewIds.qib_music_play_type).performClick();
        // One click on the mode button must leave the play mode at 2.
        assertEquals(2, player.getPlayMode());

        // Storage permission is granted before sharing so that the share step can copy the track
        // file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        music.findViewById(ViewIds.qib_music_share).performClick();
        String source = player.getCurrentMusic().getMusic();
        // The copy is expected under the app's file path plus the track path from its first '/'
        // on; for a track path "a/b.mp3" that is filePath + "/b.mp3". A path without '/' makes
        // substring(-1) throw.
        File shared = new File(App.getContext().getFilePath() + source.substring(source.indexOf('/')));
        // The copy finishes asynchronously; waitFor pumps the looper for up to 5 s.
        TestSupport.waitFor(shared::exists);
        assertTrue(shared.length() > 0);
        // The name must match the progress Handler field declared in MusicActivity.
        assertTicksStopWhenLeft(screen, "progressHandler");
    }

    @Test
    public void playerPlaysAFileAndDownloadsIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // 500 ms gives 44 + 8000 bytes, while the player still reports 3 s for it.
        File source = wav(new File(RuntimeEnvironment.getApplication().getCacheDir(), "song.wav"), 500);
        Intent extras = new Intent().putExtra("title", "song").putExtra("path", source.getAbsolutePath())
                .putExtra("type", 1).putExtra("img", "");
        ActivityController<PlayerAudioActivity> screen = open(PlayerAudioActivity.class, extras);
        PlayerAudioActivity player = screen.get();
        assertEquals("00:03", text(player, ViewIds.tv_time2));
        // The top-bar right button must copy the file into the app's external Downloads folder
        // under the same name.
        player.findViewById(R.id.topbar_right_btn).performClick();
        File target = new File(player.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "song.wav");
        // The copy may still be running, so the test waits until the byte counts match rather than
        // until the file exists.
        TestSupport.waitFor(() -> target.length() == source.length());
        assertEquals(source.length(), target.length());
        assertTicksStopWhenLeft(screen, "handler");
    }

    @Test
    public void cutterSavesTheChosenPart() throws Exception {
        // 2000 ms gives 44 + 32000 bytes; the MediaModel carries the same 2000 ms duration.
        File source = wav(new File(App.getContext().getAudioDir(), "long.wav"), 2000);
        Intent extras = new Intent().putExtra("model", new MediaModel("long", source.getAbsolutePath(), 2000));
        ActivityController<CutterAudioActivity> screen = open(CutterAudioActivity.class, extras);
        CutterAudioActivity cutter = screen.get();
        ((TextView) cutter.findViewById(ViewIds.tv_start_time)).setText("00:00.500");
        ((TextView) cutter.findViewById(ViewIds.tv_end_time)).setText("00:01.500");
        // Cutting 0.5 s to 1.5 s keeps 1 s, which is 16000 bytes at 8 kHz 16-bit mono, hence 44 +
        // 16000 below.
        cutter.findViewById(ViewIds.qib_save).performClick();
        TestSupport.waitFor(cutter::isFinishing);
        // Exactly one audio_ file is expected, so the audio folder must hold no earlier cut.
        File[] files = App.getContext().getAudioDir().listFiles((dir, name) -> name.startsWith("audio_"));
        assertEquals(1, files.length);
        assertEquals(44 + 16000, files[0].length());
        screen.pause().stop().destroy();
        // After destroy the screen's MediaPlayer must be released, which puts the shadow in the
        // END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf((MediaPlayer) field(cutter, "mediaPlayer")).getState());

        cutter = start(CutterAudioActivity.class, extras);
        cutter.findViewById(ViewIds.ll_name).performClick();
        // The name dialog is walked by child index (the EditText is the second child and the
        // confirm button sits in the third), so a change to that dialog's layout order breaks this
        // test.
        android.view.ViewGroup dialog = (android.view.ViewGroup) org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content);
        dialog = (android.view.ViewGroup) dialog.getChildAt(0);
        ((EditText) dialog.getChildAt(1)).setText("long");
        ((android.view.ViewGroup) dialog.getChildAt(2)).getChildAt(1).performClick();
        ((TextView) cutter.findViewById(ViewIds.tv_start_time)).setText("00:01.000");
        ((TextView) cutter.findViewById(ViewIds.tv_end_time)).setText("00:01.500");
        cutter.findViewById(ViewIds.qib_save).performClick();
        TestSupport.waitFor(cutter::isFinishing);
        // With the name set to the source's own name, the 1.0 to 1.5 s cut replaces the source:
        // 0.5 s is 8000 bytes plus the 44-byte header.
        assertEquals(44 + 8000, source.length());
    }

    @Test
    public void videoPlayerShowsTheTitleAndPlays() {
        Intent extras = new Intent().putExtra("title", "海浪").putExtra("rawId", "/sdcard/waves.mp4");
        SimplePlayer video = start(SimplePlayer.class, extras);
        android.view.ViewGroup bar = video.findViewById(R.id.topbar);
        // The title is read as the second child of the top bar, so the order of the bar's children
        // matters.
        assertEquals("海浪", ((TextView) bar.getChildAt(1)).getText().toString());
        com.xiao.nicevideoplayer.NiceVideoPlayer player = video.findViewById(R.id.videoPlayer);
        // Idling moves the clock so the player can reach the playing state before the check.
        TestSupport.idle();
        assertTrue(player.isShown() && player.isPlaying());
    }

    @Test
    public void recorderSavesAWavFile() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        LuyActivity luy = start(LuyActivity.class, null);
        luy.findViewById(R.id.imageView).performClick();
        // Two idles move the clock 2 s so the recorder has time to capture data before save.
        TestSupport.idle();
        TestSupport.idle();
        luy.findViewById(R.id.imgsave).performClick();
        TestSupport.waitFor(luy::isFinishing);
        assertTrue(luy.isFinishing());
        File[] files = App.getContext().getAudioDir().listFiles((dir, name) -> name.startsWith("record_"));
        assertEquals(1, files.length);
        // More than 44 bytes means the file holds samples beyond a bare WAV header.
        assertTrue(files[0].length() > 44);
    }

    @Test
    public void sleepRecordIsSavedAcrossMidnight() {
        // 23:00 to 07:00 crosses midnight: 60 minutes before it and 420 after it give 480, which
        // is stored as the string "480".
        ShuimActivity shuim = start(ShuimActivity.class, null);
        ((TextView) shuim.findViewById(ViewIds.starttime)).setText("23:00");
        ((TextView) shuim.findViewById(ViewIds.endtime)).setText("07:00");
        shuim.findViewById(R.id.topbar_right_btn).performClick();
        TestSupport.idle();
        List<ShuimModel> rows = LitePal.findAll(ShuimModel.class);
        assertEquals(1, rows.size());
        assertEquals("480", rows.get(0).sumtime);
        assertTrue(shuim.isFinishing());
    }

    @Test
    public void sleepRecordOfZeroMinutesIsRefused() {
        // Equal start and end times give 0 minutes, so no row may be stored.
        ShuimActivity shuim = start(ShuimActivity.class, null);
        ((TextView) shuim.findViewById(ViewIds.starttime)).setText("22:00");
        ((TextView) shuim.findViewById(ViewIds.endtime)).setText("22:00");
        shuim.findViewById(R.id.topbar_right_btn).performClick();
        TestSupport.idle();
        assertTrue(LitePal.findAll(ShuimModel.class).isEmpty());
    }

    @Test
    public void feedbackNeedsText() {
        FeedbackActivity feedback = start(FeedbackActivity.class, null);
        feedback.findViewById(R.id.btnSubmit).performClick();
        // An empty submit must keep the screen open; the idle then runs queued main-thread work
        // before the second click.
        assertFalse(feedback.isFinishing());
        TestSupport.idle();
        ((EditText) feedback.findViewById(R.id.etContent)).setText("睡得很好");
        feedback.findViewById(R.id.btnSubmit).performClick();
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void privacyLoadsTheServerPageOrTheAsset() throws IOException {
        // Starts the config server once, on the port taken from the server_url string.
        TestSupport.startServer();
        PrivacyActivity online = start(PrivacyActivity.class, new Intent().putExtra("type", 0));
        TestSupport.waitFor(() -> shadowOf((android.webkit.WebView) online.findViewById(R.id.webView)).getLastLoadedUrl() != null);
        // Type 0 must load the page at server_url + "m/privacy.html".
        assertEquals(App.getContext().getString(R.string.server_url) + "m/privacy.html",
                shadowOf((android.webkit.WebView) online.findViewById(R.id.webView)).getLastLoadedUrl());

        // With RxHttp's domain pointed at a local port where no answer is expected, type 1 must
        // end on the bundled user agreement asset.
        RxHttp.domain = "http://127.0.0.1:9/";
        PrivacyActivity offline = start(PrivacyActivity.class, new Intent().putExtra("type", 1));
        TestSupport.waitFor(() -> shadowOf((android.webkit.WebView) offline.findViewById(R.id.webView)).getLastLoadedUrl() != null);
        assertEquals("file:///android_asset/user_agreement.html",
                shadowOf((android.webkit.WebView) offline.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
