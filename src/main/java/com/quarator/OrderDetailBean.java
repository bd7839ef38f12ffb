package com.quarator;

import com.quarator.base.BaseRequestBean;

/**
 * 一个订单的支付信息：订单号、应付金额、状态、自动取消的时间（GET_PAY_TIME）。
 */
public class OrderDetailBean extends BaseRequestBean {

    public Data data;

    public static class Data {
        public String orderCode;
        public String paymentAmount;
        public int orderStatus;
        public long cancelTime;
        public long countDownSeconds;
    }
}
