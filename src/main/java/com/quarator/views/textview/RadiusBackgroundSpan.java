/*
 * Draws a text range over a rounded-rectangle background. getSize stores the text width plus the
 * radius in mSize, and draw reuses that width for the rectangle, so draw relies on getSize having
 * run first.
 */
package com.quarator.views.textview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RadiusBackgroundSpan extends ReplacementSpan {

    private int mSize;
    private int mRadiusBgColor;
    private int mRadius;
    private int mTextColor;

    public RadiusBackgroundSpan(int textColor, int radiusBgColor, int radius) {
        mTextColor = textColor;
        mRadiusBgColor = radiusBgColor;
        mRadius = radius;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Example: 40px of text with radius 20 gives a width of 60.
        mSize = (int) (paint.measureText(text, start, end) + mRadius);
        return mSize;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        paint.getColor();
        paint.setColor(mRadiusBgColor);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(x, y + paint.ascent(), mSize + x, y + paint.descent());
        canvas.drawRoundRect(rectF, mRadius, mRadius, paint);
        paint.setColor(mTextColor);
        // Half the radius, by integer division, pads the left edge; radius 20 gives a 10px inset.
        canvas.drawText(text, start, end, x + mRadius / 2, y, paint);


    }
}
