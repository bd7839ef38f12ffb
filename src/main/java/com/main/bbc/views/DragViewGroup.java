package com.main.bbc.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 可用手指拖动的浮动窗（详情页的小视频窗），拖动范围限制在父控件内。
 */
public class DragViewGroup extends FrameLayout {
    private final int mTouchSlop;
    private float mDownX, mDownY, mStartX, mStartY;
    private boolean mDragging;

    public DragViewGroup(Context context) {
        this(context, null);
    }

    public DragViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                mStartX = getTranslationX();
                mStartY = getTranslationY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                mDragging = Math.hypot(ev.getRawX() - mDownX, ev.getRawY() - mDownY) > mTouchSlop;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            onInterceptTouchEvent(ev);
            return true;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            View parent = (View) getParent();
            float x = mStartX + ev.getRawX() - mDownX;
            float y = mStartY + ev.getRawY() - mDownY;
            if (parent != null) {
                x = Math.max(-getLeft(), Math.min(parent.getWidth() - getRight(), x));
                y = Math.max(-getTop(), Math.min(parent.getHeight() - getBottom(), y));
            }
            setTranslationX(x);
            setTranslationY(y);
        }
        return true;
    }
}
