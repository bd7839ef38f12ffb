package com.main.bbc.productDetail.productbean;

import com.quarator.base.BaseRequestBean;

/**
 * 店铺订单最低消费金额（GET_MIN_PRICE），code "0" 为成功
 */
public class MinConsumePriceBean extends BaseRequestBean {

    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private double pricingMinAmount;

        public double getPricingMinAmount() {
            return pricingMinAmount;
        }
    }
}
