package com.quarator.recycleviewutils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 作用：嵌在滚动页面里、高度按全部内容展开的网格（wrap_content 时支持库的自动测量会排出全部条目）
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        setAutoMeasureEnabled(true);
    }
}
