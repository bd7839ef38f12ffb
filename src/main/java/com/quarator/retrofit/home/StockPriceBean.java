/*
 * Describes a price and stock response: the base request fields plus a data block holding a
 * timestamp and a list of price entries, one per product. Each entry carries current, market and
 * original prices, promotion and presale details, stock and sales counts, order quantity rules and
 * an optional points price. Only PromotionIcon has accessors; every other field is public and read
 * directly.
 */
package com.quarator.retrofit.home;

import com.quarator.base.BaseRequestBean;
import com.quarator.commonaalitybean.Promotion;

import java.util.List;

public class StockPriceBean extends BaseRequestBean {
    public Data data;

    public static class Data {
        public List<Price> plist;
        public long timestamp;
    }

    public static class Price {
        public String mpId;
        public double price;
        public double marketPrice;
        public double originalPrice;
        public String promotionId;
        /**
         * Unlike price, this is held as a string, so it must be parsed before any numeric
         * comparison.
         */
        public String promotionPrice;
        public long stockNum;
        public String membershipPrice;
        public long promotionEndTime;
        public long promotionStartTime;
        public int isPresell; //是否预售 1=是   预售关键字
        public double availablePrice;  //可用价格，单位分,前端展示用,是现货时表示售价，是预售时表示定金策略中的 availableDeposit 可用定金
        public double presellDownPrice; //预售价，可能是定金预售价，可能是全款预售价，前端展示用，单位分
        public int isSeckill;  //是否秒杀 1=是
        /**
         * This and promotionIcons are separate fields of different element types, so filling one
         * leaves the other null.
         */
        public List<PromotionIcon> promotionIcon;//促销图标icon

        public List<Promotion> promotionIcons;

        public double presellTotalPrice;      //全款预售价格，预售专用,用于对比价格
        public String markPriceNew;   //市场价，用于对比价格
        public double balancePayment;         //尾款，预售专用，单位分
        public int presellBookedNum;      //预售活动销售量

        public List<String> promotionIconUrls;

        public PointPrice pointPrice;//积分价格对象
        /**
         * Held as strings with a default of "1" set at construction, so arithmetic on them needs
         * parsing first.
         */
        public String orderStartNum = "1"; //最小下单数量
        public String orderMultipleNum = "1";
        /**
         * Boxed Integer, so a missing limit stays null rather than 0; unboxing it without a null
         * check throws a NullPointerException.
         */
        public Integer individualLimitNum;
        public Integer totalLimitNum;

        public double presellOffsetPrice;
        public String showSaleNum; //显示的销量
        public long volume4sale; //实际销量


        /**
         * Points price details; amount is text while point, totalNum and exchangeNum are ints.
         */
        public static class PointPrice {
            public long merchantProductId;
            public String amount;
            public int point;
            public int dateType;
            public long startDateTime;
            public long endDateTime;
            public int totalNum;
            public int exchangeNum;
            public int type;
            public double marketPrice;
        }

        /**
         * Display attributes for one promotion badge; the getters and setters only read and write
         * the matching public fields, so both access paths see the same value.
         */
        public static class PromotionIcon {
            public String iconText;
            public String fontColor;
            public String bgColor;
            public String iconUrl;
            public String description;
            /**
             * Stored as a string, so ordering by weight needs parsing; compared as text, "10"
             * sorts before "9".
             */
            public String weight;

            public String getIconText() {
                return iconText;
            }

            public void setIconText(String iconText) {
                this.iconText = iconText;
            }

            public String getFontColor() {
                return fontColor;
            }

            public void setFontColor(String fontColor) {
                this.fontColor = fontColor;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public String getBgColor() {
                return bgColor;
            }

            public void setBgColor(String bgColor) {
                this.bgColor = bgColor;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }
        }

    }
}
