/*
 * Response model for coupon totals: the common request fields plus the counts in data, split by
 * state (usable, used, expired, inactive) alongside an overall count.
 */
package com.quarator.check.coupon;

import com.quarator.base.BaseRequestBean;

public class CouponCountBean extends BaseRequestBean {

    public DataBean data;
    public Object errMsg;
    public String trace;

    public static class DataBean {

        public int canUserCount;
        public int count;
        public int expiredCount;
        public int inactiveCount;
        public int usedCount;
    }
}
