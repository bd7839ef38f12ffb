package com.main.bbc.order;

import java.util.List;

/**
 * 选择优惠券页的分组数据：每组一个商家（或运费券），组里是该组的优惠券。
 */
public class MyCouponBean {

    public static class CouponBean {
        private String merchantName;
        private String merchantId;
        private List<Bean> couponlist;

        public List<Bean> getCouponlist() {
            return couponlist;
        }

        public void setCouponlist(List<Bean> couponlist) {
            this.couponlist = couponlist;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public static class Bean {
            public String couponValue;
            public String themeTitle;
            public long startTime;
            public long endTime;
            public String moneyRule;
            public int isAvailable;
            public int selected;
            public String merchantName;
            private String couponId;
            private int themeType;
            private int overDate;
            private String unavailableReason;
            private int couponDeductionType;
            private String couponDiscountType;

            public void setCouponValue(String couponValue) {
                this.couponValue = couponValue;
            }

            public void setThemeTitle(String themeTitle) {
                this.themeTitle = themeTitle;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public void setMoneyRule(String moneyRule) {
                this.moneyRule = moneyRule;
            }

            public void setIsAvailable(int isAvailable) {
                this.isAvailable = isAvailable;
            }

            public int getSelected() {
                return selected;
            }

            public void setSelected(int selected) {
                this.selected = selected;
            }

            public void setMerchantName(String merchantName) {
                this.merchantName = merchantName;
            }

            public String getCouponId() {
                return couponId;
            }

            public void setCouponId(String couponId) {
                this.couponId = couponId;
            }

            public int getThemeType() {
                return themeType;
            }

            public void setThemeType(int themeType) {
                this.themeType = themeType;
            }

            public int getOverDate() {
                return overDate;
            }

            public void setOverDate(int overDate) {
                this.overDate = overDate;
            }

            public String getUnavailableReason() {
                return unavailableReason;
            }

            public void setUnavailableReason(String unavailableReason) {
                this.unavailableReason = unavailableReason;
            }

            public int getCouponDeductionType() {
                return couponDeductionType;
            }

            public void setCouponDeductionType(int couponDeductionType) {
                this.couponDeductionType = couponDeductionType;
            }

            public String getCouponDiscountType() {
                return couponDiscountType;
            }

            public void setCouponDiscountType(String couponDiscountType) {
                this.couponDiscountType = couponDiscountType;
            }
        }
    }
}
