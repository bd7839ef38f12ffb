package com.quarator.productdetail.productdetail.bean;

import java.util.List;

/**
 * 商品评价（最近的几条与全部）
 */
public class ProductComment {

    public Data data;

    public static class Data {
        public MpcList mpcList;
        /** 评价人数 */
        public String ratingUserCount;
        /** 好评率（百分数） */
        public Integer positiveRate;

        public static class MpcList {
            public List<ListObj> listObj;

            public static class ListObj {
                public String content;
                private String userImg;
                private String userUsername;
                private List<String> mpShinePicList;

                public String getUserImg() {
                    return userImg;
                }

                public String getUserUsername() {
                    return userUsername;
                }

                public List<String> getMpShinePicList() {
                    return mpShinePicList;
                }
            }
        }
    }
}
