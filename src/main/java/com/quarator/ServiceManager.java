package com.quarator;

import android.content.Context;

/**
 * 联系客服：按所选的客服渠道（阿里百川或七鱼）打开会话
 */
public class ServiceManager {

    public interface ServicePolicy {
        void openService(Context context);
    }

    public void doPolicy(ServicePolicy policy, Context context) {
        policy.openService(context);
    }
}
