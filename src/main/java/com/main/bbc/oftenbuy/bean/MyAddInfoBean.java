package com.main.bbc.oftenbuy.bean;

import java.util.List;

/**
 * 我的常购（收藏）列表 FIND_USER_FAVORITE：code 为 "0" 成功。价格、库存、市场价和销量由后续请求补上
 */
public class MyAddInfoBean {
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int totalCount;
        private List<ListObjBean> listObj;

        public List<ListObjBean> getListObj() {
            return listObj;
        }

        public static class ListObjBean {
            /** 基本类型，价格库存按 mpId 用 == 匹配 */
            private long mpId;
            private String chineseName;
            private String picUrl;
            private String mainUnitName;
            private int count;
            private double price;
            private int stockNum;
            private String markPrice;
            private String showSoldNum;

            public long getMpId() {
                return mpId;
            }

            public String getChineseName() {
                return chineseName;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getMainUnitName() {
                return mainUnitName;
            }

            public int getCount() {
                return count;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getStockNum() {
                return stockNum;
            }

            public void setStockNum(int stockNum) {
                this.stockNum = stockNum;
            }

            public String getMarkPrice() {
                return markPrice;
            }

            public void setMarkPrice(String markPrice) {
                this.markPrice = markPrice;
            }

            public void setShowSoldNum(String showSoldNum) {
                this.showSoldNum = showSoldNum;
            }
        }
    }
}
