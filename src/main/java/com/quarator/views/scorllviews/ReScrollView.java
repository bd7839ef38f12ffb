package com.quarator.views.scorllviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 回报滚动位置的 ScrollView。
 */
public class ReScrollView extends ScrollView {
    private ScrollViewListener mListener;

    public ReScrollView(Context context) {
        super(context);
    }

    public ReScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ScrollViewListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (mListener != null) {
            mListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(ReScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
