package com.quarator.retrofit.store;

import com.quarator.base.BaseRequestBean;

/**
 * 店铺的促销活动总数。
 */
public class StoreActivityCountBean extends BaseRequestBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total;

        public int getTotal() {
            return total;
        }
    }
}
