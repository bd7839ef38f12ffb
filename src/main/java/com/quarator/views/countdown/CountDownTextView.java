package com.quarator.views.countdown;

import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.quarator.PromotionInfo;

/**
 * 倒计时文字：左文字 + 剩余时间 + 右文字，每秒刷新，到 0 停止。
 */
public class CountDownTextView extends AppCompatTextView {
    private String leftText = "";
    private String rightText = "";
    private String format = "HH:mm:ss";
    private long endTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = Math.max(0, endTime - SystemClock.elapsedRealtime());
            setText(leftText + CountDownForDetailSkillView.formatTime(left, format) + rightText);
            if (left > 0) {
                postDelayed(this, 1000);
            }
        }
    };

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText == null ? "" : leftText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText == null ? "" : rightText;
    }

    /**
     * 从促销的剩余毫秒数开始倒计时。
     *
     * @param format 时间格式，HH、mm、ss 分别替换为时、分、秒（小时可超过 24）
     */
    public void setCountTime(PromotionInfo promotion, String format) {
        setStop();
        this.format = format;
        endTime = SystemClock.elapsedRealtime() + promotion.getCountdown();
        tick.run();
    }

    public void setStop() {
        removeCallbacks(tick);
    }
}
