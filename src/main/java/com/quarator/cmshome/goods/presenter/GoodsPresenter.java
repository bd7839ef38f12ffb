/*
 * Presenter contract implemented by GoodsPresentImpl, where initTopicList takes "0" or "1".
 */
package com.quarator.cmshome.goods.presenter;

public interface GoodsPresenter {
    void initDataList();
    void initChoicenessList();
    void initTopicList(String isNationwide);
}
