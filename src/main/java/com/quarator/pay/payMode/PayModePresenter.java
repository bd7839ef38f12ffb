/*
 * Declares a single void, argument-free call for loading the available payment methods.
 */
package com.quarator.pay.payMode;

public interface PayModePresenter {
    //获取支付方式
    void getPayMode();
}
