package com.quarator.base;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 作用：页面的公共操作：加载失败提示层（点击重新加载）和回到顶部按钮
 */
public class Operation {

    private final Activity mActivity;
    private TextView mFailedView;
    private final int[] mMargins = new int[4];

    public Operation(Activity activity) {
        mActivity = activity;
    }

    int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mActivity.getResources().getDisplayMetrics());
    }

    void setFailedMargins(int left, int top, int right, int bottom) {
        mMargins[0] = left;
        mMargins[1] = top;
        mMargins[2] = right;
        mMargins[3] = bottom;
    }

    /** 在 root 上盖一层失败提示；type 1 为网络不可用，其他为暂无数据 */
    void showFailed(ViewGroup root, boolean show, int type, final Runnable reload) {
        if (mFailedView != null && mFailedView.getParent() != null) {
            ((ViewGroup) mFailedView.getParent()).removeView(mFailedView);
        }
        if (!show || root == null) {
            return;
        }
        if (mFailedView == null) {
            mFailedView = new TextView(mActivity);
            mFailedView.setGravity(Gravity.CENTER);
            mFailedView.setBackgroundColor(Color.WHITE);
            mFailedView.setTextColor(Color.DKGRAY);
            mFailedView.setClickable(true);
            mFailedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reload.run();
                }
            });
        }
        mFailedView.setText(type == 1 ? "网络不给力，点击重新加载" : "暂无数据，点击重新加载");
        ViewGroup.MarginLayoutParams lp = root instanceof LinearLayout
                ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.setMargins(mMargins[0], mMargins[1], mMargins[2], mMargins[3]);
        // 线性布局里放在最前面并占满，其余子 View 被挤出可见区域
        if (root instanceof LinearLayout) {
            root.addView(mFailedView, 0, lp);
        } else {
            root.addView(mFailedView, lp);
        }
    }

    /** 给可滚动的 View 加一个“顶部”按钮，滚动后出现，点击回到顶部 */
    void showTop(ViewGroup root, final View target) {
        final TextView top = new TextView(mActivity);
        top.setText("顶部");
        top.setGravity(Gravity.CENTER);
        top.setTextColor(Color.WHITE);
        top.setBackgroundColor(0xCC333333);
        top.setVisibility(View.GONE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(dp(44), dp(44), Gravity.END | Gravity.BOTTOM);
        lp.setMargins(0, 0, dp(16), dp(72));
        root.addView(top, lp);
        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (target instanceof RecyclerView) {
                    ((RecyclerView) target).scrollToPosition(0);
                } else {
                    target.scrollTo(0, 0);
                }
                top.setVisibility(View.GONE);
            }
        });
        target.getViewTreeObserver().addOnScrollChangedListener(new android.view.ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                boolean scrolled = target instanceof RecyclerView
                        ? ((RecyclerView) target).computeVerticalScrollOffset() > 0 : target.getScrollY() > 0;
                top.setVisibility(scrolled ? View.VISIBLE : View.GONE);
            }
        });
    }
}
