package com.quarator;

import com.quarator.base.BaseRequestBean;

import java.util.List;

/**
 * 商品页的优惠券：每个商家一条，含可领取的券（availableCouponTheme）和已有可用的券（availableCoupon）。
 */
public class CouponDetailBean extends BaseRequestBean {

    public List<DataBean> data;

    public static class DataBean {
        public int availableCouponThemeCount;
        public int availableCouponCount;
        public List<AvailableCouponThemeBean> availableCouponTheme;
        public List<AvailableCouponBean> availableCoupon;

        public static class AvailableCouponThemeBean {
            public String couponThemeId;
            public String themeTitle;
            public String useRule;
            public double couponValue;
            /** 0 减金额，1 打折 */
            public int couponDiscountType;
            /** 1 固定起止时间，2 领取后 effDays 天内有效 */
            public int effdateCalcMethod;
            public long startTime;
            public long endTime;
            public int effDays;
            public int overFlg;
            public int userOverFlg;
            public int userDayOverFlg;
        }

        public static class AvailableCouponBean {
            public String themeId;
            public String themeTitle;
            public String moneyRule;
            public double couponValue;
            public int couponDiscountType;
            /** 0 未过期，1 已过期 */
            public int overDate;
            /** 0 未开始，1 已开始 */
            public int isStarted;
            public long startTime;
            public long endTime;
        }
    }
}
