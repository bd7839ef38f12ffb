package com.quarator.productdetail.productdetail.frangment.productdetail;

import android.content.Context;

import com.quarator.PromotionInfo;
import com.quarator.base.FuncBean;
import com.quarator.cmshome.homebean.SaleNumBean;
import com.quarator.productdetail.productdetail.bean.MpCanSaleBean;
import com.quarator.productdetail.productdetail.bean.PicVideoBean;
import com.quarator.productdetail.productdetail.bean.ProductComment;
import com.quarator.productdetail.productdetail.bean.ProductJBBean;
import com.quarator.productdetail.productdetail.bean.PromotionBean;
import com.quarator.productdetail.productdetail.bean.StandardBean;
import com.quarator.productdetail.productdetail.bean.UserAdressBean;
import com.quarator.recmmend.Recommedbean;
import com.quarator.views.basepopupwindow.CouponBean;
import com.quarator.views.basepopupwindow.ProductMediaModel;

import java.util.List;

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

    // 以下为积分商品页（IntegralGoodsOnePageFragment）另外接收的结果，本页不处理

    default void backGetAllDataToJson(String jsonData, int type) {
    }

    default void guessYouLike(Recommedbean data) {
    }

    default void delivery(String data) {
    }

    default void proMotion(PromotionBean.Data.PromotionInfo promotionInfo) {
    }

    default void setPromotionUrls(List<PromotionInfo> bean) {
    }

    default void setPromotionIcon(List<PromotionInfo> bean) {
    }

    default void setGuessLikePrice(StockPriceBean bean) {
    }

    default void initGroupAd(FuncBean bean) {
    }

    default void MpSaleNum(SaleNumBean response) {
    }

    default void getProductMedia() {
    }

    default void initProductMedia(List<ProductMediaModel.MerchantProdMediaOutDTO> data) {
    }

    default void scoll2Postion(int postion) {
    }

    default void startTheTimer(long startDate, long nowDate) {
    }

    default void setMpCanSale(MpCanSaleBean response) {
    }

    default void setOrderStartNum(String orderStartNum) {
    }

    default boolean isIntegralGoods() {
        return false;
    }

    default void toast(boolean ischeck) {
    }

    default void toAddress(UserAdressBean adress) {
    }

    default void setCommendData(ProductComment.Data.MpcList bean, String ratingUserCount, Integer positiveRate) {
    }

    default void getTicket(CouponBean couponBean) {
    }

    default void onImageClick(List<PicVideoBean> mPicVideoList, int postion) {
    }

    default void standard(StandardBean data) {
    }

    default void noHavePradut() {
    }

    default void setJiaoBiaoData(List<ProductJBBean.DataBean> datas) {
    }

    default void getDelivetyTime(String arrivalTimeData) {
    }

    default void setCheckedNewSaleLimit(boolean cneedToCheck, double amount) {
    }
}
