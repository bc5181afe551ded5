/*
 * Fills each item_tab42 row from a MeiwModel. The title goes to tv, and img goes through a Glide
 * call chain, along with the ic_qs image, into the iv view.
 */
package com.garsatix.disorders.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eihjdix.iqnoyai.ugns.R;
import com.garsatix.disorders.entity.MeiwModel;

public class Tab42Adapter extends BaseQuickAdapter<MeiwModel, BaseViewHolder> {
    public Tab42Adapter() {
        super(R.layout.item_tab42);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeiwModel item) {
        Glide.with(getContext()).load(item.img).placeholder(R.mipmap.ic_qs).into(helper.getView(R.id.iv));
        helper.setText(R.id.tv, item.title);
    }
}
