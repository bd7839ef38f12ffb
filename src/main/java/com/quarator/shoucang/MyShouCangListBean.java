package com.quarator.shoucang;

import com.quarator.base.BaseRequestBean;

import java.util.List;

/**
 * 我收藏的商品（分页，最近收藏的在前）
 */
public class MyShouCangListBean extends BaseRequestBean {

    public DataBean data;

    public static class DataBean {
        public int total;
        public List<ListObjBean> listObj;

        public static class ListObjBean {
            public String mpId;
            public String name;
            public String picUrl;
            public double price;
        }
    }
}
