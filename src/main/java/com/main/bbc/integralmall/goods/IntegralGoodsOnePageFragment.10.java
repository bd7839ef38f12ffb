package com.main.bbc.integralmall.goods;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarator.Constants;
import com.quarator.CouponDetailBean;
import com.quarator.base.BaseFragment;
import com.quarator.base.BaseView;
import com.quarator.bean.CommissionBean;
import com.quarator.bean.CommissionProductBean;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.productdetail.productdetail.adapter.CommendToLatelyAdapter;
import com.quarator.productdetail.productdetail.adapter.ProdutActionAdapter;
import com.quarator.productdetail.productdetail.adapter.RecommendAdapter;
import com.quarator.productdetail.productdetail.bean.SpecificationProductBean;
import com.quarator.productdetail.productdetail.frangment.productdetail.ProductOnePageView;
import com.quarator.retrofit.RetrofitFactory;
import com.quarator.retrofit.home.StockPriceBean;
import com.quarator.retrofit.subscribers.ApiSubscriber;
import com.quarator.retrofit.subscribers.SubscriberListener;
import com.quarator.utils.LocationManager;
import com.quarator.views.basepopupwindow.ProductBean;
import com.quarator.views.basepopupwindow.PropertyBean;
import com.quarator.views.basepopupwindow.PropertyWindow;
import com.quarator.views.scorllviews.SnapPageLayout;
import com.quarator.views.slidepager.BannerBean;
import com.main.bbc.bean.AskEveryBean;
import com.main.bbc.productDetail.productbean.ProductMediaBean;
import com.squareup.okhttp.Request;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import share.SharePopupWindow;

