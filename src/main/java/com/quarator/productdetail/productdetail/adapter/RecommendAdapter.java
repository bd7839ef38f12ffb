package com.quarator.productdetail.productdetail.adapter;

import com.quarator.recmmend.Recommedbean;

import java.util.List;

/**
 * 商品详情页的推荐商品适配器，即 com.quarator.recmmend.RecommendAdapter
 */
public class RecommendAdapter extends com.quarator.recmmend.RecommendAdapter {

    public RecommendAdapter(List<Recommedbean.DataList> data, RecommendCallBack callBack) {
        super(data, callBack);
    }
}
