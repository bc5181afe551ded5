/* Stand-in for Umeng's analytics agent: nothing is tracked or sent. */
package com.umeng.analytics;

public final class MobclickAgent {
    public enum PageMode {
        AUTO, MANUAL
    }

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
