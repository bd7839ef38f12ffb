package com.quarator.productdetail.productdetail.bean;

import com.quarator.base.BaseRequestBean;

/**
 * 购物车商品件数（PRODUCT_CARTCOUNT_NEW）
 */
public class ShoppingCountBean extends BaseRequestBean {

    public int data;

    public int getData() {
        return data;
    }
}
