package com.quarator.check.coupon;

import com.quarator.base.BaseRequestBean;

import java.util.List;

/**
 * 我的优惠券：按状态分的三个列表（可使用、已使用、已过期）
 */
public class CouponBean extends BaseRequestBean {

    public DataBean data;

    public static class DataBean {
        public List<CanUseCouponListBean> canUseCouponList;
        public List<CanUseCouponListBean> usedCouponList;
        public List<CanUseCouponListBean> expiredCouponList;

        public static class CanUseCouponListBean {
            public String couponId;
            public String themeTitle;
            public double couponValue;
            /** 使用条件，如“满100元可用” */
            public String moneyRule;
            public String startTimeStr;
            public String endTimeStr;
        }
    }
}
