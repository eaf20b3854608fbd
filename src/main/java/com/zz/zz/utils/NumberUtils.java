/*
 * Both public methods format the same way through twoDecimals and give identical output for the
 * same double.
 */
package com.zz.zz.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amounts as text with two decimals, rounded half up (12.5 -> "12.50").
 */
public class NumberUtils {

    public static String money2Number(double value) {
        return twoDecimals(value);
    }

    public static String str2Double(double value) {
        return twoDecimals(value);
    }

    private static String twoDecimals(double value) {
        // BigDecimal.valueOf starts from the double's shortest decimal text, so 2.675 rounds to
        // "2.68" instead of the binary value's 2.67; NaN or infinity throws NumberFormatException.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
