package com.quarator.search.searchresult.popupwindow;

/**
 * 搜索结果的商品（扫一扫结果 ScanResultBean 的 productList 用到）
 */
public class ResultBean {

    public static class ProductBean {
        public long mpId;
        public String name;
    }
}
