package com.main.bbc.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 作用：时间戳显示
 */
public class DataUtils {

    /** 毫秒时间戳 -> "yyyy-MM-dd HH:mm:ss" */
    public static String getYearMonthDayHourMinuteSecond(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }
}
