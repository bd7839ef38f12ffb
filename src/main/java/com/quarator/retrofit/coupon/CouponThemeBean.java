package com.quarator.retrofit.coupon;

import com.quarator.base.BaseRequestBean;

import java.util.List;

/**
 * 可领取的优惠券列表。
 */
public class CouponThemeBean extends BaseRequestBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListObjBean> listObj;

        public List<ListObjBean> getListObj() {
            return listObj;
        }

        public static class ListObjBean {
            private String useLimit;
            private String couponAmount;
            private String couponThemeId;

            public String getUseLimit() {
                return useLimit;
            }

            public String getCouponAmount() {
                return couponAmount;
            }

            public String getCouponThemeId() {
                return couponThemeId;
            }
        }
    }
}
