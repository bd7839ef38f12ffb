/*
 * View callbacks for the online payment screen: errors arrive as an int code, and results arrive
 * as typed beans for payment types, wallet balances, prepay info, order countdown and supported
 * payments.
 */
package com.quarator.pay.payMode.payOnline;

import com.quarator.OrderDetailBean;
import com.quarator.base.BaseView;

public interface PayOnlineView extends BaseView{
    void getPayInfoError(int code);

    void setPayList(PayTypeListBean payTypeListBean);

    void setWalletMessage(WalletBean walletBean);

    void startPay(PrePayInfoBean payInfoBean);

    void countdowntime(OrderDetailBean orderDetailBean);

    void SupportPayment(SupportBean supportBean);

    void setQquityReceiveValue(String i);
}
