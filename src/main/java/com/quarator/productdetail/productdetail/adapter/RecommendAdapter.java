package com.quarator.productdetail.productdetail.adapter;

/**
 * 商品详情页的推荐商品适配器，即 com.quarator.recmmend.RecommendAdapter
 */
public class RecommendAdapter extends com.quarator.recmmend.RecommendAdapter {
}
