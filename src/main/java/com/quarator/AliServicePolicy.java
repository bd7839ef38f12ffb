package com.quarator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import standin.chat.ChatUnavailableActivity;

/**
 * 阿里百川（OpenIM）客服。百川 IM 在这里是替身，没有会话可开，打开替身客服页
 */
public class AliServicePolicy implements ServicePolicy {

    @Override
    public void openService(Context context) {
        Intent intent = new Intent(context, ChatUnavailableActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("source", "ali");
        context.startActivity(intent);
    }
}
