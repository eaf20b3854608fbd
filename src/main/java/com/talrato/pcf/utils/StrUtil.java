/*
 * Counts Unicode code points rather than UTF-16 units; for example, "a😀" has length() 3 but counts
 * as 2.
 */
package com.talrato.pcf.utils;

/**
 * 字符串工具
 */
public class StrUtil {

    /**
     * 统计字符数：每个字符（含中文、emoji）算 1 个，null 为 0
     */
    public static int counterChars(String str) {
        if (str == null) {
            return 0;
        }
        return str.codePointCount(0, str.length());
    }
}
