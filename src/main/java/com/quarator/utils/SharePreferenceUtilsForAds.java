package com.quarator.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.quarator.base.MyApplication;

/**
 * 作用：广告显示记录（单独的存储文件，按广告 id 记是否已显示、下次可显示的日期）
 */
public class SharePreferenceUtilsForAds {

    private static final SharePreferenceUtilsForAds INSTANCE = new SharePreferenceUtilsForAds();

    public static SharePreferenceUtilsForAds getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        return MyApplication.gainContext().getSharedPreferences("supplychain_ads", Context.MODE_PRIVATE);
    }

    public boolean getValue(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public int getValue(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public void setValue(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public void setValue(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }
}
