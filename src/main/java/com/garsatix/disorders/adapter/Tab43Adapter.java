/*
 * Fills each item_tab43 row from a MeiwModel. The title goes to tv, and img goes through a Glide
 * call chain, along with the ic_qs image, into the iv view.
 */
package com.garsatix.disorders.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eihjdix.iqnoyai.ugns.R;
import com.garsatix.disorders.entity.MeiwModel;

public class Tab43Adapter extends h.a.a.a.a.a<MeiwModel, BaseViewHolder> {
    public Tab43Adapter() {
        super(R.layout.item_tab43);
    }

    @Override
    protected void h(BaseViewHolder helper, MeiwModel item) {
        com.bumptech.glide.b.u(o()).r(item.img).Q(R.mipmap.ic_qs).q0((ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.tv, item.title);
    }
}
