/*
 * View contract that owns the goods screen's paging state (the page number plus loaded sizes and
 * totals per list) and receives each fetched TopicListBean page.
 */
package com.quarator.cmshome.goods.presenter;

import android.content.Context;

import com.quarator.base.BaseView;
import com.quarator.cmshome.topicpage.bean.TopicListBean;

public interface GoodsView extends BaseView {
    String getBusinessId();
    boolean isTab();
    /**
     * GoodsPresentImpl treats a null total as a list not loaded yet.
     */
    Integer getChoicenessListTotalCount();
    Integer ChoicenessListSize();
    Integer TopicList0TotalCount();
    Integer TopicList0Size();
    Integer TopicList1TotalCount();
    Integer TopicList1Size();
    int getPage();
    Context getContext();
    void setPage(int page);
    void initDataList(TopicListBean bean);
    void initTopicList(TopicListBean bean);
    void initTopicList1(TopicListBean bean);
    void initChoicenessList(TopicListBean bean);
}
