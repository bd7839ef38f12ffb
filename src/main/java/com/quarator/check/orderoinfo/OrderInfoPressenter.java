/*
 * Declares actions on a single order's detail: loading, cancelling, deleting, refunding with a
 * reason, confirming receipt, listing after-sale causes.
 */
package com.quarator.check.orderoinfo;

public interface OrderInfoPressenter {
    void getOrderInfo(String code);

    void cancleOrder(String code);

    void deleteOrder(String code);

    void applyRefund(String code, String reason);

    void confrimReceive(String orderId);

    void afterSaleReasonlist();
}
