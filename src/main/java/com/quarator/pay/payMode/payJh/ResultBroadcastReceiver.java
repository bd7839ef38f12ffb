/*
 * Broadcast receiver that shows each received intent's action string as a long toast, without
 * reading any extras or other data.
 */
package com.quarator.pay.payMode.payJh;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class ResultBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context, intent.getAction(), Toast.LENGTH_LONG).show();
    }
}
