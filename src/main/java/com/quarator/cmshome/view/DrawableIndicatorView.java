package com.quarator.cmshome.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.zhpan.bannerview.indicator.BaseIndicatorView;

/**
 * 轮播指示器：每页一个图片点，当前页用选中图片和选中尺寸，点之间隔 gap。
 */
public class DrawableIndicatorView extends BaseIndicatorView {
    private Drawable mNormal, mChecked;
    private int mNormalWidth, mNormalHeight, mCheckedWidth, mCheckedHeight;
    private int mGap;

    public DrawableIndicatorView(Context context) {
        super(context);
    }

    public DrawableIndicatorView setIndicatorDrawable(int normalRes, int checkedRes) {
        mNormal = getResources().getDrawable(normalRes);
        mChecked = getResources().getDrawable(checkedRes);
        return this;
    }

    public DrawableIndicatorView setIndicatorSize(int normalWidth, int normalHeight, int checkedWidth, int checkedHeight) {
        mNormalWidth = normalWidth;
        mNormalHeight = normalHeight;
        mCheckedWidth = checkedWidth;
        mCheckedHeight = checkedHeight;
        requestLayout();
        return this;
    }

    public void setIndicatorGap(int gap) {
        mGap = gap;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int n = getPageSize();
        int width = n <= 0 ? 0 : mCheckedWidth + (n - 1) * (mNormalWidth + mGap);
        setMeasuredDimension(width, Math.max(mNormalHeight, mCheckedHeight));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mNormal == null || mChecked == null) {
            return;
        }
        int left = 0;
        int height = getMeasuredHeight();
        for (int i = 0; i < getPageSize(); i++) {
            boolean checked = i == getCurrentPosition();
            Drawable drawable = checked ? mChecked : mNormal;
            int w = checked ? mCheckedWidth : mNormalWidth;
            int h = checked ? mCheckedHeight : mNormalHeight;
            int top = (height - h) / 2;
            drawable.setBounds(left, top, left + w, top + h);
            drawable.draw(canvas);
            left += w + mGap;
        }
    }
}
