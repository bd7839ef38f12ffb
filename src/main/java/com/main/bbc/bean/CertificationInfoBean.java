package com.main.bbc.bean;

import com.quarator.base.BaseRequestBean;

/**
 * 已提交的资质认证（店铺信息）；type 1 线上店，2 线下店
 */
public class CertificationInfoBean extends BaseRequestBean {
    private CertificationData data;

    public CertificationData getData() {
        return data;
    }

    public static class CertificationData {
        private long id;
        private String type;
        private String storeName;
        private String contactName;
        private String contactMobile;
        private String detailHouseNum;
        private String detailAddress;
        private String recommendNumber;
        private String provinceName;
        private String provinceCode;
        private String cityName;
        private String cityCode;
        private String regionName;
        private String regionCode;
        private String storeTypeLevel1Id;
        private String storeTypeLevel1Name;
        private String storeTypeLevel2Name;
        private String businessLicense;
        private String signboardLicense;
        private Double latitude;
        private Double longitude;

        public long getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getContactName() {
            return contactName;
        }

        public String getContactMobile() {
            return contactMobile;
        }

        public String getDetailHouseNum() {
            return detailHouseNum;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public String getRecommendNumber() {
            return recommendNumber;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getRegionName() {
            return regionName;
        }

        public String getRegionCode() {
            return regionCode;
        }

        public String getStoreTypeLevel1Id() {
            return storeTypeLevel1Id;
        }

        public String getStoreTypeLevel1Name() {
            return storeTypeLevel1Name;
        }

        public String getStoreTypeLevel2Name() {
            return storeTypeLevel2Name;
        }

        public String getBusinessLicense() {
            return businessLicense;
        }

        public String getSignboardLicense() {
            return signboardLicense;
        }

        public Double getLatitude() {
            return latitude;
        }

        public Double getLongitude() {
            return longitude;
        }
    }
}
