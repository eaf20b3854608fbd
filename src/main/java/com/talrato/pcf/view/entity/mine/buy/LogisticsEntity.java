/*
 * Holds one tracking step of a parcel as two strings, the time and the event text, both kept as
 * received and null if missing.
 */
package com.talrato.pcf.view.entity.mine.buy;

/** A tracking step of a parcel (App/ShopOrder/logistics_log, data.list). */
public class LogisticsEntity {

    private String time;
    private String context;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }
}
