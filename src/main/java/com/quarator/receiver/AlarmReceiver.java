/*
 * Schedules a wake-up broadcast of a caller-built intent at a given wall-clock time through
 * AlarmManager.
 */
package com.quarator.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

    }

    /**
     * 设置定时时间闹铃
     *
     * @param timeInMillis 触发时间（毫秒）
     */
    public void setAlarmTime(Context context, long timeInMillis, Intent intent) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The request code is the "id" extra, or 0 if it is absent. FLAG_CANCEL_CURRENT replaces
        // any earlier pending broadcast with the same id and intent.
        PendingIntent sender = PendingIntent.getBroadcast(context, intent.getIntExtra("id", 0), intent, PendingIntent.FLAG_CANCEL_CURRENT);

        int intervalMillis = (int) intent.getLongExtra("intervalMillis", 0);

        if (Build.VERSION.SDK_INT >= 19) {
            // The "intervalMillis" extra becomes the delivery window length. Below API 19 no alarm
            // is set.
            am.setWindow(AlarmManager.RTC_WAKEUP, timeInMillis, intervalMillis, sender);
        }
    }
}
