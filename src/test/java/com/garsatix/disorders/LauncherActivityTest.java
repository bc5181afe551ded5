package com.garsatix.disorders;

import static org.junit.Assert.assertEquals;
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

import m.f.i.r;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    private Intent launch() {
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        Intent[] next = new Intent[1];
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
        r.domain = "http://127.0.0.1:9/";
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
