package com.quarator.cmshome.view.transformerslayout.listener;

import android.support.v7.widget.RecyclerView;

/**
 * 滚动事件监听
 * 
 * Class:
 * OnTransformersScrollListener
 * 
 */
public interface OnTransformersScrollListener
{
    /**
     * 滚动回调，dx、dy 为本次滚动的偏移量
     */
    void onScrolled(RecyclerView recyclerView, int dx, int dy);
    
    /**
     * 滚动状态变化回调
     */
    void onScrollStateChanged(RecyclerView recyclerView, int newState);
}
