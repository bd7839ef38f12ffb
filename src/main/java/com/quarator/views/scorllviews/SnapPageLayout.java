package com.quarator.views.scorllviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 上下两页的吸附布局（商品详情：上页商品信息，下页图文详情）。
 * 上页到底（setScrollType(true)）时上拉切到下页；下页在顶部时下拉回到上页。
 */
public class SnapPageLayout extends ViewGroup {
    private static final int SNAP_DISTANCE_DP = 60;
    private final Scroller mScroller;
    private final int mTouchSlop;
    private boolean mScrollType;
    private int mPage;
    private float mDownY;

    public SnapPageLayout(Context context) {
        this(context, null);
    }

    public SnapPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** true：上页已滚到可以切页的位置 */
    public void setScrollType(boolean scrollType) {
        mScrollType = scrollType;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int exact = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(widthMeasureSpec, exact);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, i * (b - t), r - l, (i + 1) * (b - t));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && getChildCount() > 1) {
            float dy = ev.getY() - mDownY;
            if (mPage == 0 && mScrollType && dy < -mTouchSlop) {
                return true;
            }
            View bottom = getChildAt(1);
            return mPage == 1 && dy > mTouchSlop && !canScrollUp(bottom);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                scrollTo(0, (int) Math.max(0, Math.min(getHeight(), mPage * getHeight() - dy)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float snap = SNAP_DISTANCE_DP * getResources().getDisplayMetrics().density;
                snapToPage(Math.abs(dy) > snap ? (dy < 0 ? 1 : 0) : mPage);
                break;
        }
        return true;
    }

    private static boolean canScrollUp(View view) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private void snapToPage(int page) {
        mScroller.startScroll(0, getScrollY(), 0, page * getHeight() - getScrollY(), 300);
        invalidate();
        mPage = page;
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            postInvalidate();
        }
    }

    /** 详情页实现它，但没有谁把它设给本布局 */
    public interface PageSnapedListener {
        void onSnapedCompleted(int derection);
    }
}
