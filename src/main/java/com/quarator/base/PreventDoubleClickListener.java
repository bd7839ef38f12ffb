package com.quarator.base;

import android.os.SystemClock;
import android.view.View;

/**
 * 作用：防止连续点击，间隔内的第二次点击不处理
 */
public abstract class PreventDoubleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY_TIME = 800;
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime == 0 || now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
