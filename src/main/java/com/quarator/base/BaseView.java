package com.quarator.base;

/**
 * 作用：页面接口的公共部分（加载框、网络请求标记）
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    Object getNetTAG();
}
