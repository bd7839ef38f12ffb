package com.rentelin.utils;

/**
 * 埋点接口的根地址，由 RecordHelper.initBaseUrl 设置
 */
public class Constants {
    public static String URL = "";
}
