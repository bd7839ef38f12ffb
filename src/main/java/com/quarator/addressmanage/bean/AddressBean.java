package com.quarator.addressmanage.bean;

import com.quarator.base.BaseRequestBean;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址列表
 */
public class AddressBean extends BaseRequestBean {

    private List<Address> data;

    public List<Address> getData() {
        return data;
    }

    public static class Address implements Serializable {
        private int id;
        private String userName;
        private String mobile;
        private String provinceName;
        private String provinceCode;
        private String cityName;
        private String cityCode;
        private String regionName;
        private String regionCode;
        private String detailAddress;
        private String postCode;
        private String labelName;
        private String longitude;
        private String latitude;
        /** 1 默认地址 */
        private int isDefault;

        public int getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getMobile() {
            return mobile;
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

        public String getDetailAddress() {
            return detailAddress;
        }

        public String getPostCode() {
            return postCode;
        }

        public String getLabelName() {
            return labelName;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public int getIsDefault() {
            return isDefault;
        }
    }
}
