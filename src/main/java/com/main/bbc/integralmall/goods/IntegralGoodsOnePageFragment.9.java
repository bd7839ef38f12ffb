package com.main.bbc.integralmall.goods;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarator.Constants;
import com.quarator.CouponDetailBean;
import com.quarator.base.BaseFragment;
import com.quarator.base.BaseRequestBean;
import com.quarator.base.BaseView;
import com.quarator.base.FuncBean;
import com.quarator.base.MyApplication;
import com.quarator.base.ShopMpCountBean;
import com.quarator.eventbus.RecorderEventMessage;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.productdetail.productdetail.adapter.CommendToLatelyAdapter;
import com.quarator.productdetail.productdetail.adapter.ProdutActionAdapter;
import com.quarator.productdetail.productdetail.adapter.RecommendAdapter;
import com.quarator.productdetail.productdetail.bean.AddressBean;
import com.quarator.productdetail.productdetail.bean.ProductInfoBean;
import com.quarator.productdetail.productdetail.bean.ProductJBBean;
import com.quarator.productdetail.productdetail.bean.PromotionBean;
import com.quarator.productdetail.productdetail.frangment.productdetail.ProductOnePagePresent;
import com.quarator.productdetail.productdetail.frangment.productdetail.ProductOnePageView;
import com.quarator.retrofit.RetrofitFactory;
import com.quarator.retrofit.home.StockPriceBean;
import com.quarator.retrofit.subscribers.ApiSubscriber;
import com.quarator.retrofit.subscribers.SubscriberListener;
import com.quarator.utils.BitmapUtil;
import com.quarator.utils.GlideUtil;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.NumberParseUtil;
import com.quarator.utils.PxUtils;
import com.quarator.utils.StringUtils;
import com.quarator.utils.ToastUtils;
import com.quarator.utils.UiUtils;
import com.quarator.views.ProgressDialog.ReminderDialog;
import com.quarator.views.basepopupwindow.GetCouponWindow;
import com.quarator.views.basepopupwindow.MerchantInfoModel;
import com.quarator.views.basepopupwindow.ProductBean;
import com.quarator.views.basepopupwindow.PropertyWindow;
import com.quarator.views.scorllviews.SnapPageLayout;
import com.main.bbc.productDetail.LcoationAddressPopWindow;
import com.squareup.okhttp.Request;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import share.SharePopupWindow;

/**
 * First page of the points-mall goods detail. IprodutDetailActivityCallback must be set before
 * data arrives, since nearly every handler calls it without a null check.
 */
