/*
 * Binds LuyActivity's views by id and fails if any required view is missing or has the wrong type.
 * Taps on the record, delete and save controls all go to the single onViewClicked handler, which
 * tells them apart by view id. unbind leaves the fields and listeners in place.
 */
package com.garsatix.disorders.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eihjdix.iqnoyai.ugns.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.garsatix.disorders.view.AudioView;

public class LuyActivity_ViewBinding implements Unbinder {

    public LuyActivity_ViewBinding(final LuyActivity target, View source) {

        // Bind: @OnClick(R.id.imageView)
        View imageView = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'onViewClicked'");
        // The view is looked up once, then both cast into the field and given the listener, so the
        // field and the click source are the same object.
        target.imageView = Utils.castView(imageView, R.id.imageView, "field 'imageView'", ImageView.class);
        // Debounced listeners forward the clicked view itself, so onViewClicked can switch on its
        // id.
        imageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }

        });

        // Bind: @OnClick(R.id.imagedel)
        View imagedelView = Utils.findRequiredView(source, R.id.imagedel, "field 'imagedel' and method 'onViewClicked'");
        // The delete control follows the same pattern and is also routed to onViewClicked.
        target.imagedel = Utils.castView(imagedelView, R.id.imagedel, "field 'imagedel'", ImageView.class);
        imagedelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }

        });

        // Bind: @BindView(R.id.topbar)
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);

        // Bind: @BindView(R.id.tv_time)
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);

        // Bind: @BindView(R.id.bannerView)
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);

        // Bind: @BindView(R.id.audioView)
        target.audioView = Utils.findRequiredViewAsType(source, R.id.audioView, "field 'audioView'", AudioView.class);


        // Bind: @OnClick(R.id.imgsave)
        Utils.findRequiredView(source, R.id.imgsave, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            // imgsave has no field on the activity; only its click listener is attached.
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }

        });
    }


    @Override
    public void unbind() {
    }
}
