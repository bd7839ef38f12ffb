package com.quarator.shopcart;

/**
 * 购物车列表的一行：type 为 ShopCartConstants 的行类型，其余字段按类型填写
 */
public class ShopData {
    public int type;
    public ShopCartBean.Merchant merchant;
    public ShopCartBean.Promotion promotion;
    public ShopCartBean.ProductList productList;
    public ShopCartBean.GiftProductList giftProducts;

    public ShopData(int type) {
        this.type = type;
    }

    public ShopCartBean.Promotion getPromotion() {
        return promotion;
    }

    public ShopCartBean.ProductList getProductList() {
        return productList;
    }

    public ShopCartBean.GiftProductList getGiftProducts() {
        return giftProducts;
    }
}
