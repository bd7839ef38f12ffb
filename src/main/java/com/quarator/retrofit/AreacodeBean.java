package com.quarator.retrofit;

import com.quarator.base.BaseRequestBean;

/**
 * 定位的省、市、区对应的区域编码（二、三、四级）和中心点坐标。
 */
public class AreacodeBean extends BaseRequestBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String twoCode;
        private String thrCode;
        private String fouCode;
        private String twoAddress;
        private String thrAddress;
        private String fouAddress;
        private String longitude;
        private String latitude;

        public String getTwoCode() {
            return twoCode;
        }

        public String getThrCode() {
            return thrCode;
        }

        public String getFouCode() {
            return fouCode;
        }

        public String getTwoAddress() {
            return twoAddress;
        }

        public String getThrAddress() {
            return thrAddress;
        }

        public String getFouAddress() {
            return fouAddress;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }
    }
}
