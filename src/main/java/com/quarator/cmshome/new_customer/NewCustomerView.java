/*
 * Callbacks the presenter uses to show the full product list, stop refresh or load-more, and
 * report no further pages.
 */
package com.quarator.cmshome.new_customer;

import com.quarator.base.BaseView;
import com.quarator.cmshome.new_customer.bean.NewCustomerGoodsBean;

import java.util.List;

public interface NewCustomerView extends BaseView {

    void notifyAdapter(List<NewCustomerGoodsBean.Result.ProductPage.Data> data);

    void endRefreshOrLoadMore();

    void noMoreData();
}
