package com.quarator.views.countdown;

import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.quarator.R;

/**
 * 秒杀详情倒计时：“距结束 X天 HH:mm:ss”，每秒刷新，到 0 停止。
 */
public class CountDownForDetailSkillView extends AppCompatTextView {
    private long endTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = Math.max(0, endTime - SystemClock.elapsedRealtime());
            long days = left / (24 * 3600 * 1000L);
            String time = formatTime(left % (24 * 3600 * 1000L), "HH:mm:ss");
            setText(getContext().getString(R.string.count_down_end) + (days > 0 ? days + getContext().getString(R.string.count_down_day) : "") + time);
            if (left > 0) {
                postDelayed(this, 1000);
            }
        }
    };

    public CountDownForDetailSkillView(Context context) {
        super(context);
    }

    public CountDownForDetailSkillView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** @param countTime 剩余毫秒数 */
    public void setCountTime(long countTime) {
        removeCallbacks(tick);
        endTime = SystemClock.elapsedRealtime() + countTime;
        tick.run();
    }

    /** HH、mm、ss 换成时（可超过 24）、分、秒 */
    static String formatTime(long millis, String format) {
        long s = millis / 1000;
        return format.replace("HH", two(s / 3600)).replace("mm", two(s / 60 % 60)).replace("ss", two(s % 60));
    }

    private static String two(long v) {
        return v < 10 ? "0" + v : String.valueOf(v);
    }
}
