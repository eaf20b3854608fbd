/*
 * Stand-in for XPopup's XPopupUtils, written for this project because the library is not served
 * by any registry. Only the dp-to-pixel conversion is provided.
 */
package com.lxj.xpopup.util;

import android.content.Context;

public class XPopupUtils {

    private XPopupUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
