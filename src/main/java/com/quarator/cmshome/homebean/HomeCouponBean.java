/*
 * Holds a coupon-list response: data wraps a page of coupon themes (listObj) and a total, and each
 * ListObj carries one theme's dates, limits, flags and ids as received. Many numeric values are
 * kept as strings, such as startTime and the limit counts, while couponAmount and useLimit are
 * doubles. Three helpers on ListObj turn the integer codes overFlg and themeType into booleans;
 * the other flags are read through raw getters.
 */
package com.quarator.cmshome.homebean;

import com.quarator.base.BaseRequestBean;

import java.io.Serializable;
import java.util.List;

public class HomeCouponBean extends BaseRequestBean {
    /**
     * msg :
     * code : 100000
     * data : {"listObj":[{"themeTitle":"主题标题","effdateCalcMethod":"1","startTime":"1546272000000","endTime":"1546704000000","effDays":"30","couponDiscountType":1,"couponDeductionType":2,"couponAmount":100,"individualLimit":"10","useLimit":"100","totalLimit":"10000","drawedCoupons":"500","cmsModuleId":"1","couponThemeId":"CMS存的id","isDelete":"是否删除","rsCode":"82291000"}],"total":1}
     */

    private Data data;

    /**
     * Null until setData is called or the field is filled in.
     */
    public Data getData() {
        return data;
    }

    /**
     * Replaces the whole payload; passing null clears it.
     */
    public void setData(Data data) {
        this.data = data;
    }

    /**
     * One page of coupons, where total is carried separately from the list.
     */
    public static class Data {
        /**
         * listObj : [{"themeTitle":"主题标题","effdateCalcMethod":"1","startTime":"1546272000000","endTime":"1546704000000","effDays":"30","couponDiscountType":1,"couponDeductionType":2,"couponAmount":100,"individualLimit":"10","useLimit":"100","totalLimit":"10000","drawedCoupons":"500","cmsModuleId":"1","couponThemeId":"CMS存的id","isDelete":"是否删除","rsCode":"82291000"}]
         * total : 1
         */

        private List<ListObj> listObj;
        /**
         * Stays 0 when never set.
         */
        private int total;

        public void setListObj(List<ListObj> listObj) {
            this.listObj = listObj;
        }

        /**
         * Returns the stored list itself, so changes made by callers show up here; it is null
         * until set.
         */
        public List<ListObj> getListObj() {
            return listObj;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * This is the reported total, not the size of listObj.
         */
        public int getTotal() {
            return total;
        }


    }

    /**
     * One coupon theme; nothing here checks fields against each other, such as drawedCoupons
     * against totalLimit, which are both kept as text.
     */
    public static class ListObj implements Serializable {
        /**
         * Java serialization compares this id when reading, so changing it breaks reading
         * instances written with the old value.
         */
        private static final long serialVersionUID = 8731231231L;
        /**
         * 券名称
         */
        private String themeTitle;
        /**
         * 优惠券有效期计算方式
         * 1：固定时间 2：领取时间
         */
        private String effdateCalcMethod;
        /**
         * 有效开始时间,毫秒
         */
        private String startTime;
        /**
         * 有效结束时间,毫秒
         */
        private String endTime;
        /**
         * 有效天数
         */
        private String effDays;
        /**
         * 优惠券优惠类型
         * 1：金额券
         * 2：折扣券
         * 3：免邮券
         */
        private int couponDiscountType;
        /**
         * 优惠券抵扣类型
         * 1：下单抵扣(满足条件直接抵扣)
         * 2：返现(下单后之后待售后期满返现)
         */
        private int couponDeductionType;
        /**
         * 优惠券金额
         */
        private double couponAmount;
        /**
         * 优惠券折扣
         */
        private String couponDiscount;
        /**
         * 个人可领上限
         */
        private String individualLimit;
        /**
         * 会员消费的最低金额限制
         */
        private double useLimit;
        /**
         * 总上限
         */
        private String totalLimit;
        /**
         * 已领数量
         */
        private String drawedCoupons;
        /**
         * 是否领取完 1：已领完 0：没有
         */
        private int overFlg;

        /**
         * 是否可领取 1：不可领取 0：可领取
         */
        private int userOverFlg;

        /**
         * Single merchant id, kept apart from merchantIds; nothing here links the two.
         */
        private String merchantId;
        /**
         * 0: 平台券；
         * 11: 商家券。
         */
        private int themeType;
        /**
         * 券描述
         */
        private String themeDesc;
        /**
         * 用券规则
         */
        private String useRuleDesc;
        /**
         * 券编号
         */
        private String rsCode;
        /**
         * 主键
         */
        private String couponThemeId;

        private int userDayOverFlg;//用户每日最大领取限制

        /**
         * List form of the merchant ids, stored and returned by reference.
         */
        private List<String> merchantIds;

