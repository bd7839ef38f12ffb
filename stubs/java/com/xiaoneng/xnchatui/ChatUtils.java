// Stand-in for the Xiaoneng (Ntalker) chat UI, an outside service no registry serves. No chat server
// can be reached here: login has nothing to sign in to, and startChat opens the stand-in screen
// that says customer-service chat is not available.
package com.xiaoneng.xnchatui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import standin.chat.ChatUnavailableActivity;

public class ChatUtils {

    public static void startChat(Context context, String settingId, String productId) {
        Intent intent = new Intent(context, ChatUnavailableActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void login(String userId, String userName, int level) {
    }
}
