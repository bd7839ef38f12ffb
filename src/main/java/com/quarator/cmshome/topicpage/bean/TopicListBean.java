/*
 * Response model for a paged topic product list. code and msg report status, result.page carries
 * paging counters, and result.data holds one DataBean per product. The presenter treats code
 * 100000 as success and reads result.data directly. The adapter reads price, marketPrice,
 * showSaleNum, storeStockNum, storeProductId, chineseName and pictureUrl from each DataBean.
 */
package com.quarator.cmshome.topicpage.bean;

import java.util.List;

/**
 * 专题页面的 主题的实体类
 */
public class TopicListBean {

    public int code;
    public String msg;
    public ResultBean result;

    public static class ResultBean {
        public PageBean page;
        public List<DataBean> data;

        public static class PageBean {
            public int pageNo;
            public int pageSize;
            public int totalCount;
            public int totalPage;
        }

        public static class DataBean {

            /**
             * Prices arrive as strings; the adapter treats null, empty and "null" as absent and
             * parses them only at display time.
             */
            public String price;
            public int saleNum;
            public int canSale;
            public String canSaleType;
            public String marketPrice;
            public int type;
            public String businessId;
            public String categoryFullIdPath;
            public String brandId;
            public String productSource;
            public String productChannel;
            public int typeOfProduct;
            public String pictureUrl;
            public String id;
            public String code;
            public int priority;
            public String chineseName;
            public String refId;
            public String showSaleNum;
            public String storeProductId;
            /**
             * The adapter uses only its sign: above zero enables the cart icon.
             */
            public int storeStockNum;
            public String categoryId;
            public String categoryName;
            public String channelCode;
            public String productSaleArea;
            public String useType;
            public String placeOriginCode;
            public String placeOriginName;
            public String calculationUnitName;
            public int merchantId;
            public String categoryFullNamePath;
            public String firstShelfTime;
            public int storeId;
            public String storeName;
            public String merchantName;
            public int merchantProductId;
            public int purchaseWarehouse;
        }
    }
}
