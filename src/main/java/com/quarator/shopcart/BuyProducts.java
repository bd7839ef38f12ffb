package com.quarator.shopcart;

/**
 * 结算的商品
 */

public class BuyProducts {

    public String storeProductId;
    public int buyNum;
    public int constituteProduct;

    /**
     * All four arguments are ints or Strings; the other two are stored as given.
     */
    public BuyProducts(String storeProductId, String parentId, int buyNum, int constituteProduct) {
        this.storeProductId = parentId;
        this.buyNum = buyNum;
        this.constituteProduct=constituteProduct;
    }
}
