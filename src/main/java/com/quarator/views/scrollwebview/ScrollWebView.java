package com.quarator.views.scrollwebview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.smtt.sdk.WebView;

/**
 * 能回报滚动的 X5 WebView：每次滚动回调 onScrollChanged，并按位置回调 onPageTop（到顶）、
 * onPageEnd（到底）或 onScroll（中间，CZvalue 为距底部还剩的高度）。
 */
public class ScrollWebView extends WebView {
    private OnScrollChangedCallback mCallback;

    public ScrollWebView(Context context) {
        this(context, null);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getView().setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int l, int t, int oldl, int oldt) {
                if (mCallback == null) {
                    return;
                }
                mCallback.onScrollChanged(l, t, oldl, oldt);
                double left = getContentHeight() * getScale() - (getHeight() + t);
                if (left <= 0) {
                    mCallback.onPageEnd(l, t, oldl, oldt);
                } else if (t == 0) {
                    mCallback.onPageTop(l, t, oldl, oldt);
                } else {
                    mCallback.onScroll(l - oldl, t - oldt, left);
                }
            }
        });
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        mCallback = callback;
    }

    public interface OnScrollChangedCallback {
        void onScroll(int dx, int dy, double CZvalue);

        void onScrollChanged(int l, int t, int oldl, int oldt);

        void onPageEnd(int l, int t, int oldl, int oldt);

        void onPageTop(int l, int t, int oldl, int oldt);
    }
}
