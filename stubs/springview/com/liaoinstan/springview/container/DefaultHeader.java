/*
 * Stand-in for SpringView's DefaultHeader, written for this project because the library is not
 * served by any registry. It is a plain row with a small spinner and a "refreshing" label that
 * SpringView shows while a refresh runs; it has no arrow or pull-progress states.
 */
package com.liaoinstan.springview.container;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class DefaultHeader extends LinearLayout {

    public DefaultHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        int size = (int) (20 * getResources().getDisplayMetrics().density);
        addView(new ProgressBar(context), new LayoutParams(size, size));

        TextView text = new TextView(context);
        text.setText("正在刷新...");
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        text.setTextColor(Color.parseColor("#999999"));
        text.setPadding(padding / 2, 0, 0, 0);
        addView(text);
    }
}
