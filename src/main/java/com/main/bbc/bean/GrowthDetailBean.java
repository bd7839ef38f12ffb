package com.main.bbc.bean;

import com.quarator.base.BaseRequestBean;

/**
 * 成长值账户
 */
public class GrowthDetailBean extends BaseRequestBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String balanceAmount;

        public String getBalanceAmount() {
            return balanceAmount;
        }
    }
}
