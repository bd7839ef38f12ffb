package com.quarator.productdetail.productdetail.bean;

import com.quarator.base.BaseRequestBean;

import java.util.List;

/**
 * 用户的收货地址列表
 */
public class AddressBean extends BaseRequestBean {

    private List<Address> data;

    public List<Address> getData() {
        return data;
    }

    public static class Address {
        private String id;
        private String provinceName;
        private String provinceCode;
        private String cityName;
        private String cityCode;
        private String regionName;
        private String regionCode;
        private String detailAddress;
        private String longitude;
        private String latitude;

        public String getId() {
            return id;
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

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }
    }
}
