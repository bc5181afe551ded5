/*
 * Wires a FeedbackActivity to its inflated layout. The constructor looks up the top bar and the
 * content field by id, and fails if either view is missing or has the wrong type. Taps on the
 * submit button go to the activity's onViewClick.
 */
package com.garsatix.disorders.activty;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eihjdix.iqnoyai.ugns.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FeedbackActivity_ViewBinding implements Unbinder {

    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {

        // Bind: @BindView(R.id.topbar)
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);

        // Bind: @BindView(R.id.etContent)
        target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);

        // Bind: @OnClick(R.id.btnSubmit)
        Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }

        });
    }


    /**
     * unbind does nothing, so the bound fields and the click listener stay attached to the
     * activity after it is called.
     */
    @Override
    public void unbind() {

    }
}
