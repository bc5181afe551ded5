/*
 * The music player shared by the screens. The tracks come from assets/music: categories.txt maps a
 * list name to its folder, and each folder's list.txt maps a file to its title. Play modes: 1 loops
 * the list, 2 repeats the track, 3 picks at random, 4 plays the list once. The sleep clock pauses
 * playback after the set minutes.
 */
package com.garsatix.disorders.util;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.garsatix.disorders.App;
import com.garsatix.disorders.entity.MusicModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * One shared instance holds the player, the current list and position, and the clock. Callbacks
 * are posted on the main looper, and only the one listener set last is told of changes.
 */
public final class MusicUtils {
    public interface MusicUtilsListener {
        void onPrepared(MediaPlayer mediaPlayer);

        void onMusicChanged(MusicModel music);

        void onPlayStopped();
    }

    private static final String ROOT = "music/";
    private static final int MINUTE = 60 * 1000;
    private static MusicUtils instance;

    /**
     * The clock task is posted on this main-thread handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    /**
     * The Runnable is kept in a field so that removeCallbacks can cancel exactly the task that was
     * posted.
     */
    private final Runnable clockTask = this::onClockEnd;
    private MediaPlayer player;
    private MusicUtilsListener listener;
    private List<MusicModel> musicList = new ArrayList<>();
    private String listTitle = "";
    /**
     * setPosition does no range check; getCurrentMusic returns null for an index outside the list.
     */
    private int position;
    /**
     * This is the track the player currently holds. play and onCompletion compare it by reference
     * to decide whether the player can be reused.
     */
    private MusicModel loaded;
    /**
     * The flag is false from prepareAsync until the prepared callback. MediaPlayer's state rules
     * forbid start, seekTo and getCurrentPosition before then, so every such call checks it.
     */
    private boolean prepared;
    private int playMode = 1;
    private boolean clockOn;
    /**
     * The clock length is in minutes.
     */
    private int clockTime = 30;

    private MusicUtils() {
    }

    /**
     * The instance is created lazily on the first call; synchronized keeps two threads from making
     * two instances.
     */
    public static synchronized MusicUtils getInstance() {
        if (instance == null) {
            instance = new MusicUtils();
        }
        return instance;
    }

    /** The tracks of a list, by its name in categories.txt. */
    public static List<MusicModel> getMusicList(String category) {
        List<MusicModel> list = new ArrayList<>();
        String folder = null;
        // The loop does not break on a match, so when a name appears twice the later line's folder
        // wins.
        for (String[] entry : readPairs(ROOT + "categories.txt")) {
            if (entry[0].equals(category)) {
                folder = entry[1];
            }
        }
        if (folder == null) {
            return list;
        }
        // Every track in a folder shares that folder's cover.png.
        String cover = "file:///android_asset/" + ROOT + folder + "/cover.png";
        for (String[] entry : readPairs(ROOT + folder + "/list.txt")) {
            MusicModel music = new MusicModel();
            music.setName(entry[1]);
            // The stored value is an asset path, which load later opens with openFd.
            music.setMusic(ROOT + folder + "/" + entry[0]);
            music.setCover(cover);
            list.add(music);
        }
        return list;
    }

