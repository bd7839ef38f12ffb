package com.quarator.productdetail.productdetail.bean;

import java.util.List;

/**
 * 商品参加的促销：预热、进行中的促销（秒杀、预售等）
 */
public class PromotionBean {

    public static class Data {
        public static class PromotionInfo {
            public List<PreheadPromotions> preheadPromotions;
            public List<Promotions> promotions;

            public List<Promotions> getPromotions() {
                return promotions;
            }

            public static class PreheadPromotions {
                public String bgColor;
                public String fontColor;
                public String description;
            }

            public static class Promotions {
                public int contentType;
                public long promotionId;
                public String iconText;
                public String description;
                public long endTime;
                public long presellFinalEndTime;
                public long deliveryTime;
            }
        }
    }
}
