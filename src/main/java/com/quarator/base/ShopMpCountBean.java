package com.quarator.base;

/**
 * 店铺商品数：全部商品数和上新数
 */
public class ShopMpCountBean extends BaseRequestBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int mpNum;
        private int newMpNum;

        public int getMpNum() {
            return mpNum;
        }

        public int getNewMpNum() {
            return newMpNum;
        }
    }
}
