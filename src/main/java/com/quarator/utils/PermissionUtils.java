package com.quarator.utils;

import android.content.Context;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

/**
 * 作用：申请权限，发出是否全部授予
 */
public class PermissionUtils {

    public static Observable<Boolean> checkPermission(Context context, String... permissions) {
        return new RxPermissions(context).request(permissions);
    }
}
