/*
 * Sleep-record tab that shows every ShuimModel row stored with LitePal. The rows are loaded again
 * in onResume, so records added elsewhere appear on return. Each top-bar button stores a
 * pendingAction code (0 for left, 1 for right) before calling showAd. The runnable posted from
 * onTopBarPost reads that code to open MineActivity or ShuimActivity, then resets it to -1, so a
 * later post without a new tap opens nothing.
 */
package com.garsatix.disorders.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eihjdix.iqnoyai.ugns.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.garsatix.disorders.activty.MineActivity;
import com.garsatix.disorders.activty.ShuimActivity;
import com.garsatix.disorders.ad.AdFragment;
import com.garsatix.disorders.adapter.SleepTimeAdapter;
import com.garsatix.disorders.entity.ShuimModel;

import java.util.List;

import org.litepal.LitePal;

public class Tab3Frament extends AdFragment {
    SleepTimeAdapter recordAdapter;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    /**
     * -1 means no action is pending; only 0 and 1 lead to an activity.
     */
    private int pendingAction = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void initData() {
        this.topbar.setTitle("睡觉记录");
        this.topbar.addLeftImageButton(R.mipmap.ic_mine, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Tab3Frament.this.pendingAction = 0;
                Tab3Frament.this.showAd();
            }
        });
        this.topbar.addRightImageButton(R.mipmap.tab3_add, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Tab3Frament.this.pendingAction = 1;
                Tab3Frament.this.showAd();
            }
        });
        this.recordAdapter = new SleepTimeAdapter();
        this.list.setLayoutManager(new LinearLayoutManager(this.activity));
        this.list.setAdapter(this.recordAdapter);
        // findAll loads the whole table with no paging or ordering.
        List<ShuimModel> all = LitePal.findAll(ShuimModel.class);
        this.recordAdapter.setNewInstance(all);
        this.recordAdapter.setEmptyView(R.layout.empty);
        this.recordAdapter.setUseEmpty(true);
    }

    @Override
    protected void onTopBarPost() {
        this.topbar.post(new Runnable() {
            @Override
            public void run() {
                int i = Tab3Frament.this.pendingAction;
                // Example: after the right button, pendingAction is 1, so ShuimActivity starts and
                // the value drops back to -1. With -1, neither branch runs.
                if (i != 0) {
                    if (i == 1) {
                        startActivity(new Intent(activity, ShuimActivity.class));
                    }
                } else {
                    startActivity(new Intent(activity, MineActivity.class));
                }
                Tab3Frament.this.pendingAction = -1;
            }
        });
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        // Requires initData to have created recordAdapter before this runs, because the field is
        // set only there.
        List<ShuimModel> all = LitePal.findAll(ShuimModel.class);
        this.recordAdapter.setNewInstance(all);
    }
}
