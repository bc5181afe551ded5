/*
 * Home tab that builds two music lists from MusicUtils data: a four-column grid given the first
 * four "nature" entries and a vertical list given the "睡眠" entries. A tap on either list records
 * which list was used (type 0 or 1) and the tapped position, then calls showAd. openMusicActivity,
 * posted from onTopBarPost, passes the saved type and position to MusicActivity as the "type" and
 * "pos" extras. Those two fields are the only state linking a tap to the later launch.
 */
package com.garsatix.disorders.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eihjdix.iqnoyai.ugns.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.garsatix.disorders.activty.MusicActivity;
import com.garsatix.disorders.ad.AdFragment;
import com.garsatix.disorders.adapter.HomeItemAdapter;
import com.garsatix.disorders.adapter.HomeMusicAdapter;
import com.garsatix.disorders.decoration.GridSpacingItemDecoration;
import com.garsatix.disorders.util.MusicUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class HomeFrament extends AdFragment {
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.list2)
    RecyclerView list2;

    /**
     * Position within whichever list was tapped last; read later by openMusicActivity.
     */
    private int selectedPosition;
    /**
     * 0 for the nature grid and 1 for the sleep list; sent as the "type" extra.
     */
    private int selectedType;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    private final void setupNatureList() {
        list1.setLayoutManager(new GridLayoutManager(context, 4));
        list1.addItemDecoration(new GridSpacingItemDecoration(4, QMUIDisplayHelper.dp2px(context, 0), QMUIDisplayHelper.dp2px(context, 25)));
        HomeItemAdapter adapter = new HomeItemAdapter();
        list1.setAdapter(adapter);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> onNatureItemClick(baseAdapter, view, position));
        // Requires at least four nature entries, because subList(0, 4) throws
        // IndexOutOfBoundsException otherwise. The result is a view backed by the full list.
        adapter.setNewInstance(MusicUtils.getMusicList("nature").subList(0, 4));
    }

    private final void setupSleepList() {
        list2.setLayoutManager(new LinearLayoutManager(context));
        HomeMusicAdapter adapter = new HomeMusicAdapter();
        list2.setAdapter(adapter);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> onSleepItemClick(baseAdapter, view, position));
        adapter.setNewInstance(MusicUtils.getMusicList("睡眠"));
    }

    private final void openMusicActivity() {
        Intent intent = new Intent(activity, MusicActivity.class);
        intent.putExtra("type", selectedType);
        intent.putExtra("pos", selectedPosition);
        startActivity(intent);
    }

    private final void onNatureItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        selectedType = 0;
        selectedPosition = position;
        showAd();
    }

    private final void onSleepItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        selectedType = 1;
        selectedPosition = position;
        showAd();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void initData() {
        topbar.setTitle("首页");
        setupNatureList();
        setupSleepList();
    }

    @Override
    protected void onTopBarPost() {
        // Posting to the top bar runs the launch on the UI thread. It uses whatever type and
        // position the most recent tap stored.
        topbar.post(() -> openMusicActivity());
    }
}
