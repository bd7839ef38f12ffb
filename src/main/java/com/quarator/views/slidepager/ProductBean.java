package com.quarator.views.slidepager;

/**
 * 轮播里的商品（BannerProductBean 的列表项）。
 */
public class ProductBean {
    public long mpId;
    public String name;
    public String picUrl;
}