        private String cmsModuleId;

        public String getRsCode() {
            return rsCode;
        }

        public void setRsCode(String rsCode) {
            this.rsCode = rsCode;
        }

        public String getUseRuleDesc() {
            return useRuleDesc;
        }

        public void setUseRuleDesc(String useRuleDesc) {
            this.useRuleDesc = useRuleDesc;
        }

        /**
         * True only when overFlg is exactly 1; 0 or any other value, such as 2, gives false.
         */
        public boolean isOverFlag() {
            return overFlg == 1;
        }

        /**
         * True only for themeType 11; a value such as 5 makes both this and isPingTaiQuan false.
         */
        public boolean isShangJiaQuan(){
            return themeType == 11;
        }

        /**
         * themeType defaults to 0, so a coupon whose themeType was never set also counts as true
         * here.
         */
        public boolean isPingTaiQuan(){
            return themeType == 0;
        }

        public String getCmsModuleId() {
            return cmsModuleId;
        }

        public void setCmsModuleId(String cmsModuleId) {
            this.cmsModuleId = cmsModuleId;
        }

        public String getCouponThemeId() {
            return couponThemeId;
        }

        public void setCouponThemeId(String couponThemeId) {
            this.couponThemeId = couponThemeId;
        }

        public String getThemeTitle() {
            return themeTitle;
        }

        public void setThemeTitle(String themeTitle) {
            this.themeTitle = themeTitle;
        }

        public String getEffdateCalcMethod() {
            return effdateCalcMethod;
        }

        public void setEffdateCalcMethod(String effdateCalcMethod) {
            this.effdateCalcMethod = effdateCalcMethod;
        }

        /**
         * Returned as text, and turning the milliseconds into a number is left to the caller.
         */
        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getEffDays() {
            return effDays;
        }

        public void setEffDays(String effDays) {
            this.effDays = effDays;
        }

        public int getCouponDiscountType() {
            return couponDiscountType;
        }

        public void setCouponDiscountType(int couponDiscountType) {
            this.couponDiscountType = couponDiscountType;
        }

        public int getCouponDeductionType() {
            return couponDeductionType;
        }

        public void setCouponDeductionType(int couponDeductionType) {
            this.couponDeductionType = couponDeductionType;
        }

        /**
         * Kept as a double while couponDiscount is a String; the two are read separately, and
         * couponDiscountType is not consulted here.
         */
        public double getCouponAmount() {
            return couponAmount;
        }

        public void setCouponAmount(double couponAmount) {
            this.couponAmount = couponAmount;
        }

        public String getCouponDiscount() {
            return couponDiscount;
        }

        public void setCouponDiscount(String couponDiscount) {
            this.couponDiscount = couponDiscount;
        }

        public String getIndividualLimit() {
            return individualLimit;
        }

        public void setIndividualLimit(String individualLimit) {
            this.individualLimit = individualLimit;
        }

        /**
         * A double that defaults to 0.0 when never set.
         */
        public double getUseLimit() {
            return useLimit;
        }

        public void setUseLimit(double useLimit) {
            this.useLimit = useLimit;
        }

        public String getTotalLimit() {
            return totalLimit;
        }

        public void setTotalLimit(String totalLimit) {
            this.totalLimit = totalLimit;
        }

        public String getDrawedCoupons() {
            return drawedCoupons;
        }

        public void setDrawedCoupons(String drawedCoupons) {
            this.drawedCoupons = drawedCoupons;
        }

        /**
         * Raw code behind isOverFlag.
         */
        public int getOverFlg() {
            return overFlg;
        }

        public void setOverFlg(int overFlg) {
            this.overFlg = overFlg;
        }

        /**
         * Raw flag with no boolean helper, unlike overFlg, so compare it to the documented values
         * directly.
         */
        public int getUserOverFlg() {
            return userOverFlg;
        }

        public void setUserOverFlg(int userOverFlg) {
            this.userOverFlg = userOverFlg;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        /**
         * Raw code; isShangJiaQuan and isPingTaiQuan compare it to 11 and 0.
         */
        public int getThemeType() {
            return themeType;
        }

        public void setThemeType(int themeType) {
            this.themeType = themeType;
        }

        public String getThemeDesc() {
            return themeDesc;
        }

        public void setThemeDesc(String themeDesc) {
            this.themeDesc = themeDesc;
        }

        /**
         * Raw int that stays 0 when never set.
         */
        public int getUserDayOverFlg() {
            return userDayOverFlg;
        }

        public void setUserDayOverFlg(int userDayOverFlg) {
            this.userDayOverFlg = userDayOverFlg;
        }

        public List<String> getMerchantIds() {
            return merchantIds;
        }

        /**
         * Stores the given list reference as is, and null is accepted.
         */
        public void setMerchantIds(List<String> merchantIds) {
            this.merchantIds = merchantIds;
        }
    }


}
