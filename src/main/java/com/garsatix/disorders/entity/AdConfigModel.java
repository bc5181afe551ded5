/*
 * Reply of the config server's queryConfigByKey: a code and message, the config entries in obj,
 * and the closeAd and vacation values.
 */
package com.garsatix.disorders.entity;

import java.util.Map;

public final class AdConfigModel {
    private int code;
    private String msg = "";
    private Map<String, String> obj;
    private int closeAd;
    private int vacation;

    public int getCode() {
        return code;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public int getVacation() {
        return vacation;
    }
}
