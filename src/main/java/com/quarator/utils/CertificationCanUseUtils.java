/*
 * Reports whether certified ordering is enabled from the stored authentication_can_use flag, false
 * when unset; context is unused.
 */
package com.quarator.utils;

import android.content.Context;

import com.quarator.base.MyApplication;

public class CertificationCanUseUtils {
    public static boolean initCanUse(Context context){
        //认证下单功能是否可用
        if (MyApplication.getValueByKey("authentication_can_use", false)) {
            return true;
        }else {
            return false;
        }
    }
}
