/*
 * Groups a code, message texts and a trace string with a list of records, each record holding only
 * string fields for identifiers, names, prices, dimensions, weights, flags and audit times.
 */
package com.quarator.productdetail.productdetail.bean;

import java.util.List;

public class SpecificationProductBean {

    public String code;
    public String message;
    public String errorMessage;
    public String trace;
    /**
     * Null until assigned, and a present list may be empty, so both cases need checking before
     * records are read.
     */
    public List<DataBean> data;

    /**
     * Every field here is a String, including prices, sizes and flags, so any numeric or boolean
     * use needs parsing by the caller.
     */
    public static class DataBean {
        public String artNo;
        public String brandId;
        public String brandName;
        public String canAggravate;
        public String categoryId;
        public String categoryTreeNodeRelationId;
        public String code;
        public String companyId;
        public String createTime;
        public String createUserid;
        public String createUsername;
        public String englishName;
        public String id;
        public String ids;
        public String isAvailable;
        public String isDeleted;
        public String merchantId;
        public String merchantProdSpecification;
        public String merchantProdWidth;
        public String merchantQuantity;
        public String merchantUnitPrice;
        public String modelType;
        /**
         * price and uniformPrice are distinct string fields with no link between them in this
         * class.
         */
        public String price;
        public String productHeight;
        public String productLength;
        public String productModel;
        public String productVolume;
        public String productWidth;
        public String publishDate;
        public String sourceType;
        public String status;
        public String subtitle;
        public String templateType;
        public String thirdProductCode;
        public String title;
        public String uniformPrice;
        public String updateTime;
        public String updateUserid;
        public String updateUsername;
        public String weight;
        public String weightValue;
    }
}
