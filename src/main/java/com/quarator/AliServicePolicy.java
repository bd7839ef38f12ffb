package com.quarator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quarator.base.MyApplication;

import standin.chat.ChatUnavailableActivity;

/**
 * 阿里百川（OpenIM）客服。百川 IM 在这里是替身，没有会话可开，打开替身客服页；
 * 未登录（如刚退出登录）时没有客服会话，什么也不开
 */
public class AliServicePolicy implements ServicePolicy {

    @Override
    public void openService(Context context) {
        if (!MyApplication.getIsLogin()) {
            return;
        }
        Intent intent = new Intent(context, ChatUnavailableActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("source", "ali");
        context.startActivity(intent);
    }
}
