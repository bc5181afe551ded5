/*
 * Fills each home_item1 row from a MusicModel. The name goes to title, and the cover goes through
 * a Glide call chain, along with the launcher icon, into the img view.
 */
package com.garsatix.disorders.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eihjdix.iqnoyai.ugns.R;
import com.garsatix.disorders.entity.MusicModel;

public class HomeItemAdapter extends h.a.a.a.a.a<MusicModel, BaseViewHolder> {
    public HomeItemAdapter() {
        super(R.layout.home_item1);
    }

    @Override
    protected void h(BaseViewHolder helper, MusicModel item) {

        com.bumptech.glide.b.u(o()).r(item.getCover()).Q(R.mipmap.ic_launcher).q0((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.title, item.getName());
    }
}
