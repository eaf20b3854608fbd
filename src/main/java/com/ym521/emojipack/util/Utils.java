package com.ym521.emojipack.util;

import android.view.View;

public final class Utils {

    private Utils() {
    }

    /**
     * dp to whole pixels at the view's screen density, rounded to nearest.
     */
    public static int dip2px(View view, float dp) {
        float density = view.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
