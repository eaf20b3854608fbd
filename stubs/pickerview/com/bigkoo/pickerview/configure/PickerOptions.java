/*
 * Stand-in for Android-PickerView's PickerOptions, written for this project because the library
 * is not served by any registry. It holds what the builders set; the pickers read it when built.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    public String textContentTitle = "";
    public String textContentCancel = "取消";
    public String textContentConfirm = "确定";
    /** In sp. */
    public int textSizeContent = 18;
    public float lineSpacingMultiplier = 1.6f;

    public int bgColorTitle = Color.parseColor("#F5F5F5");
    public int textColorTitle = Color.BLACK;
    public int textColorCancel = Color.parseColor("#057DFF");
    public int textColorConfirm = Color.parseColor("#057DFF");
    public int textColorCenter = Color.parseColor("#2A2A2A");
    public int textColorOut = Color.parseColor("#A8A8A8");
    public int dividerColor = Color.parseColor("#D5D5D5");

    /** Shown or dialog: with isDialog false the picker is added to decorView. */
    public ViewGroup decorView;
    public boolean isDialog;
    /** Recorded only: labels are appended to every item either way. */
    public boolean isCenterLabel;
    /** Recorded only: it matters for linked columns, which the stand-in does not have. */
    public boolean isRestoreItem;

    // Options picker
    public int option1;
    public String label1 = "";
    public String label2 = "";
    public String label3 = "";

    // Time picker: year, month, day, hours, minutes, seconds
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public String[] timeLabels = new String[]{"年", "月", "日", "时", "分", "秒"};
}
