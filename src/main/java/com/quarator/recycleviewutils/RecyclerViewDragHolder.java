package com.quarator.recycleviewutils;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 作用：可侧滑的列表行：上层 topView 横向拖开，露出下层 bgView（如删除按钮）。
 * trackingEdges 为 ViewDragHelper.EDGE_RIGHT(2) 时背景在右、向左滑开；EDGE_LEFT(1) 时相反。
 * 适配器返回 getDragViewHolder()，绑定时用 getHolder(viewHolder) 取回本对象。
 */
public abstract class RecyclerViewDragHolder {

    protected Context context;
    private final DragViewHolder holder;

    public RecyclerViewDragHolder(Context context, View bgView, View topView, int trackingEdges) {
        this.context = context;
        SwipeLayout layout = new SwipeLayout(context, bgView, topView, trackingEdges);
        holder = new DragViewHolder(layout, this);
        initView(layout);
    }

    public static RecyclerViewDragHolder getHolder(RecyclerView.ViewHolder viewHolder) {
        return ((DragViewHolder) viewHolder).dragHolder;
    }

    public RecyclerView.ViewHolder getDragViewHolder() {
        return holder;
    }

    /** 查找行内的控件，itemView 为整行 */
    public abstract void initView(View itemView);

    public static class DragViewHolder extends RecyclerView.ViewHolder {
        final RecyclerViewDragHolder dragHolder;

        DragViewHolder(View itemView, RecyclerViewDragHolder dragHolder) {
            super(itemView);
            this.dragHolder = dragHolder;
        }
    }

    static class SwipeLayout extends FrameLayout {
        private final View bgView;
        private final View topView;
        private final boolean fromRight;
        private final ViewDragHelper dragHelper;

        SwipeLayout(Context context, View bgView, View topView, int trackingEdges) {
            super(context);
            this.bgView = bgView;
            this.topView = topView;
            this.fromRight = trackingEdges != ViewDragHelper.EDGE_LEFT;
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int bgWidth = bgView.getLayoutParams() != null ? bgView.getLayoutParams().width : ViewGroup.LayoutParams.WRAP_CONTENT;
            addView(bgView, new LayoutParams(bgWidth, ViewGroup.LayoutParams.MATCH_PARENT, fromRight ? Gravity.END : Gravity.START));
            addView(topView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
                @Override
                public boolean tryCaptureView(View child, int pointerId) {
                    return child == SwipeLayout.this.topView;
                }

                @Override
                public int getViewHorizontalDragRange(View child) {
                    return SwipeLayout.this.bgView.getWidth();
                }

                @Override
                public int clampViewPositionHorizontal(View child, int left, int dx) {
                    int range = SwipeLayout.this.bgView.getWidth();
                    return fromRight ? Math.max(-range, Math.min(0, left)) : Math.max(0, Math.min(range, left));
                }

                @Override
                public void onViewReleased(View child, float xvel, float yvel) {
                    int range = SwipeLayout.this.bgView.getWidth();
                    boolean open = Math.abs(child.getLeft()) > range / 2;
                    dragHelper.settleCapturedViewAt(open ? (fromRight ? -range : range) : 0, 0);
                    invalidate();
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return dragHelper.shouldInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            dragHelper.processTouchEvent(event);
            return true;
        }

        @Override
        public void computeScroll() {
            if (dragHelper.continueSettling(true)) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }
    }
}
