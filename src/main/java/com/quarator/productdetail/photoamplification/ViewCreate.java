package com.quarator.productdetail.photoamplification;

import android.view.View;

/**
 * Supplies the top-layer animation view and the view it is captured from.
 */
public interface ViewCreate {
    /***
     * 创建动画View显示在顶层
     *
     * @return 动画View
     */
    public View getAnimaView();

    /***
     * 创建采集的View 可以是Bitmap TextView等
     *
     * @return 采集的View
     */
    public View getPopupView();
}
