package com.quarator.recmmend;

/**
 * 推荐商品列表的适配器；这里只有加购回调，SerialGoodsUtils 加购成功后调用
 */
public class RecommendAdapter {

    /** 点推荐商品的打开方式：单任务（复用已打开的详情页） */
    public static final int SINGLETASK = 1;

    public interface RecommendAdapterCallBack {
        void itmeOnclik(String sp_id);
    }

    public interface RecommendCallBack {
        void addCart();

        void addCart(Recommedbean.DataList dataList);
    }
}
