/*
 * Records one sleep span. Each of the two time labels opens a wheel picker and shows the picked
 * hour and minute. Tapping "完成" sets selectedIndex to 0 and shows an ad; when the ad closes,
 * adCloseCallback posts a task that runs only if selectedIndex is not -1. That task computes the
 * minutes between the two labels and, if the result is nonzero, saves a ShuimModel with start,
 * end, minutes and today's date; otherwise it shows a toast. In either case it finishes the
 * screen, and selectedIndex is reset to -1 so later ad closes save nothing.
 */
package com.garsatix.disorders.activty;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eihjdix.iqnoyai.ugns.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.garsatix.disorders.ViewIds;
import com.garsatix.disorders.ad.AdActivity;
import com.garsatix.disorders.entity.ShuimModel;
import com.garsatix.disorders.util.TimeFormatter;

import com.github.gzuliyujiang.wheelpicker.TimePicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnTimePickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelpicker.impl.UnitTimeFormatter;

import java.util.HashMap;

/**
 * 睡眠
 */
public final class ShuimActivity extends AdActivity {

    /**
     * -1 means no save is pending; any other value makes the next ad close save the record.
     */
    private int selectedIndex = -1; // 点击完成后为0，广告关闭时据此保存记录

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shuim;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout) findCachedView(ViewIds.topbar_shuim)).setTitle("睡眠");
        ((QMUITopBarLayout) findCachedView(ViewIds.topbar_shuim)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                finish();
            }
        });
        ((QMUITopBarLayout) findCachedView(ViewIds.topbar_shuim)).addRightTextButton("完成", R.id.topbar_right_btn)
                .setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // The flag is set before showAd, so the close callback of this ad sees a pending
                // save.
                setSelectedIndex(0);
                showAd();
            }
        });
        ((TextView) findCachedView(ViewIds.starttime)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                final TimePicker timePicker = new TimePicker(ShuimActivity.this);
                timePicker.getWheelLayout().setTimeMode(1);
                timePicker.getWheelLayout().setTimeFormatter(new UnitTimeFormatter());
                // Opens at the current time.
                timePicker.getWheelLayout().setDefaultValue(TimeEntity.now());
                timePicker.setOnTimePickedListener(new OnTimePickedListener() {
                    @Override
                    public final void onTimePicked(int hour, int minute, int second) {
                        ((TextView) findCachedView(ViewIds.starttime)).setText(TimeFormatter.formatTime(hour + ":" + minute));
                    }
                });
                timePicker.show();
            }
        });
        ((TextView) findCachedView(ViewIds.endtime)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                final TimePicker timePicker = new TimePicker(ShuimActivity.this);
                timePicker.getWheelLayout().setTimeMode(1);
                timePicker.getWheelLayout().setTimeFormatter(new UnitTimeFormatter());
                timePicker.getWheelLayout().setDefaultValue(TimeEntity.now());
                timePicker.setOnTimePickedListener(new OnTimePickedListener() {
                    @Override
                    public final void onTimePicked(int hour, int minute, int second) {
                        ((TextView) findCachedView(ViewIds.endtime)).setText(TimeFormatter.formatTime(hour + ":" + minute));
                    }
                });
                timePicker.show();
            }
        });
        showBannerAd((FrameLayout) findCachedView(ViewIds.bannerView), (FrameLayout) findCachedView(ViewIds.bannerView2));
    }

    //广告关闭后保存数据
    @Override
    protected void adCloseCallback() {
        super.adCloseCallback();

        ((QMUITopBarLayout) findCachedView(ViewIds.topbar_shuim)).post(new Runnable() {
            public final void run() {
                int index = getSelectedIndex();
                if (index != -1) {
                    final ShuimModel time2 = new ShuimModel();
                    final CharSequence startText = ((TextView) findCachedView(ViewIds.starttime)).getText();
                    final CharSequence endText = ((TextView) findCachedView(ViewIds.endtime)).getText();
                    Log.i("88999", "adCloseCallBack: " + TimeFormatter.getMinutesBetween(startText.toString(), endText.toString()));
                    final CharSequence checkStart = ((TextView) findCachedView(ViewIds.starttime)).getText();
                    final CharSequence checkEnd = ((TextView) findCachedView(ViewIds.endtime)).getText();
                    // Only a nonzero span is stored; a zero span shows the toast instead.
                    if (TimeFormatter.getMinutesBetween(checkStart.toString(), checkEnd.toString()) != 0) {

                        final CharSequence savedStart = ((TextView) findCachedView(ViewIds.starttime)).getText();
                        time2.starttime = savedStart.toString();
                        final CharSequence savedEnd = ((TextView) findCachedView(ViewIds.endtime)).getText();
                        time2.endtime = savedEnd.toString();

                        final CharSequence sumStart = ((TextView) findCachedView(ViewIds.starttime)).getText();
                        final CharSequence sumEnd = ((TextView) findCachedView(ViewIds.endtime)).getText();
                        // sumtime holds the minute count as text, for example "480" for 23:00 to
                        // 07:00 if TimeFormatter counts across midnight.
                        time2.sumtime = String.valueOf(TimeFormatter.getMinutesBetween(sumStart.toString(), sumEnd.toString()));
                        time2.time = TimeFormatter.getCurrentDate();
                        time2.save();
                    } else {
                        final Toast toast = Toast.makeText(ShuimActivity.this, "时间跨度不能小于等于0分钟", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                    // Runs in both branches, so a rejected span still closes the screen after its
                    // toast.
                    finish();
                }
                // Cleared even when nothing was pending, so only a close that follows "完成" saves.
                setSelectedIndex(-1);
            }
        });
    }

    private HashMap viewCache;

    /**
     * Caches each id's view after the first findViewById; a missing id is looked up again on every
     * call, because the stored null reads back as null.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Written by the done button and by the posted save task, and read inside that task.
     */
    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

}
