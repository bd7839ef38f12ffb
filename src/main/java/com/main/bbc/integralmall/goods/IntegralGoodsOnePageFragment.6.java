package com.main.bbc.integralmall.goods;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.quarator.PromotionAdapter;
import com.quarator.PromotionInfo;
import com.quarator.base.BaseFragment;
import com.quarator.base.BaseView;
import com.quarator.base.MyApplication;
import com.quarator.productdetail.productdetail.adapter.CommendToLatelyAdapter;
import com.quarator.productdetail.productdetail.adapter.ProdutActionAdapter;
import com.quarator.productdetail.productdetail.adapter.RecommendAdapter;
import com.quarator.productdetail.productdetail.frangment.productdetail.ProductOnePageView;
import com.quarator.productdetail.store.bean.StoreOrgInfo;
import com.quarator.retrofit.RetrofitFactory;
import com.quarator.retrofit.adviertisement.AdData;
import com.quarator.retrofit.adviertisement.AdPageCode;
import com.quarator.retrofit.coupon.CouponThemeBean;
import com.quarator.retrofit.store.PreCommissionBean;
import com.quarator.retrofit.store.ReceiveCouponBean;
import com.quarator.retrofit.subscribers.ApiSubscriber;
import com.quarator.retrofit.subscribers.SubscriberListener;
import com.quarator.utils.BitmapUtil;
import com.quarator.utils.GlideUtil;
import com.quarator.utils.LocaleUtils;
import com.quarator.utils.StringUtils;
import com.quarator.utils.ToastUtils;
import com.quarator.utils.UiUtils;
import com.quarator.views.basepopupwindow.ProductBean;
import com.quarator.views.basepopupwindow.PropertyWindow;
import com.quarator.views.flowLayout.FlowRadioLayout;
import com.quarator.views.scorllviews.SnapPageLayout;
import com.quarator.views.scrollwebview.ScrollWebView;
import com.quarator.views.slidepager.BannerPager;
import com.main.bbc.store.CouponListPopWindow;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import share.SharePopupWindow;

/**
 * First page of the integral goods detail. It reaches its host through
 * IprodutDetailActivityCallback and also casts the host to IntegralGoodsDetailActivity, so it only
 * works inside that activity.
 */
