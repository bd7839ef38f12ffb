package com.quarator.productdetail.productdetail.frangment.productdetail;

import com.quarator.Constants;
import com.quarator.base.BaseRequestBean;
import com.quarator.base.MyApplication;
import com.quarator.base.ShopMpCountBean;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.productdetail.productdetail.bean.CheckIsFavouriteBean;
import com.quarator.productdetail.productdetail.bean.ProductInfoBean;
import com.quarator.productdetail.store.bean.StoreOrgInfo;
import com.quarator.productdetail.productdetail.bean.ShoppingCountBean;
import com.quarator.commonaalitybean.Promotion;
import com.quarator.utils.ComboProductUtils;
import com.quarator.views.basepopupwindow.ProductBean;
import com.quarator.views.basepopupwindow.SerialProductModel;
import com.quarator.views.slidepager.BannerBean;
import com.quarator.retrofit.home.StockPriceBean;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详情首页的数据请求：商品、规格、收藏、加购、购物车数量、价格、店铺
 */
public class ProductOnePageImpl implements ProductOnePagePresent {

    private ProductOnePageView mView;
    private int type;

    public ProductOnePageImpl(ProductOnePageView view, int type) {
        this.mView = view;
        this.type = type;
    }

    private Map<String, Object> userParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("ut", MyApplication.getValueByKey("token", ""));
        map.put("sessionId", MyApplication.getGUID());
        return map;
    }

    @Override
    public void selectProduct(String mpId, final int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("mpId", mpId);
        map.put("areaCode", MyApplication.getValueByKey("areaCode", ""));
        OkHttpManager.postJsonAsyn(Constants.PRODUCT_INFO, new OkHttpManager.ResultCallback<ProductInfoBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(ProductInfoBean response) {
                if (response != null && response.getData() != null) {
                    mView.getAllData(response, type);
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                mView.loadingError(msg);
            }
        }, map);
    }

    @Override
    public void SerialProducts(String mpId, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("mpId", mpId);
        map.put("canSale", "1");
        OkHttpManager.postJsonAsyn(Constants.PROPERTY_PRODUCT, new OkHttpManager.ResultCallback<SerialProductModel>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(SerialProductModel response) {
                if (response != null) {
                    mView.SerialProducts(response.convertToPropertyBean());
                }
            }
        }, map);
    }

    @Override
    public void getCollectionStatus(String mpId) {
        if (!MyApplication.getIsLogin()) return;
        Map<String, Object> map = userParams();
        map.put("mpId", mpId);
        OkHttpManager.postJsonAsyn(Constants.CHECK_IS_FAVORITE, new OkHttpManager.ResultCallback<CheckIsFavouriteBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(CheckIsFavouriteBean response) {
                mView.checkIsfavourite(response);
            }
        }, map);
    }

    @Override
    public void Enshrine(int type, String mpId) {
        favorite(Constants.ADD_FAVORITE, mpId, 1);
    }

    @Override
    public void cancelEnshrine(String mpId) {
        favorite(Constants.CANCEL_FAVORITE, mpId, 0);
    }

    /** type 1 收藏，0 取消收藏；结果交给 doError(成功与否, type)，重复收藏为 doError(false, 11006001) */
    private void favorite(String url, String mpId, final int type) {
        Map<String, Object> map = userParams();
        map.put("mpId", mpId);
        OkHttpManager.postJsonAsyn(url, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
                mView.doError(false, type);
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                mView.doError(true, type);
            }

            @Override
            public void onFailed(String code, String msg) {
                mView.doError(false, "11006001".equals(code) ? 11006001 : type);
            }
        }, map);
    }

    @Override
    public void addShopCard(String mpId, int num) {
        Map<String, Object> map = userParams();
        map.put("productId", mpId);
        map.put("num", num);
        OkHttpManager.postJsonAsyn(Constants.ADD_SHOPPING_NEW, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                if ("100000".equals(response.code)) {
                    mView.addShopCarCode();
                    cartNum();
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                mView.loadingError(msg);
            }
        }, map);
    }

    @Override
    public void cartNum() {
        OkHttpManager.postJsonAsyn(Constants.PRODUCT_CARTCOUNT_NEW, new OkHttpManager.ResultCallback<ShoppingCountBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(ShoppingCountBean response) {
                mView.cartNum(response.data);
            }
        }, userParams());
    }

    @Override
    public void getCurrentPrice(String mpIds) {
        Map<String, String> map = new HashMap<>();
        map.put("mpIds", mpIds);
        map.put("areaCode", MyApplication.getValueByKey("areaCode", ""));
        OkHttpManager.getAsyn(Constants.PRODUCT_CURRENT_PRICE, map, new OkHttpManager.ResultCallback<StockPriceBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(StockPriceBean response) {
                mView.setCurrentPrice(response);
            }
        });
    }

    @Override
    public void getMerchantShopDetail(String merchantId, String storeId) {
        Map<String, Object> map = new HashMap<>();
        map.put("merchantId", merchantId);
        map.put("storeId", storeId);
        OkHttpManager.postJsonAsyn(Constants.GET_STORE_ORG_INFO, new OkHttpManager.ResultCallback<StoreOrgInfo>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(StoreOrgInfo response) {
                mView.initStoreInfo(response);
            }
        }, map);
    }

    @Override
    public void getMerchantShopDetail(String merchantId) {
        getMerchantShopDetail(merchantId, "");
    }

    @Override
    public void getShopMpCount(String storeId) {
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", storeId);
        OkHttpManager.postJsonAsyn(Constants.GET_SHOP_MP_COUNT, new OkHttpManager.ResultCallback<ShopMpCountBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(ShopMpCountBean response) {
                mView.shopMpCount(response);
            }
        }, map);
    }

    /** 组合商品加入购物车：skus 为所选的子商品 */
    @Override
    public void addCombo2ShopCart(String mpId, int num, ProductBean product) {
        Map<String, Object> map = userParams();
        map.put("productId", mpId);
        map.put("num", num);
        map.put("skus", ComboProductUtils.combProduct2Skus(mpId, num, product));
        OkHttpManager.postJsonAsyn(Constants.ADD_SHOPPING_NEW, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                mView.addShopCarCode();
                cartNum();
            }

            @Override
            public void onFailed(String code, String msg) {
                mView.loadingError(msg);
            }
        }, map);
    }

    /**
     * 浏览记录、规格参数、角标、评价、销量、推荐价格、拼团广告、运费说明、促销角标、评价晒图、收货地址、分销账户、
     * 生鲜多规格：本服务端没有这些数据，不请求
     */
    @Override
    public void addHistory(String mpId, int businessType) {
    }

    @Override
    public void productStandard(String mpId) {
    }

    @Override
    public void listMerchantProductSuperscript(List<String> mpIds) {
    }

    @Override
    public void latelyCommend(String mpId, int type) {
    }

    @Override
    public void getMpSaleNum(String mpId) {
    }

    @Override
    public void getGuessLikePrice(String mpIds) {
    }

    @Override
    public void getGroupAd(String adCode) {
    }

    @Override
    public void deliveryFeeDesc(String mpId) {
    }

    @Override
    public void setPromotionIcon(List<Promotion> promotions) {
    }

    @Override
    public void clickPhoto(ArrayList<BannerBean> list, int postion) {
    }

    @Override
    public void getDeliveryAddress() {
    }

    @Override
    public void getCommissionAccount(String mpId) {
    }

    @Override
    public void getIsSpecificationProduct(String mpId) {
    }
}
