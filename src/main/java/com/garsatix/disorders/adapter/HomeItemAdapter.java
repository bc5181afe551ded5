/*
 * Fills each home_item1 row from a MusicModel. The name goes to title, and the cover goes through
 * a Glide call chain, along with the launcher icon, into the img view.
 */
package com.garsatix.disorders.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eihjdix.iqnoyai.ugns.R;
import com.garsatix.disorders.entity.MusicModel;

public class HomeItemAdapter extends BaseQuickAdapter<MusicModel, BaseViewHolder> {
    public HomeItemAdapter() {
        super(R.layout.home_item1);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicModel item) {

        Glide.with(getContext()).load(item.getCover()).placeholder(R.mipmap.ic_launcher).into(helper.findView(R.id.img));
        helper.setText(R.id.title, item.getName());
    }
}
