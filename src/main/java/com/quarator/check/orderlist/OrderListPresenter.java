/*
 * Declares order list actions: paging by status, cancelling, confirming receipt and setting the
 * list URL.
 */
package com.quarator.check.orderlist;

public interface OrderListPresenter {

    void orderlist(int orderStatus, int pageSize);

    void cancelOrder(String orderId, String orderCode, String packageCode);

    void confrimReceive(String orderId);

    void setOrderListUrl(String s);
}
