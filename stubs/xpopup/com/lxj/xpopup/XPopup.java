/*
 * Stand-in for XPopup (com.lxj.xpopup), written for this project because the library is not
 * served by any registry. The Builder only records the options the app sets and hands them to a
 * custom popup; popups are always shown as views over the activity content (no dialog mode),
 * without animations. fixLongClick does nothing here.
 */
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

public class XPopup {

    private XPopup() {
    }

    /**
     * The real library works around a long-press touch-state issue here; the stand-in has none.
     */
    public static void fixLongClick(View view) {
    }

    public static class Builder {
        private final PopupInfo mInfo = new PopupInfo();
        private final Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder watchView(View view) {
            mInfo.watchView = view;
            return this;
        }

        public Builder atView(View view) {
            mInfo.atView = view;
            return this;
        }

        public Builder isViewMode(boolean viewMode) {
            mInfo.isViewMode = viewMode;
            return this;
        }

        public Builder isCenterHorizontal(boolean centerHorizontal) {
            mInfo.isCenterHorizontal = centerHorizontal;
            return this;
        }

        public Builder hasShadowBg(boolean shadowBg) {
            mInfo.hasShadowBg = shadowBg;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = mInfo.copy();
            return popupView;
        }
    }
}
