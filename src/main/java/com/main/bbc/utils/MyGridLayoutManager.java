package com.main.bbc.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 作用：嵌在可滚动页面里的网格，自身不滚动（内容全部展开）
 */
public class MyGridLayoutManager extends GridLayoutManager {

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
