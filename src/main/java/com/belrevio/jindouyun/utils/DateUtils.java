/*
 * Formats a date as text with the given pattern, using a new formatter in the device's default
 * locale.
 */
package com.belrevio.jindouyun.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * 按格式输出时间，如 "yyyy/MM/dd"
     */
    public static String stringFromTime(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
