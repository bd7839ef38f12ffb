package com.quarator.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/**
 * 日程提醒：每天 hour:min 向 receiver 发一次广播（带提醒文字 mes 和链接 url），cancelAlarm 取消
 */
public class NotifyUtils {

    public static void pendingNotify(Context context, Class<?> receiver, int hour, int min, String url, String msg) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        calendar.set(Calendar.SECOND, 0);
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        Intent intent = new Intent(context, receiver).putExtra("url", url).putExtra("mes", msg);
        alarmManager(context).setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent(context, intent));
    }

    public static void cancelAlarm(Context context, Class<?> receiver) {
        alarmManager(context).cancel(pendingIntent(context, new Intent(context, receiver)));
    }

    private static PendingIntent pendingIntent(Context context, Intent intent) {
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static AlarmManager alarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }
}
