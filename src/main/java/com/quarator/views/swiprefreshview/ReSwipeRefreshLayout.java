package com.quarator.views.swiprefreshview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 下拉刷新：下拉时回报下拉距离（onPullDistance）和是否已拉过触发距离（onPullEnable），
 * 松手触发 onRefresh。setCanRefresh(true) 结束本次刷新并允许再次下拉，false 禁止下拉。
 */
public class ReSwipeRefreshLayout extends SwipeRefreshLayout {
    private OnPullRefreshListener mListener;
    private float mDownY;
    private boolean mPullEnable;

    public ReSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public ReSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mListener != null) {
                    mListener.onRefresh();
                }
            }
        });
    }

    public void setCanRefresh(boolean canRefresh) {
        setEnabled(canRefresh);
        setRefreshing(false);
    }

    /** 本控件没有上拉加载，总是 false */
    public void setCanLoadMore(boolean canLoadMore) {
    }

    /** 使用默认的下拉头（系统圆形进度），只有这一种 */
    public void setDefaultView(boolean defaultView) {
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        mListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mListener != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int distance = isEnabled() && !isRefreshing() && !canChildScrollUp() ? (int) Math.max(0, ev.getY() - mDownY) : 0;
                    mListener.onPullDistance(distance);
                    boolean enable = distance > getProgressViewEndOffset();
                    if (enable != mPullEnable) {
                        mPullEnable = enable;
                        mListener.onPullEnable(enable);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mListener.onPullDistance(0);
                    if (mPullEnable) {
                        mPullEnable = false;
                        mListener.onPullEnable(false);
                    }
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }
}
