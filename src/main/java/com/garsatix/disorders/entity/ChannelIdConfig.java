/*
 * Maps the build's channel string resource to an integer id. A static table is built once when the
 * class loads, and getValue looks it up by the channel name read through the application context.
 */
package com.garsatix.disorders.entity;

import com.eihjdix.iqnoyai.ugns.R;
import com.garsatix.disorders.App;

import java.util.HashMap;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class ChannelIdConfig {
    public static final ChannelIdConfig INSTANCE = new ChannelIdConfig();

    static {
        HashMap<String, Integer> map;
        map = MapsKt.hashMapOf(TuplesKt.to("huawei", 8), TuplesKt.to("vivo", 9), TuplesKt.to("xiaomi", 11), TuplesKt.to("oppo", 12), TuplesKt.to("tecent", 13), TuplesKt.to("wandoujia", 14), TuplesKt.to("three", 15), TuplesKt.to("baidu", 16), TuplesKt.to("meizu", 17));
        values = map;
    }

    private ChannelIdConfig() {
    }

    private static final HashMap<String, Integer> values;

    /**
     * Returns null when the channel string is not one of the nine keys in the table, so callers
     * must handle a missing id.
     */
    public static final Integer getValue() {
        return values.get(App.getContext().getString(R.string.channel));
    }
}
