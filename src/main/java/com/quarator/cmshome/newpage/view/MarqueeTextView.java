/*
 * Shows one item of a notification list at a time as a single-line horizontal marquee, moving the
 * text through a Scroller attached to the TextView. startScroll and resumeScroll pick the next
 * item, set its text and start a pass whose length is the painted text width. computeScroll
 * notices when a pass has finished and then either stops (once mode) or starts the following item
 * from off the right edge. mPaused, mFirst and mXPaused are shared between these methods and the
 * delayed first-pass runnable. A click reports the link of the item currently shown.
 */
package com.quarator.cmshome.newpage.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import com.quarator.R;
import com.quarator.cmshome.newpage.bean.HomeNotificationBean;

import java.util.List;

public class MarqueeTextView extends AppCompatTextView {

    //默认配置
    public static final int SCROLL_FOREVER = 100;
    /**
     * SCROLL_ONCE makes computeScroll stop after one finished pass; every other mode value,
     * including the default SCROLL_FOREVER, keeps cycling.
     */
    public static final int SCROLL_ONCE = 101;

    private static final int ROLLING_INTERVAL_DEFAULT = 8000;
    private static final int FIRST_SCROLL_DELAY_DEFAULT = 1000;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    private Scroller mScroller;
    /**
     * Scroll X the next pass starts from: 0 on a fresh start, the value saved by pauseScroll, or
     * minus the view width after a finished pass.
     */
    private int mXPaused = 0;
    private int currentPosition;// 下一条要显示的条目位置
    private int clickPosition;// 当前显示条目的位置，用于点击回调
    private List<HomeNotificationBean.NotificationList> data;

    private int mRollingInterval;
    private int mScrollMode;

    private int mFirstScrollDelay;
    /**
     * True whenever no pass is running, including while the first pass waits on the handler;
     * resumeScroll proceeds only when this is true, so two passes are never started together.
     */
    private boolean mPaused = true;
    private boolean mFirst = true;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mFirstScrollRunnable;

