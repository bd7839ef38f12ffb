package com.rentelin.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.quarator.cmshome.utils.ToolUtil;
import com.quarator.config.SysEnv;
import com.quarator.utils.NetworkUtils;

/**
 * 埋点上报的设备和应用信息
 */
public class BasicInfoUtil {
    /** 启动来源（渠道给的值），空时按 8 上报 */
    public static String ST = "";

    /** manifest 中 application 的 meta-data，没有时返回 "" */
    public static String getConfiguration(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** 如 1080*1920 */
    public static String getScreenResolution() {
        return getScreenWidth() + "*" + getScreenHeight();
    }

    public static long getTimeMs() {
        return System.currentTimeMillis();
    }

    /** 秒级时间戳 */
    public static long getTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    public static String getSessionId() {
        return SysEnv.getSessionId();
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    public static String getAppVersion() {
        return SysEnv.getVersion();
    }

    public static String getMacAddrOrCellID() {
        return SysEnv.getMacAddress();
    }

    public static String getNetworkType() {
        NetworkUtils.getInstance().init(ToolUtil.gainContext());
        return NetworkUtils.getInstance().getNetworkType();
    }

    public static String getNetworkOperator() {
        TelephonyManager tm = (TelephonyManager) ToolUtil.gainContext().getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getNetworkOperatorName();
    }
}
