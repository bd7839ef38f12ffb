/*
 * Response model whose data holds a list of coupons, reusing the usable-coupon element type nested
 * in CouponBean.
 */
package com.quarator.check.coupon;

import com.quarator.base.BaseRequestBean;

import java.util.List;

public class UseCouponBean extends BaseRequestBean {
    public DataBean data;

    public static class DataBean {
        public List<CouponBean.DataBean.CanUseCouponListBean> coupons;
    }
}
