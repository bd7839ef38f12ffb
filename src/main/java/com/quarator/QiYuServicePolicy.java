package com.quarator;

import android.content.Context;

import com.xiaoneng.xnchatui.ChatUtils;

/**
 * 七鱼客服渠道：打开客服会话
 */
public class QiYuServicePolicy implements ServiceManager.ServicePolicy {

    @Override
    public void openService(Context context) {
        ChatUtils.startChat(context, "", "");
    }
}
