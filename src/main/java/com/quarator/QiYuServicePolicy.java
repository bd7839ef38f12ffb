package com.quarator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import standin.chat.ChatUnavailableActivity;

/**
 * 网易七鱼客服。七鱼 SDK 在这里是替身，没有会话可开，打开替身客服页
 */
public class QiYuServicePolicy implements ServicePolicy {

    @Override
    public void openService(Context context) {
        Intent intent = new Intent(context, ChatUnavailableActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("source", "qiyu");
        context.startActivity(intent);
    }
}
