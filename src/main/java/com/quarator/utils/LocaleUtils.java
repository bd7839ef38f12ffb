package com.quarator.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.quarator.base.MyApplication;

import java.util.Locale;

/**
 * 作用：中英文切换。选择的语言保存在本地（"locale"），没选过时跟随系统
 */
public class LocaleUtils {

    public static final Locale LOCALE_CHINESE = Locale.SIMPLIFIED_CHINESE;
    public static final Locale LOCALE_ENGLISH = Locale.US;
    private static final String KEY_LOCALE = "locale";

    private static Locale getLocale(Context context) {
        String saved = MyApplication.getValueByKey(KEY_LOCALE, "");
        if (saved.length() > 0) {
            return "en_US".equals(saved) ? LOCALE_ENGLISH : LOCALE_CHINESE;
        }
        return context.getResources().getConfiguration().locale;
    }

    public static boolean isEN(Context context) {
        return "en".equals(getLocale(context).getLanguage());
    }

    /** 接口要的语言标识：en_US 或 zh_CN */
    public static String getLocaleString(Context context) {
        return isEN(context) ? "en_US" : "zh_CN";
    }

    /** 保存语言并用于当前与全局的资源 */
    public static void updateLocale(Context context, Locale locale) {
        MyApplication.putValueByKey(KEY_LOCALE, "en".equals(locale.getLanguage()) ? "en_US" : "zh_CN");
        apply(context.getResources(), locale);
        apply(context.getApplicationContext().getResources(), locale);
    }

    /** 中英文互换 */
    public static void switchLanguage(Activity activity) {
        updateLocale(activity, isEN(activity) ? LOCALE_CHINESE : LOCALE_ENGLISH);
    }

    private static void apply(Resources resources, Locale locale) {
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
