package com.quarator.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 作用：日期与字符串互转
 */
public class DateUtils {

    /** 日期的数字形式 yyyyMMdd，可按整数比较先后 */
    public static String getStringDate(Date date) {
        return DateTimeUtils.formatDateTime(date.getTime(), "yyyyMMdd");
    }

    /** "yyyy-MM-dd HH:mm:ss"（或只有日期）转毫秒，格式不对时为 0 */
    public static long getLongFromDateString(String date) {
        if (StringUtils.isEmpty(date)) {
            return 0;
        }
        String pattern = date.trim().length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
