package com.quarator.shopcart;

/**
 * 结算的商品
 */

public class BuyProducts {

    public String storeProductId;
    public int buyNum;
    public int constituteProduct;

    /**
     * All four arguments are ints or Strings; all but parentId are stored as given.
     */
    public BuyProducts(String storeProductId, String parentId, int buyNum, int constituteProduct) {
        this.storeProductId = storeProductId;
        this.buyNum = buyNum;
        this.constituteProduct=constituteProduct;
    }
}
