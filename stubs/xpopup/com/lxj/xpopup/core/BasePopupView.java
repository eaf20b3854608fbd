/*
 * Stand-in for XPopup's BasePopupView, written for this project because the library is not
 * served by any registry. show() inflates getImplLayoutId() once, calls onCreate() once and adds
 * the popup over the activity's content view (android.R.id.content); a tap outside the popup's
 * content or the back key dismisses it, and dismiss() removes it again. There are no animations,
 * no dialog mode and no lifecycle callbacks besides onCreate().
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo = new PopupInfo();

    private View mImplView;
    private boolean mCreated;

    public BasePopupView(Context context) {
        super(context);
        setClickable(true);
        setFocusableInTouchMode(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The layout inflated as the popup's content; 0 means none.
     */
    protected int getImplLayoutId() {
        return 0;
    }

    /**
     * Called once, after the content has been inflated and before the popup is first shown.
     */
    protected void onCreate() {
    }

    public View getPopupImplView() {
        return mImplView;
    }

    /**
     * The group the content is inflated into.
     */
    ViewGroup getImplContainer() {
        return this;
    }

    public BasePopupView show() {
        if (!mCreated) {
            mCreated = true;
            if (getImplLayoutId() != 0) {
                ViewGroup container = getImplContainer();
                mImplView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, false);
                container.addView(mImplView);
            }
            onCreate();
        }
        setBackgroundColor(popupInfo.hasShadowBg ? Color.argb(127, 0, 0, 0) : Color.TRANSPARENT);
        if (getParent() == null) {
            Activity activity = findActivity(getContext());
            if (activity == null) {
                return this;
            }
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content == null) {
                return this;
            }
            content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        requestFocus();
        return this;
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && getParent() != null) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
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
