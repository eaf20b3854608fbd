/*
 * Stand-in for XPopup's BubbleHorizontalAttachPopupView, written for this project because the
 * library is not served by any registry. The content sits in a rounded bubble placed beside
 * popupInfo.atView (on the side with more room) and centred on it vertically. The bubble has a
 * colour and an elevation shadow but no arrow.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BubbleHorizontalAttachPopupView extends BasePopupView {

    private final FrameLayout mBubble;
    private final GradientDrawable mBubbleBg;

    public BubbleHorizontalAttachPopupView(Context context) {
        super(context);
        mBubbleBg = new GradientDrawable();
        mBubbleBg.setColor(Color.WHITE);
        mBubbleBg.setCornerRadius(6 * getResources().getDisplayMetrics().density);
        mBubble = new FrameLayout(context);
        mBubble.setBackground(mBubbleBg);
        // Taps on the bubble itself must not reach the outside-tap handler.
        mBubble.setClickable(true);
        addView(mBubble, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    @Override
    ViewGroup getImplContainer() {
        return mBubble;
    }

    public BubbleHorizontalAttachPopupView setBubbleBgColor(int color) {
        mBubbleBg.setColor(color);
        return this;
    }

    public BubbleHorizontalAttachPopupView setBubbleShadowSize(int size) {
        mBubble.setElevation(size);
        return this;
    }

    public BubbleHorizontalAttachPopupView setBubbleShadowColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mBubble.setOutlineAmbientShadowColor(color);
            mBubble.setOutlineSpotShadowColor(color);
        }
        return this;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placeBubble();
    }

    private void placeBubble() {
        int width = getWidth();
        int height = getHeight();
        int bubbleWidth = mBubble.getWidth();
        int bubbleHeight = mBubble.getHeight();
        float x = (width - bubbleWidth) / 2f;
        float y = (height - bubbleHeight) / 2f;
        if (popupInfo.atView != null && popupInfo.atView.isAttachedToWindow()) {
            int[] self = new int[2];
            int[] anchor = new int[2];
            getLocationInWindow(self);
            popupInfo.atView.getLocationInWindow(anchor);
            int anchorLeft = anchor[0] - self[0];
            int anchorTop = anchor[1] - self[1];
            int anchorRight = anchorLeft + popupInfo.atView.getWidth();
            // The side with more free room gets the bubble.
            x = anchorLeft > width - anchorRight ? anchorLeft - bubbleWidth : anchorRight;
            y = anchorTop + (popupInfo.atView.getHeight() - bubbleHeight) / 2f;
        }
        mBubble.setTranslationX(clamp(x, width - bubbleWidth));
        mBubble.setTranslationY(clamp(y, height - bubbleHeight));
    }

    private static float clamp(float value, float max) {
        return Math.max(0, Math.min(value, Math.max(0, max)));
    }
}
