package com.quarator.views.slidepager;

/**
 * 轮播里的商品（BannerProductBean 的列表项）；没有调用方读取它的字段
 */
public class ProductBean {
}
