package com.quarator.productdetail.productdetail.bean;

/**
 * 商品详情接口（PRODUCT_INFO）的返回，商品详情页用；同 com.quarator.entity.ProductInfoBean
 */
public class ProductInfoBean extends com.quarator.entity.ProductInfoBean {
}
