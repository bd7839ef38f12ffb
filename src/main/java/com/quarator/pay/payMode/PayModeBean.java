/*
 * Response holding a list of payment methods; each entry carries a name, a numeric paymentId and
 * an isChoose flag for selection.
 */
package com.quarator.pay.payMode;

import com.quarator.base.BaseRequestBean;

import java.util.List;

/**
 * 支付方式 bean
 */

public class PayModeBean extends BaseRequestBean {

    public List<PayModeData> data;

    public static class PayModeData {
        /**
         * name : 微信
         * paymentId : 1
         */
        public boolean isChoose;
        public String name;
        public int paymentId;
    }

}
