package com.quarator.settings.utils.pickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下拖动或快速滑动，停下后吸附到最近的一项并回调 LoopListener（选中项的下标）。
 * 中间一行用 centerTextColor，上下两条线用 centerLineColor，其余行用 outerTextColor。
 */
public class LoopView extends View {
    private static final int ITEMS_VISIBLE = 5;
    private static final int MSG_INVALIDATE = 1000;
    private static final int MSG_SMOOTH = 2000;
    private static final int MSG_SELECTED = 3000;

    private final MessageHandler handler = new MessageHandler(this);
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private List<String> items = new ArrayList<>();
    private float itemHeight;
    /** 相对 initPosition 滚过的像素 */
    private int totalScrollY;
    private int initPosition;
    private LoopListener listener;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
        setOuterTextColor(0xFFAFAFAF);
        setCenterTextColor(0xFF313131);
        setCenterLineColor(0xFFC5C5C5);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                handler.removeMessages(MSG_SMOOTH);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                totalScrollY = clamp(totalScrollY + (int) dy);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                scroller.fling(0, totalScrollY, 0, (int) -vy, 0, 0, minScroll(), maxScroll());
                invalidate();
                return true;
            }
        });
    }

    public void setTextSize(float sp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        outerPaint.setTextSize(px);
        centerPaint.setTextSize(px);
        itemHeight = px * 2.2f;
        requestLayout();
    }

    public void setOuterTextColor(int color) {
        outerPaint.setColor(color);
    }

    public void setCenterTextColor(int color) {
        centerPaint.setColor(color);
    }

    public void setCenterLineColor(int color) {
        linePaint.setColor(color);
    }

    public void setItems(List<String> items) {
        this.items = items;
        totalScrollY = clamp(totalScrollY);
        invalidate();
    }

    public void setInitPosition(int position) {
        initPosition = position;
        totalScrollY = 0;
        invalidate();
    }

    public int getSelectedItem() {
        return Math.max(0, Math.min(items.size() - 1, initPosition + Math.round(totalScrollY / itemHeight)));
    }

    public void setListener(LoopListener listener) {
        this.listener = listener;
    }

    private int minScroll() {
        return (int) (-initPosition * itemHeight);
    }

    private int maxScroll() {
        return (int) ((items.size() - 1 - initPosition) * itemHeight);
    }

    private int clamp(int y) {
        return Math.max(minScroll(), Math.min(Math.max(minScroll(), maxScroll()), y));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int) (itemHeight * ITEMS_VISIBLE));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float pos = initPosition + totalScrollY / itemHeight;
        int first = (int) Math.floor(pos) - ITEMS_VISIBLE / 2 - 1;
        for (int i = first; i <= first + ITEMS_VISIBLE + 2; i++) {
            if (i < 0 || i >= items.size()) {
                continue;
            }
            float y = centerY + (i - pos) * itemHeight;
            Paint paint = Math.abs(i - pos) < 0.5f ? centerPaint : outerPaint;
            canvas.drawText(items.get(i), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            totalScrollY = clamp(scroller.getCurrY());
            invalidate();
            if (scroller.isFinished()) {
                handler.sendEmptyMessage(MSG_SMOOTH);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            handler.sendEmptyMessage(MSG_SMOOTH);
        }
        return handled || super.onTouchEvent(event);
    }

    /** 吸附的一步：向最近一项移动剩余距离的一部分，到位后发出选中 */
    static void smoothScroll(LoopView view) {
        int target = (int) (Math.round(view.totalScrollY / view.itemHeight) * view.itemHeight);
        int offset = view.totalScrollY - target;
        if (Math.abs(offset) <= 1) {
            view.totalScrollY = target;
            view.handler.sendEmptyMessage(MSG_INVALIDATE);
            view.handler.sendEmptyMessage(MSG_SELECTED);
        } else {
            int step = (int) (offset * 0.3f);
            view.totalScrollY -= step == 0 ? Integer.signum(offset) : step;
            view.handler.sendEmptyMessage(MSG_INVALIDATE);
            view.handler.sendEmptyMessageDelayed(MSG_SMOOTH, 10);
        }
    }

    void itemSelected() {
        if (listener != null) {
            listener.onItemSelect(getSelectedItem());
        }
    }
}
