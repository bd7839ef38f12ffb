/*
 * Holds five String fields about a product and a page name; each setter stores its value and
 * returns this, so a record can be filled in one chain.
 */
package com.quarator.bean;

public class RecordBean {

    /**
     * Every field, including count and price, is a String and is null until set; no setter parses
     * or validates its input.
     */
    private String productId;
    private String productCount;
    private String merchantId;
    private String productName;
    private String productPrice;
    private String pageName;

    public String getProductId() {
        return productId;
    }

    /**
     * Returning this allows chains such as new
     * RecordBean().setProductId("7").setProductCount("2").setPageName("home").
     */
    public RecordBean setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public String getProductCount() {
        return productCount;
    }

    public RecordBean setProductCount(String productCount) {
        this.productCount = productCount;
        return this;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public RecordBean setMerchantId(String merchantId) {
        this.merchantId = merchantId;
        return this;
    }

    public String getProductName() {
        return productName;
    }

    public RecordBean setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public RecordBean setProductPrice(String productPrice) {
        this.productPrice = productPrice;
        return this;
    }

    public String getPageName() {
        return pageName;
    }

    public RecordBean setPageName(String pageName) {
        this.pageName = pageName;
        return this;
    }
}
