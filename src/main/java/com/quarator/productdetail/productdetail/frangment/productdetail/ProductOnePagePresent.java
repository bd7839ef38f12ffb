package com.quarator.productdetail.productdetail.frangment.productdetail;

/**
 * 商品详情首页的数据请求
 */
public interface ProductOnePagePresent {

    void selectProduct(String mpId, int type);

    void SerialProducts(String mpId, int type);

    void getCollectionStatus(String mpId);

    void Enshrine(int type, String mpId);

    void cancelEnshrine(String mpId);

    void addShopCard(String mpId, int num);

    void cartNum();

    void getCurrentPrice(String mpIds);

    void getMerchantShopDetail(String merchantId, String storeId);

    void getShopMpCount(String storeId);

    void getDeliveryAddress();

    void getCommissionAccount(String mpId);

    void getIsSpecificationProduct(String mpId);
}
