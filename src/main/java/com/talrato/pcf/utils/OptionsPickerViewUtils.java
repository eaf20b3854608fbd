/*
 * Shows the app's wheel pickers, all with one shared look: single-column option lists and
 * year-month-day date pickers, each built with the pickerview library's builders and shown at
 * once. Each picker reports back through one of the two callback interfaces at the end: option
 * pickers pass the index of the chosen item, and date pickers pass the chosen Date. show and the
 * three date methods attach the picker to the activity's content view, so they need an Activity;
 * show2 takes any Context and returns the picker. The date methods differ in their date range and
 * starting date.
 */
package com.talrato.pcf.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.talrato.pcf.R;
import com.vise.log.ViseLog;
import com.zz.zz.utils.CollectionUtils;
import com.zz.zz.utils.ResourcesUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OptionsPickerViewUtils {
    /**
     * selectPosition is the index selected when the picker opens, and data supplies the items of
     * the single column.
     */
    public static void show(Activity context, String title, int selectPosition, List data, OptionsSelect optionsSelect) {
        ViseLog.e(data);
        // setDecorView places the picker inside the android.R.id.content view of the activity's
        // window, and the blank setLabels strings put no unit text after the items.
        OptionsPickerView pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            // Only the first-column index is forwarded because just one list is set; the other two
            // indexes are ignored. An exception thrown by the callback is caught and printed, so
            // it does not escape into the picker's own click handling. With a null callback the
            // selection is dropped.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                try {
                    if (optionsSelect != null) {
                        optionsSelect.onOptionsSelect(options1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        })
                .setTitleText(title)
                .setContentTextSize(20)//设置滚轮文字大小
                .setDividerColor(Color.parseColor("#E3E3E3"))//设置分割线的颜色
                .setSelectOptions(selectPosition)//默认选中项
                .setTitleBgColor(Color.parseColor("#F4F4F4"))
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setCancelColor(Color.parseColor("#333333"))//取消按钮颜色
                .setSubmitColor(ResourcesUtils.getColor(R.color.sys))//确定按钮颜色
                .setTextColorCenter(ResourcesUtils.getColor(R.color.c333))//设置选中项文字颜色
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setLineSpacingMultiplier(2.5f)
                .setDecorView(context.getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        // A null or empty list is replaced by a fresh empty list, so the picker is never handed
        // null.
        pickerView.setPicker(CollectionUtils.isNullOrEmpty(data)?new ArrayList():data);
        pickerView.show();//显示
    }

    /**
     * Same as show, but it takes any Context and sets no decor view, so the picker is not attached
     * to an activity's content view; it returns the shown picker.
     */
    public static OptionsPickerView show2(Context context, String title, int selectPosition, List data, OptionsSelect optionsSelect) {
        ViseLog.e(data);
        OptionsPickerView pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                try {
                    if (optionsSelect != null) {
                        optionsSelect.onOptionsSelect(options1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        })
                .setTitleText(title)
                .setContentTextSize(20)//设置滚轮文字大小
                .setDividerColor(Color.parseColor("#E3E3E3"))//设置分割线的颜色
                .setSelectOptions(selectPosition)//默认选中项
                .setTitleBgColor(Color.parseColor("#F4F4F4"))
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setCancelColor(Color.parseColor("#333333"))//取消按钮颜色
                .setSubmitColor(ResourcesUtils.getColor(R.color.sys))//确定按钮颜色
                .setTextColorCenter(ResourcesUtils.getColor(R.color.c333))//设置选中项文字颜色
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setLineSpacingMultiplier(2.5f)
                .build();
        pickerView.setPicker(CollectionUtils.isNullOrEmpty(data)?new ArrayList():data);
        pickerView.show();//显示
        // The picker is returned already showing, so the caller can keep it and act on it later.
        return pickerView;
    }

    /**
     * Shows only year, month and day columns; the six setType flags stand for year, month, day,
     * hour, minute and second. No date range is set here, unlike showTime and showTime2.
     */
    public static void showTimeAll(Activity context, String title, Calendar selectCalendar, OptionsSelectTime optionsSelectTime) {
        if (selectCalendar == null) {
            selectCalendar = Calendar.getInstance();
        }
        // The callback gets the chosen Date, and a null callback drops it. Unlike the option
        // pickers, an exception thrown by the callback is not caught here.
        new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if(optionsSelectTime!=null){
                    optionsSelectTime.onOptionsSelect(date);
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})//设置选择的类型
                .setCancelText("取消")
                .setSubmitText("确认")
                .setContentTextSize(20)
                .setTitleText(title)
                .setDividerColor(Color.parseColor("#E3E3E3"))//设置分割线的颜色
                .setTitleBgColor(Color.parseColor("#F4F4F4"))
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setCancelColor(Color.parseColor("#333333"))//取消按钮颜色
                .setSubmitColor(ResourcesUtils.getColor(R.color.sys))//确定按钮颜色
                .setTextColorCenter(ResourcesUtils.getColor(R.color.c333))//设置选中项文字颜色
                .setLabel("", "", "", "", "", "")
                .setLineSpacingMultiplier(2.5f)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .setDecorView(context.getWindow().getDecorView().findViewById(android.R.id.content))
                .build()
                .show();
    }


    /**
     * Dates after the moment of the call cannot be picked, because the range ends at
     * Calendar.getInstance() and its start is left unset. The picker opens on selectCalendar, or
     * on now when that is null, so a null argument opens on today, the last allowed day.
     */
    public static void showTime(Activity context, String title, Calendar selectCalendar, OptionsSelectTime optionsSelectTime) {

        if (selectCalendar == null) {
            selectCalendar = Calendar.getInstance();
        }
        new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if(optionsSelectTime!=null){
                    optionsSelectTime.onOptionsSelect(date);
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})//设置选择的类型
                .setCancelText("取消")
                .setSubmitText("确认")
                .setContentTextSize(20)
                .setTitleText(title)
                .setDividerColor(Color.parseColor("#E3E3E3"))//设置分割线的颜色
                .setTitleBgColor(Color.parseColor("#F4F4F4"))
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setCancelColor(Color.parseColor("#333333"))//取消按钮颜色
                .setSubmitColor(ResourcesUtils.getColor(R.color.sys))//确定按钮颜色
                .setTextColorCenter(ResourcesUtils.getColor(R.color.c333))//设置选中项文字颜色
                .setRangDate(null, Calendar.getInstance())
                .setLabel("", "", "", "", "", "")
                .setLineSpacingMultiplier(2.5f)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .setDate(selectCalendar)
                .setDecorView(context.getWindow().getDecorView().findViewById(android.R.id.content))
                .build()
                .show();
    }

    /**
     * Same as showTime, except the range ends one day after the call, so tomorrow is the latest
     * selectable day.
     */
    public static void showTime2(Activity context, String title, Calendar selectCalendar, OptionsSelectTime optionsSelectTime) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls over month and year ends: on the last day of a month this gives the
        // first day of the next month.
        calendar.add(Calendar.DAY_OF_MONTH, 1);

        // With a null selectCalendar the picker opens on today, one day before the end of the
        // range.
        if (selectCalendar == null) {
            selectCalendar = Calendar.getInstance();
        }

        new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (optionsSelectTime != null) {
                    optionsSelectTime.onOptionsSelect(date);
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})//设置选择的类型
                .setCancelText("取消")
                .setSubmitText("确认")
                .setContentTextSize(20)
                .setTitleText(title)
                .setDividerColor(Color.parseColor("#E3E3E3"))//设置分割线的颜色
                .setTitleBgColor(Color.parseColor("#F4F4F4"))
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setCancelColor(Color.parseColor("#333333"))//取消按钮颜色
                .setSubmitColor(ResourcesUtils.getColor(R.color.sys))//确定按钮颜色
                .setTextColorCenter(ResourcesUtils.getColor(R.color.c333))//设置选中项文字颜色
                .setRangDate(null, calendar)
                .setLabel("", "", "", "", "", "")
                .setLineSpacingMultiplier(2.5f)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .setDate(selectCalendar)
                .setDecorView(context.getWindow().getDecorView().findViewById(android.R.id.content))
                .build()
                .show();
    }

    /**
     * One OptionsSelect shared through the static getter and setter; each set replaces the
     * previous listener for every caller.
     */
    public static OptionsSelect mOptionsSelect;

    public static OptionsSelect getOptionsSelect() {
        return mOptionsSelect;
    }

    public static void setOptionsSelect(OptionsSelect mOptionsSelect) {
        OptionsPickerViewUtils.mOptionsSelect = mOptionsSelect;
    }

    /**
     * The same kind of single shared holder, for an OptionsSelectTime.
     */
    public static OptionsSelectTime mOptionsSelectTime;

    public static OptionsSelectTime getOptionsSelectTime() {
        return mOptionsSelectTime;
    }

    public static void setOptionsSelectTime(OptionsSelectTime mOptionsSelectTime) {
        OptionsPickerViewUtils.mOptionsSelectTime = mOptionsSelectTime;
    }

    /**
     * position is the zero-based index of the chosen item in the list passed to show or show2.
     */
    public interface OptionsSelect {
        void onOptionsSelect(int position);
    }

    /**
     * Receives the Date built from the chosen year, month and day.
     */
    public interface OptionsSelectTime {
        void onOptionsSelect(Date date);
    }

}
