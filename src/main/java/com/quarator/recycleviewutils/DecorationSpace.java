package com.quarator.recycleviewutils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 作用：网格条目四周各留 space/2，相邻条目之间正好 space（像素）
 */
public class DecorationSpace extends RecyclerView.ItemDecoration {

    private final int space;

    public DecorationSpace(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int half = space / 2;
        outRect.set(half, half, half, half);
    }
}
