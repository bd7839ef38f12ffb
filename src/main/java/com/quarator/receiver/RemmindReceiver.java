package com.quarator.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.main.bbc.webview.MyWebActivity;

/**
 * 网页设置的提醒（如开售提醒）到时：发一条通知，文字为 mes，点开用网页容器打开 url
 */
public class RemmindReceiver extends BroadcastReceiver {
    private static final String CHANNEL = "remind";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "提醒", NotificationManager.IMPORTANCE_DEFAULT));
        }
        int id = intent.getStringExtra("mes") == null ? 0 : intent.getStringExtra("mes").hashCode();
        Intent open = new Intent(context, MyWebActivity.class).putExtra("loadUrl", intent.getStringExtra("url"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(com.quarator.pay.R.mipmap.ic_launcher)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(intent.getStringExtra("mes"))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        manager.notify(id, builder.build());
    }
}
