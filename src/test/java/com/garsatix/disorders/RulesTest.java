/*
 * Rule tests for the sleep time helpers, the WAV cutter and the MusicUtils player. The cutter is
 * driven through a CompletableFuture that the worker thread completes from onSuccess or onFailure,
 * so each cut yields a boolean or fails after five seconds. The player tests use
 * TestSupport.mediaTakesThreeSeconds and idle the main looper so that playback and timers advance.
 * Both player tests share the MusicUtils singleton and release it at the end.
 */
package com.garsatix.disorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garsatix.disorders.util.MusicUtils;
import com.garsatix.disorders.util.TimeFormatter;
import com.garsatix.disorders.util.TimeUtils;

import editor.CommandRunner;
import editor.CutCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void sleepTimes() {
        assertEquals("07:05", TimeFormatter.formatTime("7:5"));
        // This span wraps past midnight: 420 - 1380 = -960, and adding 1440 gives 480.
        assertEquals(480, TimeFormatter.getMinutesBetween("23:00", "07:00"));
        assertEquals(90, TimeFormatter.getMinutesBetween("06:00", "07:30"));
        assertEquals(0, TimeFormatter.getMinutesBetween("22:00", "22:00"));
        assertEquals("45分钟", TimeUtils.formatMinutes("45"));
        assertEquals("8小时", TimeUtils.formatMinutes("480"));
        assertEquals("7小时30分钟", TimeUtils.formatMinutes("450"));
    }

    private static boolean cut(String command) throws Exception {
        CompletableFuture<Boolean> result = new CompletableFuture<>();
        CommandRunner.execute(command, 0L, new CutCallback() {
            @Override
            public void onSuccess() {
                result.complete(true);
            }

            @Override
            public void onFailure() {
                result.complete(false);
            }

            @Override
            public void onProgress(float progress) {
            }
        });
        // If neither callback ever fires, get throws TimeoutException after five seconds and the
        // test fails.
        return result.get(5, TimeUnit.SECONDS);
    }

    @Test
    public void cutterRefusesWhatItCannotWrite() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File in = ScreensTest.wav(new File(dir, "in.wav"), 1000);
        File mp3 = new File(dir, "out.mp3");
        // An .mp3 output is refused before any file is created.
        assertFalse(cut("-i " + in + " -ss 00:00.000 -to 00:00.500 " + mp3));
        assertFalse(mp3.exists());
        // A start of 800 ms after an end of 200 ms is refused.
        assertFalse(cut("-i " + in + " -ss 00:00.800 -to 00:00.200 " + new File(dir, "back.wav")));
        File notWav = new File(dir, "text.wav");
        java.nio.file.Files.write(notWav.toPath(), "not audio".getBytes());
        // The 9-byte text has no RIFF header, so reading the header fails.
        assertFalse(cut("-i " + notWav + " -ss 00:00.000 -to 00:00.500 " + new File(dir, "o.wav")));
        // an end past the file keeps what there is
        File tail = new File(dir, "tail.wav");
        // The 9 s end is clamped to the data end; a file of 44 + 8000 bytes means 8000 data bytes
        // from 500 ms onward.
        assertTrue(cut("-i " + in + " -ss 00:00.500 -to 00:09.000 " + tail));
        assertEquals(44 + 8000, tail.length());
    }

    @Test
    public void playModesCycleAndListOnceStopsAtTheEnd() {
        TestSupport.mediaTakesThreeSeconds();
        MusicUtils player = MusicUtils.getInstance();
        // After reaching mode 4, one more switch must wrap around to 1.
        while (player.getPlayMode() != 4) {
            player.switchPlayMode();
        }
        player.switchPlayMode();
        assertEquals(1, player.getPlayMode());
        while (player.getPlayMode() != 4) {
            player.switchPlayMode();
        }
        boolean[] stopped = new boolean[1];
        player.setListener(new MusicUtils.MusicUtilsListener() {
            @Override
            public void onPrepared(android.media.MediaPlayer mediaPlayer) {
            }

            @Override
            public void onMusicChanged(com.garsatix.disorders.entity.MusicModel music) {
            }

            @Override
            public void onPlayStopped() {
                stopped[0] = true;
            }
        });
        player.setCategory("睡眠");
        // Position 2 is taken as the last track of the category; in list-once mode playback must
        // stop there, so the current track stays at index 2.
        player.setPosition(2);
        assertTrue(player.play());
        // Each idle runs the queued main-looper work, giving the three-second fake playback and
        // its stop callback time to happen.
        TestSupport.idle();
        TestSupport.idle();
        TestSupport.idle();
        TestSupport.idle();
        assertTrue(stopped[0]);
        assertEquals(2, player.getMusicList().indexOf(player.getCurrentMusic()));
        player.release();
    }

    @Test
    public void sleepClockPausesPlayback() {
        TestSupport.mediaTakesThreeSeconds();
        MusicUtils player = MusicUtils.getInstance();
        player.setCategory("nature");
        player.setPosition(0);
        player.play();
        TestSupport.idle();
        // The clock is set to 1, and the looper is later advanced 61 seconds, just past one
        // minute.
        player.setClockTime(1);
        // toggleClock flips the state, so a running clock is switched off first and the next
        // toggle must return true for switching it on.
        if (player.isClockOn()) {
            player.toggleClock();
        }
        assertTrue(player.toggleClock());
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        assertFalse(player.isClockOn());
        assertFalse(player.isPlaying());
        player.release();
    }
}
