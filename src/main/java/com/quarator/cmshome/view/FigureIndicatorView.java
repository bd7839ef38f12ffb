package com.quarator.cmshome.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.zhpan.bannerview.indicator.BaseIndicatorView;

/**
 * 数字轮播指示器：半透明圆里写“当前页/总页数”。
 */
public class FigureIndicatorView extends BaseIndicatorView {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mRadius = 40;
    private int mTextSize = 28;

    public FigureIndicatorView(Context context) {
        super(context);
    }

    public void setRadius(int radius) {
        mRadius = radius;
        requestLayout();
    }

    public void setTextSize(int textSize) {
        mTextSize = textSize;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(mRadius * 2, mRadius * 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getPageSize() <= 1) {
            return;
        }
        mPaint.setColor(0x88000000);
        canvas.drawCircle(mRadius, mRadius, mRadius, mPaint);
        mPaint.setColor(0xFFFFFFFF);
        mPaint.setTextSize(mTextSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
        String text = (getCurrentPosition() + 1) + "/" + getPageSize();
        canvas.drawText(text, mRadius, mRadius - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
    }
}
