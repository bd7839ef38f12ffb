package com.quarator.views.basepopupwindow;

import com.quarator.base.BaseRequestBean;

import java.util.List;

/**
 * 商品可领的优惠券（详情页领券弹窗 CouponWindow 显示）。
 */
public class CouponBean extends BaseRequestBean {
    public List<Coupon> data;

    public static class Coupon {
        public String themeTitle;
        public double couponValue;
        public String useRule;
    }
}
