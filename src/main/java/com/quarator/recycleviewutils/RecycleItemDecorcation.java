package com.quarator.recycleviewutils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 作用：条目间距：左、右、下各留 space，第一条上方也留 space（像素）
 */
public class RecycleItemDecorcation extends RecyclerView.ItemDecoration {

    private final int space;

    public RecycleItemDecorcation(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        outRect.top = parent.getChildAdapterPosition(view) == 0 ? space : 0;
    }
}
