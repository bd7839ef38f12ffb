/*
 * Both upload overloads have empty bodies, so calling them does nothing.
 */
package com.quarator.utils;

import android.content.Context;

public class TKUtil {

    public static void upload(Context context, String pageCode, int trackType) {
    }


    public static void upload(Context context, String pageCode, String merchantid, String mpid, String isvip, int trackType) {
    }

}
