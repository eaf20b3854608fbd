/*
 * builder() assembles the window once: a rounded white card that holds the item rows, above a
 * separate cancel card, inside a full-width Dialog pinned to the bottom of the screen.
 * addSheetItem only records text, color and listener in mItems. show() rebuilds the card's rows
 * from that list on every call, so items added after one show appear on the next.
 * setCanceledOnTouchOutside, setCancleable and show all use mDialog or mItemsLayout, which
 * builder() creates, so builder() must run before any of them.
 */
package com.zz.zz.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrato.pcf.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom action sheet: builder() first, then addSheetItem rows, then show(). A row click calls its
 * listener and closes the sheet; a "取消" row closes it.
 */
public class ActionSheetDialog {
    /**
     * Opaque blue, used for the cancel row and for items added with a null color.
     */
    private static final int DEFAULT_COLOR = 0xFF037BFF;

    private final Context mContext;
    private final List<SheetItem> mItems = new ArrayList<>();
    private Dialog mDialog;
    private LinearLayout mItemsLayout;

    public ActionSheetDialog(Context context) {
        mContext = context;
    }

    public ActionSheetDialog builder() {
        // Sizes here are in dp, converted with the display density: at density 3.0 the 8 dp margin
        // is 24 px and a 48 dp row is 144 px.
        float density = mContext.getResources().getDisplayMetrics().density;
        int margin = (int) (8 * density);

        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(margin, 0, margin, margin);

        mItemsLayout = new LinearLayout(mContext);
        mItemsLayout.setOrientation(LinearLayout.VERTICAL);
        mItemsLayout.setBackground(card(density));
        root.addView(mItemsLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The cancel row gets its own card, separated from the items card by the top margin set
        // below.
        TextView cancel = row("取消", DEFAULT_COLOR);
        cancel.setBackground(card(density));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel row only dismisses; it calls no item listener.
                mDialog.dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density));
        cancelParams.topMargin = margin;
        root.addView(cancel, cancelParams);

        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        // The window background is made transparent so only the two rounded cards and the gap
        // between them show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full screen width in pixels, with x and y at 0, keeps the sheet edge to edge against the
        // bottom with no offset from the gravity.
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        lp.x = 0;
        lp.y = 0;
        window.setAttributes(lp);
        return this;
    }

    /**
     * @param color text color, or null for the default blue
     */
    public ActionSheetDialog addSheetItem(String text, Integer color, OnSheetItemClickListener listener) {
        // A null color is resolved here, so SheetItem always holds a plain int.
        mItems.add(new SheetItem(text, color == null ? DEFAULT_COLOR : color, listener));
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog setCancleable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    public void show() {
        float density = mContext.getResources().getDisplayMetrics().density;
        // Clearing first keeps a repeated show() from adding every row a second time.
        mItemsLayout.removeAllViews();
        for (int i = 0; i < mItems.size(); i++) {
            // A 1-pixel divider goes before every row except the first, so n items get n-1
            // dividers.
            if (i > 0) {
                View divider = new View(mContext);
                divider.setBackgroundColor(0xFFE0E0E0);
                mItemsLayout.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            // The final copy gives each click listener its own row number, which it passes as both
            // which and position.
            final int index = i;
            final SheetItem item = mItems.get(i);
            TextView row = row(item.text, item.color);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.listener != null) {
                        // The listener runs before dismiss, so the dialog it receives is still
                        // showing.
                        item.listener.onClick(index, index, mDialog);
                    }
                    // Dismissal happens even without a listener, so a row added with a null
                    // listener just closes the sheet.
                    mDialog.dismiss();
                }
            });
            mItemsLayout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
        }
        mDialog.show();
    }

    private TextView row(String text, int color) {
        TextView row = new TextView(mContext);
        row.setText(text);
        row.setTextColor(color);
        // Size is in sp, the unit setTextSize(float) uses.
        row.setTextSize(17);
        row.setGravity(Gravity.CENTER);
        return row;
    }

    private static GradientDrawable card(float density) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(10 * density);
        return drawable;
    }

    public interface OnSheetItemClickListener {
        /**
         * @param which    row index (0 = first added item)
         * @param position the same row index
         */
        void onClick(int which, int position, Dialog dialog);
    }

    /**
     * Immutable record of one added row, with its color already resolved.
     */
    private static class SheetItem {
        final String text;
        final int color;
        final OnSheetItemClickListener listener;

        SheetItem(String text, int color, OnSheetItemClickListener listener) {
            this.text = text;
            this.color = color;
            this.listener = listener;
        }
    }
}
