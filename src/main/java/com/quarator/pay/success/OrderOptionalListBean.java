package com.quarator.pay.success;

/**
 * 可分享订单里的一个商品。
 */
public class OrderOptionalListBean {
    public String mpId;
    public String name;
    public String picUrl;
}
