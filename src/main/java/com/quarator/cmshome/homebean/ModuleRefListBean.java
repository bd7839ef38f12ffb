package com.quarator.cmshome.homebean;

import java.util.List;

/**
 * The coupons linked to a CMS coupon module (PAGE_MODULE_REF_LIST).
 */
public class ModuleRefListBean {
    public String code;
    public String message;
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
            private String themeTitle;
            private String themeDesc;
            private long moduleId;
            private double couponAmount;
            private int couponDeductionType;
            private int couponDiscountType;
            private int drawedCoupons;
            private long endTime;
            private long refId;
            private int totalLimit;
            private double useLimit;
            private String useRuleDesc;
            private String rsCode;

            public String getThemeTitle() {
                return themeTitle;
            }

            public String getThemeDesc() {
                return themeDesc;
            }

            public long getModuleId() {
                return moduleId;
            }

            public double getCouponAmount() {
                return couponAmount;
            }

            public int getCouponDeductionType() {
                return couponDeductionType;
            }

            public int getCouponDiscountType() {
                return couponDiscountType;
            }

            public int getDrawedCoupons() {
                return drawedCoupons;
            }

            public long getEndTime() {
                return endTime;
            }

            public long getRefId() {
                return refId;
            }

            public int getTotalLimit() {
                return totalLimit;
            }

            public double getUseLimit() {
                return useLimit;
            }

            public String getUseRuleDesc() {
                return useRuleDesc;
            }

            public String getRsCode() {
                return rsCode;
            }
        }
    }
}
