package com.quarator.check.aftersale.Bean;

import com.quarator.base.BaseRequestBean;

import java.util.List;

/**
 * 售后原因（AFTER_SALE_REASON_LIST）。
 */
public class ApplyAfterSaleCauseListBean extends BaseRequestBean {

    public Data data;

    public static class Data {
        public List<OrderAfterSalesCauseVOs> orderAfterSalesCauseVOs;
    }

    public static class OrderAfterSalesCauseVOs {
        public String id;
        public String cause;
    }
}
