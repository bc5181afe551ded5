package com.garsatix.disorders;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.ConfigServer;

/** Shared test helpers: the config server stand-in, waiting on the main looper, media info. */
final class TestSupport {
    private static ConfigServer server;

    private TestSupport() {
    }

    static synchronized void startServer() throws IOException {
        if (server == null) {
            String url = App.getContext().getString(com.eihjdix.iqnoyai.ugns.R.string.server_url);
            int port = Integer.parseInt(url.replaceAll(".*:(\\d+)/?$", "$1"));
            server = ConfigServer.start(port, new File("stubs/server/data.json"));
        }
    }

    /** Runs the main looper, its clock moving 50 ms a step, until the condition holds or 5 s pass. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs what is due on the main looper, with the clock moved 1 s. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Every media source plays 3 s. */
    static void mediaTakesThreeSeconds() {
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }
}
