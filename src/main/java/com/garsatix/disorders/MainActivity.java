/*
 * Main screen: five tabs along the bottom (home, recordings, sleep records, sleep plans, settings).
 * Each tab's fragment is added the first time it is chosen and shown or hidden afterwards.
 */
package com.garsatix.disorders;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.eihjdix.iqnoyai.ugns.R;
import com.garsatix.disorders.base.BaseActivity;
import com.garsatix.disorders.fragment.HomeFrament;
import com.garsatix.disorders.fragment.SettingFragment;
import com.garsatix.disorders.fragment.Tab2Frament;
import com.garsatix.disorders.fragment.Tab3Frament;
import com.garsatix.disorders.fragment.Tab4Fragment;

public class MainActivity extends BaseActivity {
    /**
     * The tab count comes from this array, and index i ties together TAB_TITLES[i], case i of
     * createFragment and the fragment tag "tab" + i.
     */
    private static final String[] TAB_TITLES = {"首页", "录音", "记录", "方案", "我的"};

    /**
     * These views are kept so that selectTab can recolour every tab. initViews fills them before
     * the first selectTab call.
     */
    private final TextView[] tabs = new TextView[TAB_TITLES.length];
    /**
     * -1 means no tab is shown yet, so the first selectTab call is not skipped and has nothing to
     * hide.
     */
    private int current = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        LinearLayout bar = findViewById(R.id.main_tabs);
        for (int i = 0; i < TAB_TITLES.length; i++) {
            final int index = i;
            TextView tab = new TextView(this);
            tab.setText(TAB_TITLES[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            tab.setOnClickListener(v -> selectTab(index));
            // Each tab gets width 0 and weight 1, so the five tabs split the bar equally.
            bar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            tabs[i] = tab;
        }
        // This call must come after the loop, because selectTab recolours every entry of tabs and
        // would hit null entries otherwise.
        selectTab(0);
    }

    /**
     * Index 4, and any index outside 0 to 3, falls to the default case.
     */
    private Fragment createFragment(int index) {
        switch (index) {
            case 0:
                return new HomeFrament();
            case 1:
                return new Tab2Frament();
            case 2:
                return new Tab3Frament();
            case 3:
                return new Tab4Fragment();
            default:
                return new SettingFragment();
        }
    }

    private void selectTab(int index) {
        // Choosing the tab that is already shown does nothing, so no empty transaction is
        // committed.
        if (index == current) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (current >= 0) {
            Fragment shown = manager.findFragmentByTag("tab" + current);
            if (shown != null) {
                transaction.hide(shown);
            }
        }
        // The tag lookup decides between the two paths. The first visit adds a new fragment and
        // later visits only show it again, so each tab keeps its fragment and that fragment's
        // state.
        Fragment target = manager.findFragmentByTag("tab" + index);
        if (target == null) {
            transaction.add(R.id.main_container, createFragment(index), "tab" + index);
        } else {
            transaction.show(target);
        }
        // commitNow applies the transaction at once, so the next findFragmentByTag call already
        // sees a fragment added here. A delayed commit would let a quick second tap add a
        // duplicate.
        transaction.commitNow();
        current = index;
        // The selected tab gets the fixed opaque colour and every other tab gets grey.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == index ? 0xFF3F51B5 : Color.GRAY);
        }
    }
}
