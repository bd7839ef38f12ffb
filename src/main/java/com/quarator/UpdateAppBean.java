package com.quarator;

/**
 * 版本升级（APP_UPGRADE）的应答：result 为空或 updateType 为空表示无需升级，updateType "1" 为强制升级
 */
public class UpdateAppBean {

    public ResultBean result;

    public static class ResultBean {
        public String updateType;
        public String downloadUrl;
        public String updateContent;
        public String name;
        public String appVersion;
        public String code;
    }
}
