package com.quarator.recmmend;

import java.util.List;

/**
 * Recommended goods (SHOPCART_RECOMMEND): a page of products with sales and comment counts.
 */
public class Recommedbean {
    public String code;
    public String message;
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<DataList> dataList;
        private int totalCount;
        private int isHaveNext;

        public List<DataList> getDataList() {
            return dataList;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getIsHaveNext() {
            return isHaveNext;
        }
    }

    public static class DataList {
        private String mpId;
        private String mpName;
        private String picUrl;
        private long volume4sale;
        private CommentInfo commentInfo;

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
    }

    public static class CommentInfo {
        private int commentNum;
        private int goodRate;

        public int getCommentNum() {
            return commentNum;
        }

        public int getGoodRate() {
            return goodRate;
        }
    }
}
