/*
 * Holds a response code and a data object with imgData, picUrl and picName strings. Every setter
 * returns its own object so calls can be chained, for example new
 * InvitePartnerQrCodeBean().setCode(c).setData(d).
 */
package com.main.bbc.bean;

public class InvitePartnerQrCodeBean {

    private String code;
    private InvitePartnerQrCodeData data;

    public String getCode() {
        return code;
    }

    public InvitePartnerQrCodeBean setCode(String code) {
        this.code = code;
        return this;
    }

    public InvitePartnerQrCodeData getData() {
        return data;
    }

    public InvitePartnerQrCodeBean setData(InvitePartnerQrCodeData data) {
        this.data = data;
        return this;
    }

    /**
     * This is a non-static inner class, so each instance needs an enclosing
     * InvitePartnerQrCodeBean, is created as outer.new InvitePartnerQrCodeData(), and keeps a
     * reference to that outer object.
     */
    public class InvitePartnerQrCodeData {

        private String imgData;
        private String picUrl;
        private String picName;

        public String getImgData() {
            return imgData;
        }

        public InvitePartnerQrCodeData setImgData(String imgData) {
            this.imgData = imgData;
            return this;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public InvitePartnerQrCodeData setPicUrl(String picUrl) {
            this.picUrl = picUrl;
            return this;
        }

        public String getPicName() {
            return picName;
        }

        public InvitePartnerQrCodeData setPicName(String picName) {
            this.picName = picName;
            return this;
        }
    }
}
