/*
 * Stand-in for Android-PickerView's TimePickerView, written for this project because the library
 * is not served by any registry. It shows one NumberPicker per field enabled by setType (year,
 * month, day, hours, minutes, seconds), starting at setDate (or now). The year column spans the
 * range from setRangDate (1900 to 2100 when a bound is missing); confirm builds the date from the
 * columns, takes the fields that are not shown from that starting date, clamps it to the range and
 * hands it to the listener. There are no wheels or lunar calendar.
 */
package com.bigkoo.pickerview.view;

import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = new int[]{Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] mPickers = new NumberPicker[FIELDS.length];
    private final Calendar mStart;
    private final Calendar mEnd;
    private final Calendar mInitial;

    public TimePickerView(PickerOptions options) {
        super(options);
        mStart = options.startDate != null ? (Calendar) options.startDate.clone() : dateOf(1900, 0, 1, 0, 0, 0);
        mEnd = options.endDate != null ? (Calendar) options.endDate.clone() : dateOf(2100, 11, 31, 23, 59, 59);
        mInitial = clamp(options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance());

        LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        columns.setGravity(Gravity.CENTER);
        int padding = dp(8);
        columns.setPadding(padding, padding, padding, padding);
        for (int i = 0; i < FIELDS.length; i++) {
            if (options.type == null || i >= options.type.length || !options.type[i]) {
                continue;
            }
            NumberPicker picker = new NumberPicker(context);
            picker.setMinValue(minOf(i));
            picker.setMaxValue(maxOf(i));
            picker.setValue(valueOf(mInitial, i));
            picker.setWrapSelectorWheel(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                picker.setTextColor(options.textColorCenter);
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        options.textSizeContent, context.getResources().getDisplayMetrics()));
            }
            if (i == 0 || i == 1) {
                // The number of days follows the picked year and month.
                picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                        updateDayRange();
                    }
                });
            }
            mPickers[i] = picker;
            columns.addView(picker);
            String label = options.timeLabels != null && i < options.timeLabels.length ? options.timeLabels[i] : null;
            if (label != null && label.length() > 0) {
                TextView labelView = new TextView(context);
                labelView.setText(label);
                labelView.setTextColor(options.textColorCenter);
                labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.textSizeContent);
                columns.addView(labelView);
            }
        }
        updateDayRange();
        mBodyContainer.addView(columns, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static Calendar dateOf(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, hour, minute, second);
        return calendar;
    }

    private int minOf(int column) {
        switch (column) {
            case 0:
                return mStart.get(Calendar.YEAR);
            case 1:
            case 2:
                return 1;
            default:
                return 0;
        }
    }

    private int maxOf(int column) {
        switch (column) {
            case 0:
                return mEnd.get(Calendar.YEAR);
            case 1:
                return 12;
            case 2:
                return 31;
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    /**
     * The calendar value shown in a column: months count from 1 there.
     */
    private static int valueOf(Calendar calendar, int column) {
        int value = calendar.get(FIELDS[column]);
        return column == 1 ? value + 1 : value;
    }

    private void updateDayRange() {
        if (mPickers[2] == null) {
            return;
        }
        Calendar month = (Calendar) mInitial.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        if (mPickers[0] != null) {
            month.set(Calendar.YEAR, mPickers[0].getValue());
        }
        if (mPickers[1] != null) {
            month.set(Calendar.MONTH, mPickers[1].getValue() - 1);
        }
        mPickers[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Calendar clamp(Calendar calendar) {
        if (calendar.before(mStart)) {
            return (Calendar) mStart.clone();
        }
        if (calendar.after(mEnd)) {
            return (Calendar) mEnd.clone();
        }
        return calendar;
    }

    @Override
    protected void returnData(View submitView) {
        Calendar result = (Calendar) mInitial.clone();
        // Day first to 1 so that changing year or month never rolls over a short month.
        result.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (mPickers[i] != null && i != 2) {
                result.set(FIELDS[i], i == 1 ? mPickers[i].getValue() - 1 : mPickers[i].getValue());
            }
        }
        int day = mPickers[2] != null ? mPickers[2].getValue() : mInitial.get(Calendar.DAY_OF_MONTH);
        result.set(Calendar.DAY_OF_MONTH, Math.min(day, result.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(clamp(result).getTime(), submitView);
        }
    }
}
