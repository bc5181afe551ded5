/*
 * Recordings tab that lists audio found under the app's audio path in a two-column grid and plays
 * a tapped item in PlayerAudioActivity. Loading runs in initData and again whenever update
 * receives a RefreshEvent, and proceeds only when XXPermissions.isGranted is true for one of the
 * two storage permission names; otherwise only R.layout.empty is passed to setEmptyView. The
 * top-bar add button calls showAd, and openLuyActivity, posted from onTopBarPost, opens
 * LuyActivity.
 */
package com.garsatix.disorders.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eihjdix.iqnoyai.ugns.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.MediaUtils;
import com.garsatix.disorders.App;
import com.garsatix.disorders.activty.LuyActivity;
import com.garsatix.disorders.activty.PlayerAudioActivity;
import com.garsatix.disorders.ad.AdFragment;
import com.garsatix.disorders.adapter.MediaItemAdapter;
import com.garsatix.disorders.decoration.GridSpacingItemDecoration;
import com.garsatix.disorders.entity.RefreshEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Tab2Frament extends AdFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Kept as a field because both the click handler and the asynchronous load callback use it
     * after initData.
     */
    MediaItemAdapter recordingAdapter;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    private void openLuyActivity() {
        startActivity(new Intent(activity, LuyActivity.class));
    }

    private void onAddClick(View view) {
        showAd();
    }

    private void onRecordingItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        MediaModel media = recordingAdapter.getItem(position);
        Intent intent = new Intent(context, PlayerAudioActivity.class);
        intent.putExtra("title", media.getName());
        // img is sent empty because a recording has no cover here, and type is fixed at 0 for
        // every recording.
        intent.putExtra("img", "");
        intent.putExtra("path", media.getPath());
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    private void onMediaLoaded(ArrayList list) {
        recordingAdapter.setNewInstance(list);
        recordingAdapter.setEmptyView(R.layout.empty);
    }

    private void loadMedia() {
        // A true result from XXPermissions.isGranted for either permission name is enough to start
        // the load.
        if (XXPermissions.isGranted(activity, "android.permission.MANAGE_EXTERNAL_STORAGE") || XXPermissions.isGranted(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            MediaUtils.loadAudio(activity, App.getContext().getAudioPath(), list -> onMediaLoaded(list));
        } else {
            recordingAdapter.setEmptyView(R.layout.empty);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        this.topbar.setTitle("睡觉录音");
        this.topbar.addRightImageButton(R.mipmap.add_icon, R.id.topbar_right_btn).setOnClickListener(view -> onAddClick(view));
        this.rv.setLayoutManager(new GridLayoutManager(this.context, 2));
        this.rv.addItemDecoration(new GridSpacingItemDecoration(2, QMUIDisplayHelper.dp2px(this.context, 22), QMUIDisplayHelper.dp2px(this.context, 16)));
        MediaItemAdapter adapter = new MediaItemAdapter();
        this.recordingAdapter = adapter;
        this.rv.setAdapter(adapter);
        this.recordingAdapter.setOnItemClickListener((baseAdapter, view, position) -> onRecordingItemClick(baseAdapter, view, position));
        loadMedia();
    }

    @Override
    protected void onTopBarPost() {
        this.topbar.post(() -> openLuyActivity());
    }

    /**
     * Runs on the main thread, so the reload and the adapter calls happen on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(RefreshEvent refreshEvent) {
        loadMedia();
    }
}
