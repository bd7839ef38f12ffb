/*
 * Declares after-sale actions: cancelling a return, confirming receipt, submitting courier
 * details, loading order details and checking after-sale status.
 */
package com.quarator.RefoundInfo;

public interface RefoundInfoPressenter {
    void cancelReturnProduct(String aftersaleId);
    void confirmReceivePro(String aftersaleId);
    void courierNumber(String aftersaleId, String name, String courierNumber);
    void getOrderInfo(String orderItemId, String afterSaleStatus);

    void isAftersale(String id);
}
