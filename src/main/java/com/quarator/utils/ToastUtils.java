package com.quarator.utils;

import android.content.Context;
import android.widget.Toast;

import com.quarator.base.MyApplication;

/**
 * 作用：全局提示（不传 Context 时用 Application）
 */
public class ToastUtils {

    private static void show(Context context, CharSequence msg, int duration) {
        if (msg == null || msg.length() == 0) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, duration).show();
    }

    public static void showShort(String msg) {
        show(MyApplication.gainContext(), msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(String msg) {
        show(MyApplication.gainContext(), msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(int resId) {
        showToast(MyApplication.gainContext().getString(resId));
    }

    public static void showToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        show(MyApplication.gainContext(), msg, Toast.LENGTH_LONG);
    }

    public static void showLongToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    public static void showStr(String msg) {
        show(MyApplication.gainContext(), msg, Toast.LENGTH_SHORT);
    }

    /** 操作失败的提示 */
    public static void failToast(String msg) {
        show(MyApplication.gainContext(), msg, Toast.LENGTH_SHORT);
    }
}
