package com.quarator.recmmend;

import com.quarator.base.BaseRequestBean;

import java.util.List;

/**
 * 推荐商品列表（为你推荐/猜你喜欢）
 */
public class Recommedbean extends BaseRequestBean {

    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<DataList> dataList;

        public List<DataList> getDataList() {
            return dataList;
        }
    }

    public static class DataList {
        public String mpId;
        public String name;
        public String picUrl;
        public double price;
        public double availablePrice;
        public double originalPrice;
        public String memberPrice;
        public String promotionPrice;
        public com.quarator.retrofit.home.StockPriceBean.Price.PointPrice pointPrice;

        public String getMpId() {
            return mpId;
        }

        public void setAvailablePrice(double availablePrice) {
            this.availablePrice = availablePrice;
        }

        public void setOriginalPrice(double originalPrice) {
            this.originalPrice = originalPrice;
        }
    }
}
