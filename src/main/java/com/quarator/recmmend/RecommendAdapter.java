package com.quarator.recmmend;

/**
 * 推荐商品列表的适配器；这里只有加购回调，SerialGoodsUtils 加购成功后调用
 */
public class RecommendAdapter {

    public interface RecommendCallBack {
        void addCart();

        void addCart(Recommedbean.DataList dataList);
    }
}
