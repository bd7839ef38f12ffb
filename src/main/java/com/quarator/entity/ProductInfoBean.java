package com.quarator.entity;

import com.quarator.base.BaseRequestBean;
import com.quarator.views.basepopupwindow.ProductBean;

/**
 * 商品详情接口（PRODUCT_INFO）的返回
 */
public class ProductInfoBean extends BaseRequestBean {

    private ProductBean data;

    public ProductBean getData() {
        return data;
    }
}
