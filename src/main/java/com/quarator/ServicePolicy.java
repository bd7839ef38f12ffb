package com.quarator;

import android.content.Context;

/**
 * 一种在线客服的打开方式（阿里百川或七鱼），由 ServiceManager 执行
 */
public interface ServicePolicy {
    void openService(Context context);
}