    private void initView(Context context, AttributeSet attrs, int defStyle) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MarqueeTextView);
        mRollingInterval = a.getInt(R.styleable.MarqueeTextView_scroll_interval, ROLLING_INTERVAL_DEFAULT);
        mScrollMode = a.getInt(R.styleable.MarqueeTextView_scroll_mode, SCROLL_FOREVER);
        mFirstScrollDelay = a.getInt(R.styleable.MarqueeTextView_scroll_first_delay, FIRST_SCROLL_DELAY_DEFAULT);
        a.recycle();

        setSingleLine();
        setEllipsize(null);
        setOnClickListener(v -> {
            if (listener != null && data != null && data.size() > 0 && clickPosition < data.size()) {
                listener.onTextClick(data.get(clickPosition).getLinkType(), data.get(clickPosition).getLinkData());
            }
        });
    }

    /**
     * 开始滚动
     */
    public void startScroll(List<HomeNotificationBean.NotificationList> data) {
        this.data = data;
        startScroll();
    }

    /**
     * Clears the very list object that was passed to startScroll(data), so the caller's list is
     * emptied too.
     */
    public void reset() {
        stopScroll();
        if (data != null) {
            data.clear();
        }
    }

    /**
     * 重新从原始位置开始滚动
     */
    public void startScroll() {
        mXPaused = 0;
        mPaused = true;
        mFirst = true;
        resumeScroll();
    }

    /**
     * 继续从当前位置开始滚动
     */
    public void resumeScroll() {
        if (!mPaused)
            return;
        setHorizontallyScrolling(true);
        if (null == mScroller) {
            mScroller = new Scroller(getContext(), new LinearInterpolator());
            setScroller(mScroller);
        }
        int scrollXTo = 0;

        if (data != null && data.size() > 0) {
            // A fresh start begins at the first item, and the list wraps to the first item after
            // the last. clickPosition records what is shown before currentPosition moves on.
            if (mFirst || currentPosition >= data.size()) {
                currentPosition = 0;
            }
            setText(data.get(currentPosition).getContent());
            clickPosition = currentPosition;
            currentPosition++;
        }

        //获取滚动轴长
        int scrollingLen = calculateScrollingLen();
        //表示一次完整滚动所移动的距离，默认是从起始点到终点之后回到最右边
        scrollXTo = scrollingLen - mXPaused;
        //计算滚动的时长
        int duration = ((Double) ((1.0 * (mRollingInterval * scrollXTo)) / scrollingLen)).intValue();

        //将时长调整到合适的布局
        if (scrollingLen < 1000) {
            // Duration is the interval scaled by the share of the text width still to cover. With
            // text width 1200, view width 600 and interval 8000, scrollXTo is 1800 and the scaled
            // value is 12000, so this branch adds 8000 to give 20000 ms. Text narrower than 1000
            // px always gets 8000 ms, and this also covers empty text, where 0/0 gives NaN and
            // intValue turns it into 0.
            duration = ROLLING_INTERVAL_DEFAULT;
        } else {
            duration += ROLLING_INTERVAL_DEFAULT;
        }

        //首次开始滚动时，需要动画延时
        if (mFirst) {
            //表示只启动一次
            int finalDuration = duration;
            int finalScrollXTo = scrollXTo;
            mHandler.removeCallbacks(mFirstScrollRunnable);
            mFirstScrollRunnable = () -> {
                // The first pass runs 4000 ms shorter than computed, e.g. 4000 ms for a short
                // text's 8000. mPaused stays true until this runs, so pauseScroll or stopScroll
                // during the delay can cancel it.
                mScroller.startScroll(mXPaused, 0, finalScrollXTo, 0, finalDuration - 4000);
                invalidate();
                mPaused = false;
            };
            mHandler.postDelayed(mFirstScrollRunnable, mFirstScrollDelay);
        } else {
            mScroller.startScroll(mXPaused, 0, scrollXTo, 0, duration);
            invalidate();
            mPaused = false;
        }
    }

    //点击回调
    public interface OnMarqueeClickListener {
        void onTextClick(String linkType, String linkData);
    }

    private OnMarqueeClickListener listener;

    public void setOnMarqueeClickListener(OnMarqueeClickListener listener) {
        this.listener = listener;
    }

    //暂停并记录当前位置
    public void pauseScroll() {
        // Removing the pending first pass before the early returns means a pause during the start
        // delay still cancels it, even though mPaused is already true.
        mHandler.removeCallbacks(mFirstScrollRunnable);
        if (null == mScroller)
            return;

        if (mPaused)
            return;
        mPaused = true;
        mXPaused = mScroller.getCurrX();
        mScroller.abortAnimation();
    }


    //停止动画
    public void stopScroll() {
        mHandler.removeCallbacks(mFirstScrollRunnable);
        if (null == mScroller)
            return;
        mPaused = true;
        // A zero-length, zero-duration scroll puts the text back at x = 0; with mPaused true,
        // computeScroll will not start another pass.
        mScroller.startScroll(0, 0, 0, 0, 0);
    }


    //计算滚动长度
    private int calculateScrollingLen() {
        TextPaint tp = getPaint();//获取这个textview的画笔
        Rect rect = new Rect();
        String strTxt = getText().toString();//获取这个textview的内容
        tp.getTextBounds(strTxt, 0, strTxt.length(), rect);//然后通过getTextBounds方法获取文本的边界
        int scrollingLen = rect.width();//获取文本长度
        return scrollingLen;
    }


    @Override
    public void computeScroll() {
        super.computeScroll();
        if (null == mScroller)
            return;
        if (mScroller.isFinished() && (!mPaused)) {
            if (mScrollMode == SCROLL_ONCE) {
                stopScroll();
            } else {
                mPaused = true;
                // A negative start X places the text one view width to the right, so the next item
                // scrolls in from the right edge; mPaused must be true first or resumeScroll would
                // return at once.
                mXPaused = getWidth() * -1;
                mFirst = false;
                resumeScroll();
            }
        }
    }

    public int getRndDuration() {
        return mRollingInterval;
    }

    public void setRndDuration(int duration) {
        this.mRollingInterval = duration;
    }

    public void setScrollMode(int mode) {
        this.mScrollMode = mode;
    }

    public int getScrollMode() {
        return mScrollMode;
    }

    public void setScrollFirstDelay(int delay) {
        this.mFirstScrollDelay = delay;
    }

    public int getScrollFirstDelay() {
        return mFirstScrollDelay;
    }

    public boolean isPaused() {
        return mPaused;
    }
}
