package com.quarator.productdetail.store.bean;

import com.quarator.base.BaseRequestBean;

/**
 * 店铺基本信息（名称、logo、联系电话）
 */
public class StoreBaseInfo extends BaseRequestBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String shopName;
        private String shopLogoUrl;
        private String shopContactsTel;

        public String getShopName() {
            return shopName;
        }

        public String getShopLogoUrl() {
            return shopLogoUrl;
        }

        public String getShopContactsTel() {
            return shopContactsTel;
        }
    }
}
