/*
 * Holds a commission-product response: a success flag and a static nested DataBean describing one
 * product's commission setup, including calculation type, primary and secondary sale values,
 * product, merchant and store identity, expiry fields, rate type, priority and audit fields. Each
 * DataBean field has one getter and one setter that read or write it with no validation, and the
 * fields are declared after the accessors. Many fields are typed Object, so callers get back
 * whatever was stored and must cast it themselves.
 */
package com.quarator.bean;

import com.quarator.base.BaseRequestBean;

public class CommissionProductBean extends BaseRequestBean {

    /**
     * Null until setData runs; check it before calling any DataBean getter.
     */
    private DataBean data;
    /**
     * Defaults to false, so isSuccess() on an unset bean returns false.
     */
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static nested, so new CommissionProductBean.DataBean() works without an outer instance.
     */
    public static class DataBean {
        /**
         * comCalcType is a plain int with no allowed range enforced; 0 is returned if it was never
         * set.
         */
        public int getComCalcType() {
            return comCalcType;
        }

        public void setComCalcType(int comCalcType) {
            this.comCalcType = comCalcType;
        }

        /**
         * primarySaleCom is a double, so decimal values carry binary floating-point rounding, for
         * example 0.1 + 0.2 gives 0.30000000000000004.
         */
        public double getPrimarySaleCom() {
            return primarySaleCom;
        }

        public void setPrimarySaleCom(double primarySaleCom) {
            this.primarySaleCom = primarySaleCom;
        }

        /**
         * secondarySaleCom is an Object rather than a number, so a caller must check its runtime
         * type before using it in arithmetic.
         */
        public Object getSecondarySaleCom() {
            return secondarySaleCom;
        }

        public void setSecondarySaleCom(Object secondarySaleCom) {
            this.secondarySaleCom = secondarySaleCom;
        }

        /**
         * id is a primitive long, so an unset id reads as 0 rather than null.
         */
        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        /**
         * The create and update audit fields below are all Object-typed and default to null.
         */
        public Object getCreateUserid() {
            return createUserid;
        }

        public void setCreateUserid(Object createUserid) {
            this.createUserid = createUserid;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getUpdateUserid() {
            return updateUserid;
        }

        public void setUpdateUserid(Object updateUserid) {
            this.updateUserid = updateUserid;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public Object getCreateUsername() {
            return createUsername;
        }

        public void setCreateUsername(Object createUsername) {
            this.createUsername = createUsername;
        }

        public Object getUpdateUsername() {
            return updateUsername;
        }

        public void setUpdateUsername(Object updateUsername) {
            this.updateUsername = updateUsername;
        }

        public Object getCompanyId() {
            return companyId;
        }

        public void setCompanyId(Object companyId) {
            this.companyId = companyId;
        }

        /**
         * isDeleted is an Object, not a boolean, so it has no true or false default; it stays null
         * until set.
         */
        public Object getIsDeleted() {
            return isDeleted;
        }

        public void setIsDeleted(Object isDeleted) {
            this.isDeleted = isDeleted;
        }

        /**
         * mpId, merchantId and storeId are primitive longs defaulting to 0, while the matching
         * names and codes are Strings defaulting to null.
         */
        public long getMpId() {
            return mpId;
        }

        public void setMpId(long mpId) {
            this.mpId = mpId;
        }

        public String getMpName() {
            return mpName;
        }

        public void setMpName(String mpName) {
            this.mpName = mpName;
        }

        public String getMpUrl() {
            return mpUrl;
        }

        public void setMpUrl(String mpUrl) {
            this.mpUrl = mpUrl;
        }

        public String getMpCode() {
            return mpCode;
        }

        public void setMpCode(String mpCode) {
            this.mpCode = mpCode;
        }

        /**
         * refId is Object-typed like the audit fields, so its value is returned exactly as set.
         */
        public Object getRefId() {
            return refId;
        }

        public void setRefId(Object refId) {
            this.refId = refId;
        }

        public long getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(long merchantId) {
            this.merchantId = merchantId;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public long getStoreId() {
            return storeId;
        }

        public void setStoreId(long storeId) {
            this.storeId = storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        /**
         * The expiry type and times and their Str variants are all Object fields; nothing here
         * converts between a time and its Str form.
         */
        public Object getExpiryDateType() {
            return expiryDateType;
        }

        public void setExpiryDateType(Object expiryDateType) {
            this.expiryDateType = expiryDateType;
        }

        public Object getExpiryStartTime() {
            return expiryStartTime;
        }

        public void setExpiryStartTime(Object expiryStartTime) {
            this.expiryStartTime = expiryStartTime;
        }

        public Object getExpiryEndTime() {
            return expiryEndTime;
        }

        public void setExpiryEndTime(Object expiryEndTime) {
            this.expiryEndTime = expiryEndTime;
        }

        /**
         * commissionRateType and priority are ints with no ordering or range logic in this class.
         */
        public int getCommissionRateType() {
            return commissionRateType;
        }

        public void setCommissionRateType(int commissionRateType) {
            this.commissionRateType = commissionRateType;
        }

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        /**
         * channelCode and storeCode are Object-typed, unlike mpCode, which is a String.
         */
        public Object getChannelCode() {
            return channelCode;
        }

        public void setChannelCode(Object channelCode) {
            this.channelCode = channelCode;
        }

        public Object getStoreCode() {
            return storeCode;
        }

        public void setStoreCode(Object storeCode) {
            this.storeCode = storeCode;
        }

        /**
         * list and mpList are declared as Object, not List, so iterating needs a cast after
         * checking the runtime type.
         */
        public Object getList() {
            return list;
        }

        public void setList(Object list) {
            this.list = list;
        }

        public Object getExpiryStartTimeStr() {
            return expiryStartTimeStr;
        }

        public void setExpiryStartTimeStr(Object expiryStartTimeStr) {
            this.expiryStartTimeStr = expiryStartTimeStr;
        }

        public Object getExpiryEndTimeStr() {
            return expiryEndTimeStr;
        }

        public void setExpiryEndTimeStr(Object expiryEndTimeStr) {
            this.expiryEndTimeStr = expiryEndTimeStr;
        }

        public Object getExpiryDateTypeStr() {
            return expiryDateTypeStr;
        }

        public void setExpiryDateTypeStr(Object expiryDateTypeStr) {
            this.expiryDateTypeStr = expiryDateTypeStr;
        }

        /**
         * flag defaults to false and uses the boolean getter form isFlag().
         */
        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public Object getMpList() {
            return mpList;
        }

        public void setMpList(Object mpList) {
            this.mpList = mpList;
        }

        /**
         * Field declarations follow the accessors; their position does not change how the
         * accessors behave.
         */
        private int comCalcType;
        private double primarySaleCom;
        private Object secondarySaleCom;
        private long id;
        private Object createUserid;
        private Object createTime;
        private Object updateUserid;
        private Object updateTime;
        private Object createUsername;
        private Object updateUsername;
        private Object companyId;
        private Object isDeleted;
        private long mpId;
        private String mpName;
        private String mpUrl;
        private String mpCode;
        private Object refId;
        private long merchantId;
        private String merchantName;
        private long storeId;
        private String storeName;
        private Object expiryDateType;
        private Object expiryStartTime;
        private Object expiryEndTime;
        private int commissionRateType;
        private int priority;
        private Object channelCode;
        private Object storeCode;
        private Object list;
        private Object expiryStartTimeStr;
        private Object expiryEndTimeStr;
        private Object expiryDateTypeStr;
        private boolean flag;
        private Object mpList;

    }
}
