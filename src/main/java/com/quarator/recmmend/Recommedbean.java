package com.quarator.recmmend;

import com.quarator.base.BaseRequestBean;

import java.util.List;

/**
 * 推荐商品（猜你喜欢）：分页的商品列表
 */
public class Recommedbean extends BaseRequestBean {

    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public int totalCount;
        public int isHaveNext;
        public List<DataList> dataList;

        public int getTotalCount() {
            return totalCount;
        }

        public int getIsHaveNext() {
            return isHaveNext;
        }

        public List<DataList> getDataList() {
            return dataList;
        }
    }

    public static class DataList {
        public String mpId;
        public String mpName;
        public String picUrl;
        public long volume4sale;
        public double availablePrice;
        public double originalPrice;
        public String memberPrice;
        public String promotionPrice;
        public CommentInfo commentInfo;

        public String getMpId() {
            return mpId;
        }

        public String getMpName() {
            return mpName;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public long getVolume4sale() {
            return volume4sale;
        }

        public CommentInfo getCommentInfo() {
            return commentInfo;
        }

        public void setAvailablePrice(double availablePrice) {
            this.availablePrice = availablePrice;
        }

        public void setOriginalPrice(double originalPrice) {
            this.originalPrice = originalPrice;
        }
    }

    public static class CommentInfo {
        public int commentNum;
        public int goodRate;

        public int getCommentNum() {
            return commentNum;
        }

        public int getGoodRate() {
            return goodRate;
        }
    }
}
