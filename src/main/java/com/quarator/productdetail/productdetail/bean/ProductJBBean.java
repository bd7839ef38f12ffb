package com.quarator.productdetail.productdetail.bean;

import java.util.List;

/**
 * 商品角标
 */
public class ProductJBBean {

    public List<DataBean> data;

    public static class DataBean {
        private String iconUrl;
        /** 角标位置：0 左上，1 右上，2 右下 */
        private int displayType;

        public String getIconUrl() {
            return iconUrl;
        }

        public int getDisplayType() {
            return displayType;
        }
    }
}
