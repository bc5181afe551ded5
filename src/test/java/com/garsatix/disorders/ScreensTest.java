package com.garsatix.disorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import m.f.i.r;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void setUp() {
        TestSupport.mediaTakesThreeSeconds();
    }

    private static <T extends android.app.Activity> T start(Class<T> type, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (extras != null) {
            intent.putExtras(extras);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        TestSupport.idle();
        return activity;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A PCM WAV file of the given length: 8 kHz mono 16-bit. */
    static File wav(File file, int millis) throws IOException {
        int data = 8000 * 2 * millis / 1000;
        byte[] bytes = new byte[44 + data];
        java.nio.ByteBuffer header = java.nio.ByteBuffer.wrap(bytes).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + data).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(data);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    @Test
    public void musicPlaysTheChosenTrackAndPauses() {
        Intent extras = new Intent().putExtra("type", 0).putExtra("pos", 2);
        MusicActivity music = start(MusicActivity.class, extras);
        assertEquals("溪流", text(music, ViewIds.tv_music_title));
        assertEquals("00:03", text(music, ViewIds.tv_time_count));
        MusicUtils player = MusicUtils.getInstance();
        assertTrue(player.isPlaying());
        music.findViewById(ViewIds.qib_music_play).performClick();
        assertFalse(player.isPlaying());
        music.findViewById(ViewIds.qib_music_play_type).performClick();
        assertEquals(2, player.getPlayMode());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        music.findViewById(ViewIds.qib_music_share).performClick();
        String source = player.getCurrentMusic().getMusic();
        File shared = new File(App.getContext().getFilePath() + source.substring(source.indexOf('/')));
        TestSupport.waitFor(shared::exists);
        assertTrue(shared.length() > 0);
    }

    @Test
    public void playerPlaysAFileAndDownloadsIt() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        File source = wav(new File(RuntimeEnvironment.getApplication().getCacheDir(), "song.wav"), 500);
        Intent extras = new Intent().putExtra("title", "song").putExtra("path", source.getAbsolutePath())
                .putExtra("type", 1).putExtra("img", "");
        PlayerAudioActivity player = start(PlayerAudioActivity.class, extras);
        assertEquals("00:03", text(player, ViewIds.tv_time2));
        player.findViewById(R.id.topbar_right_btn).performClick();
        File target = new File(player.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "song.wav");
        TestSupport.waitFor(target::exists);
        assertEquals(source.length(), target.length());
    }

    @Test
    public void cutterSavesTheChosenPart() throws IOException {
        File source = wav(new File(App.getContext().getAudioDir(), "long.wav"), 2000);
        Intent extras = new Intent().putExtra("model", new MediaModel("long", source.getAbsolutePath(), 2000));
        CutterAudioActivity cutter = start(CutterAudioActivity.class, extras);
        ((TextView) cutter.findViewById(ViewIds.tv_start_time)).setText("00:00.500");
        ((TextView) cutter.findViewById(ViewIds.tv_end_time)).setText("00:01.500");
        cutter.findViewById(ViewIds.qib_save).performClick();
        TestSupport.waitFor(cutter::isFinishing);
        File[] files = App.getContext().getAudioDir().listFiles((dir, name) -> name.startsWith("audio_"));
        assertEquals(1, files.length);
        assertEquals(44 + 16000, files[0].length());

        cutter = start(CutterAudioActivity.class, extras);
        cutter.findViewById(ViewIds.ll_name).performClick();
        android.view.ViewGroup dialog = (android.view.ViewGroup) org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content);
        dialog = (android.view.ViewGroup) dialog.getChildAt(0);
        ((EditText) dialog.getChildAt(1)).setText("long");
        ((android.view.ViewGroup) dialog.getChildAt(2)).getChildAt(1).performClick();
        ((TextView) cutter.findViewById(ViewIds.tv_start_time)).setText("00:01.000");
        ((TextView) cutter.findViewById(ViewIds.tv_end_time)).setText("00:01.500");
        cutter.findViewById(ViewIds.qib_save).performClick();
        TestSupport.waitFor(cutter::isFinishing);
        assertEquals(44 + 8000, source.length());
    }

    @Test
    public void videoPlayerShowsTheTitleAndPlays() {
        Intent extras = new Intent().putExtra("title", "海浪").putExtra("rawId", "/sdcard/waves.mp4");
        SimplePlayer video = start(SimplePlayer.class, extras);
        android.view.ViewGroup bar = video.findViewById(R.id.topbar);
        assertEquals("海浪", ((TextView) bar.getChildAt(1)).getText().toString());
        com.xiao.nicevideoplayer.NiceVideoPlayer player = video.findViewById(R.id.videoPlayer);
        TestSupport.idle();
        assertTrue(player.isShown() && player.isPlaying());
    }

    @Test
    public void recorderSavesAWavFile() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        LuyActivity luy = start(LuyActivity.class, null);
        luy.findViewById(R.id.imageView).performClick();
        TestSupport.idle();
        TestSupport.idle();
        luy.findViewById(R.id.imgsave).performClick();
        TestSupport.waitFor(luy::isFinishing);
        assertTrue(luy.isFinishing());
        File[] files = App.getContext().getAudioDir().listFiles((dir, name) -> name.startsWith("record_"));
        assertEquals(1, files.length);
        assertTrue(files[0].length() > 44);
    }

    @Test
    public void sleepRecordIsSavedAcrossMidnight() {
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
        assertFalse(feedback.isFinishing());
        TestSupport.idle();
        ((EditText) feedback.findViewById(R.id.etContent)).setText("睡得很好");
        feedback.findViewById(R.id.btnSubmit).performClick();
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void privacyLoadsTheServerPageOrTheAsset() throws IOException {
        TestSupport.startServer();
        PrivacyActivity online = start(PrivacyActivity.class, new Intent().putExtra("type", 0));
        TestSupport.waitFor(() -> shadowOf((android.webkit.WebView) online.findViewById(R.id.webView)).getLastLoadedUrl() != null);
        assertEquals(App.getContext().getString(R.string.server_url) + "m/privacy.html",
                shadowOf((android.webkit.WebView) online.findViewById(R.id.webView)).getLastLoadedUrl());

        r.domain = "http://127.0.0.1:9/";
        PrivacyActivity offline = start(PrivacyActivity.class, new Intent().putExtra("type", 1));
        TestSupport.waitFor(() -> shadowOf((android.webkit.WebView) offline.findViewById(R.id.webView)).getLastLoadedUrl() != null);
        assertEquals("file:///android_asset/user_agreement.html",
                shadowOf((android.webkit.WebView) offline.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
