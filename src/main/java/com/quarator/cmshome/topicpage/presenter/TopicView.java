/*
 * Contract the topic presenter calls back into: the presenter reads catalog ids, the page number
 * and per-list sizes and totals, and pushes rows and raw responses back.
 */
package com.quarator.cmshome.topicpage.presenter;

import android.content.Context;

import com.quarator.base.BaseView;
import com.quarator.cmshome.topicpage.adapter.TopicPageAdapter;
import com.quarator.cmshome.topicpage.bean.TopicListBean;

/**
 * 专题页面的 View 接口
 */

public interface TopicView extends BaseView {

    /**
     * 返回页面的类型id
     * @return 页面的类型id
     */
    String getCatalogId();

    /**
     * 全部的类型
     * @return 全部的类型
     */
    String getAllId();

    /**
     * 返回页面的类型名字
     * @return 返回页面的类型名字
     */
    String getCatalogName();
    void initChoicenessList(TopicListBean response);
    Context context();
    void initDataList(TopicListBean response);
    void initTopicList(TopicListBean response);
    void initTopicList1(TopicListBean response);

    /**
     * Boxed values; the presenter reads a null total as meaning that list has not answered yet.
     */
    Integer ChoicenessListSize();
    Integer TopicList0Size();
    Integer TopicList0TotalCount();
    Integer TopicList1TotalCount();
    Integer TopicList1Size();
    Integer getChoicenessListTotalCount();


    int getPage();

    /**
     * The presenter sets 1 when it switches to a new list; between requests the view owns the
     * value.
     */
    void setPage(int i);

    /**
     * 返回列表的适配器
     * @return 适配器
     */
    TopicPageAdapter getAdapter();

    /**
     * 当前的总条数
     * @return 返回当前的总条数
     */
    Integer getTotalCount();
}
