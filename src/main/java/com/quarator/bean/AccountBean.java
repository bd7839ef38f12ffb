/*
 * Holds an account summary response. Besides what BaseRequestBean supplies, it keeps errMsg and
 * stackTrace as untyped Objects and a DataBean with a point balance, a gift card count and a
 * usable coupon count, each reached through plain getter and setter pairs.
 */
package com.quarator.bean;

import com.quarator.base.BaseRequestBean;

public class AccountBean extends BaseRequestBean {

    /**
     * data : {"pointBalance":"0","myGiftcardNum":0,"usableCouponNum":0}
     * errMsg : null
     * stackTrace : null
     */

    private Object errMsg;
    /**
     * Null until setData is called, so getData().getPointBalance() throws NullPointerException on
     * an unset bean.
     */
    private DataBean data;
    private Object stackTrace;

    public Object getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(Object errMsg) {
        this.errMsg = errMsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public Object getStackTrace() {
        return stackTrace;
    }

    public void setStackTrace(Object stackTrace) {
        this.stackTrace = stackTrace;
    }

    /**
     * Static nested, so it can be created without an AccountBean instance; its three int counts
     * default to 0 when never set.
     */
    public static class DataBean {
        /**
         * pointBalance : 0
         * myGiftcardNum : 0
         * usableCouponNum : 0
         */

        private int pointBalance;
        private int myGiftcardNum;
        private int usableCouponNum;

        public int getPointBalance() {
            return pointBalance;
        }

        public void setPointBalance(int pointBalance) {
            this.pointBalance = pointBalance;
        }

        public int getUsableCouponNum() {
            return usableCouponNum;
        }

        public void setUsableCouponNum(int usableCouponNum) {
            this.usableCouponNum = usableCouponNum;
        }

        public int getMyGiftcardNum() {
            return myGiftcardNum;
        }

        public void setMyGiftcardNum(int myGiftcardNum) {
            this.myGiftcardNum = myGiftcardNum;
        }
    }
}
