/*
 * Holds a price and stock response: data.plist carries one Price per product, identified by the
 * mpId string. A Price bundles list, market and available prices with the stock count. It also
 * carries promotion timing, seckill and presale figures, a nested point-based price and promotion
 * icons in two forms.
 */
package com.quarator.views.basepopupwindow;

import com.quarator.base.BaseRequestBean;
import com.quarator.commonaalitybean.Promotion;

import java.util.List;

public class StockPriceBean extends BaseRequestBean {

    public Data data;

    public static class Data {

        public long timestamp;
        /**
         * May be null; callers check it before iterating.
         */
        public List<Price> plist;

    }

    public static class Price {

        /**
         * Product id kept as text, so it is compared as a string against numeric ids.
         */
        public String mpId;
        public double price;
        /**
         * Unlike the other prices this is text and needs parsing into a number.
         */
        public String promotionPrice;
        public double originalPrice;
        public double availablePrice;
        public double marketPrice;// 市场价
        /**
         * Stock count; volume4sale below is a separate figure for stock that can be sold.
         */
        public long stockNum;
        public List<Promotion> promotionIcons;
        public String promotionId;//促销动作（促销信息）ID
        public long promotionStartTime;//促销开始时间
        public long promotionEndTime;//促销结束时间
        public int isSeckill;//是否是秒杀库存
        public double presellOffsetPrice;// 定金支付的尾款支付优惠额度
        public double presellDownPrice;//定金
        public double presellTotalPrice;//全款价
        public double balancePayment;//尾款
        public int presellBookedNum;//预定人数
        public int isPresell;//是否是预售商品
        public long volume4sale;//可售库存数量
        public PointPrice pointPrice;
        /**
         * Icon details as objects, alongside the plain URL list in promotionIconUrls.
         */
        public List<PromotionIcon> promotionIcon;
        public List<String> promotionIconUrls;

        public static class PromotionIcon {

            public String iconText;
            public String iconUrl;
            public String fontColor;

        }

        public static class PointPrice {

            public String amount;
            public int point;
            public int type;
            public long merchantProductId;
            public int dateType;
            public long startDateTime;
            public long endDateTime;
            public int exchangeNum;
            public int totalNum;
            public double marketPrice;// 市场价
        }
    }
}
