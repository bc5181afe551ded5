/*
 * One sleep record, stored with LitePal: start and end time (HH:mm), the minutes between them and
 * the date it was saved.
 */
package com.garsatix.disorders.entity;

import org.litepal.crud.LitePalSupport;

public class ShuimModel extends LitePalSupport {
    public String starttime;
    public String endtime;
    public String sumtime;
    public String time;
}
