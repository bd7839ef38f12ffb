/*
 * Keeps one process-wide Context and two SharedPreferences files, "recorder-data" and "data", plus
 * the key names callers use with them. setContext must run before any put or get call, because
 * both preference fields stay null until then. Every typed put and get works on "recorder-data";
 * only getTokenValueByKey reads "data".
 */
package com.quarator.cmshome.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ToolUtil {
    /**
     * TOKEN and UT share the value "token", so both name the same entry.
     */
    public static final String DDT="ddt";
    public static final String SDKVERSION = "1.0";
    public static final String APP_KEY = "appKey";
    public static final String APP_SCRET ="appScret";
    public static final String APP_CHANNEL = "appChannel";
    public static final String TOKEN = "token";
    public static final String LONGITUDE = "longitude";      //经度
    public static final String LATITUDE = "latitude";       //纬度
    public static final String APP_IP = "cip";          //手机的ip
    public static final String VERSION="version";
    public static final String EVENT_ID="event_id";
    public static final String OPEN_BY_THIRD = "openByThird";
    public static final String UT="token";         //页面请求的token
    public static final String BUILD_CONNECTION = "buildConnection";
    public static final String PRODUCT_LINE= "productLine";
    public static final String DEVICEID = "DeviceId";
    public static final String STATUS_BAR_HEIGHT = "statusBarHeight";
    public static final String APP_HOME_PAGE_NAME = "HomePageName";
    public static final String APP_HOME_PAGE_ID = "HomePageId";
    public static final String FRGMENTID ="FrgmentId";
    public static final String WIDGET_ID = "widget_id";
    public static final String UPLOAD_PHOTO_WIDTH = "upload_photo_width";    //上传图片的宽度
    public static final String UPLOAD_PHOTO_HEIGHT = "upload_photo_height";    //上传图片的高度
    public static final String USER_TYPE = "userType";
    public static final String ACTIVITY_NAME = "activityName";
    public static final String PAGE_POINT_INFO = "pagePointInfo";

    /**
     * Static and shared by all callers; replaced each time setContext runs.
     */
    public static Context mContext;
    public static SharedPreferences mPreferences;
    public static SharedPreferences mPreference;
    public static void setContext(Context context){
        mContext=context;
        // The one-letter name difference matters: mPreferences is "recorder-data", mPreference is
        // "data".
        mPreferences=mContext.getSharedPreferences("recorder-data",Context.MODE_PRIVATE);
        mPreference=mContext.getSharedPreferences("data",Context.MODE_PRIVATE);
    }
    public static Context gainContext(){
        return mContext;
    }
    public static void putValueByKey(String key,String value){
        // commit writes to disk synchronously, so the calling thread waits for the write to
        // finish.
        mPreferences.edit().putString(key,value).commit();
    }
    public static void putValueByKey(String key,boolean value){
        mPreferences.edit().putBoolean(key,value).commit();
    }
    public static void putValueByKey(String key,int value){
        mPreferences.edit().putInt(key,value).commit();
    }
    /**
     * Returns the stored value, or the given default when the key is absent; a key stored under
     * another type makes SharedPreferences throw ClassCastException.
     */
    public static String getValueByKey(String key,String value){
        return mPreferences.getString(key,value);
    }
    /**
     * Reads "data" rather than "recorder-data", so values saved through putValueByKey are not seen
     * here.
     */
    public static String getTokenValueByKey(String key,String value){
        return mPreference.getString(key,value);
    }
    public static boolean getValueByKey(String key,boolean value){
        return mPreferences.getBoolean(key,value);
    }
    /**
     * For example, getValueByKey(WIDGET_ID, -1) returns -1 until an int is stored under
     * "widget_id".
     */
    public static int getValueByKey(String key,int value){
        return mPreferences.getInt(key,value);
    }
}
