package com.quarator.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.elrazo.supplychain.BuildConfig;
import com.elrazo.supplychain.R;
import com.google.gson.Gson;
import com.quarator.config.SysEnv;
import com.quarator.debug.Environment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 作用：全局配置、登录状态和本地存储（两套存取方法共用一个 SharedPreferences 文件）
 */
public class MyApplication extends Application {

    private static final String SP_NAME = "supplychain";
    private static final String KEY_ENVIRONMENT = "current_environment";

    public static String BASE_URL = BuildConfig.BASEURL;
    public static String H5URL = BuildConfig.H5URL;
    public static String THIRD_H5URL = BuildConfig.THIRDH5URL;
    public static String THIRD_H5URL_ADMIN = BuildConfig.THIRDH5URLADMIN;
    public static String parentUrl = BuildConfig.partnerUrl;
    public static String COMPANY_ID = BuildConfig.COMPANYID;
    public static String SCHEME = BuildConfig.SCHEME;
    public static String APP_KEY = "";
    public static String VERSION_NAME = BuildConfig.VERSION_NAME;
    public static String IDENTITY_TYPE_CODE = "";
    public static String userName = "";
    public static boolean IS_ONLINE = BuildConfig.IS_ONLINE;
    public static boolean IS_SHOW_COMMENT = BuildConfig.IS_SHOW_COMMENT;
    public static boolean IS_LOGN_SHOW_PRICE = BuildConfig.IS_LOGN_SHOW_PRICE;
    public static boolean IS_SHOW_ADD_CAR = BuildConfig.IS_SHOW_ADD_CAR;
    public static int resPlaceHolder = R.drawable.default_image;

    private static MyApplication instance;
    private static long parentCategoryId;
    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        setCurrentEnvironment(getCurrentEnvironment());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context gainContext() {
        return instance;
    }

    private static SharedPreferences sp() {
        return instance.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /** 取值：没有存过时返回默认值，存过时按存入的类型返回 */
    @SuppressWarnings("unchecked")
    public static <T> T getValueByKey(String key, T defValue) {
        Object value = sp().getAll().get(key);
        return value == null ? defValue : (T) value;
    }

    /** 存值：String、boolean、int、long、float 按原类型存，null 删除，其他对象存为 JSON */
    public static void putValueByKey(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, new Gson().toJson(value));
        }
        editor.apply();
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        Object value = sp().getAll().get(key);
        return value == null ? defValue : String.valueOf(value);
    }

    public static void putString(String key, String value) {
        putValueByKey(key, value);
    }

    public static int getInt(String key, int defValue) {
        return getValueByKey(key, defValue);
    }

    public static void putInt(String key, int value) {
        putValueByKey(key, value);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getValueByKey(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        putValueByKey(key, value);
    }

    /** 已登录：登录状态为 true 且有 token */
    public static boolean getIsLogin() {
        String token = getValueByKey("token", "");
        return getValueByKey("loginState", false) && token != null && token.length() > 0;
    }

    public static void logout() {
        putValueByKey("token", "");
        putValueByKey("loginState", false);
        putValueByKey("bc_userId", "");
    }

    public static int getMesageCount() {
        return getValueByKey("msg_count", 0);
    }

    public static String getRouterUrl(String name) {
        return SCHEME + "://" + name;
    }

    /** 设备唯一标识：第一次生成后保存 */
    public static String getGUID() {
        String guid = getValueByKey("guid", "");
        if (guid.length() == 0) {
            guid = UUID.randomUUID().toString();
            putValueByKey("guid", guid);
        }
        return guid;
    }

    public static String getDeviceId_2() {
        return getGUID();
    }

    public static String getSessionId() {
        return SysEnv.getSessionId();
    }

    public static boolean isDebuggable() {
        return (instance.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void setParentCategoryId(long id) {
        parentCategoryId = id;
    }

    /** 当前环境：没有保存过时取编译配置 */
    public Environment getCurrentEnvironment() {
        String json = getValueByKey(KEY_ENVIRONMENT, "");
        if (json.length() > 0) {
            return new Gson().fromJson(json, Environment.class);
        }
        Environment environment = new Environment();
        environment.setName(BuildConfig.FLAVOR);
        environment.setBaseUrl(BuildConfig.BASEURL);
        environment.setNewBaseUrl(BuildConfig.NEW_BASEURL);
        environment.setNewBaseUrlDev(BuildConfig.NEW_BASEURL_DEV);
        environment.setParentUrl(BuildConfig.partnerUrl);
        environment.setH5Url(BuildConfig.H5URL);
        environment.setThirdH5Url(BuildConfig.THIRDH5URL);
        environment.setThirdH5UrlAdmin(BuildConfig.THIRDH5URLADMIN);
        environment.setCompanyId(BuildConfig.COMPANYID);
        return environment;
    }

    /** 保存环境并用于全局地址 */
    public void setCurrentEnvironment(Environment environment) {
        putValueByKey(KEY_ENVIRONMENT, new Gson().toJson(environment));
        BASE_URL = environment.getBaseUrl();
        H5URL = environment.getH5Url();
        COMPANY_ID = environment.getCompanyId();
        if (environment.getParentUrl() != null) {
            parentUrl = environment.getParentUrl();
        }
        if (environment.getThirdH5Url() != null) {
            THIRD_H5URL = environment.getThirdH5Url();
        }
        if (environment.getThirdH5UrlAdmin() != null) {
            THIRD_H5URL_ADMIN = environment.getThirdH5UrlAdmin();
        }
    }

    /** 关闭所有页面 */
    public void removeAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
