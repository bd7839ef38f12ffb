package com.quarator.cmshome.view.transformerslayout.listener;

/**
 * 点击事件监听
 *
 * Class:
 * OnTransformersItemClickListener
 *
 */
public interface OnTransformersItemClickListener
{
    /**
     * 点击回调
     */
    void onItemClick(int position);
}
