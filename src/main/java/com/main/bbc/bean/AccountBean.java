/*
 * Holds an account summary response: the inherited request-bean members plus errMsg, stackTrace
 * and a DataBean with three int counts. Each member is a plain field whose getter and setter store
 * and return values as given, with no checks.
 */
package com.main.bbc.bean;

import com.quarator.base.BaseRequestBean;

public class AccountBean extends BaseRequestBean {

    /**
     * errMsg and stackTrace are typed Object, so callers must test the runtime type before using
     * either as text.
     */
    private Object errMsg;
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
     * The three counts are primitive ints, so a count that was never set reads as 0, the same as a
     * real zero.
     */
    public static class DataBean {
        /**
         * 积分
         */
        private int pointBalance;
        /**
         * 优惠券
         */
        private int usableCouponNum;
        /**
         * 购物卡
         */
        private int myGiftcardNum;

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
