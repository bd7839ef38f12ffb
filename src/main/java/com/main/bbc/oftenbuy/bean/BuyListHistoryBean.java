package com.main.bbc.oftenbuy.bean;

import java.util.List;

/**
 * 购买过的商品 BUYLIST_HISTORY（pageNumber、pageSize）：code 为 "100000" 成功，列表在 result.data
 */
public class BuyListHistoryBean {
    private String code;
    private String message;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int total;
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private long storeProductId;
            private String chineseName;
            private String pictureUrl;
            private double price;
            private String marketPrice;
            private String calculationUnitName;
            private int storeStockNum;

            public long getStoreProductId() {
                return storeProductId;
            }

            public String getChineseName() {
                return chineseName;
            }

            public String getPictureUrl() {
                return pictureUrl;
            }

            public double getPrice() {
                return price;
            }

            public String getMarketPrice() {
                return marketPrice;
            }

            public String getCalculationUnitName() {
                return calculationUnitName;
            }

            public int getStoreStockNum() {
                return storeStockNum;
            }
        }
    }
}
