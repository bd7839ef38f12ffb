/*
 * Holds a response made of a string status code, a message and a nested data object that describes
 * a partner's store found by phone number. Every setter on both the outer class and the nested
 * data class returns this, so values can be set in one chained call such as new
 * PartnerInfoByPhoneBean().setCode(c).setMessage(m). Nothing is validated or converted: each
 * getter returns exactly what was last set, or null for a string that was never set.
 */
package com.main.bbc.bean;

/**
 * 经销商店铺信息详情
 */
public class PartnerInfoByPhoneBean {

    private String code;
    private PartnerInfoByPhoneData data;
    private String message;

    public String getCode() {
        return code;
    }

    public PartnerInfoByPhoneBean setCode(String code) {
        this.code = code;
        return this;
    }

    public PartnerInfoByPhoneData getData() {
        return data;
    }

    public PartnerInfoByPhoneBean setData(PartnerInfoByPhoneData data) {
        this.data = data;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public PartnerInfoByPhoneBean setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * This is a non-static inner class, so each instance is tied to an outer
     * PartnerInfoByPhoneBean and must be created through one, as in bean.new
     * PartnerInfoByPhoneData(). It cannot be constructed on its own.
     */
    public class PartnerInfoByPhoneData {

        private String phoneNum;
        private String partnerCode;
        private String copartnerId;
        private String partnerBusinessType;
        private String hlPersonId;
        private String outerPartnerCode;

        private String parentId;

        /**
         * Stored as a primitive int, so a status that was never set reads as 0 rather than null,
         * and callers cannot tell a missing value from an explicit 0.
         */
        private int approveStatus;

        public int getApproveStatus() {
            return approveStatus;
        }

        public PartnerInfoByPhoneData setApproveStatus(int approveStatus) {
            this.approveStatus = approveStatus;
            return this;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public PartnerInfoByPhoneData setPhoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
            return this;
        }

        public String getPartnerCode() {
            return partnerCode;
        }

        public PartnerInfoByPhoneData setPartnerCode(String partnerCode) {
            this.partnerCode = partnerCode;
            return this;
        }

        public String getCopartnerId() {
            return copartnerId;
        }

        public PartnerInfoByPhoneData setCopartnerId(String copartnerId) {
            this.copartnerId = copartnerId;
            return this;
        }

        public String getPartnerBusinessType() {
            return partnerBusinessType;
        }

        public PartnerInfoByPhoneData setPartnerBusinessType(String partnerBusinessType) {
            this.partnerBusinessType = partnerBusinessType;
            return this;
        }

        public String getHlPersonId() {
            return hlPersonId;
        }

        public PartnerInfoByPhoneData setHlPersonId(String hlPersonId) {
            this.hlPersonId = hlPersonId;
            return this;
        }

        public String getOuterPartnerCode() {
            return outerPartnerCode;
        }

        public PartnerInfoByPhoneData setOuterPartnerCode(String outerPartnerCode) {
            this.outerPartnerCode = outerPartnerCode;
            return this;
        }

        public String getParentId() {
            return parentId;
        }

        public PartnerInfoByPhoneData setParentId(String parentId) {
            this.parentId = parentId;
            return this;
        }
    }
}
