/*
 * View ids that the Java and Kotlin screens read by name, mapped to the R.id values.
 */
package com.garsatix.disorders;

import com.eihjdix.iqnoyai.ugns.R;

/**
 * Only constants live here, each copying the R.id value of the same name. An id renamed in a
 * layout must be renamed here too.
 */
public final class ViewIds {
    /**
     * The private constructor keeps the holder from being instantiated.
     */
    private ViewIds() {
    }

    /**
     * bannerView and bannerView2 are two separate ids, not aliases. The same holds for fl_ad and
     * fl_ad2.
     */
    public static final int bannerView = R.id.bannerView;
    public static final int bannerView2 = R.id.bannerView2;
    public static final int btn_play = R.id.btn_play;
    public static final int endtime = R.id.endtime;
    public static final int feedback = R.id.feedback;
    /**
     * These ids are plain ints, so reading them by name costs nothing at run time.
     */
    public static final int fl_ad = R.id.fl_ad;
    public static final int fl_ad2 = R.id.fl_ad2;
    public static final int iv_cover = R.id.iv_cover;
    /**
     * The cutter ids form one group; each one still maps to its own distinct view id.
     */
    public static final int iv_cutter_audio = R.id.iv_cutter_audio;
    public static final int iv_cutter_left = R.id.iv_cutter_left;
    public static final int iv_cutter_right = R.id.iv_cutter_right;
    public static final int iv_music = R.id.iv_music;
    public static final int ll_format = R.id.ll_format;
    public static final int ll_name = R.id.ll_name;
    public static final int privacyPolicy = R.id.privacyPolicy;
    /**
     * The clock ids are kept apart by their prefixes, qcl_ and qib_. Each prefix names a different
     * id, so they must not be swapped.
     */
    public static final int qcl_music_clock = R.id.qcl_music_clock;
    public static final int qib_back = R.id.qib_back;
    public static final int qib_forward = R.id.qib_forward;
    public static final int qib_music_clock = R.id.qib_music_clock;
    public static final int qib_music_clock_switch = R.id.qib_music_clock_switch;
    public static final int qib_music_list = R.id.qib_music_list;
    /**
     * qib_music_play and qib_play are different ids. A screen picks the one its own layout
     * declares.
     */
    public static final int qib_music_play = R.id.qib_music_play;
    public static final int qib_music_play_type = R.id.qib_music_play_type;
    public static final int qib_music_share = R.id.qib_music_share;
    public static final int qib_play = R.id.qib_play;
    public static final int qib_rewind = R.id.qib_rewind;
    public static final int qib_save = R.id.qib_save;
    public static final int qll_music_list = R.id.qll_music_list;
    public static final int range_seek_bar_clock = R.id.range_seek_bar_clock;
    public static final int recycler_music = R.id.recycler_music;
    public static final int sb_idiom = R.id.sb_idiom;
    public static final int seeb_bar_music = R.id.seeb_bar_music;
    public static final int starttime = R.id.starttime;
    /**
     * topBar and topbar differ only in case but are distinct R.id values. Which one resolves
     * depends on the layout the screen inflates.
     */
    public static final int topBar = R.id.topBar;
    public static final int topbar = R.id.topbar;
    public static final int topbar_audio = R.id.topbar_audio;
    public static final int topbar_shuim = R.id.topbar_shuim;
    /**
     * tv_start_time and tv_end_time are separate ids from starttime and endtime, so each pair must
     * be matched to its own layout.
     */
    public static final int tv_end_time = R.id.tv_end_time;
    public static final int tv_geshi = R.id.tv_geshi;
    public static final int tv_music_list_title = R.id.tv_music_list_title;
    public static final int tv_music_title = R.id.tv_music_title;
    public static final int tv_name = R.id.tv_name;
    public static final int tv_start_time = R.id.tv_start_time;
    public static final int tv_time1 = R.id.tv_time1;
    public static final int tv_time2 = R.id.tv_time2;
    public static final int tv_time_count = R.id.tv_time_count;
    public static final int tv_time_current = R.id.tv_time_current;
    public static final int userAgreement = R.id.userAgreement;
    /**
     * Both background ids are listed so that each layout variant finds its own.
     */
    public static final int v_cutter_audio_bg = R.id.v_cutter_audio_bg;
    public static final int v_cutter_audio_bg1 = R.id.v_cutter_audio_bg1;
}
