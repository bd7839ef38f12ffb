package com.quarator.utils;

import com.quarator.base.MyApplication;

/**
 * 作用：本地配置存取（与 MyApplication 共用一个存储）
 */
public class SharePreferenceUtils {

    private static final SharePreferenceUtils INSTANCE = new SharePreferenceUtils();

    public static SharePreferenceUtils getInstance() {
        return INSTANCE;
    }

    public boolean getValue(String key, boolean defValue) {
        return MyApplication.getValueByKey(key, defValue);
    }

    public String getValue(String key, String defValue) {
        return MyApplication.getString(key, defValue);
    }

    public void setValue(String key, boolean value) {
        MyApplication.putValueByKey(key, value);
    }

    public void setValue(String key, String value) {
        MyApplication.putValueByKey(key, value);
    }
}
