package com.quarator.productdetail.productdetail.frangment.productdetail;

import android.content.Context;

import com.quarator.base.ShopMpCountBean;
import com.quarator.bean.CommissionBean;
import com.quarator.bean.CommissionProductBean;
import com.quarator.productdetail.productdetail.bean.AddressBean;
import com.quarator.productdetail.productdetail.bean.CheckIsFavouriteBean;
import com.quarator.productdetail.productdetail.bean.ProductInfoBean;
import com.quarator.productdetail.productdetail.bean.SpecificationProductBean;
import com.quarator.productdetail.store.bean.StoreOrgInfo;
import com.quarator.views.basepopupwindow.PropertyBean;
import com.quarator.retrofit.home.StockPriceBean;

/**
 * 商品详情首页的视图接口：ProductOnePagePresent 把各接口的结果交回这里
 */
public interface ProductOnePageView {

    /** 商品详情（requestCode 为 selectProduct 的 type） */
    void getAllData(ProductInfoBean mCurrentGoodsData, int requestCode);

    /** 系列品的规格 */
    void SerialProducts(PropertyBean response);

    /** 收藏（type 1）、取消收藏（type 0）的结果 */
    void doError(boolean ischeck, int type);

    void checkIsfavourite(CheckIsFavouriteBean checkIsFavouriteBean);

    void addShopCarCode();

    void cartNum(int data);

    void setCurrentPrice(StockPriceBean bean);

    void initStoreInfo(StoreOrgInfo response);

    void deliveryAddress(AddressBean addressBean);

    void isDistributor(CommissionBean commissionBean, CommissionProductBean commissionProductBean);

    void getIsSpecificationProduct(SpecificationProductBean specificationProductBean);

    void shopMpCount(ShopMpCountBean shopMpCountBean);

    void loadingError(String resultMsg);

    Context context();
}
