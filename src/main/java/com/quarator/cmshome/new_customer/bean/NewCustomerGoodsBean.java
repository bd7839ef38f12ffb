/*
 * Plain data holder for a new-customer goods response: a numeric code and message at the top, and
 * a result whose productPage nests a list of product records plus paging counters. All members are
 * public fields with no methods, so callers read and write them directly and nothing checks or
 * fills in values.
 */
package com.quarator.cmshome.new_customer.bean;

import java.util.List;

/**
 * @Description 新人商品接口
 */
public class NewCustomerGoodsBean {

    public int code;
    public Result result;
    public String msg;



    /**
     * Payload of the response; its limitBuyNum belongs to the result as a whole, separate from the
     * per-product limitBuyNum in Data.
     */
    public static class Result {

        public String id;
        public int limitBuyNum;
        public String newbornCode;
        public String newbornName;
        public ProductPage productPage;

        public static class ProductPage {

            /**
             * Product records for the current page; nothing initializes it, so it stays null
             * unless assigned.
             */
            public List<Data> data;
            public Page page;

            public static class Data {

                public String brandId;
                public String businessId;
                public String calculationUnitName;
                public String canSale;
                public String canSaleType;
                public String categoryFullIdPath;
                public String categoryFullNamePath;
                public String categoryId;
                public String constituteProduct;
                public String firstShelfTime;
                public String id;
                public int limitBuyNum;
                /**
                 * Prices and sale counts are kept as strings, so any arithmetic or comparison
                 * needs parsing by the caller.
                 */
                public String marketPrice;
                public String merchantId;
                public String merchantName;
                public String merchantProductId;
                public String pictureUrl;
                public String placeOriginCode;
                public String placeOriginName;
                public String price;
                public int priority;
                public String productChannel;
                public String productSaleArea;
                public String productSource;
                public String purchaseWarehouse;
                public String refId;
                public String saleNum;
                public String showSaleNum;
                public String storeId;
                public String storeName;
                public String storeProductId;
                public int storeStockNum;
                public String typeOfProduct;
                public String useType;
                public String categoryName;
                public String channelCode;
                public String chineseName;
                public String code;
                public int type;
            }

            /**
             * Paging counters for productPage; all four are read as given, and nothing here
             * derives one from another.
             */
            public static class Page {

                public int pageNo;
                public int pageSize;
                public int totalCount;
                public int totalPage;
            }
        }
    }
}
