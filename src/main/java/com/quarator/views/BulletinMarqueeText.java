package com.quarator.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 公告跑马灯：单行文字，startScroll 开始滚动，stopScroll 停止。
 */
public class BulletinMarqueeText extends AppCompatTextView {
    private boolean mScrolling;

    public BulletinMarqueeText(Context context) {
        this(context, null);
    }

    public BulletinMarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setMarqueeRepeatLimit(-1);
    }

    public void startScroll() {
        mScrolling = true;
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setSelected(true);
    }

    public void stopScroll() {
        mScrolling = false;
        setEllipsize(TextUtils.TruncateAt.END);
        setSelected(false);
    }

    /** 跑马灯只在获得焦点时滚动：滚动期间一直当作有焦点。 */
    @Override
    public boolean isFocused() {
        return mScrolling || super.isFocused();
    }
}
