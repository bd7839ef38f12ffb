package com.main.bbc.utils;

import com.quarator.utils.DateTimeUtils;

/**
 * 作用：时间戳显示
 */
public class DataUtils {

    /** 毫秒时间戳 -> "yyyy-MM-dd HH:mm:ss" */
    public static String getYearMonthDayHourMinuteSecond(long time) {
        return DateTimeUtils.formatDateTime(time, "yyyy-MM-dd HH:mm:ss");
    }
}
