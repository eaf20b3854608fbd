/*
 * Restricts amount input to digits with a single decimal point and no leading point. After a lone
 * 0 only a point is accepted, inserts placed more than POINTER_LENGTH positions past an existing
 * point are refused, and the total is capped at Integer.MAX_VALUE. A refusal returns an empty
 * string; an edit that breaks a limit returns the replaced range unchanged.
 */
package com.talrato.pcf.view.widgets;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *  限制两位小数输入
 */
public class CashierInputFilter implements InputFilter {
    Pattern mPattern;
    private static final String POINTER = ".";
    /**
     * Allowed decimal places of this filter; the int constructor sets them.
     */
    private int POINTER_LENGTH = 2;
    private static final String ZERO = "0";
    private static final int MAX_VALUE = Integer.MAX_VALUE;

    public CashierInputFilter() {
        // matches() needs the whole input to fit, so any character other than a digit or point
        // fails; an empty string still matches.
        mPattern = Pattern.compile("([0-9]|\\.)*");
    }

    public CashierInputFilter(int pointerLength) {
        POINTER_LENGTH = pointerLength;
        mPattern = Pattern.compile("([0-9]|\\.)*");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();
        //空输入直接返回
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }
        Matcher matcher = mPattern.matcher(source);

        //已经存在小数点的情况下，只能输入数字
        if (destText.contains(POINTER)) {
            if (!matcher.matches()) {
                return "";
            } else {
                //只能输入一个小数点
                if (sourceText.contains(POINTER)) {
                    return "";
                }

                //验证小数点精度，保证小数点后只能输入两位
                int index = destText.indexOf(POINTER);
                // Digits already after the point, measured at the edit start; with "12.34" and
                // dstart 5, index 2 gives 3, over 2, so the insert is refused.
                int length = dstart - index;
                if (length > POINTER_LENGTH) {

                    // Returning the replaced slice of dest keeps the text as it was; for a plain
                    // insert dstart equals dend, so this slice is empty.
                    return dest.subSequence(dstart, dend);
                }
            }
        } else {
            if (!matcher.matches()) {
                return "";
            } else {
                //只能输入一个小数点
                if (sourceText.indexOf(POINTER) != sourceText.lastIndexOf(POINTER)) {
                    return "";
                }
                //如果第一个输入的为小数点，则重置为空
                if (POINTER.equals(source.toString()) && TextUtils.isEmpty(destText)) {
                    return "";
                }
                //如果首位为0，之后只能输入小数点
                if (!POINTER.equals(source.toString()) && ZERO.equals(destText)) {
                    return "";
                }
            }
        }
        // Joins the old text and the new input end to end; with "2147483647" present, a typed "0"
        // gives 21474836470, above the limit, so the edit is refused.
        double value = Double.parseDouble(destText + sourceText);
        if (value > MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        }

        return sourceText;
    }
}
