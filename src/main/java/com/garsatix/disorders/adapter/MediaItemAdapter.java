/*
 * Fills each item_tab2 row with a MediaModel's title and time strings, placed in the title and
 * time views, and loads no image.
 */
package com.garsatix.disorders.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eihjdix.iqnoyai.ugns.R;
import com.quexin.pickmedialib.MediaModel;

public class MediaItemAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {
    public MediaItemAdapter() {
        super(R.layout.item_tab2);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaModel item) {
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.time, item.getTime());
    }
}
