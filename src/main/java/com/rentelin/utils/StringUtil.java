package com.rentelin.utils;

/**
 * 字符串判空："null" 这样的占位值也算空
 */
public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }
}
