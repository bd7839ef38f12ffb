package com.main.bbc.oftenbuy.bean;

import java.util.List;

/**
 * 商品价格和库存 GOOD_PRICE（参数 mpIds，逗号分隔）：code 为 "0" 成功
 */
public class PriceStockListBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<PlistBean> plist;

        public List<PlistBean> getPlist() {
            return plist;
        }

        public static class PlistBean {
            private long mpId;
            private double price;
            private int stockNum;

            public long getMpId() {
                return mpId;
            }

            public double getPrice() {
                return price;
            }

            public int getStockNum() {
                return stockNum;
            }
        }
    }
}
