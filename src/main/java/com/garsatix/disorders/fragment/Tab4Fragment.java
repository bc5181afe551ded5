/*
 * Sleep-plan tab that shows three slices of PlanRepository data: two horizontal lists and one
 * vertical list, filled by getPlans called with (0, 20), (20, 20) and (40, 20). A tap on any list
 * stores that adapter's getItem result for the tapped position in selectedPlan and calls showAd.
 * The runnable posted from onTopBarPost opens ArticleDetailActivity with that plan's title and
 * content. selectedPlan is the only state shared between the taps and the launch.
 */
package com.garsatix.disorders.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eihjdix.iqnoyai.ugns.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.garsatix.disorders.activty.ArticleDetailActivity;
import com.garsatix.disorders.ad.AdFragment;
import com.garsatix.disorders.adapter.Tab41Adapter;
import com.garsatix.disorders.adapter.Tab42Adapter;
import com.garsatix.disorders.adapter.Tab43Adapter;
import com.garsatix.disorders.entity.MeiwModel;
import com.garsatix.disorders.util.PlanRepository;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class Tab4Fragment extends AdFragment {
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.list2)
    RecyclerView list2;
    @BindView(R.id.list3)
    RecyclerView list3;
    /**
     * Null until the first tap. The posted runnable dereferences it, so onTopBarPost must follow a
     * tap.
     */
    private MeiwModel selectedPlan;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    private void setupTopList() {
        // false keeps items in normal rather than reversed order.
        list1.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        Tab41Adapter adapter = new Tab41Adapter();
        list1.setAdapter(adapter);
        // The lambda captures the typed adapter, so onTopItemClick can assign its getItem result to
        // selectedPlan without a cast.
        adapter.setOnItemClickListener((baseAdapter, view, position) -> onTopItemClick(adapter, baseAdapter, view, position));
        adapter.setNewInstance(PlanRepository.getPlans(0, 20));
    }

    private void setupMiddleList() {
        list2.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        Tab42Adapter adapter = new Tab42Adapter();
        list2.setAdapter(adapter);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> onMiddleItemClick(adapter, baseAdapter, view, position));
        adapter.setNewInstance(PlanRepository.getPlans(20, 20));
    }

    private void setupBottomList() {
        list3.setLayoutManager(new LinearLayoutManager(context));
        Tab43Adapter adapter = new Tab43Adapter();
        list3.setAdapter(adapter);
        adapter.setOnItemClickListener(((baseAdapter, view, position) -> onBottomItemClick(adapter, baseAdapter, view, position)));
        adapter.setNewInstance(PlanRepository.getPlans(40, 20));
    }

    private void onTopItemClick(Tab41Adapter tab41Adapter, BaseQuickAdapter baseAdapter, View view, int position) {
        selectedPlan = tab41Adapter.getItem(position);
        showAd();
    }

    private void onMiddleItemClick(Tab42Adapter tab42Adapter, BaseQuickAdapter baseAdapter, View view, int position) {
        selectedPlan = tab42Adapter.getItem(position);
        showAd();
    }

    private void onBottomItemClick(Tab43Adapter tab43Adapter, BaseQuickAdapter baseAdapter, View view, int position) {
        selectedPlan = tab43Adapter.getItem(position);
        showAd();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void initData() {
        topbar.setTitle("睡眠方案");
        setupTopList();
        setupMiddleList();
        setupBottomList();
    }

    @Override
    protected void onTopBarPost() {
        this.topbar.post(new Runnable() {
            @Override
            public void run() {
                // Reads selectedPlan when the runnable runs, not when it was posted, so a tap in
                // between changes which plan opens.
                ArticleDetailActivity.start(context, selectedPlan.title, selectedPlan.content);
            }
        });
    }
}
