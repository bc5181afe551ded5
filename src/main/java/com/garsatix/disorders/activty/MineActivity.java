/*
 * Shows the personal-center screen. It sets the top bar's back button and title, then wires the
 * feedback, privacy policy and user agreement images to open their screens. Views are fetched
 * through findCachedView, which memoizes findViewById by id.
 */
package com.garsatix.disorders.activty;

import android.view.View;
import android.widget.ImageView;

import com.eihjdix.iqnoyai.ugns.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.garsatix.disorders.ViewIds;
import com.garsatix.disorders.ad.AdActivity;
import com.garsatix.disorders.base.BaseActivity;

import java.util.HashMap;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

public final class MineActivity extends AdActivity {
    /**
     * Created lazily on the first lookup; its keys are boxed view ids.
     */
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findCachedView(ViewIds.topbar)).addLeftImageButton(R.mipmap.back_white_icon, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MineActivity.this.finish();
            }
        });
        ((QMUITopBarLayout) findCachedView(ViewIds.topbar)).setTitle("个人中心");
        ((ImageView) findCachedView(ViewIds.feedback)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Opens FeedbackActivity through AnkoInternals.internalStartActivity with an empty
                // Pair array.
                AnkoInternals.internalStartActivity(MineActivity.this, FeedbackActivity.class, new Pair[0]);
            }
        });
        ((ImageView) findCachedView(ViewIds.privacyPolicy)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // PrivacyActivity shows the privacy policy for 0 and the user agreement below for 1.
                PrivacyActivity.start(getActivityBase(MineActivity.this), 0);
            }
        });
        ((ImageView) findCachedView(ViewIds.userAgreement)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                PrivacyActivity.start(getActivityBase(MineActivity.this), 1);
            }
        });
    }

    /**
     * Returns the activity's self field for callers that need the BaseActivity.
     */
    public static final BaseActivity getActivityBase(MineActivity activity) {
        return activity.self;
    }

    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        // A null result is also stored, so a missing id is looked up again on every call rather
        // than served from the cache.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
