package com.quarator.productdetail.productdetail.adapter;

import android.content.Context;

/**
 * 商品详情页的最近评价列表（本服务端没有评价数据，只记下行布局）
 */
public class CommendToLatelyAdapter {

    private Context context;
    private int viewLayout;

    public CommendToLatelyAdapter(Context context) {
        this.context = context;
    }

    public void setViewLayout(int viewLayout) {
        this.viewLayout = viewLayout;
    }
}
