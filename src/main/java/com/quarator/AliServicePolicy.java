package com.quarator;

import android.content.Context;

import com.xiaoneng.xnchatui.ChatUtils;

/**
 * 阿里百川客服渠道：打开客服会话
 */
public class AliServicePolicy implements ServiceManager.ServicePolicy {

    @Override
    public void openService(Context context) {
        ChatUtils.startChat(context, "", "");
    }
}
