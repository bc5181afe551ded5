/*
 * Robolectric tests of MainActivity's five tabs. A tab is chosen by clicking the matching child of
 * the main_tabs bar, and its fragment is found by the tag "tab" plus the index. Each test taps a
 * list row or button and then checks the next started activity and its extras, or the state the
 * tap changed. Lists are measured and laid out by hand so that view holders exist before a row is
 * clicked. Stored data and granted permissions are set up before or between steps so the tab shows
 * what is checked.
 */
package com.garsatix.disorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.eihjdix.iqnoyai.ugns.R;
import com.garsatix.disorders.activty.ArticleDetailActivity;
import com.garsatix.disorders.activty.MusicActivity;
import com.garsatix.disorders.activty.PlayerAudioActivity;
import com.garsatix.disorders.activty.PrivacyActivity;
import com.garsatix.disorders.activty.ShuimActivity;
import com.garsatix.disorders.ad.AdSdkManager;
import com.garsatix.disorders.entity.RefreshEvent;
import com.garsatix.disorders.entity.ShuimModel;
import com.garsatix.disorders.fragment.Tab2Frament;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    private MainActivity open(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = main.findViewById(R.id.main_tabs);
        tabs.getChildAt(tab).performClick();
        // Lets the fragment transaction started by the tab click run, so the tab's fragment has a
        // view.
        TestSupport.idle();
        return main;
    }

    private static View tabView(MainActivity main, int tab) {
        // A tab that was never opened has no such fragment, and this would return null.
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag("tab" + tab);
        return fragment.getView();
    }

    private static void clickItem(RecyclerView list, int position) {
        // Exact 1080 by 1920 specs give the list a screen-sized area, so the first rows are bound
        // and have holders to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestSupport.idle();
    }

    @Test
    public void homeOpensTheTappedSleepTrack() {
        MainActivity main = open(0);
        View home = tabView(main, 0);
        RecyclerView grid = home.findViewById(R.id.list1);
        RecyclerView sleep = home.findViewById(R.id.list2);
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals(3, sleep.getAdapter().getItemCount());
        clickItem(sleep, 2);
        Intent next = TestSupport.nextStarted(main);
        assertEquals(MusicActivity.class.getName(), next.getComponent().getClassName());
        // The extras carry the list (1) and the row (2) that were tapped.
        assertEquals(1, next.getIntExtra("type", -1));
        assertEquals(2, next.getIntExtra("pos", -1));
    }

    @Test
    public void recordingsListNeedsPermissionAndReloadsOnRefresh() throws IOException {
        // A file is placed in the audio directory before the tab opens, so a list that ignored the
        // permission check would show it.
        File audio = App.getContext().getAudioDir();
        writeFile(new File(audio, "night.wav"));
        MainActivity main = open(1);
        RecyclerView rv = tabView(main, 1).findViewById(R.id.rv);
        // without the storage permission only the empty view is shown
        assertEquals(1, rv.getAdapter().getItemCount());
        // Recording rows use view type 0, so any other type marks the placeholder row.
        assertTrue(rv.getAdapter().getItemViewType(0) != 0);

        // Granting the permission alone does not reload the list; the RefreshEvent posted below
        // makes the tab list both files.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        writeFile(new File(audio, "second.wav"));
        EventBus.getDefault().post(new RefreshEvent());
        // The reload is polled for rather than expected at once.
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals(2, rv.getAdapter().getItemCount());

        clickItem(rv, 0);
        Intent next = TestSupport.nextStarted(main);
        assertEquals(PlayerAudioActivity.class.getName(), next.getComponent().getClassName());
        // The path extra must point inside the audio directory written above.
        assertTrue(next.getStringExtra("path").startsWith(audio.getAbsolutePath()));
    }

    @Test
    public void sleepRecordsListsSavedRowsAndOpensAddScreen() {
        ShuimModel record = new ShuimModel();
        record.starttime = "23:00";
        record.endtime = "06:30";
        record.sumtime = "450";
        record.time = "2026-12-24";
        // The row is stored before the tab opens, so the list loads it on creation.
        assertTrue(record.save());
        MainActivity main = open(2);
        View tab = tabView(main, 2);
        RecyclerView list = tab.findViewById(R.id.list);
        // measure(0, 0) is UNSPECIFIED on both sides; the layout call then gives the list bounds
        // so position 0 has a holder.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The stored sumtime "450" is shown through the duration format as 7小时30分钟, after the 睡眠时长
        // label.
        assertEquals("睡眠时长7小时30分钟", ((android.widget.TextView) row.findViewById(R.id.tv3)).getText().toString());

        tab.findViewById(R.id.topbar_right_btn).performClick();
        TestSupport.idle();
        assertEquals(ShuimActivity.class.getName(), TestSupport.nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void plansOpenTheTappedArticle() {
        MainActivity main = open(3);
        View tab = tabView(main, 3);
        RecyclerView list3 = tab.findViewById(R.id.list3);
        assertEquals(20, list3.getAdapter().getItemCount());
        clickItem(list3, 0);
        Intent next = TestSupport.nextStarted(main);
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getStringExtra("content").isEmpty());
    }

    @Test
    public void settingsTogglesPersonalisedAdsAndOpensPrivacy() {
        MainActivity main = open(4);
        View tab = tabView(main, 4);
        View notice = tab.findViewById(R.id.qib_user_notice);
        // The notice is visible and personalised ads start on; one tap turns them off.
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertTrue(AdSdkManager.isPersonalized());
        notice.performClick();
        assertFalse(AdSdkManager.isPersonalized());

        // Idling before the next click lets any work queued by the toggle run first.
        TestSupport.idle();
        tab.findViewById(R.id.layoutPrivacy).performClick();
        Intent next = TestSupport.nextStarted(main);
        assertEquals(PrivacyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("type", -1));
    }

    private static void writeFile(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Forty-four zero bytes, the size of a canonical WAV header with no samples, are
            // enough for the file to be listed.
            out.write(new byte[44]);
        }
    }
}
