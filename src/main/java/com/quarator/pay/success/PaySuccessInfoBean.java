package com.quarator.pay.success;

import com.quarator.base.BaseRequestBean;

/**
 * 支付成功的订单（PAY_SUCCESS_INFO）：订单号、实付金额、支付方式、支付时间。
 */
public class PaySuccessInfoBean extends BaseRequestBean {

    public Data data;

    public static class Data {
        public String orderCode;
        public String paymentAmount;
        public String paymentName;
        public long payTime;
    }
}
