package com.quarator.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 作用：当前网络类型。"WIFI"、"CMNET"（移动数据）、"CMWAP"（移动 wap 接入点）、""（无网络）
 */
public class NetworkUtils {

    private static final NetworkUtils INSTANCE = new NetworkUtils();
    private Context context;

    public static NetworkUtils getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public String getNetworkType() {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "cmwap".equalsIgnoreCase(info.getExtraInfo()) ? "CMWAP" : "CMNET";
        }
        return "WIFI";
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
