/*
 * Event tagging a refresh with one RefreshType value; mType stays null when the no-argument
 * constructor is used.
 */
package com.talrato.pcf.view.entity.event;

public class RefreshDataEvent {
    public RefreshType mType;

    public RefreshDataEvent() {
    }

    public RefreshDataEvent(RefreshType type) {
        mType = type;
    }

    public enum RefreshType {
        MINE_DATA,
        SEARCH_DATA,
        MARKET_DATA,
        SHARE_SUCCESS_DATA,
        TAB_SWITCH, BIND_JG
    }
}
