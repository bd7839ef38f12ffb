package com.quarator.productdetail.store.bean;

import com.quarator.base.BaseRequestBean;

/**
 * 商品所属店铺的信息（名称、logo、联系电话）
 */
public class StoreOrgInfo extends BaseRequestBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private long storeId;
        private String storeName;
        private String storeNameLan2;
        private String logoUrl;
        private String contactsMobile;

        public long getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getStoreNameLan2() {
            return storeNameLan2;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getContactsMobile() {
            return contactsMobile;
        }
    }
}
