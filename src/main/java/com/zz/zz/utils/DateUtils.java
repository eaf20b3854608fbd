package com.zz.zz.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Unix time in seconds as "yyyy-MM-dd HH:mm" in the device's time zone.
     */
    public static String date2String3(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000L));
    }
}
