package com.quarator.utils;

import android.util.Log;

import com.elrazo.supplychain.BuildConfig;
import com.quarator.base.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作用：行为日志。阿里云日志服务（SLS）的 SDK 不在本构建里，日志按 SLS 的一条记录
 * （topic 取本地 "ALI_LOG_TAG"）写到 Logcat，标签 AliYunLog
 */
public class LogSlsUtils {

    public static void initAliYunLog(String key, String value, String className) {
        JSONObject log = new JSONObject();
        try {
            log.put("topic", SharePreferenceUtils.getInstance().getValue("ALI_LOG_TAG", BuildConfig.ALI_LOG_TAG));
            log.put("key", key);
            log.put("value", value);
            log.put("className", className);
            log.put("userId", MyApplication.getString("userId"));
            log.put("time", System.currentTimeMillis());
        } catch (JSONException e) {
            return;
        }
        Log.i("AliYunLog", log.toString());
    }
}
