/*
 * Robolectric tests of the launch screen. Each one starts LauncherActivity, waits until it starts
 * another activity, and checks that MainActivity follows whether the config server answers, cannot
 * be reached, or sends a reply that triggers the fallback rules. Outcomes are read from static
 * fields in AdSettings and AdActivity, so the tests share that state and set what they rely on
 * before launching.
 */
package com.garsatix.disorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garsatix.disorders.activty.LauncherActivity;
import com.garsatix.disorders.ad.AdActivity;
import com.garsatix.disorders.ad.AdSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import server.ConfigServer;

import rxhttp.RxHttp;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    private Intent launch() {
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        Intent[] next = new Intent[1];
        // Polls until the launcher has started another activity; the one-element array lets the
        // lambda hand back the intent it found.
        TestSupport.waitFor(() -> (next[0] = TestSupport.nextStarted(controller.get())) != null);
        return next[0];
    }

    @Test
    public void appliesServerConfigThenOpensMain() throws Exception {
        TestSupport.startServer();
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, AdSettings.adMode);
        assertEquals(60_000L, AdActivity.adDelayMillis);
        assertTrue(AdSettings.showSplash);
    }

    @Test
    public void unreachableServerStillReachesMain() {
        // Points the client at port 9 on the loopback address so the config request fails, and the
        // launch must still move on.
        RxHttp.domain = "http://127.0.0.1:9/";
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** closeAd only switches ads off; a bad adMode keeps the vacation mode; mode 3 with this
     *  version stored for the channel hides the splash; a bad adDelay keeps the last delay. */
    @Test
    public void closingReplyAppliesTheFallbackRules() throws Exception {
        File data = File.createTempFile("config", ".json");
        Files.write(data.toPath(), ("{\"configs\":{\"com.eihjdix.iqnoyai.ugns\":{\"code\":200,\"closeAd\":1,"
                + "\"vacation\":3,\"obj\":{\"vivo\":\"1.0\",\"adMode\":\"9\",\"adDelay\":\"x\"}}}}").getBytes());
        int port;
        // Binding port 0 lets the system pick a free port, and the socket is closed again so
        // ConfigServer can bind that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        ConfigServer server = ConfigServer.start(port, data);
        try {
            RxHttp.domain = "http://127.0.0.1:" + port + "/";
            // These starting values differ from or must survive the reply: adClosed has to flip to
            // true, and the 5000 ms delay must outlast "adDelay":"x".
            AdSettings.adClosed = false;
            AdActivity.adDelayMillis = 5_000L;
            Intent next = launch();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(AdSettings.adClosed);
            // The adMode "9" is rejected, so the mode falls back to the vacation value 3.
            assertEquals(3, AdSettings.adMode);
            assertFalse(AdSettings.showSplash);
            assertEquals(5_000L, AdActivity.adDelayMillis);
        } finally {
            server.stop();
        }
    }
}
