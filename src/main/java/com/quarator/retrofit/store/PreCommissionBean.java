package com.quarator.retrofit.store;

import com.quarator.base.BaseRequestBean;

import java.util.List;

/**
 * 商品的预估佣金，每一级一条。
 */
public class PreCommissionBean extends BaseRequestBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private double money;

        public double getMoney() {
            return money;
        }
    }
}
