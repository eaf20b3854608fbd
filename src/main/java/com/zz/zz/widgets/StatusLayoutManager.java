/*
 * The parent is captured once in the constructor. Each swap replaces whichever view mShowing names
 * at its child index, reusing that view's layout params, so the content and empty views take turns
 * in one slot. The empty view is built on the first showEmptyLayout and then kept. Before it
 * exists, the image and text setters only store their values, and updateEmptyViews applies them
 * when the view is built.
 */
package com.zz.zz.widgets;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Swaps a list's content view with an "empty" view in the same place of its parent. Does nothing
 * for a null content view or one without a parent when the manager is made (a layout root).
 */
public class StatusLayoutManager {
    private final View mContentView;
    private final ViewGroup mParent;
    /**
     * Whichever of the content or empty view currently sits in mParent; it starts as the content
     * view.
     */
    private View mShowing;
    private LinearLayout mEmptyLayout;
    private ImageView mEmptyIv;
    private TextView mEmptyTv;
    /**
     * 0 means no image, and the image view is then hidden.
     */
    private int mEmptyImage;
    private String mEmptyText = "暂无数据";

    public StatusLayoutManager(View contentView) {
        mContentView = contentView;
        mParent = contentView != null && contentView.getParent() instanceof ViewGroup
                ? (ViewGroup) contentView.getParent() : null;
        mShowing = contentView;
    }

    public void setDefaultEmptyImage(int imageRes) {
        mEmptyImage = imageRes;
        if (mEmptyIv != null) {
            updateEmptyViews();
        }
    }

    public void setDefaultEmptyText(String text) {
        mEmptyText = text;
        if (mEmptyTv != null) {
            updateEmptyViews();
        }
    }

    public void showSuccessLayout() {
        swapTo(mContentView);
    }

    public void showEmptyLayout() {
        // With no parent there is no slot to swap into, so the empty layout is never built.
        if (mParent == null) {
            return;
        }
        if (mEmptyLayout == null) {
            // mContentView is non-null here, because mParent is only set when it is.
            Context context = mContentView.getContext();
            float density = context.getResources().getDisplayMetrics().density;
            mEmptyLayout = new LinearLayout(context);
            mEmptyLayout.setOrientation(LinearLayout.VERTICAL);
            mEmptyLayout.setGravity(Gravity.CENTER);
            mEmptyIv = new ImageView(context);
            mEmptyLayout.addView(mEmptyIv);
            mEmptyTv = new TextView(context);
            mEmptyTv.setTextColor(Color.GRAY);
            mEmptyTv.setTextSize(14);
            mEmptyTv.setGravity(Gravity.CENTER);
            mEmptyTv.setPadding(0, (int) (12 * density), 0, 0);
            mEmptyLayout.addView(mEmptyTv);
            updateEmptyViews();
        }
        swapTo(mEmptyLayout);
    }

    private void updateEmptyViews() {
        if (mEmptyImage != 0) {
            mEmptyIv.setImageResource(mEmptyImage);
        }
        // Visibility is set every time, so going back to 0 hides an image shown before.
        mEmptyIv.setVisibility(mEmptyImage != 0 ? View.VISIBLE : View.GONE);
        mEmptyTv.setText(mEmptyText);
    }

    /**
     * Puts target where the currently shown view is, with the same layout params.
     */
    private void swapTo(View target) {
        // Asking for the view already in place does nothing, so the same view is never removed and
        // re-added.
        if (mParent == null || target == mShowing) {
            return;
        }
        int index = mParent.indexOfChild(mShowing);
        // If mShowing was taken out of the parent elsewhere, nothing changes and mShowing keeps
        // its old value.
        if (index < 0) {
            return;
        }
        // The params are read before removal and passed to addView, so the target gets the
        // replaced view's size. For example, content at index 2 with MATCH_PARENT puts the empty
        // layout at index 2 with MATCH_PARENT.
        ViewGroup.LayoutParams params = mShowing.getLayoutParams();
        mParent.removeViewAt(index);
        mParent.addView(target, index, params);
        mShowing = target;
    }
}
