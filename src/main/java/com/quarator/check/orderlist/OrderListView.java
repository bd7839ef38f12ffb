/*
 * Callbacks receiving a loaded page of orders or a request to refresh.
 */
package com.quarator.check.orderlist;

import com.quarator.base.BaseView;

public interface OrderListView extends BaseView {
    void orderlist(OrderListBean bean);

    void refreshlist();

}
