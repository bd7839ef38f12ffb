/*
 * A response wrapper that holds a product description's type, content and merchant product id
 * under data.
 */
package com.quarator.views.basepopupwindow;

import com.quarator.base.BaseRequestBean;

public class ProductDescriptionModel extends BaseRequestBean {

    public DataBean data;

    public static class DataBean {
        public int type;
        public String content;
        public long merchantProductId;
    }
}
