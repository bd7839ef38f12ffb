package com.quarator.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/**
 * 作用：按资源名取资源
 */
public class RUtils {

    /** 按名字取颜色，如 "white"；没有这个颜色时为 0 */
    public static int getColorById(Context context, String colorName) {
        int id = context.getResources().getIdentifier(colorName, "color", context.getPackageName());
        return id == 0 ? 0 : ContextCompat.getColor(context, id);
    }
}