    /**
     * Each line is split at its first '='. Lines with no '=' or starting with '=' are skipped, and
     * both sides are trimmed: "a.mp3 = Rain" gives ["a.mp3", "Rain"].
     */
    private static List<String[]> readPairs(String asset) {
        List<String[]> pairs = new ArrayList<>();
        AssetManager assets = App.getContext().getAssets();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(assets.open(asset), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                int eq = line.indexOf('=');
                if (eq > 0) {
                    pairs.add(new String[]{line.substring(0, eq).trim(), line.substring(eq + 1).trim()});
                }
            }
        } catch (IOException e) {
            // a missing list has no tracks
        }
        return pairs;
    }

    public void setListener(MusicUtilsListener listener) {
        this.listener = listener;
    }

    public List<MusicModel> getMusicList() {
        return musicList;
    }

    /**
     * This builds new MusicModel objects and leaves position as it is. Even the same track is then
     * a different object, so the next play loads it again.
     */
    public void setCategory(String category) {
        musicList = getMusicList(category);
    }

    public void setListTitle(String title) {
        listTitle = title;
    }

    public String getListTitle() {
        return listTitle;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public MusicModel getCurrentMusic() {
        return position >= 0 && position < musicList.size() ? musicList.get(position) : null;
    }

    /** Resumes the loaded track, or loads and starts the current one; false when there is none. */
    public boolean play() {
        MusicModel music = getCurrentMusic();
        if (music == null) {
            return false;
        }
        // If the player is still preparing, this returns true without calling start; the prepared
        // callback starts it.
        if (player != null && music == loaded) {
            if (prepared) {
                player.start();
            }
            return true;
        }
        return load(music);
    }

    private boolean load(MusicModel music) {
        // Releasing first keeps at most one MediaPlayer alive.
        release();
        player = new MediaPlayer();
        loaded = music;
        prepared = false;
        // openFd throws an IOException for a compressed asset, so tracks must be stored
        // uncompressed. Such a failure lands in the catch and play returns false.
        try (AssetFileDescriptor afd = App.getContext().getAssets().openFd(music.getMusic())) {
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            player.setOnPreparedListener(mp -> {
                prepared = true;
                // Playback starts here, asynchronously, so true from play only means loading
                // began.
                mp.start();
                if (listener != null) {
                    listener.onPrepared(mp);
                }
            });
            player.setOnCompletionListener(mp -> onCompletion());
            player.prepareAsync();
            return true;
        } catch (IOException | RuntimeException e) {
            // After a failure, player and loaded are both null, so the next play tries to load
            // again.
            release();
            return false;
        }
    }

    private void onCompletion() {
        int size = musicList.size();
        int next;
        switch (playMode) {
            case 2:
                next = position;
                break;
            case 3:
                // The random pick may land on the same track, which is then restarted.
                next = random.nextInt(size);
                break;
            case 4:
                // In mode 4, the end of the last track keeps the position, tells the listener and
                // leaves the player stopped.
                if (position + 1 >= size) {
                    if (listener != null) {
                        listener.onPlayStopped();
                    }
                    return;
                }
                next = position + 1;
                break;
            default:
                // Mode 1 wraps to the start: with 5 tracks, position 4 moves to 0.
                next = (position + 1) % size;
                break;
        }
        position = next;
        MusicModel music = musicList.get(next);
        // A repeated track that is still loaded is rewound and restarted rather than reloaded.
        if (music == loaded && prepared) {
            player.seekTo(0);
            player.start();
        } else {
            load(music);
        }
        if (listener != null) {
            listener.onMusicChanged(music);
        }
    }

    public void pause() {
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public void seekTo(int millis) {
        if (player != null && prepared) {
            player.seekTo(millis);
        }
    }

    public int getCurrentPosition() {
        return player != null && prepared ? player.getCurrentPosition() : 0;
    }

    /** Moves to the next play mode, 1 to 4 and round again. */
    public void switchPlayMode() {
        // The modes cycle 1 to 4: mode 2 becomes 3, and mode 4 becomes 4 % 4 + 1 = 1.
        playMode = playMode % 4 + 1;
    }

    public int getPlayMode() {
        return playMode;
    }

    /** Turns the sleep clock on or off and returns whether it now runs. */
    public boolean toggleClock() {
        // Removing any pending task first means toggling never leaves two clock tasks queued.
        handler.removeCallbacks(clockTask);
        // The clock only turns on when it was off and has positive minutes, so 0 minutes keeps it
        // off. The long cast keeps the delay from overflowing: 30 minutes gives 1,800,000 ms.
        clockOn = !clockOn && clockTime > 0;
        if (clockOn) {
            handler.postDelayed(clockTask, (long) clockTime * MINUTE);
        }
        return clockOn;
    }

    public boolean isClockOn() {
        return clockOn;
    }

    /** Sets the clock minutes; a running clock starts counting them again. */
    public void setClockTime(int minutes) {
        clockTime = minutes;
        if (clockOn) {
            // Clearing the flag makes the next toggleClock turn the clock on again with the new
            // minutes, counting from zero. New minutes of 0 leave it off.
            clockOn = false;
            toggleClock();
        }
    }

    public int getClockTime() {
        return clockTime;
    }

    private void onClockEnd() {
        // The flag is cleared before pausing, so isClockOn already reports off when the listener
        // runs.
        clockOn = false;
        pause();
        if (listener != null) {
            listener.onPlayStopped();
        }
    }

    /** Stops playback and frees the player; a running clock keeps counting. */
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        loaded = null;
        prepared = false;
    }
}
