/*
 * Stand-in for Android-PickerView's OptionsPickerView, written for this project because the
 * library is not served by any registry. Instead of a wheel it shows one scrollable column of
 * clickable TextView rows (getPickerViewText() for IPickerViewData items, else toString(), plus
 * the first label); tapping a row selects it and confirm reports its index. Linked second and
 * third columns are not supported.
 */
package com.bigkoo.pickerview.view;

import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final ScrollView mScrollView;
    private final LinearLayout mRows;
    private final List<TextView> mRowViews = new ArrayList<>();
    private int mSelected;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        mSelected = Math.max(0, options.option1);

        mRows = new LinearLayout(context);
        mRows.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(options.dividerColor);
        divider.setSize(1, 1);
        mRows.setDividerDrawable(divider);
        mRows.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        mScrollView = new ScrollView(context);
        mScrollView.addView(mRows, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mBodyContainer.addView(mScrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(240)));
    }

    /**
     * Replaces the items; the selection moves to the builder's select option (or the first row).
     */
    public void setPicker(List<T> items) {
        mRows.removeAllViews();
        mRowViews.clear();
        int textSize = mPickerOptions.textSizeContent;
        // Line spacing becomes row padding here rather than wheel item spacing: with the defaults
        // 1.6 and 18 the padding is dp(0.6 * 18 / 2 + 4) = dp(9.4) above and below each row.
        int verticalPadding = dp(Math.max(0f, mPickerOptions.lineSpacingMultiplier - 1f) * textSize / 2f + 4);
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                final int index = i;
                TextView row = new TextView(context);
                row.setText(itemText(items.get(i)) + (mPickerOptions.label1 == null ? "" : mPickerOptions.label1));
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                row.setGravity(Gravity.CENTER);
                row.setPadding(0, verticalPadding, 0, verticalPadding);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A row is chosen only by tapping it, and scrolling leaves the selection
                        // unchanged, unlike the library's wheel, where the item at the centre is
                        // the selection.
                        select(index);
                    }
                });
                mRows.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                mRowViews.add(row);
            }
        }
        int option = mPickerOptions.option1;
        select(option >= 0 && option < mRowViews.size() ? option : 0);
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                if (mSelected < mRowViews.size()) {
                    mScrollView.scrollTo(0, mRowViews.get(mSelected).getTop());
                }
            }
        });
    }

    private static String itemText(Object item) {
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return String.valueOf(item);
    }

    private void select(int index) {
        mSelected = index;
        for (int i = 0; i < mRowViews.size(); i++) {
            TextView row = mRowViews.get(i);
            row.setSelected(i == index);
            row.setTextColor(i == index ? mPickerOptions.textColorCenter : mPickerOptions.textColorOut);
        }
    }

    @Override
    protected void returnData(View submitView) {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(mSelected, 0, 0, submitView);
        }
    }
}
