/*
 * Stand-in for Android-PickerView's BasePickerView, written for this project because the library
 * is not served by any registry. It builds, in code, a bottom panel with a title bar (cancel
 * TextView, title, confirm TextView) above the picker body. show() adds the panel, over a dimmed
 * backdrop, to the decor view (or the activity content when none was set), or shows it in a
 * Dialog when isDialog is set. Confirm hands the selection to the listener and dismisses;
 * cancel, the back key and a tap on the backdrop only dismiss. Dismissing a shown picker tells the
 * dismiss listener. There are no animations.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnDismissListener;

public abstract class BasePickerView {

    protected final PickerOptions mPickerOptions;
    protected final Context context;

    private final FrameLayout mRootView;
    private final LinearLayout mContentContainer;
    /** The picker body: subclasses add their views here. */
    protected final FrameLayout mBodyContainer;
    private Dialog mDialog;
    private OnDismissListener mOnDismissListener;

    public BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        context = options.context;

        mRootView = new FrameLayout(context);
        mRootView.setBackgroundColor(Color.argb(96, 0, 0, 0));
        mRootView.setClickable(true);
        mRootView.setFocusableInTouchMode(true);
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mRootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && isShowing()) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        dismiss();
                    }
                    return true;
                }
                return false;
            }
        });

        mContentContainer = new LinearLayout(context);
        mContentContainer.setOrientation(LinearLayout.VERTICAL);
        mContentContainer.setBackgroundColor(Color.WHITE);
        // Taps inside the panel must not reach the backdrop.
        mContentContainer.setClickable(true);
        mContentContainer.addView(createTitleBar(), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
        mBodyContainer = new FrameLayout(context);
        mContentContainer.addView(mBodyContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private View createTitleBar() {
        FrameLayout bar = new FrameLayout(context);
        bar.setBackgroundColor(mPickerOptions.bgColorTitle);

        TextView cancel = createTitleText(mPickerOptions.textContentCancel, mPickerOptions.textColorCancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        bar.addView(cancel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));

        TextView title = createTitleText(mPickerOptions.textContentTitle, mPickerOptions.textColorTitle);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        bar.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        TextView submit = createTitleText(mPickerOptions.textContentConfirm, mPickerOptions.textColorConfirm);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData(v);
                dismiss();
            }
        });
        bar.addView(submit, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        return bar;
    }

    private TextView createTitleText(String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(16), 0, dp(16), 0);
        return tv;
    }

    /**
     * Hands the current selection to the listener; called when confirm is tapped.
     */
    protected abstract void returnData(View submitView);

    protected int dp(float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        ViewGroup decorView = mPickerOptions.decorView;
        if (decorView == null && !mPickerOptions.isDialog) {
            Activity activity = findActivity(context);
            if (activity != null) {
                decorView = activity.findViewById(android.R.id.content);
            }
        }
        detach(mContentContainer);
        if (mPickerOptions.isDialog || decorView == null) {
            mDialog = new Dialog(context);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.setContentView(mContentContainer);
            mDialog.show();
            return;
        }
        mRootView.addView(mContentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        decorView.addView(mRootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mRootView.requestFocus();
    }

    public boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        }
        return mRootView.getParent() != null;
    }

    public BasePickerView setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
        return this;
    }

    /**
     * The panel is removed at once, so isShowing() is false as soon as this returns; the library
     * removes it only after its exit animation ends.
     */
    public void dismiss() {
        boolean showing = isShowing();
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        detach(mRootView);
        if (showing && mOnDismissListener != null) {
            mOnDismissListener.onDismiss(this);
        }
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
