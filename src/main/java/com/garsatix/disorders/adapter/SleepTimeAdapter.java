/*
 * Fills each item_tab3 row from a ShuimModel with the start text, the end text and the formatted
 * duration, plus an icon chosen by sumtime's whole hours.
 */
package com.garsatix.disorders.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eihjdix.iqnoyai.ugns.R;
import com.garsatix.disorders.entity.ShuimModel;
import com.garsatix.disorders.util.TimeUtils;

public class SleepTimeAdapter extends BaseQuickAdapter<ShuimModel, BaseViewHolder> {
    public SleepTimeAdapter() {
        super(R.layout.item_tab3);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShuimModel item) {
        helper.setText(R.id.tv1, item.starttime);
        helper.setText(R.id.tv2, item.endtime);
        helper.setText(R.id.tv3, "睡眠时长" + TimeUtils.formatMinutes(item.sumtime));
        // sumtime is parsed, so null or non-numeric text throws, and the division by 60 truncates.
        // Example: "450" gives 7, which is not below 6 but is below 8, so tab3_xl; 480 or more
        // keeps tab3_l.
        int hour = Integer.parseInt(item.sumtime) / 60;
        int src = R.mipmap.tab3_l;
        if (hour < 6) {
            src = R.mipmap.tab3_kl;
        } else if (hour < 8) {
            src = R.mipmap.tab3_xl;
        }
        helper.setImageResource(R.id.iv3, src);
    }
}