public class IntegralGoodsOnePageFragment extends BaseFragment implements PropertyWindow.PropertyBack, ProductOnePageView, SnapPageLayout.PageSnapedListener,
        View.OnClickListener, ProdutActionAdapter.PromotionBack, CommendToLatelyAdapter.AppriesAdapterCallBack,RecommendAdapter.RecommendAdapterCallBack, SharePopupWindow.RefreshUIListener, BaseView {

    public ProductBean product;
    public View layout_toadresses;
    public View layout_choose;
    public TextView Textchoose;
    public ImageView img_ilike;
    private TextView TxtNoGuiGe;
    public PropertyWindow propertywindow;
    public IprodutDetailActivityCallback IprodutDetailActivityCallback;
    public int serailType;
    public FlowRadioLayout ll_security;
    public FlowRadioLayout produt_pingjia;
    public TextView mSerialTxt;
    public TextView text_recommend;
    public BannerPager pager_banner;
    public CommendToLatelyAdapter adapter_commendAdapter;
    public boolean isNewAddress = true;
    public int ShareType=2;
    protected ScrollWebView webView;
    protected PromotionAdapter promotionIconAdapter;
    public int ProductNums = 1;
    boolean getChooseSerial = false;
    protected List<PromotionInfo> promotionInfolist = new ArrayList<>();
    private TextView tv_shop_name, tv_dispatching;
    private ImageView iv_shop;
    LinearLayout ll_brand;
    @Override
    public void doBusiness(Context mContext) {
        // Built with no data; doBusiness sets only its item layout afterwards.
        adapter_commendAdapter = new CommendToLatelyAdapter(getActivity(), null);
        promotionIconAdapter = new PromotionAdapter(getContext(), promotionInfolist);
        promotionIconAdapter.setPromotionCount(100);
        setTextcolor(com.quarator.pay.R.color.theme_color);
        text_recommend.setTextColor(ContextCompat.getColor(getContext(), com.quarator.R.color.black));
        text_recommend.setEnabled(false);
        setTextThemeColor(com.quarator.pay.R.color.theme_color);
        setThemebutoonbg(com.quarator.pay.R.color.theme_color);
        img_ilike.setVisibility(View.GONE);
        serailType = 2;
        isNewAddress = false;
        layout_toadresses.setVisibility(View.VISIBLE);
        produt_pingjia.setVisibility(View.GONE);
        setCommendThemeResource(com.elrazo.supplychain.R.layout.layout_ratingbar);
        ShareType = 8 ;
        ll_security.setSingle(true);
        ll_brand.setVisibility(View.GONE);
        adapter_commendAdapter.setViewLayout(com.elrazo.supplychain.R.layout.item_myproduct_evaluate);
        // Comma-separated codes that match the two fields read back in getProductAdData.
        getProductAdData("mark_price_illustration,about_price");
    }

    private ArrayList<String> dataList = new ArrayList<>();

    private void getPreCommission(String mpId, String salaPrice) {
        RetrofitFactory.getPreCommission(mpId, salaPrice)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<>(new SubscriberListener<PreCommissionBean>() {
                    @Override
                    public void onNext(PreCommissionBean preCommissionBean) {
                        if (preCommissionBean != null && preCommissionBean.getData() != null && preCommissionBean.getData().size() > 0) {
                            List<PreCommissionBean.DataBean> list = preCommissionBean.getData();
                            dataList.clear();
                            // Only responses with one to three entries fill dataList; a longer
                            // list leaves it cleared and empty. A null or empty response skips the
                            // clear, so earlier values stay.
                            if (list.size() == 1) {
                                dataList.add(String.valueOf(UiUtils.getDoubleForDouble(list.get(0).getMoney())));
                            }
                            if (list.size() == 2) {
                                dataList.add(String.valueOf(UiUtils.getDoubleForDouble(list.get(0).getMoney())));
                                dataList.add(String.valueOf(UiUtils.getDoubleForDouble(list.get(1).getMoney())));
                            }
                            if (list.size() == 3) {
                                dataList.add(String.valueOf(UiUtils.getDoubleForDouble(list.get(0).getMoney())));
                                dataList.add(String.valueOf(UiUtils.getDoubleForDouble(list.get(1).getMoney())));
                                dataList.add(String.valueOf(UiUtils.getDoubleForDouble(list.get(2).getMoney())));
                            }
                        }
                    }
                }));
    }

    public void showPropertyWindow() {
        layout_choose.setClickable(true);
        // Showing only when hidden avoids a second showAtLocation on an open window.
        // getChooseSerial is set either way.
        if (!propertywindow.isShowing()) {
            propertywindow.showAtLocation(rl_main_layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
        getChooseSerial = true;
    }

    @Override
    public void PropertyCallBack(ProductBean products, int num) {
        ProductNums = num;
        // A different mpId means another variant was picked, so its base info is reloaded and the
        // host is given the new id. A null selection or the same mpId only passes the current
        // product to standardDispose. The product field must be non-null whenever products is.
        if(products!=null && product.mpId != products.mpId)
        {
            downloadBaseInfo(products.mpId+"");
            ((IntegralGoodsDetailActivity)getActivity()).cleaDada(1);
            IprodutDetailActivityCallback.setpid(products.mpId+"");
        }else
        {
            standardDispose(product);


        }
        if (propertywindow != null) {
            // A non-zero selection means a specification was chosen. Zero shows the no-spec text
            // and clears the serial text.
            if (propertywindow.getProductSelect() != 0) {
                Textchoose.setVisibility(View.VISIBLE);
                Textchoose.setText(getResources().getString(com.quarator.R.string.already_choose));
                TxtNoGuiGe.setVisibility(View.GONE);
                mSerialTxt.setText(propertywindow.getSerialString() + getString(com.quarator.R.string.piece));
            } else {
                Textchoose.setVisibility(View.GONE);
                TxtNoGuiGe.setVisibility(View.VISIBLE);
                mSerialTxt.setText("");
            }
        }
    }

    @Override
    public void selectPrice(String price, String markPrice) {
        
    }

    public void standardDispose(ProductBean product) {
    }

    public void ontoch() {
        // Scrolling or reaching the page end calls showBtnTop, and reaching the top calls
        // hideBtnTop.
        webView.setOnScrollChangedCallback(new ScrollWebView.OnScrollChangedCallback() {
            @Override
            public void onScroll(int dx, int dy, double CZvalue) {
                showBtnTop();

            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {

            }

            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {
                showBtnTop();
            }

            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {
                hideBtnTop();
            }
        });
        // While the web view is scrolled down, the parent is told not to intercept, so the web
        // view keeps the gesture. At scrollY 0, or on ACTION_UP, the parent may take it again.
        // Returning false still lets the web view handle the event itself.
        webView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                rl_main_layout.requestDisallowInterceptTouchEvent(false);
            } else {
                int scroll = webView.getScrollY();// 判断webview是否处于原始位置
                if (scroll == 0) {
                    rl_main_layout.requestDisallowInterceptTouchEvent(false);
                } else {
                    rl_main_layout.requestDisallowInterceptTouchEvent(true);
                }
            }
            return false;
        });
        pager_banner.getViewpa().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This condition equals position == pictureUrlList.size() + 1. With 3 pictures,
                // the switch to fragment 1 happens when position 4 is selected. A null picture
                // list never switches.
                if(product.pictureUrlList !=null &&position+1 == product.pictureUrlList.size()+2) {
                    IprodutDetailActivityCallback.changeFragment(1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    ImageView img_about_price;
    ImageView img_mark_price_illustration;
    /**
     * 获取商品详情页广告位
     */
    public void getProductAdData(String adCode) {
        // Fetched on the io scheduler and delivered on the main thread, since onNext changes
        // views.
        RetrofitFactory.getAd(AdPageCode.APP_COMMODITY_DETAILS_PAGE, adCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<>(new SubscriberListener<AdData>() {
                    @Override
                    public void onNext(AdData adData) {
                        if (adData != null) {
                            // Only the first entry of each ad list is used. A missing or empty
                            // list, a link that is not an image, or a null response hides the
                            // matching image.
                            if (adData.mark_price_illustration != null && adData.mark_price_illustration.size() > 0) {
                                String link = adData.mark_price_illustration.get(0).imageUrl;
                                if (!BitmapUtil.isImage(link)) {
                                    img_mark_price_illustration.setVisibility(View.GONE);
                                } else {
                                    img_mark_price_illustration.setVisibility(View.VISIBLE);
                                    GlideUtil.display(getContext(), adData.mark_price_illustration.get(0).imageUrl).into(img_mark_price_illustration);
                                }
                            } else {
                                img_mark_price_illustration.setVisibility(View.GONE);
                            }

                            if (adData.about_price != null && adData.about_price.size() > 0) {
                                String link = adData.about_price.get(0).imageUrl;
                                if (!BitmapUtil.isImage(link)) {
                                    img_about_price.setVisibility(View.GONE);
                                } else {
                                    img_about_price.setVisibility(View.VISIBLE);
                                    GlideUtil.display(getContext(), adData.about_price.get(0).imageUrl).into(img_about_price);
                                }
                            } else {
                                img_about_price.setVisibility(View.GONE);
                            }
                        } else {
                            img_mark_price_illustration.setVisibility(View.GONE);
                            img_about_price.setVisibility(View.GONE);
                        }
                    }
                }));
    }

    private CouponListPopWindow couponListPopWindow;
    RelativeLayout rl_main_layout;

    private TextView tv_coupon_one;
    private TextView tv_coupon_two;
    private TextView tv_coupon_three;
    private CouponThemeBean mCouponThemeBean;

    private void getCouponThemeList() {
        RetrofitFactory.getCouponThemeList(MyApplication.getValueByKey("token", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<>(new SubscriberListener<CouponThemeBean>() {
                    @Override
                    public void onNext(CouponThemeBean couponThemeBean) {
                        if (couponThemeBean != null) {
                            mCouponThemeBean = couponThemeBean;
                            // The window must be built or updated before refreshUI, because
                            // couponListPopWindow is null until the first response reaches here.
                            initCouponWindow(mCouponThemeBean);
                            couponListPopWindow.refreshUI();
                            if (couponThemeBean.getData() != null && couponThemeBean.getData().getListObj() != null && couponThemeBean.getData().getListObj().size() > 0) {
                                List<CouponThemeBean.DataBean.ListObjBean> list = couponThemeBean.getData().getListObj();

                                // Only the first three entries get a label, and later ones are
                                // ignored. Labels are made visible here but never hidden.
                                for (int i = 0; i < list.size(); i++) {
                                    CouponThemeBean.DataBean.ListObjBean bean1 = list.get(i);
                                    if(i==0){
                                        tv_coupon_one.setVisibility(View.VISIBLE);
                                        tv_coupon_one.setText(String.format(getString(com.elrazo.supplychain.R.string.coupon_hint),bean1.getUseLimit(),bean1.getCouponAmount()));
                                    }
                                    if(i==1){
                                        tv_coupon_two.setVisibility(View.VISIBLE);
                                        tv_coupon_two.setText(String.format(getString(com.elrazo.supplychain.R.string.coupon_hint),bean1.getUseLimit(),bean1.getCouponAmount()));
                                    }
                                    if(i==2){
                                        tv_coupon_three.setVisibility(View.VISIBLE);
                                        tv_coupon_three.setText(String.format(getString(com.elrazo.supplychain.R.string.coupon_hint),bean1.getUseLimit(),bean1.getCouponAmount()));
                                    }
                                }
                            }
                        }
                    }
                }));

    }

    private void initCouponWindow(CouponThemeBean mCouponThemeBean) {
        // The popup is created once and reused, and later responses only replace its data. The
        // item click listener is set again on every call.
        if (couponListPopWindow == null) {
            couponListPopWindow = new CouponListPopWindow(getContext(), mCouponThemeBean);
        } else {
            couponListPopWindow.setData(mCouponThemeBean);
        }
        couponListPopWindow.setCouponItemClickListener(new CouponListPopWindow.CouponItemClickListener() {
            @Override
            public void couponItemClick(int position, String couponThemeId) {
                receiveCoupon(couponThemeId);
            }
        });
    }

    private void receiveCoupon(String couponThemeId) {
        RetrofitFactory.receiveCoupon(MyApplication.getValueByKey("token", ""),couponThemeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<>(new SubscriberListener<ReceiveCouponBean>() {
                    @Override
                    public void onNext(ReceiveCouponBean receiveCouponBean) {
                        if (receiveCouponBean != null) {
                            // A code of "0" counts as success; any other code shows the server
                            // message instead.
                            if(receiveCouponBean.getCode().equals("0")){
                                ToastUtils.showLongToast(getString(com.elrazo.supplychain.R.string.receive_success));
                            }else{
                                ToastUtils.showLongToast(receiveCouponBean.getMessage());
                            }
                            // The list is fetched again after success and failure alike, so the
                            // popup and labels follow the server state after the claim. A null
                            // code throws before this point.
                            getCouponThemeList();
                        }
                    }
                }));
    }
    /**
     * 商铺信息
     */
    @Override
    public void initStoreInfo(StoreOrgInfo response) {
        // response must be non-null. A null data body leaves the store views as they were.
        StoreOrgInfo.DataBean dataBean = response.getData();
        if (dataBean != null) {
            // The dispatch hint stays hidden unless a store name is present and the product is not
            // a group product.
            tv_dispatching.setVisibility(View.GONE);
            // English locales read getStoreNameLan2 and others read getStoreName. An empty name
            // leaves the shop name and dispatch hint unchanged.
            if (!LocaleUtils.isEN(MyApplication.gainContext())) {
                if (!StringUtils.isEmpty(dataBean.getStoreName())) {
                    tv_shop_name.setText(dataBean.getStoreName());
                    tv_dispatching.setText(String.format(getString(com.elrazo.supplychain.R.string.delivery_service_hint), dataBean.getStoreName()));
                    if (!product.isGroupProduct())
                        tv_dispatching.setVisibility(View.VISIBLE);
                }
            } else {
                if (!StringUtils.isEmpty(dataBean.getStoreNameLan2())) {
                    tv_shop_name.setText(dataBean.getStoreNameLan2());
                    tv_dispatching.setText(String.format(getString(com.elrazo.supplychain.R.string.delivery_service_hint), dataBean.getStoreNameLan2()));
                    if (!product.isGroupProduct())
                        tv_dispatching.setVisibility(View.VISIBLE);
                }
            }
            if (!StringUtils.isEmpty(dataBean.getLogoUrl())) {
                GlideUtil.display(getContext(), dataBean.getLogoUrl()).into(iv_shop);
            }
            // An empty mobile keeps the previous contact number.
            if(!StringUtils.isEmpty(dataBean.getContactsMobile())){
                shopContactsTel = dataBean.getContactsMobile();
            }
        }
    }

    private String shopContactsTel;

    /**
     * Implemented by the host activity. This fragment calls changeFragment(1) when the banner
     * passes its last picture, and setpid with a newly chosen mpId.
     */
    public interface IprodutDetailActivityCallback {
        void showTitle();// 显示标题
        void hideTitle();// 隐藏标题头
        void setIfCollect(boolean isCollected);//设置是否收藏
        void changeFragment(int en);
        void collectChecked(boolean cart, int num);
        void addShopCarCode(int code);
        void layout_addshoppingsetEnabled(boolean bb, int use);
        void getH5Url(String url, String token, String type);
        void CarCode(long num);
        void setPreSell(int preSale, double minPrice, boolean confUsePayBeforeHour);//设置预售信息
        void setpid(String SerialId);

        void setDataSucceed(boolean isSuccess, int pager);

        void showSelCombination(ProductBean product);
    }
}
