package com.quarator.utils;

import android.os.Environment;

/**
 * 作用：图片与下载文件的存放位置
 */
public class BitmapBlurUtil {

    /** 安装包下载目录 */
    public static final String FILEPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/supplychain/download/";
}
