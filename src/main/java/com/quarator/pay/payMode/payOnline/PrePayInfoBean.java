package com.quarator.pay.payMode.payOnline;

import com.quarator.base.BaseRequestBean;

/**
 * 一次支付（GET_PAY_INFO）：交给支付服务的单号、订单、支付方式和金额。
 */
public class PrePayInfoBean extends BaseRequestBean {

    public Data data;

    public static class Data {
        public String payId;
        public String orderCode;
        public int paymentId;
        public String amount;
    }
}
