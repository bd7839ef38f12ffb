package com.quarator.recycleviewutils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 作用：嵌在滚动页面里、高度按全部内容展开的列表（wrap_content 时支持库的自动测量会排出全部条目）
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }
}
