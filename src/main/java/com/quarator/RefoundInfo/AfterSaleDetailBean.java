package com.quarator.RefoundInfo;

import com.quarator.base.BaseRequestBean;

/**
 * 售后单详情（REFUND_DETAIL）。
 */
public class AfterSaleDetailBean extends BaseRequestBean {

    public Data data;

    public static class Data {
        public String afterSaleId;
        public String orderCode;
        public int status;
        public String statusName;
        public String typeName;
        public String reason;
        public double amount;
        public String productName;
        public String courierCompany;
        public String courierNumber;
    }
}
