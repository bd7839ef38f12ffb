package com.quarator.utils;

import android.content.res.Resources;

/**
 * 作用：dp 与 px 换算（按屏幕密度，不需要 Context）
 */
public class PxUtils {

    public static int dipTopx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int pxTodip(int px) {
        return Math.round(px / Resources.getSystem().getDisplayMetrics().density);
    }
}
