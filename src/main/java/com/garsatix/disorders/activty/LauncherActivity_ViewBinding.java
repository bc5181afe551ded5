/*
 * Assigns the launcher's splash FrameLayout from the layout by id and requires the view to exist
 * and be a FrameLayout. unbind leaves that field set.
 */
package com.garsatix.disorders.activty;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eihjdix.iqnoyai.ugns.R;

public class LauncherActivity_ViewBinding implements Unbinder {

    public LauncherActivity_ViewBinding(final LauncherActivity target, View source) {

        // Bind: @BindView(R.id.splash_container)
        target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);

    }


    @Override
    public void unbind() {

    }
}
