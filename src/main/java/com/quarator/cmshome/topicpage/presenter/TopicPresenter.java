package com.quarator.cmshome.topicpage.presenter;

/**
 * 专题页面的 Presenter 接口
 */

public interface TopicPresenter {

    /**
     * 初始化数据列表
     * @param isRefresh 是否是下拉刷新
     */
    void initDataList(boolean isRefresh);

    /**
     * 处理topic 数据
     * @param isNationwide 是否全国
     * @param isRefresh 是否是刷新
     */
    void initTopicList(final String isNationwide, final boolean isRefresh);

    /**
     * 处理精选列表数据
     * @param isRefresh 是否是下拉刷新
     */
    void initChoicenessList(final boolean isRefresh);
}
