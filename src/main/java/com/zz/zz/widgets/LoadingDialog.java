/*
 * The constructor builds the whole content in code: a vertical, centered card at least 100 dp wide
 * with a translucent black rounded background, a default ProgressBar, and a white message
 * TextView. The dialog has no title, a transparent window background so only the card shows, and
 * it ignores taps outside. Until setMessage runs, the message TextView is visible but empty, so it
 * still takes room under the spinner.
 */
package com.zz.zz.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zz.zz.utils.StringUtils;

/**
 * Request-in-progress dialog: a spinner on a dark rounded card, with an optional message below.
 */
public class LoadingDialog extends Dialog {
    private final TextView mMessageTv;

    public LoadingDialog(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setMinimumWidth((int) (100 * density));
        GradientDrawable background = new GradientDrawable();
        // An alpha of 0xCC is 204/255, about 80% opaque black.
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        layout.addView(new ProgressBar(context));
        mMessageTv = new TextView(context);
        mMessageTv.setTextColor(Color.WHITE);
        mMessageTv.setTextSize(14);
        mMessageTv.setPadding(0, (int) (10 * density), 0, 0);
        layout.addView(mMessageTv);

        // The title feature must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Only outside taps are ignored; the dialog stays cancelable, so the back key can still
        // close it.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Message under the spinner; null or empty shows the spinner alone.
     */
    public void setMessage(String message) {
        mMessageTv.setText(message);
        mMessageTv.setVisibility(StringUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
