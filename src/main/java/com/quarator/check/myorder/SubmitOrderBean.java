/*
 * Response holder for a submitted order, with amount, order code, status and payment fields, plus
 * an error entity.
 */
package com.quarator.check.myorder;

import com.quarator.base.BaseRequestBean;
import com.quarator.receiver.ConfirmOrderBean;

public class SubmitOrderBean extends BaseRequestBean {

    public Data data;

    /**
     * This is an inner, non-static class, so each instance is tied to an enclosing
     * SubmitOrderBean.
     */
    public class Data {

        public String amount;
        public String orderCode;
        public int orderWebStatus;
        public String userId;
        public int deliveryFee;
        public int isPaid;
        public int orderPaymentType;
        public ConfirmOrderBean.DataEntity.Errors error;

        /**
         * True only when orderPaymentType equals 2; for example, a value of 1 or 0 gives false.
         */
        public boolean isOfflinePay() {
            return 2 == orderPaymentType;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "error=" + error +
                    ", amount='" + amount + '\'' +
                    ", orderCode='" + orderCode + '\'' +
                    ", orderWebStatus=" + orderWebStatus +
                    ", userId='" + userId + '\'' +
                    ", deliveryFee=" + deliveryFee +
                    ", isPaid=" + isPaid +
                    ", orderPaymentType=" + orderPaymentType +
                    '}';
        }
    }
}