public class IntegralGoodsOnePageFragment extends BaseFragment implements PropertyWindow.PropertyBack, ProductOnePageView,
        SnapPageLayout.PageSnapedListener, View.OnClickListener, ProdutActionAdapter.PromotionBack,
        CommendToLatelyAdapter.AppriesAdapterCallBack,
        RecommendAdapter.RecommendAdapterCallBack, SharePopupWindow.RefreshUIListener, BaseView {
    public ProductOnePagePresent mPressent;

    public String RecorderSdkMpid = "";

    public IprodutDetailActivityCallback IprodutDetailActivityCallback;

    public TextView tv_stock_content, tv_address;

    public int ProductNums = 1;
    public View layout_choose;
    public ProductBean product;
    public Long stocknum;
    public PropertyWindow propertywindow;

    public TextView txt_origina_price;

    protected ProductInfoBean mCurrentGoodsData;

    protected String h5DetailUrl;

    protected String defaultPhoto;

    public String mpId = "";

    public String storeId = "";

    public String mMpid = "";

    protected String merchantProductId;

    protected FuncBean.Data.AdSource group;
    protected FuncBean.Data.AdSource cut;

    protected long currentTime;
    public static Map<String, String> map = new HashMap<String, String>();
    /*是否是电子卡类型*/
    public boolean cardType;

    public int currentCardType;
    //范围售卖
    int canSale = 1;

    private TextView tv_attention;
    private TextView tv_up_new;
    private TextView tv_all_goods;

    ReminderDialog reminderDialog;

    /**
     * Fires only for goods that are on sale in general but not in the current area: the cart
     * button gets status 100 and one dialog, created once and reused, is shown.
     */
    private void checkIsAreaSale(ProductBean productBean) {
        if (productBean.isCanSale() && !productBean.isAreaSale) {
            IprodutDetailActivityCallback.layout_addshoppingsetEnabled(false, 100);
            if (reminderDialog == null) {
                reminderDialog = new ReminderDialog(getContext(), getString(com.elrazo.supplychain.R.string.reminder), getString(com.elrazo.supplychain.R.string.the_goods_no_sale), com.quarator.R.style.NoBgCustomDialog);
            }
            reminderDialog.show();
        }
    }

    protected void setProductStockNum(ProductBean mCurrentGoodsData) {
        stocknum = mCurrentGoodsData.stockNum;
        // Order matters here: an area restriction (canSale 0) wins over a zero stock, so such
        // goods always report status 2, never 1.
        if (canSale == 0) {// 范围售卖
            tv_stock_content.setText(getResources().getString(com.elrazo.supplychain.R.string.notment));
            IprodutDetailActivityCallback.layout_addshoppingsetEnabled(false, 2);
        } else if (mCurrentGoodsData.stockNum == 0) {
            tv_stock_content.setText(getResources().getString(com.quarator.R.string.no_inventory));
            IprodutDetailActivityCallback.layout_addshoppingsetEnabled(false, 1);
        } else {
            if (cardType) {
                tv_stock_content.setText(getResources().getString(com.quarator.R.string.inventory_enough));
                IprodutDetailActivityCallback.layout_addshoppingsetEnabled(true, 33);
            } else {
                tv_stock_content.setText(getResources().getString(com.quarator.R.string.inventory_enough));
                IprodutDetailActivityCallback.layout_addshoppingsetEnabled(true, 0);
            }
        }
        IprodutDetailActivityCallback.showSelCombination(mCurrentGoodsData);
        if (mCurrentGoodsData.stockNum > 0) {
            img_stock.setVisibility(View.GONE);
        } else {
            // A combined product with combineType 1 never shows the sold-out stamp, even at zero
            // stock.
            if (!(mCurrentGoodsData.isGroupProduct() && mCurrentGoodsData.combineType == 1))
                img_stock.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void shopMpCount(ShopMpCountBean shopMpCountBean) {
        // A missing bean or missing data leaves the counts as they were.
        if (shopMpCountBean == null || shopMpCountBean.getData() == null) {
            return;
        }
        tv_attention.setText("0");/*关注数固定为0*/
        tv_all_goods.setText(String.valueOf(shopMpCountBean.getData().getMpNum()));
        tv_up_new.setText(String.valueOf(shopMpCountBean.getData().getNewMpNum()));
    }

    @Override
    public void getAllData(ProductInfoBean mCurrentGoodsData, int requestCode) {
        // Both fields must be set before anything below, since most calls here read product.
        this.mCurrentGoodsData = mCurrentGoodsData;
        ((IntegralGoodsDetailActivity) getActivity()).setProductInfoData(mCurrentGoodsData);
        IprodutDetailActivityCallback.setDataSucceed(true, 0);
        product = this.mCurrentGoodsData.getData();
        defaultPhoto = product.mainPictureUrl;
        h5DetailUrl = product.h5DetailUrl;
        // Only request code 1 triggers the extra download for this product.
        if (requestCode == 1) {
            downloadData("" + product.mpId);
        }
        merchantProductId = String.valueOf(product.merchantProductId);
        RecorderSdkMpid = String.valueOf(product.mpId);
        // mMpid is filled only while empty, so it keeps the first product id this fragment loaded,
        // while mpId and RecorderSdkMpid follow every reload; addShopCarCode reports both ids.
        if (StringUtils.isEmpty(mMpid)) {
            mMpid = String.valueOf(product.mpId);
        }
        mpId = String.valueOf(product.mpId);
        setmMerchantId(String.valueOf(product.merchantId));
        storeId = String.valueOf(product.storeId);
        getMerIndexPage(storeId);
        mPressent.getShopMpCount(storeId);
        setViewValues(product);
        initListenter();
        RecorderEventMessage recorderEventMessage = new RecorderEventMessage();
        // This local map shadows the static field map; each event gets a fresh map, and the static
        // one is left untouched.
        Map<String, String> map = new HashMap<>();
        map.put("productName", product.name);
        map.put("productType", product.categoryName);
        map.put("ProductTypeId", "" + product.categoryId);
        map.put("brandId", "" + product.brandId);

        map.put("brandName", product.brandName);
        map.put("productPrice", "" + product.price);
        map.put("productId", "" + mpId);
        map.put("prePage", MyApplication.getValueByKey("prePage", ""));
        map.put("curPage", MyApplication.getValueByKey("curPage", ""));
        map.put("targetPage", "");
        map.put("pageName", "商品详情");
        map.put("storeId", storeId);
        recorderEventMessage.setExtra(map);
        recorderEventMessage.setAction("viewDetailPage");
        EventBus.getDefault().post(recorderEventMessage);
        getMerchantInfo(product.merchantId);
        MyApplication.putValueByKey("merchantId", "" + product.merchantId);
        mPressent.getMerchantShopDetail("" + product.merchantId, "" + product.storeId);
        txt_drop_price.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(brand_icon)) {
            GlideUtil.display(getContext(), "" + brand_icon).into(img_brandimg);
        }

        getPreCommission(mpId, "" + product.price);
        MyApplication.putValueByKey("mpid", mpId);
        getCouponListInit(getmMerchantId(), "0", mpId, "true");
        getOwnerConsultAndQalist("1", "" + mCurrentGoodsData.getData().merchantProductId);
        List<String> mpIds = new ArrayList<>();
        mpIds.add(mpId);
        getProductPhotoMedia(mpIds);
        // A combined product with combineType 1 has no spec to choose, so the spec row is hidden.
        if (null != product && product.isGroupProduct()) {//商品为组合商品,单品隐藏选择规格
            if (product.combineType == 1)
                layout_choose.setVisibility(View.GONE);
        }
        // 判断商品的购买类型是否是电子卡
        int goodType = mCurrentGoodsData.getData().type;
        if (goodType == Constants.TYPE_V_GIFT_CARD
                || goodType == Constants.TYPE_R_GIFT_CARD
                || goodType == Constants.TYPE_V_PICK_UP_CARD
                || goodType == Constants.TYPE_R_PICEK_UP_CARD) {
            cardType = true;
            currentCardType = mCurrentGoodsData.getData().type;
        } else {
            cardType = false;
        }
    }

    public interface IprodutDetailActivityCallback {
        void changeFragment(int indext);

        void setIfCollect(boolean isCollect);

        void addShopCarCode(int productNums);

        void CarCode(long carCode);

        void showTitle();

        void hideTitle();

        void getH5Url(String url, String tait, String merchantProductId);

        void setDataSucceed(boolean succeed, int type);

        void setPreSell(int type, double amount, boolean isPre);

        void setpid(String pid);

        void collectChecked(boolean isCollect, int code);

        /**
         * Codes used in this class: 0 available, 1 sold out, 2 area restricted, 33 available card
         * goods, 100 not sold in this area.
         */
        void layout_addshoppingsetEnabled(boolean enabble, int ntype/*是否售罄的状态码，1售罄，2不可购买*/);

        void showSelCombination(ProductBean mCurrentGoodsData);
    }

    /**
     * 加角标
     */
    ImageView img_scripts;

    @Override
    public void setJiaoBiaoData(List<ProductJBBean.DataBean> datas) {
        // Expects at least one entry and uses only the first; an empty list throws here.
        ProductJBBean.DataBean dataBean = datas.get(0);
        if (dataBean == null || dataBean.getIconUrl() == null || !BitmapUtil.checkCanSend(dataBean.getIconUrl())) {
            img_scripts.setVisibility(View.GONE);
            return;
        }
        GlideUtil.display(getContext(), dataBean.getIconUrl()).into(img_scripts);
        img_scripts.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) img_scripts.getLayoutParams();
        // Margins are reset first so the 40dp bottom margin of display type 2 does not carry over
        // to the other corners.
        layoutParams.setMargins(0, 0, 0, 0);
        // Display type 0 is top-left, 1 top-right, 2 bottom-right lifted 40dp; any other value
        // falls to bottom-left.
        if (dataBean.getDisplayType() == 0) {
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        } else if (dataBean.getDisplayType() == 1) {
            layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;

        } else if (dataBean.getDisplayType() == 2) {
            layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            layoutParams.setMargins(0, 0, 0, PxUtils.dipTopx(40));
        } else {
            layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        }
        img_scripts.setLayoutParams(layoutParams);
    }

    ImageView img_brandimg;

    String brand_icon;

    private void getMerchantInfo(long merchantId) {
        Map<String, Object> params = new HashMap<>();
        params.put("merchantId", merchantId);
        OkHttpManager.postJsonAsyn(Constants.GET_MERCHANT_INFO, new OkHttpManager.ResultCallback<MerchantInfoModel>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
            }

            @Override
            public void onFailed(String code, String message) {
                super.onFailed(code, message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs in onFinish, so the badge is redrawn after success and failure alike; on
                // failure merchantType keeps its earlier value.
                setMerchantInfo();
            }

            @Override
            public void onResponse(MerchantInfoModel merchantInfoModel) {
                if (merchantInfoModel.data != null) {
                    product.merchantType = merchantInfoModel.data.merchantType;
                }
            }
        }, params);
    }

    private void setMerchantInfo() {
        //判断是否自营显示官方认证标识
        if (!StringUtils.isEmpty(product.merchantType + "") && (product.merchantType + "").equals("10")) {
            iv_ziying.setVisibility(View.VISIBLE);

        } else {
            iv_ziying.setVisibility(View.GONE);
        }
    }


    @Override
    public void addShopCarCode() {
        // The spec window is closed before the cart callback runs, so it does not stay open over
        // the result.
        if (null != propertywindow) {
            propertywindow.dismiss();
        }
        IprodutDetailActivityCallback.addShopCarCode(ProductNums);
        RecorderEventMessage recorderEventMessage = new RecorderEventMessage();
        Map<String, String> map = new HashMap<>();
        map.put("productName", product.name);
        map.put("productType", product.categoryName);
        map.put("ProductTypeId", "" + product.categoryId);
        // productNum is always "1"; the chosen quantity goes in productCount.
        map.put("productNum", 1 + "");
        map.put("productCount", String.valueOf(ProductNums));
        map.put("brandId", "" + product.brandId);
        map.put("brandName", product.brandName);
        map.put("productPrice", "" + product.price);
        map.put("productId", RecorderSdkMpid);
        map.put("productVId", mMpid);
        map.put("prePage", MyApplication.getValueByKey("prePage", ""));
        map.put("curPage", MyApplication.getValueByKey("curPage", ""));
        map.put("targetPage", "");
        map.put("pageName", "商品详情");
        recorderEventMessage.setExtra(map);
        recorderEventMessage.setAction("addCart");
        EventBus.getDefault().post(recorderEventMessage);

    }

    @Override
    public void lookToGiftPromotion(PromotionBean.Data.PromotionInfo.Promotions allData) {
        // Content types 2001 and 2002 open the group entry and 3001 the cut entry; a missing entry
        // does nothing. Everything else opens search results for this promotion and merchant.
        if (allData.contentType == 2001 || allData.contentType == 2002) {
            if (null != group)
                JumpUtils.toActivity(group);
        } else if (allData.contentType == 3001) {
            if (null != cut)
                JumpUtils.toActivity(cut);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("promotionid", allData.promotionId + "");
            bundle.putString("merchantId", product.merchantId + "");
            JumpUtils.ToActivity("search_result", bundle);
        }
    }

    LcoationAddressPopWindow window;
    TextView tv_integral_money;
    LinearLayout ll_integral_money;
    TextView txt_sto;

    TextView txt_drop_price;
    TextView tv_integral;

    ImageView iv_ziying, img_stock;

    @Override
    public void deliveryAddress(AddressBean addressBean) {
        // A missing bean or missing data opens the picker with no preset address.
        if (addressBean == null || addressBean.getData() == null) {
            window = new LcoationAddressPopWindow(getContext(), null);
        } else {
            window = new LcoationAddressPopWindow(getContext(), addressBean);
        }
        window.setmCallBack(address -> {
            if (address != null) {
                // The parts are joined with two spaces and stored under the area keys before the
                // base info for this product is reloaded.
                String str = address.getProvinceName() + "  " + address.getCityName() + "  "
                        + address.getRegionName() + "  " + address.getDetailAddress();
                tv_address.setText(str);
                MyApplication.putString("areaCode_address", str);
                MyApplication.putString("areaCode", address.getRegionCode());
                MyApplication.putString("area_name", address.getRegionName());
                MyApplication.putString("province", address.getProvinceName());
                MyApplication.putString("city", address.getCityName());
                MyApplication.putString("address_id", address.getId());
                downloadBaseInfo("" + product.mpId);
            }
        });
        window.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void getDelivetyTime(String arrivalTimeData) {

    }

    private StockPriceBean.Price curPrice;

    @Override
    public void setCurrentPrice(StockPriceBean bean) {
        if (bean != null && bean.data != null && bean.data.plist != null && bean.data.plist.size() > 0) {
            currentTime = bean.data.timestamp;
            // Only the first price entry is used; an empty or missing list leaves the page as it
            // was.
            product.stockNum = (bean.data.plist.get(0).stockNum);
            // An empty start quantity or multiple falls back to "1", so an entry with neither
            // gives start 1 and step 1.
            product.orderStartNum = !StringUtils.isEmpty(bean.data.plist.get(0).orderStartNum) ? bean.data.plist.get(0).orderStartNum :
                    "1";
            product.orderMultiple = !StringUtils.isEmpty(bean.data.plist.get(0).orderMultipleNum) ? bean.data.plist.get(0).orderMultipleNum :
                    "1";
            // Stock must be written to product before this call, which reads it.
            setProductStockNum(product);
            curPrice = bean.data.plist.get(0);
            setCurPrice(curPrice);
        }
    }

    private void setCurPrice(StockPriceBean.Price curPrice) {
        // Without a points price nothing here is updated and the previous values stay on screen.
        if (curPrice.pointPrice != null) {
            // An exchange limit of 0 hides the limit line instead of showing zero.
            if (curPrice.pointPrice.exchangeNum != 0) {
                txt_sto.setText(getResources().getString(com.quarator.R.string.exchange_num_str) + curPrice.pointPrice.exchangeNum + getResources().getString(com.quarator.R.string.unit));
                txt_sto.setVisibility(View.VISIBLE);
            } else {
                txt_sto.setVisibility(View.GONE);
            }
            if (curPrice.pointPrice.type == 1) {//type 1 = 纯积分，2 = 积分 + 金额
                ll_integral_money.setVisibility(View.GONE);
            } else {
                ll_integral_money.setVisibility(View.VISIBLE);
            }
            tv_integral.setText(curPrice.pointPrice.point + "");
            // The amount string is parsed to a double before formatting, for example "12.5" shown
            // through getDoubleForDouble.
            tv_integral_money.setText(UiUtils.getDoubleForDouble(NumberParseUtil.parseDouble(curPrice.pointPrice.amount)));
            // A market price of 0 hides the crossed-out price.
            if (curPrice.pointPrice.marketPrice != 0) {
                txt_origina_price.setText(UiUtils.getMoneyDouble(curPrice.pointPrice.marketPrice));
                txt_origina_price.setVisibility(View.VISIBLE);
            } else {
                txt_origina_price.setVisibility(View.GONE);
            }
        }
    }

    GetCouponWindow cuponWindow;
    RelativeLayout rl_main_layout;

    private void showChooseCoupon(CouponDetailBean data) {
        // A window already on screen only gets new data; otherwise a new one is built and shown.
        if (null != cuponWindow && cuponWindow.isShowing()) {
            cuponWindow.setData(data);

        } else {
            cuponWindow = new GetCouponWindow(getActivity(), data);
            cuponWindow.setmGetCouponCallBack(new GetCouponWindow.GetCouponCallBack() {
                @Override
                public void callBack(String type, int product_type) {
                    // Type 1 claims the coupon whose id is passed in type; type 2 opens the goods
                    // that coupon applies to.
                    if (product_type == 1) {
                        getCoupon(type);
                    } else if (2 == product_type) // 查看适用的商品
                    {
                        if (!TextUtils.isEmpty(type)) {
                            //查看优惠活动内容
                            type = MyApplication.H5URL + "/search.html?promotionType=2&promotionId=" + type;
                            JumpUtils.ToWebActivity(getContext(), type);
                        } else {
                            ToastUtils.showStr(getString(com.elrazo.supplychain.R.string.no_coupon_goods));
                        }
                    }
                }

                @Override
                public void onCloseClick() {
                    cuponWindow.dismiss();
                    // Clearing the field makes the next showChooseCoupon build a new window.
                    cuponWindow = null;
                }
            });
            cuponWindow.showAtLocation(rl_main_layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    public void getCoupon(String type) {
        RetrofitFactory.getCoupon(type, MyApplication.getValueByKey("token", "")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ApiSubscriber<BaseRequestBean>(new SubscriberListener<BaseRequestBean>() {
                    @Override
                    public void onNext(BaseRequestBean baseRequestBean) {
                        // After a successful claim the list is fetched again, which refreshes an
                        // open coupon window through showChooseCoupon.
                        if (baseRequestBean.code.equals("0")) {
                            getCouponList(getmMerchantId(), "0", mpId, "true");
                            ToastUtils.showLongToast(MyApplication.gainContext(), getString(com.elrazo.supplychain.R.string.receive_success));
                        } else {
                            ToastUtils.showLongToast(MyApplication.gainContext(), baseRequestBean.message);
                        }
                    }
                }));

    }

    public void getCouponList(String merchantid, String storeid, String merchantpid, String ispage) {
        RetrofitFactory.getCouponList(merchantid, storeid, merchantpid, ispage).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ApiSubscriber<CouponDetailBean>(new SubscriberListener<CouponDetailBean>() {
                    @Override
                    public void onNext(CouponDetailBean couponDetailBean) {
                        if (couponDetailBean.code.equals("0")) {
                            // An empty coupon list shows a toast instead of an empty window.
                            if (couponDetailBean.data.size() > 0) {
                                showChooseCoupon(couponDetailBean);
                            } else {
                                ToastUtils.showLongToast(MyApplication.gainContext(), getString(com.quarator.R.string.no_coupon));
                            }
                        } else {
                            ToastUtils.showLongToast(MyApplication.gainContext(), couponDetailBean.message);
                        }
                    }
                }));
    }


}
