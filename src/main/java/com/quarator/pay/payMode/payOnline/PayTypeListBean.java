package com.quarator.pay.payMode.payOnline;

import com.quarator.base.BaseRequestBean;

import java.util.List;

/**
 * 收银台的支付方式（GET_PAY_LIST）：应付金额和可用的支付方式，selected 为 1 的是用户常用的。
 */
public class PayTypeListBean extends BaseRequestBean {

    public Data data;

    public static class Data {
        public String paymentAmount;
        public List<PayType> payTypes;
    }

    public static class PayType {
        public int paymentId;
        public String name;
        public int selected;
    }
}
