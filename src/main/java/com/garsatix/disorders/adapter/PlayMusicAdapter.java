/*
 * Shows MusicModel names as numbered item_play_music rows, and takes its list at construction
 * through BaseListAdapter.
 */
package com.garsatix.disorders.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eihjdix.iqnoyai.ugns.R;
import com.garsatix.disorders.entity.MusicModel;

import java.util.List;

public class PlayMusicAdapter extends BaseListAdapter<MusicModel, BaseViewHolder> {


    public PlayMusicAdapter(List<MusicModel> data) {
        super(R.layout.item_play_music, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicModel item) {
        // Java evaluates left to right, so if getItemPosition(item) gives the int 4, the + 1 is
        // arithmetic before the text is joined, and the label reads "5.Name".
        helper.setText(R.id.tv_item, getItemPosition(item) + 1 + "." + item.getName());
    }
}
