package com.main.bbc.utils;

import android.content.Context;
import android.content.Intent;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;

/**
 * 作用：打开美洽客服。customizedId（登录 token）是美洽识别顾客用的自定义 id
 */
public class MeiQiaServicesUtils {

    public static void setCustomizedId(String customizedId, Context context) {
        Intent intent = new MQIntentBuilder(context).build();
        intent.putExtra("customizedId", customizedId);
        context.startActivity(intent);
    }
}
