package com.quarator.pay.payMode.payOnline;

import com.quarator.base.BaseRequestBean;

/**
 * 支付服务的答复（BILLING_PAY）：是否已付款。
 */
public class PayResultBean extends BaseRequestBean {

    public Data data;

    public static class Data {
        public String payId;
        public boolean paid;
    }
}
