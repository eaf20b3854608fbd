/*
 * Stand-in for UIWidget's TitleBarView (com.aries.ui.view.title), written for this project
 * because the library is not served by any registry. It builds a plain title bar in code: a
 * left TextView, a centred title TextView and a right TextView, plus room for custom action
 * views on either side. It does not read XML attributes, tint the status bar or add dividers.
 */
package com.aries.ui.view.title;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class TitleBarView extends LinearLayout {

    private LinearLayout mLeftLayout;
    private LinearLayout mRightLayout;
    private TextView mLeftTv;
    private TextView mTitleMainTv;
    private TextView mRightTv;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // A FrameLayout keeps the title centred whatever the widths of the two sides are.
        FrameLayout content = new FrameLayout(context);
        content.setMinimumHeight(dp(48));
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mLeftLayout = new LinearLayout(context);
        mLeftLayout.setOrientation(HORIZONTAL);
        mLeftLayout.setGravity(Gravity.CENTER_VERTICAL);
        content.addView(mLeftLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        mTitleMainTv = new TextView(context);
        mTitleMainTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleMainTv.setTextColor(Color.parseColor("#333333"));
        mTitleMainTv.setSingleLine(true);
        mTitleMainTv.setGravity(Gravity.CENTER);
        content.addView(mTitleMainTv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mRightLayout = new LinearLayout(context);
        mRightLayout.setOrientation(HORIZONTAL);
        mRightLayout.setGravity(Gravity.CENTER_VERTICAL);
        content.addView(mRightLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));

        mLeftTv = createSideText(context);
        mLeftLayout.addView(mLeftTv);
        mRightTv = createSideText(context);
        mRightLayout.addView(mRightTv);
    }

    private TextView createSideText(Context context) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        tv.setPadding(dp(12), 0, dp(12), 0);
        tv.setCompoundDrawablePadding(dp(4));
        tv.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return tv;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public TitleBarView setTitleMainText(CharSequence title) {
        mTitleMainTv.setText(title);
        return this;
    }

    /**
     * Puts the drawable to the left of the left text; 0 removes it.
     */
    public TitleBarView setLeftTextDrawable(int resId) {
        Drawable drawable = resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId);
        mLeftTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        return this;
    }

    public TitleBarView setOnLeftTextClickListener(View.OnClickListener listener) {
        mLeftTv.setOnClickListener(listener);
        return this;
    }

    public TitleBarView setRightText(CharSequence text) {
        mRightTv.setText(text);
        return this;
    }

    public TitleBarView setOnRightTextClickListener(View.OnClickListener listener) {
        mRightTv.setOnClickListener(listener);
        return this;
    }

    /**
     * Adds the action's view after the left text.
     */
    public TitleBarView addLeftAction(Action action) {
        mLeftLayout.addView(detach(action.getView()));
        return this;
    }

    /**
     * Adds the action's view after the right text.
     */
    public TitleBarView addRightAction(Action action) {
        mRightLayout.addView(detach(action.getView()));
        return this;
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    /**
     * Something that can be placed on either side of the bar.
     */
    public abstract static class Action {
        abstract View getView();
    }

    /**
     * An action shown as a caller-supplied view.
     */
    public class ViewAction extends Action {
        private final View mView;

        public ViewAction(View view) {
            mView = view;
        }

        @Override
        View getView() {
            return mView;
        }
    }
}