public class IntegralGoodsOnePageFragment extends BaseFragment implements  PropertyWindow.PropertyBack,
        ProductOnePageView , SnapPageLayout.PageSnapedListener , View.OnClickListener, ProdutActionAdapter.PromotionBack,
        CommendToLatelyAdapter.AppriesAdapterCallBack, RecommendAdapter.RecommendAdapterCallBack, SharePopupWindow.RefreshUIListener, BaseView {


    public boolean cardType;//会员卡类型


    public ProductBean product;//产品详情基本数据


    private ArrayList<String> dataList = new ArrayList<>();


    /**
     * Static, so the same map is shared by every instance of this fragment and by every window it
     * is passed to.
     */
    public static Map<String, String> map = new HashMap<>();


    /**
     * Starting quantity given to each new PropertyWindow.
     */
    public int ProductNums = 1;//产品数量默认为1


    public IprodutDetailActivityCallback IprodutDetailActivityCallback;


    public TextView tv_address;//地址


    public PropertyBean propertyData;//商品属性数据


    public PropertyWindow propertywindow;//商品属性选择窗口


    private int isDistribution = 0;
    /*
        商品库存数目
    * */
    public Long stocknum;
    //默认的属性或者商品图片
    protected String defaultpicurl="";

    private LinearLayout ll_coupon;
    private TextView tv_coupon_one,tv_coupon_two;


    /**
     * Callbacks into the host, held in the public field of the same name.
     */
    public interface IprodutDetailActivityCallback {
        void setDataSucceed(boolean ifSuccess, int from);

        void layout_addshoppingsetEnabled(boolean isEnabled, int mpstatus);

        void getH5Url(String IntroductionID, String DeliveryID, String ZhiBaoID);

        void collectChecked(boolean ifcollect, int ProductNums);

        void CarCode(long CarCordCount);

        void setIfCollect(boolean ifcollect);

        void addShopCarCode(int type);

        void setpid(String mpid);

        void hideTitle();

        void showTitle();

        void setPreSell(int stock, double mp, boolean preSell);

        void showSelCombination(ProductBean product);

        void changeFragment(int arg0);
    }


    protected TextView tv_ask_num, tv_ask_answer, tv_ask_content, tv_no_ask, tv_ask_every;

    /**
     * Only the first question and its first answer are shown. The answer count comes from the
     * response total, not from the size of the list.
     */
    private void getOwnerConsultAndQalist(String currentPage, final String merchantProductId) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("currentPage", currentPage);
        paramsMap.put("fullReturn", true);
        paramsMap.put("headerType", "1");
        paramsMap.put("itemsPerPage", "10");
        paramsMap.put("merchantProductId", merchantProductId);
        OkHttpManager.postJsonAsyn(Constants.GET_OWNER_CONSULT_AND_QALIST, new OkHttpManager.ResultCallback<AskEveryBean>() {
            @Override
            public void onFinish() {
                super.onFinish();

            }

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(AskEveryBean response) {
                // A failed call and an empty list both end in the same "go ask" state.
                if (response != null && response.getCode().equals("0")) {
                    if (response.getData() != null && response.getData().getListObj() != null
                            && response.getData().getListObj().size() > 0) {
                        tv_no_ask.setVisibility(View.GONE);
                        tv_ask_content.setVisibility(View.VISIBLE);
                        tv_ask_num.setVisibility(View.VISIBLE);
                        tv_ask_answer.setVisibility(View.VISIBLE);
                        tv_ask_content.setText(response.getData().getListObj().get(0).getContent());
                        // With a null answer list, the question is shown but the count and answer
                        // text keep their old values.
                        if (response.getData().getListObj().get(0).getListObj() != null) {
                            tv_ask_num.setText(String.format(getString(com.elrazo.supplychain.R.string.several_answer), response.getData().getTotal()));
                            if (response.getData().getListObj().get(0).getListObj().size() > 0) {
                                tv_ask_answer.setText(response.getData().getListObj().get(0).getListObj().get(0).getContent());
                            }
                        }
                        tv_ask_every.setText(com.elrazo.supplychain.R.string.look_all_ask);
                    } else {
                        tv_no_ask.setVisibility(View.VISIBLE);
                        tv_ask_content.setVisibility(View.GONE);
                        tv_ask_num.setVisibility(View.GONE);
                        tv_ask_answer.setVisibility(View.GONE);
                        tv_ask_every.setText(com.elrazo.supplychain.R.string.go_ask);
                    }
                } else {
                    tv_no_ask.setVisibility(View.VISIBLE);
                    tv_ask_content.setVisibility(View.GONE);
                    tv_ask_num.setVisibility(View.GONE);
                    tv_ask_answer.setVisibility(View.GONE);
                    tv_ask_every.setText(com.elrazo.supplychain.R.string.go_ask);
                }
            }
        }, paramsMap);
    }

    private StockPriceBean.Price curPrice;


    /**
     * Only the first merchant's data is read, and only its first two coupon themes are shown.
     */
    public void getCouponListInit(String merchantIdList, String sourcePage, String mpIds, String needDetail) {
        RetrofitFactory.getCouponList(merchantIdList,sourcePage,mpIds,needDetail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new SubscriberListener() {
                    @Override
                    public void onNext(Object response) {
                        CouponDetailBean couponDetailBean = ((CouponDetailBean) response);
                        // For any code other than "0", ll_coupon keeps its current visibility.
                        if(couponDetailBean.code.equals("0")){
                            if(couponDetailBean.data.size()>0){
                                ll_coupon.setVisibility(View.VISIBLE);
                                if(couponDetailBean.data.get(0).availableCouponTheme!=null&&couponDetailBean.data.get(0).availableCouponTheme.size()>0){
                                    // Themes after the second are looped over but not shown.
                                    for(int i=0;i<couponDetailBean.data.get(0).availableCouponTheme.size();i++){
                                        if(i==0){
                                            tv_coupon_one.setVisibility(View.VISIBLE);
                                            tv_coupon_one.setText(couponDetailBean.data.get(0).availableCouponTheme.get(i).useRule);
                                        }
                                        if(i==1){
                                            tv_coupon_two.setVisibility(View.VISIBLE);
                                            tv_coupon_two.setText(couponDetailBean.data.get(0).availableCouponTheme.get(i).useRule);
                                        }
                                    }
                                }
                            }else{
                                ll_coupon.setVisibility(View.GONE);
                            }
                        }
                    }
                }));

    }


    /**
     * 获取属性
     */
    public void getSerialProducts(PropertyBean arg) {
        // Products with serial variants get the spec-based window. Otherwise the window gets a
        // single price: promotionPrice when above 0, else price.
        this.propertyData=arg;
        if (propertyData != null && propertyData.getData() != null
                && propertyData.getData().getSerialProducts() != null && propertyData.getData().getSerialProducts().size() > 0) {
            propertywindow = new PropertyWindow(getActivity(),defaultpicurl, propertyData, ProductNums, stocknum);
        } else {
            if(product!=null&&product.promotionPrice>0){
                propertywindow = new PropertyWindow(getActivity(), defaultpicurl,product.promotionPrice, product.name, ProductNums, stocknum);
            }else{
                propertywindow = new PropertyWindow(getActivity(), defaultpicurl,product.price, product.name, ProductNums, stocknum);
            }
        }
        // Membership cards switch the window to type 5.
        if(cardType){
            propertywindow.setTYPE(5);
        }
        propertywindow.setOrderStartNum(product.orderStartNum,product.orderMultiple);
        propertywindow.setMap(map);
        if (propertywindow != null) {
            // Sets the window up for points before setPropertyBack, so the choice comes back to
            // this fragment through the PropertyBack methods.
            propertywindow.setIntegralView();
            propertywindow.setPointPrice(curPrice);
            propertywindow.setPropertyBack(this);
            showPropertyWindow();
        }
    }

    /**
     * First of two chained media requests for the same mpIds: type "0" returns pictures and type
     * "1" returns videos.
     */
    private void getProductPhotoMedia(final List<String> mpIds) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("mpIds", mpIds);
        paramsMap.put("type", "0");
        OkHttpManager.postJsonAsyn(Constants.GET_PRODUCT_MEDIA, new OkHttpManager.ResultCallback<ProductMediaBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(ProductMediaBean response) {
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    final ArrayList<String> allImage = new ArrayList<>();

                    for (int i = 0; i < response.getData().size(); i++) {
                        allImage.add(response.getData().get(i).getPictureUrl());
                    }
                    // The video request is only sent after a non-empty photo response. With no
                    // photos there is no video request and no banner.
                    getProductVideoMedia(mpIds, allImage);
                }
            }
        }, paramsMap);
    }

    private void getProductVideoMedia(List<String> mpIds, final ArrayList<String> allImage) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("mpIds", mpIds);
        paramsMap.put("type", "1");
        paramsMap.put("clientType", "1");
        // Filled by onResponse and read later in onFinish, so it must be created before the
        // request is sent.
        final ArrayList<BannerBean> videoUrls = new ArrayList<>();
        OkHttpManager.postJsonAsyn(Constants.GET_PRODUCT_MEDIA, new OkHttpManager.ResultCallback<ProductMediaBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                // Runs from onFinish rather than onResponse, so the banner always gets the
                // pictures from the photo request, plus whatever videos onResponse managed to add
                // to videoUrls.
                slideshowView(allImage, videoUrls);
            }

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(ProductMediaBean response) {

                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    for (int i = 0; i < response.getData().size(); i++) {
                        BannerBean info = new BannerBean();
                        info.image = response.getData().get(i).getPictureUrl();
                        info.videoUrl = response.getData().get(i).getVideoUrl();
                        // Titles come from the list position, so they read "video0", "video1" and
                        // so on.
                        info.title = "video" + i;
                        videoUrls.add(info);
                    }
                }
            }
        }, paramsMap);
    }


    LocationManager locationManager;


    public void getLocation() {
        locationManager = new LocationManager(getActivity());
        // Asks for a single location fix. A null location leaves the address text as it was.
        locationManager.setOnceLocation(true).setLocationListener(location -> {
            if (location == null) {
                return;
            }
            tv_address.setText(location.province + "  " + location.city + "  " + location.district);
        }).setOnceLocation(true).startLocation(getActivity());
    }

    /**
     * Type 1 means the user is a distributor and the product pays commission; type 2 means the
     * product pays commission but the user is not a distributor; type 0 means neither. Money stays
     * 0 except in type 1.
     */
    @Override
    public void isDistributor(CommissionBean commissionBean1, CommissionProductBean commissionProductBean1) {


        int type = 0;
        double money = 0;

        if (commissionBean1 != null && commissionBean1.data != null && commissionBean1.data.isCommission) {
            if (commissionProductBean1 != null && commissionProductBean1 .getData() != null &&commissionProductBean1 .getData().isFlag() ) {
                if (commissionProductBean1.getData().getComCalcType() == 1) {
                    type = 1;
                    // Calculation type 1 takes primarySaleCom as a fixed amount.
                    money =commissionProductBean1 .getData().getPrimarySaleCom();
                }else {
                    type = 1;
                    if (product.originalPrice > 0) {
                        // Otherwise primarySaleCom is a percentage of originalPrice, floored at
                        // 0.01. For example, 5 on 200 gives 10.0, and 0.1 on 3 gives 0.003, which
                        // is raised to 0.01.
                        money = Math.max(0.01, commissionProductBean1.getData().getPrimarySaleCom() * 0.01 * product.originalPrice);
                    }else {
                        // A price of 0 or less always gives 0 here, so the 0.01 floor is skipped.
                        money = 0;
                    }
                }
            }
        } else {
            if (commissionProductBean1 != null && commissionProductBean1 .getData() != null &&commissionProductBean1 .getData().isFlag() ) {
                type = 2;
            }
        }

        goToDistributorsShare(dataList, isDistribution, type, money);
    }

    @Override
    public void setCheckedNewSaleLimit(boolean cneedToCheck, double amount) {
    }

    @Override
    public void getIsSpecificationProduct(SpecificationProductBean specificationProductBean) {

    }

    @Override
    public void onDestroy() {
        // Stops location updates before the fragment is torn down, so the listener cannot write
        // into tv_address afterwards.
        if (null != locationManager) {
            locationManager.stopLocation(); // 停止定位
        }
        super.onDestroy();
    }

}
