package com.quarator.productdetail.productdetail.frangment.productdetail;

import com.quarator.commonaalitybean.Promotion;
import com.quarator.views.basepopupwindow.ProductBean;
import com.quarator.views.slidepager.BannerBean;

import java.util.ArrayList;
import java.util.List;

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

    void getMerchantShopDetail(String merchantId);

    void getShopMpCount(String storeId);

    void getDeliveryAddress();

    void getCommissionAccount(String mpId);

    void getIsSpecificationProduct(String mpId);

    void addCombo2ShopCart(String mpId, int num, ProductBean product);

    void addHistory(String mpId, int businessType);

    void productStandard(String mpId);

    void listMerchantProductSuperscript(List<String> mpIds);

    void latelyCommend(String mpId, int type);

    void getMpSaleNum(String mpId);

    void getGuessLikePrice(String mpIds);

    void getGroupAd(String adCode);

    void deliveryFeeDesc(String mpId);

    void setPromotionIcon(List<Promotion> promotions);

    void clickPhoto(ArrayList<BannerBean> list, int postion);
}
