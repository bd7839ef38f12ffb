/*
 * Text view that paints its own rounded-rectangle background in onDraw, with a corner radius from
 * the rtvCornerSize attribute or setCorner and a colour from setBackgroundColor.
 */
package com.quarator.cmshome.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.quarator.home.R;

public class RoundTextView extends AppCompatTextView {

    RectF mBackgroundRectf;
    Paint paint;
    /**
     * Colour of the painted background; it starts at 0, which is fully transparent, so nothing
     * shows until setBackgroundColor is called.
     */
    private int rtvBackgroundColor;

    public RoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundTextView(Context context) {
        this(context, null);
    }

    /**
     * 圆角度数
     */
    private float mCornerSize;

    public void setCorner(float pixel) {
        mCornerSize = pixel;
        invalidate();
    }

    @Override
    public void setBackgroundColor(int rtvBackgroundColor) {
        this.rtvBackgroundColor = rtvBackgroundColor;
        invalidate();
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundTextView, defStyle, 0);
        // Radius in pixels, used for both x and y; it is 0 when the attribute is absent, giving
        // square corners.
        mCornerSize = typedArray.getFloat(R.styleable.RoundTextView_rtvCornerSize, 0);
        typedArray.recycle();
        paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    /**
     * The background is drawn before super.onDraw so the text lands on top. The rect is created
     * once and takes the current view size at each draw.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // 画圆角
        if (mBackgroundRectf == null) {
            mBackgroundRectf = new RectF();
        }
        mBackgroundRectf.set(0, 0, getWidth(), getHeight());
        paint.setColor(rtvBackgroundColor);
        canvas.drawRoundRect(mBackgroundRectf, mCornerSize, mCornerSize, paint);

        super.onDraw(canvas);
    }
}
