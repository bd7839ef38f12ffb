package com.quarator.productdetail.productdetail.bean;

/**
 * 商品参加的促销
 */
public class PromotionBean {

    public static class Data {
        public static class PromotionInfo {
            public static class Promotions {
                public int contentType;
                public long promotionId;
            }
        }
    }
}
