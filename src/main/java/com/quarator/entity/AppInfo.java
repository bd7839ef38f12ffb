/*
 * Collects device and network details as public fields, evaluated when an instance is built.
 * netType reads "4G" for any connection that isWifi rejects.
 */
package com.quarator.entity;

import android.os.Build;

import com.quarator.base.MyApplication;
import com.quarator.utils.NetworkUtils;

/**接口请求的参数
 */

public class AppInfo {

    public String OS ="Android";//os
    public String Brand = Build.BRAND;
    public String model = Build.MODEL;
    public String netType = NetworkUtils.isWifi(MyApplication.gainContext())?"WIFI":"4G";//网络
    public String loginAddress = MyApplication.getString("areaCode_address", "");
}
