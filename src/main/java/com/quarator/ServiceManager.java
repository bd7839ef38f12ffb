package com.quarator;

import android.content.Context;

/**
 * 在线客服：按开关 service_toggle 选定的客服方式打开客服
 */
public class ServiceManager {

    public void doPolicy(ServicePolicy policy, Context context) {
        policy.openService(context);
    }
}
