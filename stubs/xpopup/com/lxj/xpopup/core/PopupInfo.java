/*
 * Stand-in for XPopup's PopupInfo, written for this project because the library is not served by
 * any registry. It carries the options an XPopup.Builder sets on a popup.
 */
package com.lxj.xpopup.core;

import android.view.View;

public class PopupInfo {
    /** The view the popup is placed next to. */
    public View atView;
    /** Recorded only; the stand-in places popups from atView. */
    public View watchView;
    /** Recorded only; the stand-in always shows popups as views. */
    public boolean isViewMode;
    /** Recorded only; horizontal bubbles are always centred vertically on atView. */
    public boolean isCenterHorizontal;
    /** Dims the content behind the popup. */
    public boolean hasShadowBg = true;

    public PopupInfo copy() {
        PopupInfo info = new PopupInfo();
        info.atView = atView;
        info.watchView = watchView;
        info.isViewMode = isViewMode;
        info.isCenterHorizontal = isCenterHorizontal;
        info.hasShadowBg = hasShadowBg;
        return info;
    }
}
