package com.quarator.search.searchresult.popupwindow;

import com.quarator.base.BaseRequestBean;

import java.util.List;

/**
 * 搜索结果（SEARCH_LIST）：一页商品、总数和结果里出现的品牌（筛选用）
 */
public class ResultBean extends BaseRequestBean {

    public Data data;

    public static class Data {
        public int totalCount;
        public List<ProductBean> productList;
        public List<BrandResultBean> brandResult;
    }

    public static class ProductBean {
        public String mpId;
        public String name;
        public String picUrl;
        public double price;
        public double marketPrice;
        public long stockNum;
        public String volume4sale;
        public int commentCount;
        /** 积分商品：1 只用积分，其他 积分 + 现金（pointAmount） */
        public int pointType;
        public int point;
        public double pointAmount;
        public List<String> titleIconUrls;
    }

    public static class BrandResultBean {
        public String id;
        public String name;
        public boolean isSelected;

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
