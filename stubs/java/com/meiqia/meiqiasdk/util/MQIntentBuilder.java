// Stand-in for the Meiqia customer-service SDK, an outside service no registry serves: the Intent it
// builds opens the stand-in screen that says customer-service chat is not available.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import standin.chat.ChatUnavailableActivity;

public class MQIntentBuilder {
    private final Context context;

    public MQIntentBuilder(Context context) {
        this.context = context;
    }

    public Intent build() {
        return new Intent(context, ChatUnavailableActivity.class);
    }
}
