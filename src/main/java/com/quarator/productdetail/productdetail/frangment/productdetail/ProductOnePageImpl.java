package com.quarator.productdetail.productdetail.frangment.productdetail;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarator.Constants;
import com.quarator.PromotionInfo;
import com.quarator.base.BaseRequestBean;
import com.quarator.base.FuncBean;
import com.quarator.base.MyApplication;
import com.quarator.base.ShopMpCountBean;
import com.quarator.bean.CommissionBean;
import com.quarator.bean.CommissionProductBean;
import com.quarator.cmshome.homebean.SaleNumBean;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.productdetail.productdetail.bean.AddressBean;
import com.quarator.productdetail.productdetail.bean.CheckIsFavouriteBean;
import com.quarator.productdetail.productdetail.bean.PicVideoBean;
import com.quarator.productdetail.productdetail.bean.ProductComment;
import com.quarator.productdetail.productdetail.bean.ProductInfoBean;
import com.quarator.productdetail.productdetail.bean.ProductJBBean;
import com.quarator.productdetail.productdetail.bean.SpecificationProductBean;
import com.quarator.productdetail.productdetail.bean.StandardBean;
import com.quarator.retrofit.adviertisement.AdPageCode;
import com.quarator.productdetail.store.bean.StoreOrgInfo;
import com.quarator.productdetail.productdetail.bean.ShoppingCountBean;
import com.quarator.commonaalitybean.Promotion;
import com.quarator.utils.ComboProductUtils;
import com.quarator.views.basepopupwindow.ProductBean;
import com.quarator.views.basepopupwindow.SerialProductModel;
import com.quarator.views.slidepager.BannerBean;
import com.quarator.retrofit.home.StockPriceBean;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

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
                mView.loadingError("网络异常，请稍后重试");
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
                    serialPrice(response);
                }
            }
        }, map);
    }

    /** 各规格的价格和库存（同 SerialGoodsUtils.getPrice），取到后再转成规格弹窗的数据 */
    private void serialPrice(final SerialProductModel serial) {
        StringBuilder mpIds = new StringBuilder();
        for (Long id : serial.getMpIds()) {
            mpIds.append(mpIds.length() > 0 ? "," : "").append(id);
        }
        Map<String, String> map = new HashMap<>();
        map.put("mpIds", mpIds.toString());
        OkHttpManager.getAsyn(Constants.PRODUCT_CURRENT_PRICE, map, new OkHttpManager.ResultCallback<StockPriceBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(StockPriceBean response) {
                serial.stockPriceBean = response;
            }

            @Override
            public void onFinish() {
                mView.SerialProducts(serial.convertToPropertyBean());
            }
        });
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
        currentPrice(mpIds, false);
    }

    /** 当前价格和库存：交给 setCurrentPrice，推荐商品的交给 setGuessLikePrice */
    private void currentPrice(String mpIds, final boolean guessLike) {
        Map<String, String> map = new HashMap<>();
        map.put("mpIds", mpIds);
        map.put("areaCode", MyApplication.getValueByKey("areaCode", ""));
        OkHttpManager.getAsyn(Constants.PRODUCT_CURRENT_PRICE, map, new OkHttpManager.ResultCallback<StockPriceBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(StockPriceBean response) {
                if (guessLike) {
                    mView.setGuessLikePrice(response);
                } else {
                    mView.setCurrentPrice(response);
                }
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

    /** 登录用户的浏览记录（积分商城的足迹） */
    @Override
    public void addHistory(String mpId, int businessType) {
        Map<String, Object> map = userParams();
        map.put("mpId", mpId);
        map.put("businessType", businessType);
        OkHttpManager.postJsonAsyn(Constants.ADD_HISTORY, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(BaseRequestBean response) {
            }
        }, map);
    }

    @Override
    public void productStandard(String mpId) {
        Map<String, Object> map = new HashMap<>();
        map.put("mpId", mpId);
        OkHttpManager.postJsonAsyn(Constants.PRODUCT_STANDARD, new OkHttpManager.ResultCallback<StandardBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(StandardBean response) {
                mView.standard(response);
            }
        }, map);
    }

    /** 角标：页面只用第一个，没有角标时不回调 */
    @Override
    public void listMerchantProductSuperscript(List<String> mpIds) {
        Map<String, Object> map = new HashMap<>();
        map.put("mpIds", mpIds);
        OkHttpManager.postJsonAsyn(Constants.LIST_MERCHANT_PRODUCT_SUPERSCRIPT, new OkHttpManager.ResultCallback<ProductJBBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(ProductJBBean response) {
                if (response.data != null && response.data.size() > 0) {
                    mView.setJiaoBiaoData(response.data);
                }
            }
        }, map);
    }

    /** 最近的评价、评价人数和好评率 */
    @Override
    public void latelyCommend(String mpId, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("mpId", mpId);
        map.put("type", type);
        OkHttpManager.postJsonAsyn(Constants.LATELY_COMMEND, new OkHttpManager.ResultCallback<ProductComment>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(ProductComment response) {
                if (response.data != null && response.data.mpcList != null) {
                    mView.setCommendData(response.data.mpcList, response.data.ratingUserCount, response.data.positiveRate);
                }
            }
        }, map);
    }

    @Override
    public void getMpSaleNum(String mpId) {
        Map<String, String> map = new HashMap<>();
        map.put("mpIds", mpId);
        OkHttpManager.getAsyn(Constants.GET_MPSALE_NUM, map, new OkHttpManager.ResultCallback<SaleNumBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(SaleNumBean response) {
                mView.MpSaleNum(response);
            }
        });
    }

    /** 推荐商品的价格 */
    @Override
    public void getGuessLikePrice(String mpIds) {
        currentPrice(mpIds, true);
    }

    /** 拼团、砍价入口等广告位（adCode 逗号分隔） */
    @Override
    public void getGroupAd(String adCode) {
        Map<String, String> map = new HashMap<>();
        map.put("adCode", adCode);
        map.put("pageCode", AdPageCode.APP_COMMODITY_DETAILS_PAGE);
        OkHttpManager.getAsyn(Constants.AD_LIST_NEW, map, new OkHttpManager.ResultCallback<FuncBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(FuncBean response) {
                mView.initGroupAd(response);
            }
        });
    }

    /** 运费说明：data 为运费金额，免运费时为空 */
    @Override
    public void deliveryFeeDesc(String mpId) {
        Map<String, Object> map = new HashMap<>();
        map.put("mpId", mpId);
        map.put("areaCode", MyApplication.getValueByKey("areaCode", ""));
        OkHttpManager.postJsonAsyn(Constants.DELIVERY_FEE_DESC, new OkHttpManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String json) {
                try {
                    mView.delivery(new JSONObject(json).optString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, map);
    }

    /** 价格接口带来的促销角标，转成页面显示的促销信息 */
    @Override
    public void setPromotionIcon(List<Promotion> promotions) {
        Gson gson = new Gson();
        mView.setPromotionIcon(gson.<List<PromotionInfo>>fromJson(gson.toJson(promotions), new TypeToken<List<PromotionInfo>>() {
        }.getType()));
    }

    /** 点了轮播图的第 postion 张：打开大图浏览 */
    @Override
    public void clickPhoto(ArrayList<BannerBean> list, int postion) {
        ArrayList<PicVideoBean> pics = new ArrayList<>();
        for (BannerBean bean : list) {
            pics.add(new PicVideoBean(bean.image, bean.videoUrl));
        }
        mView.onImageClick(pics, postion);
    }

    /** 用户的收货地址 */
    @Override
    public void getDeliveryAddress() {
        Map<String, String> map = new HashMap<>();
        map.put("ut", MyApplication.getValueByKey("token", ""));
        OkHttpManager.postAsyn(Constants.ADDRESS_LIST, new OkHttpManager.ResultCallback<AddressBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(AddressBean response) {
                mView.deliveryAddress(response);
            }

            @Override
            public void onFailed(String code, String msg) {
                mView.deliveryAddress(null);
            }
        }, map);
    }

    /** 分销：先查用户的佣金账户，再查商品的佣金，一起交给 isDistributor（没查到的为 null） */
    @Override
    public void getCommissionAccount(final String mpId) {
        OkHttpManager.postJsonAsyn(Constants.GET_COMMISSION_ACCOUNT, new OkHttpManager.ResultCallback<CommissionBean>() {
            private CommissionBean account;

            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(CommissionBean response) {
                account = response;
            }

            @Override
            public void onFinish() {
                getCommissionProduct(mpId, account);
            }
        }, userParams());
    }

    private void getCommissionProduct(String mpId, final CommissionBean account) {
        Map<String, Object> map = new HashMap<>();
        map.put("mpId", mpId);
        OkHttpManager.postJsonAsyn(Constants.GET_COMMISSION_PRODUCT, new OkHttpManager.ResultCallback<CommissionProductBean>() {
            private CommissionProductBean product;

            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(CommissionProductBean response) {
                product = response;
            }

            @Override
            public void onFinish() {
                mView.isDistributor(account, product);
            }
        }, map);
    }

    /** 生鲜多规格：没有时 data 为空列表 */
    @Override
    public void getIsSpecificationProduct(String mpId) {
        Map<String, Object> map = new HashMap<>();
        map.put("mpId", mpId);
        OkHttpManager.postJsonAsyn(Constants.GET_IS_SPECIFICATION_PRODUCT, new OkHttpManager.ResultCallback<SpecificationProductBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(SpecificationProductBean response) {
                if (response.data != null) {
                    mView.getIsSpecificationProduct(response);
                }
            }
        }, map);
    }
}
