/*
 * Drives a product-detail page on top of ProductFragment: it picks the page layouts, binds the
 * extra views and restyles inherited ones, then fills them from many asynchronous calls. When
 * product data arrives, getAllData and setViewValues fan out requests for merchant type, store
 * counts, commission, coupons, guarantee labels, questions and answers, header media and the
 * sale-area check. Calls made through RetrofitFactory are moved to the IO scheduler and delivered
 * on the main thread; OkHttpManager calls report through ResultCallback. Results land in view
 * fields and in the inherited product object, which several callbacks read and write. Taps on
 * every view registered in initView go to the onClick switch, and actions that need an account
 * first send the user to the login page.
 */
package com.main.bbc.productDetail;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quarator.Constants;
import com.quarator.CouponDetailBean;
import com.quarator.base.BaseRequestBean;
import com.quarator.base.BaseView;
import com.quarator.base.MyApplication;
import com.quarator.base.ShopMpCountBean;
import com.quarator.cmshome.homebean.WorkAreaByIdsBean;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.productdetail.productdetail.bean.AddressBean;
import com.quarator.productdetail.productdetail.bean.ProductInfoBean;
import com.quarator.productdetail.productdetail.bean.PromotionBean;
import com.quarator.productdetail.productdetail.frangment.productdetail.ProductFragment;
import com.quarator.productdetail.store.bean.StoreBaseInfo;
import com.quarator.recmmend.Recommedbean;
import com.quarator.recmmend.RecommendAdapter;
import com.quarator.retrofit.RetrofitFactory;
import com.quarator.retrofit.adviertisement.AdData;
import com.quarator.retrofit.adviertisement.AdPageCode;
import com.quarator.retrofit.coupon.CouponThemeBean;
import com.quarator.retrofit.home.StockPriceBean;
import com.quarator.retrofit.store.PreCommissionBean;
import com.quarator.retrofit.store.ReceiveCouponBean;
import com.quarator.retrofit.store.StoreActivityCountBean;
import com.quarator.retrofit.subscribers.ApiSubscriber;
import com.quarator.retrofit.subscribers.SubscriberListener;
import com.quarator.utils.BitmapUtil;
import com.quarator.utils.GlideUtil;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.PermissionUtils;
import com.quarator.utils.PxUtils;
import com.quarator.utils.StringUtils;
import com.quarator.utils.TKUtil;
import com.quarator.utils.ToastUtils;
import com.quarator.utils.UiUtils;
import com.quarator.views.ProgressDialog.CustomDialog;
import com.quarator.views.ProgressDialog.ReminderDialog;
import com.quarator.views.basepopupwindow.GetCouponWindow;
import com.quarator.views.basepopupwindow.MerchantInfoModel;
import com.quarator.views.basepopupwindow.MySettingsPopwindow;
import com.quarator.views.basepopupwindow.ProductBean;
import com.quarator.views.basepopupwindow.ProductSecurityModel;
import com.quarator.views.basepopupwindow.PropertyBean;
import com.quarator.views.basepopupwindow.PropertyWindow;
import com.quarator.views.scorllviews.ReScrollView;
import com.main.bbc.bean.AskEveryBean;
import com.main.bbc.productDetail.productbean.ProductMediaBean;
import com.main.bbc.store.CouponListPopWindow;
import com.squareup.okhttp.Request;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import share.DrawPhotoBean;

/**
 * Implements BaseView so that presenter results such as initStoreInfo, shopMpCount and
 * deliveryAddress are delivered to this fragment as overridden callbacks.
 */
public class MyProductFragment extends ProductFragment implements BaseView {

    /*关于预估价格 购物须知 销售规则*/

    ImageView img_mark_price_illustration;
    ImageView img_about_price;

    /**
     * Inner scroller of the bottom section; ontoch watches its vertical offset to tell the
     * enclosing snap layout whether the user may move between sections.
     */
    ReScrollView scroll_web;//滑动控件
    TextView txt_sto;
    /*购物须知*/
    ImageView img_scripts;
    ImageView img_stock;

    TextView tv_warehouseName;//发货仓名称
    TextView tv_origina_price;//原价钱

    // 品牌展示
    LinearLayout ll_brand;//品牌ll
    /**
     * Gets a strike-through in initView and is hidden again in getAllData.
     */
    TextView txt_drop_price;// 原价
    ImageView img_brandimg;//品牌图片
    LinearLayout ll_price;//价格栏

    /*店铺信息*/

    private LinearLayout ll_shop;
    private LinearLayout ll_store;
    private TextView tv_shop_name;
    private TextView tv_shop_score;
    /**
     * Filled by two paths: getCouponListInit fills at most the first two labels from the coupon
     * list, and getCouponThemeList fills up to three labels from the theme list.
     */
    private TextView tv_coupon_one,tv_coupon_two,tv_coupon_three;//店铺3张优惠券展示
    private ImageView tv_shop_score_next;
    private TextView tv_attention, tv_all_goods, tv_up_new,
            tv_contact_merchant, tv_enter_shop,tv_dispatching;

    private ImageView iv_shop;
    private TextView tv_shop_label;//商家自营标识
    private LinearLayout ll_coupon;
    private TextView store_tv_share;
    /**
     * Replaced with a new window on every deliveryAddress call, so each address fetch shows a
     * freshly built list.
     */
    LcoationAddressPopWindow window;
    ImageView iv_ziying;
    private TextView TxtNoGuiGe;//请选择商品规格
    protected TextView tv_ask_everybody, tv_no_ask, tv_ask_content,
            tv_ask_answer, tv_ask_num;
    protected LinearLayout linear_buy_ask;
    private String logoUrl;//商家头像
    /**
     * Written only by initStoreInfo, and only with a non-empty value; while it is empty, the
     * contact-merchant tap shows a toast instead of the call prompt.
     */
    private String shopContactsTel;//商家电话
    private String storeName;//店铺名称
    private String attention;//商家关注数
    private String allGoods;//所有商品数
    private String newGoods;//上新数
    /**
     * Copied from the product in setViewValues; a value of zero or less hides the store block, and
     * the shop-score links put this id into the store page URL.
     */
    private long merchantId;//商家ID
    String branId;
    String brandName;
    String brand_icon;
    private String storeScore;//店铺评分
    private String storeActivity;//商家活动数
    private String flagName;//旗舰店名字
    /**
     * Non-zero makes setViewValues show the store share text and hide the image share button; zero
     * does the opposite.
     */
    private int isDistribution;//是否分销
    /**
     * Created on first use in checkIsAreaSale and then kept, so repeated sale-area failures reuse
     * one dialog instead of stacking new ones.
     */
    ReminderDialog reminderDialog;

    /**
     * Non-null while a claim-coupon window exists; onCloseClick resets it to null so the next
     * showChooseCoupon builds a new window rather than updating a dismissed one.
     */
    GetCouponWindow cuponWindow;
    /**
     * Built once by initCouponWindow; later theme lists only swap its data through setData.
     */
    private CouponListPopWindow couponListPopWindow;
    private CouponThemeBean mCouponThemeBean;
    private DrawPhotoBean drawPhotoBean;
    private MySettingsPopwindow mMySettingsPopwindow;


    private static final String TAG = "MyProductFragment";

    /**
     * Binds the views this page adds to the base layout and sends their taps to onClick.
     */
    @Override
    public void initView(View view) {
        // Both layouts are set before super.initView(view) runs, so the base setup finds them
        // already in place; the lookups below then search the combined view tree.
        setTopPage(com.elrazo.supplychain.R.layout.my_produtdetail_produt_detail);
        setBotomm(com.elrazo.supplychain.R.layout.fragment_myproduct_detail_web);
        super.initView(view);

        img_mark_price_illustration = view.findViewById(com.elrazo.supplychain.R.id.img_mark_price_illustration);
        img_about_price = view.findViewById(com.elrazo.supplychain.R.id.img_about_price);
        scroll_web = view.findViewById(com.elrazo.supplychain.R.id.scroll_web);
        txt_sto = view.findViewById(com.elrazo.supplychain.R.id.txt_sto);

        img_scripts = view.findViewById(com.elrazo.supplychain.R.id.img_scripts);
        img_stock = view.findViewById(com.elrazo.supplychain.R.id.img_stock);

        tv_warehouseName = view.findViewById(com.elrazo.supplychain.R.id.tv_warehouseName);
        tv_origina_price = view.findViewById(com.elrazo.supplychain.R.id.tv_origina_price);

        //品牌
        ll_brand = view.findViewById(com.quarator.search.R.id.ll_brand);
        txt_drop_price =  view.findViewById(com.quarator.produtdetail.R.id.txt_drop_price);
        // ORs the strike-through bit into the paint's existing flags, so anti-alias or other flags
        // already set on the text are kept.
        txt_drop_price.getPaint().setFlags(txt_drop_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        img_brandimg =  view.findViewById(com.elrazo.supplychain.R.id.img_brandimg);
        ll_price =  view.findViewById(com.quarator.pay.R.id.ll_price);
        ll_brand.setOnClickListener(this);
        //店铺信息

        ll_shop = view.findViewById(com.elrazo.supplychain.R.id.ll_shop);
        ll_store = view.findViewById(com.elrazo.supplychain.R.id.ll_store);
        tv_shop_name = view.findViewById(com.elrazo.supplychain.R.id.tv_shop_name);
        tv_shop_score = view.findViewById(com.elrazo.supplychain.R.id.tv_shop_score);
        tv_shop_score_next = view.findViewById(com.elrazo.supplychain.R.id.tv_shop_score_next);
        tv_attention = view.findViewById(com.elrazo.supplychain.R.id.tv_attention);
        tv_all_goods = view.findViewById(com.elrazo.supplychain.R.id.tv_all_goods);
        tv_up_new = view.findViewById(com.elrazo.supplychain.R.id.tv_up_new);
        tv_contact_merchant = view.findViewById(com.elrazo.supplychain.R.id.tv_contact_merchant);
        tv_enter_shop = view.findViewById(com.elrazo.supplychain.R.id.tv_enter_shop);
        tv_dispatching = view.findViewById(com.elrazo.supplychain.R.id.tv_dispatching);
        iv_shop = view.findViewById(com.elrazo.supplychain.R.id.iv_shop);
        tv_shop_label = view.findViewById(com.elrazo.supplychain.R.id.tv_shop_label);
        ll_coupon = view.findViewById(com.elrazo.supplychain.R.id.ll_coupon);
        tv_coupon_one = view.findViewById(com.elrazo.supplychain.R.id.tv_coupon_one);
        tv_coupon_two = view.findViewById(com.elrazo.supplychain.R.id.tv_coupon_two);
        tv_coupon_three = view.findViewById(com.elrazo.supplychain.R.id.tv_coupon_three);
        iv_ziying = view.findViewById(com.quarator.produtdetail.R.id.iv_ziying);
        store_tv_share = view.findViewById(com.elrazo.supplychain.R.id.store_tv_share);
        tv_ask_everybody = view.findViewById(com.elrazo.supplychain.R.id.tv_ask_every);
        tv_no_ask = view.findViewById(com.elrazo.supplychain.R.id.tv_no_ask);
        tv_ask_content = view.findViewById(com.elrazo.supplychain.R.id.tv_ask_content);
        tv_ask_num = view.findViewById(com.elrazo.supplychain.R.id.tv_ask_num);
        tv_ask_answer = view.findViewById(com.elrazo.supplychain.R.id.tv_ask_answer);
        linear_buy_ask = view.findViewById(com.elrazo.supplychain.R.id.linear_buy_ask);

        // layout_choose is an inherited field; binding it here sends its taps to onClick, which
        // opens the specification window through getSerialProducts.
        layout_choose = view.findViewById(com.elrazo.supplychain.R.id.layout_choose);
        layout_choose.setOnClickListener(this);
        TxtNoGuiGe = view.findViewById(com.elrazo.supplychain.R.id.TxtNoGuiGe);
        //商家资料
        ll_shop.setOnClickListener(this);
        ll_coupon.setOnClickListener(this);
        tv_contact_merchant.setOnClickListener(this);
        tv_enter_shop.setOnClickListener(this);
        store_tv_share.setOnClickListener(this);
        tv_shop_score.setOnClickListener(this);
        tv_shop_score_next.setOnClickListener(this);
        tv_ask_everybody.setOnClickListener(this);
        linear_buy_ask.setOnClickListener(this);

    }

    /**
     * Rebuilt by getPreCommission with formatted commission amounts, one string per returned
     * entry.
     */
    private ArrayList<String> dataList = new ArrayList<>();
    /**
     * Becomes true once the property window has been shown; from then on setViewValues stops
     * calling SerialProducts, so later product refreshes do not rebuild the specification choice.
     */
    boolean getChooseSerial = false;
    /**
     * -1.0 marks a presale down-payment that has not been loaded yet; setCurrentPrice replaces it,
     * and getSerialProducts will not open the window for a presale product while it is still -1.
     */
    private double preBuyPrice = -1.0;

    /**
     * Runs after initView and applies this page's theme colours, visibility choices and numeric
     * type settings to inherited views, then asks for the two product-page ads.
     */
    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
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
        ShareType = 8;
        ll_security.setSingle(true);//设置是否归为一列
        ll_brand.setVisibility(View.GONE);//屏蔽品牌展示
        adapter_commendAdapter.setViewLayout(com.elrazo.supplychain.R.layout.item_myproduct_evaluate);//我的商品评论头
        // The comma-separated codes name the two ad slots that getProductAdData reads from AdData,
        // mark_price_illustration and about_price.
        getProductAdData("mark_price_illustration,about_price");
    }

    /**
     * 获取预估佣金
     *
     * @param mpId
     * @param salaPrice
     */
    private void getPreCommission(String mpId, String salaPrice) {
        // Asks for the estimated commission for this product at the given price; on a non-empty
        // reply, dataList is cleared and refilled with each money value passed through
        // UiUtils.getDoubleForDouble and turned into a string.
        RetrofitFactory.getPreCommission(mpId, salaPrice)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<>(new SubscriberListener<PreCommissionBean>() {
                    @Override
                    public void onNext(PreCommissionBean preCommissionBean) {
                        // A null reply, null data or an empty list leaves the previous dataList
                        // untouched instead of clearing it.
                        if (preCommissionBean!=null&&preCommissionBean.getData()!=null&&preCommissionBean.getData().size()>0){
                            List<PreCommissionBean.DataBean> list=preCommissionBean.getData();
                            dataList.clear();
                            if (list.size()==1){
                                dataList.add(String.valueOf(UiUtils.getDoubleForDouble(list.get(0).getMoney())));
                            }
                            if (list.size()==2){
                                dataList.add(String.valueOf(UiUtils.getDoubleForDouble(list.get(0).getMoney())));
                                dataList.add(String.valueOf(UiUtils.getDoubleForDouble(list.get(1).getMoney())));
                            }
                            if (list.size()==3){
                                dataList.add(String.valueOf(UiUtils.getDoubleForDouble(list.get(0).getMoney())));
                                dataList.add(String.valueOf(UiUtils.getDoubleForDouble(list.get(1).getMoney())));
                                dataList.add(String.valueOf(UiUtils.getDoubleForDouble(list.get(2).getMoney())));
                            }
                        }
                    }

                }));
    }

    /**
     * 获取商家优惠总数
     */
    private void getMerchantPromotionListCount(long merchantId) {
        // Asks for the merchant's promotion count and keeps the total as a string in
        // storeActivity; the string arguments and flags are passed unchanged to RetrofitFactory.
        RetrofitFactory.getMerchantPromotionListCount(String.valueOf(merchantId), "2,3,4", 1, true, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<>(new SubscriberListener<StoreActivityCountBean>() {
                    @Override
                    public void onNext(StoreActivityCountBean storeActivityCountBean) {
                        if (storeActivityCountBean != null) {
                            storeActivity = String.valueOf(storeActivityCountBean.getData().getTotal());
                        }

                    }

                }));
    }

    /**
     * Extends the base method so that opening the window also re-enables the choose row and
     * records that a specification choice has been shown.
     */
    @Override
    public void showPropertyWindow() {
        layout_choose.setClickable(true);
        super.showPropertyWindow();
        // Set after super.showPropertyWindow(), so the flag changes only once the base method has
        // returned.
        getChooseSerial = true;
        PropertyWindow propertywindow = this.propertywindow;
    }

    @Override
    public void ontoch() {
        super.ontoch();

        // Replaces any earlier listener on scroll_web each time ontoch runs, so only one listener
        // is active.
        scroll_web.setScrollListener(new ReScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ReScrollView scrollView, int x, int y, int oldx, int oldy) {

                // Passes true only while the inner page is scrolled to its very top (y == 0) and
                // false for any other offset, so the snap layout reacts only when the bottom
                // section is at its start.
                if (y == 0) {
                    mcoySnapPageLayout.setScrollType(true);
                } else {
                    mcoySnapPageLayout.setScrollType(false);
                }
            }
        });
    }

    /**
     * 获取商品页广告
     */
    public void getProductAdData(String adCode) {
        // Loads the ad slots named in adCode for the product-details page and shows or hides each
        // matching image.
        RetrofitFactory.getAd(AdPageCode.APP_COMMODITY_DETAILS_PAGE, adCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<>(new SubscriberListener<AdData>() {
                    @Override
                    public void onNext(AdData data) {
                        if (data != null) {
                            // An ad image is shown only when its list has at least one entry and
                            // the first entry's imageUrl passes BitmapUtil.isImage; otherwise the
                            // view is hidden, so a slot never keeps an image from an earlier
                            // reply.
                            if (data.mark_price_illustration != null && data.mark_price_illustration.size() > 0&&BitmapUtil.isImage( data.mark_price_illustration.get(0).imageUrl)) {
                                img_mark_price_illustration.setVisibility(View.VISIBLE);
                                GlideUtil.display(getContext(), data.mark_price_illustration.get(0).imageUrl).into(img_mark_price_illustration);
                            }else {
                                img_mark_price_illustration.setVisibility(View.GONE);
                            }

                            if (data.about_price != null && data.about_price.size() > 0&&BitmapUtil.isImage( data.about_price.get(0).imageUrl)) {
                                img_about_price.setVisibility(View.VISIBLE);
                                GlideUtil.display(getContext(), data.about_price.get(0).imageUrl).into(img_about_price);
                            }else {
                                img_about_price.setVisibility(View.GONE);
                            }

                        }else {
                            // With no ad data at all, both ad images are hidden.
                            img_mark_price_illustration.setVisibility(View.GONE);
                            img_about_price.setVisibility(View.GONE);
                        }
                    }

                }));
    }


    /**
     * 获取优惠券列表
     */
    private void getCouponThemeList() {
        // Uses the saved "token" value (an empty string if none is stored) to fetch the coupon
        // themes, and then updates both the coupon list window and the inline coupon labels.
        RetrofitFactory.getCouponThemeList(MyApplication.getValueByKey("token", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<>(new SubscriberListener<CouponThemeBean>() {
                    @Override
                    public void onNext(CouponThemeBean couponThemeBean) {
                        // The window is built or refreshed before the labels are filled, so
                        // couponListPopWindow is non-null by the time refreshUI is called.
                        if (couponThemeBean != null) {
                            mCouponThemeBean = couponThemeBean;
                            initCouponWindow(mCouponThemeBean);
                            couponListPopWindow.refreshUI();
                            if (couponThemeBean.getData() != null&&couponThemeBean.getData().getListObj()!=null&&couponThemeBean.getData().getListObj().size()>0){

                                List<CouponThemeBean.DataBean.ListObjBean> list=couponThemeBean.getData().getListObj();
                                // Goes through the whole list but only indexes 0, 1 and 2 have a
                                // label, so at most three coupons appear; each reads as
                                // 满<useLimit>减<couponAmount>, for example useLimit 100 and
                                // couponAmount 10 give 满100减10.
                                for (int i=0;i<list.size();i++){
                                    CouponThemeBean.DataBean.ListObjBean bean=list.get(i);
                                    if (i==0) {
                                        tv_coupon_one.setVisibility(View.VISIBLE);
                                        tv_coupon_one.setText("满"+bean.getUseLimit()+"减"+bean.getCouponAmount());
                                    }
                                    if (i==1) {
                                        tv_coupon_two.setVisibility(View.VISIBLE);
                                        tv_coupon_two.setText("满"+bean.getUseLimit()+"减"+bean.getCouponAmount());
                                    }
                                    if (i==2) {
                                        tv_coupon_three.setVisibility(View.VISIBLE);
                                        tv_coupon_three.setText("满"+bean.getUseLimit()+"减"+bean.getCouponAmount());
                                    }
                                }

                            }
                        }
                    }

                }));
    }

    /**
     * Creates the coupon list window on first use and afterwards only swaps its data, keeping one
     * window for the fragment.
     */
    private void initCouponWindow(CouponThemeBean couponThemeBean) {
        if (couponListPopWindow == null) {
            couponListPopWindow = new CouponListPopWindow(getContext(), couponThemeBean);
        } else {
            couponListPopWindow.setData(couponThemeBean);
        }

        // The item listener is set again on every call, so a tap always claims the tapped theme
        // through receiveCoupon.
        couponListPopWindow.setCouponItemClickListener(new CouponListPopWindow.CouponItemClickListener() {
            @Override
            public void couponItemClick(int position, String couponThemeId) {
                receiveCoupon(position, couponThemeId);
            }
        });
    }

    /**
     * 领取优惠券
     *
     * @param position      优惠券
     * @param couponThemeId 优惠券ID
     */
    private void receiveCoupon(int position, String couponThemeId) {
        // Claims one coupon theme with the saved token; a reply code of "0" shows the success
        // string, and any other code shows the server message.
        RetrofitFactory.receiveCoupon(MyApplication.getValueByKey("token", ""), couponThemeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<>(new SubscriberListener<ReceiveCouponBean>() {
                    @Override
                    public void onNext(ReceiveCouponBean receiveCouponBean) {
                        if (receiveCouponBean != null) {
                            if (receiveCouponBean.getCode().equals("0")) {
                                ToastUtils.showLongToast(getString(com.elrazo.supplychain.R.string.receive_success));
                            } else {
                                ToastUtils.showLongToast(receiveCouponBean.getMessage());
                            }
                            // Any non-null reply reloads the theme list, so the window and the
                            // labels reflect the claim whether it succeeded or not.
                            getCouponThemeList();
                        }
                    }

                }));
    }


    /**
     * 获取商家基本信息
     *
     * @param merchantId
     */
    private void getStoreBaseInfo(long merchantId) {
    }

    /**
     * Fills the shop name and logo from the store info and keeps the contact phone for the
     * contact-merchant tap; empty fields leave the current view contents and the stored phone
     * unchanged.
     */
    @Override
    public void initStoreInfo(StoreBaseInfo response) {


        // Reads getData() straight from response, so this callback needs a non-null response; only
        // a null data object is guarded.
        StoreBaseInfo.DataBean data=response.getData();

        if (data!=null){
            if (!StringUtils.isEmpty(data.getShopLogoUrl())){
                GlideUtil.display(getContext(),data.getShopLogoUrl())
                        .into(iv_shop);
            }
            if (!StringUtils.isEmpty(data.getShopName())) {
                tv_shop_name.setText(data.getShopName());
            }
            if (!StringUtils.isEmpty(data.getShopLogoUrl())){
                GlideUtil.display(getContext(),data.getShopLogoUrl())
                        .into(iv_shop);
            }

            // A blank phone does not clear an earlier value, so the last non-empty number stays in
            // use.
            if (!StringUtils.isEmpty(data.getShopContactsTel())) {
                shopContactsTel = data.getShopContactsTel();
            }
        }

    }

    /**
     * After the base class records the chosen product and quantity, this updates the choose row to
     * show the selection.
     */
    @Override
    public void PropertyCallBack(ProductBean products, int num) {
        super.PropertyCallBack(products, num);


        // getProductSelect() != 0 counts as "a selection was made"; the row then shows the
        // already-chosen label, hides the please-choose prompt, and shows the serial text followed
        // by the piece unit.
        if (propertywindow != null && propertywindow.getProductSelect() != 0) {
            Textchoose.setVisibility(View.VISIBLE);
            Textchoose.setText(getResources().getString(com.quarator.R.string.already_choose));
            TxtNoGuiGe.setVisibility(View.GONE);
            mSerialTxt.setText(propertywindow.getSerialString() + getString(com.quarator.R.string.piece));
        }

    }

    @Override
    public void standardDispose(ProductBean multiple) {

    }

    /**
     * super.onClick runs first so the base fragment still handles its own views; the switch then
     * adds this page's actions by view id.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case com.elrazo.supplychain.R.id.layout_choose:  // 选择属性
                getSerialProducts(propertyData);
                break;
            // The address list is fetched only while isNewAddress is false; doBusiness sets it to
            // false, so this tap normally reaches the presenter.
            case com.elrazo.supplychain.R.id.layout_toadresses:
                if (!isNewAddress) {
                    getAddress();
                }
                break;
            // Opens the buy-consult screen for this merchant product; logged-out users are sent to
            // login instead.
            case com.elrazo.supplychain.R.id.linear_buy_ask:
                if (MyApplication.getIsLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("merchantProductId", merchantProductId);
                    JumpUtils.ToActivity("buy_consult", bundle);
                } else {
                    JumpUtils.ToActivity("login");
                }
                break;
            case com.quarator.search.R.id.ll_brand://跳转品牌
                // Opens the brand page in the web screen only when it is a non-empty URL
                // containing "http"; otherwise it falls back to a search filtered by brand id,
                // name and icon, each turned into a string with "" + so a null becomes the text
                // "null".
                if (product != null&&!StringUtils.isEmpty(product.brandPageUrl)&&product.brandPageUrl.contains("http")) {
                    JumpUtils.ToWebActivity(product.brandPageUrl, 4, -1, "");

                }else{
                    Bundle extra = new Bundle();
                    extra.putString("brandIds",""+branId);
                    extra.putString("brandName",""+brandName);
                    extra.putString("brandImgUrl",""+brand_icon);
                    JumpUtils.ToActivity("search_result",extra);
                }
                break;
            case com.elrazo.supplychain.R.id.ll_coupon://领券
                if (MyApplication.getIsLogin()) {
                    // Both the merchant id and mpId are needed for the coupon query; if either is
                    // empty, a toast is shown and the method returns at once, skipping the break.
                    if (TextUtils.isEmpty(getmMerchantId())||TextUtils.isEmpty(mpId)){
                        ToastUtils.showLongToast(MyApplication.gainContext(), "门店ID或商品ID为空！");
                        return;
                    }

                    getCouponList(getmMerchantId(), "0", mpId,"true");

                } else {
                    JumpUtils.ToActivity("login");
                }
                break;
            case com.elrazo.supplychain.R.id.store_tv_share://商品分享
                // For a logged-in user, the share tap sends a "click_default_share" tracking event
                // with the saved distributorId (empty string if none); logged-out users go to
                // login.
                if (MyApplication.getIsLogin()) {
                    String distributorId = MyApplication.getValueByKey("distributorId", "");

                    //商品分享埋点
                    TKUtil.upload(MyApplication.gainContext(), "click_default_share", distributorId, "", "", 2);
                } else {
                    JumpUtils.ToActivity("login");
                }

                break;
            case com.elrazo.supplychain.R.id.tv_ask_every:
                if (MyApplication.getIsLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("merchantProductId", merchantProductId);
                    bundle.putString("goodsImage", goodsImage);
                    bundle.putString("goodsName", goodsName);
                    bundle.putString("mpId", mpId);
                    JumpUtils.ToActivity("ask_every", bundle);
                } else {
                    JumpUtils.ToActivity("login");
                }
                break;
            case com.elrazo.supplychain.R.id.tv_contact_merchant: //商品联系商家
                if (!StringUtils.isEmpty(shopContactsTel)) {
                    // Builds a bottom pop-up titled with the call-phone string and the number; its
                    // button asks for the phone permission before dialling.
                    mMySettingsPopwindow = new MySettingsPopwindow(getContext(), new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // CALL_PHONE is a runtime permission, so the call is placed only from
                            // onNext after PermissionUtils reports the result.
                            PermissionUtils.checkPermission(getContext(), Manifest.permission.CALL_PHONE)
                                    .subscribe(new Observer<Boolean>() {
                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onComplete() {

                                        }

                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onNext(Boolean granted) {
                                            // A null or false result means permission was refused,
                                            // so nothing is dialled; the Boolean is checked for
                                            // null before unboxing to avoid a
                                            // NullPointerException.
                                            if (granted == null || !granted) {
                                                return;
                                            }
                                            Intent intent = new Intent();
                                            intent.setAction(Intent.ACTION_CALL);
                                            Uri data = Uri.parse("tel:" + shopContactsTel);
                                            intent.setData(data);
                                            startActivity(intent);
                                        }
                                    });

                        }
                    }, getString(com.quarator.R.string.call_phone), shopContactsTel);

                    // Anchored to the activity's decor view at the bottom so the pop-up sits above
                    // the whole screen.
                    mMySettingsPopwindow.showAtLocation(getContext().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);


                }else {
                    Toast.makeText(getContext(), "抱歉，该商家未提供电话!", Toast.LENGTH_SHORT).show();
                }

                break;
            case com.elrazo.supplychain.R.id.tv_enter_shop://进入商家
                // With no store URL, the built-in store page is opened with storeId as merchantId;
                // otherwise the stored value is opened with "http:" placed in front of it.
                if (StringUtils.isEmpty(sotreUrl)){//进入商家
                    JumpUtils.ToWebActivity(getContext(), MyApplication.H5URL+"/store/index.html"+ "?merchantId=" + storeId);
                } else {
                    JumpUtils.ToWebActivity(getContext(), "http:"+sotreUrl);
                }
                break;
            case com.elrazo.supplychain.R.id.tv_shop_score://进入商家
            case com.elrazo.supplychain.R.id.tv_shop_score_next://进入商家
                // Both score views use the merchantId field set in setViewValues rather than
                // storeId, so they depend on setViewValues having run.
                JumpUtils.ToWebActivity(getContext(), MyApplication.H5URL+"/store/index.html" + "?merchantId=" + merchantId);
                break;
            // The original-price view gets this fragment as its listener only when a promotion
            // price exists (setViewValues and setCurrentPrice), so this case is reached only then.
            case com.elrazo.supplychain.R.id.txt_origina_price://原价说明
                getAdData("PRICE_INTRODUCE");
                break;
        }
    }

    /**
     * 获取商品页价格说明广告
     */
    public void getAdData(String adCode) {
        // Fetches the price-introduction ad for the product-details page and shows it in a dialog,
        // or opens the price caption page when there is none.
        RetrofitFactory.getAd(AdPageCode.APP_COMMODITY_DETAILS_PAGE, adCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<>(new SubscriberListener<AdData>() {
                    @Override
                    public void onNext(AdData data) {

                        if (data != null) {
                            // Only the first entry's name is shown; CustomDialog is given the
                            // style number 2 unchanged.
                            if (data.PRICE_INTRODUCE!=null&&data.PRICE_INTRODUCE.size()>0) {
                                CustomDialog dialog  = new CustomDialog(getContext(),data.PRICE_INTRODUCE.get(0).name,2);
                                dialog.show();
                            }else {
                                // The same caption page opens when the list is empty and when the
                                // whole reply is null, so a tap always leads somewhere.
                                JumpUtils.ToWebActivity("h5",MyApplication.H5URL+"/priceCaption.html",2,-1,null);
                            }

                        } else {
                            JumpUtils.ToWebActivity("h5",MyApplication.H5URL+"/priceCaption.html",2,-1,null);
                        }
                    }

                }));
    }


    public void getAddress() {
        MyApplication.getValueByKey("loginState", false);
        // The address list comes back later through deliveryAddress, which builds and shows the
        // chooser window.
        mPressent.getDeliveryAddress();
    }


    /**
     * Runs with each product snapshot after the base class has bound it, and adds the share mode,
     * store visibility, price labels, corner badge, stock place and the calls that depend on this
     * product.
     */
    @Override
    public void setViewValues(ProductBean multiple) {
        super.setViewValues(multiple);

        if (multiple != null) {

            isDistribution = multiple.isDistribution;
            // Any non-zero isDistribution counts as a distribution product here, while the share
            // icon below is swapped only for the exact value 1.
            if (isDistribution != 0) {
                img_share.setVisibility(View.GONE);
                store_tv_share.setVisibility(View.VISIBLE);
            } else {
                img_share.setVisibility(View.VISIBLE);
                store_tv_share.setVisibility(View.GONE);
            }
            merchantId = multiple.merchantId;

            // A merchant id of zero or less hides the store block; it is not shown again here for
            // a later valid id.
            if(merchantId <= 0){
                ll_store.setVisibility(View.GONE);
            }

        /*初始化商家信息*/
            getStoreBaseInfo(merchantId);
            /*获取商家优惠总数*/
            getMerchantPromotionListCount(merchantId);

            // SerialProducts() reassigns the specification data only until the user has opened the
            // property window once (see showPropertyWindow).
            if (!getChooseSerial) {
                // 多规格 重新赋值
                SerialProducts();
            }

            //显示性能与规格 框内容
            if (propertywindow != null && propertywindow.getProductSelect() != 0) {
                // Same selection check as PropertyCallBack, so a refreshed snapshot keeps the
                // already-chosen text in the choose row.
                Textchoose.setVisibility(View.VISIBLE);
                Textchoose.setText(getResources().getString(com.quarator.R.string.already_choose));
                TxtNoGuiGe.setVisibility(View.GONE);
                mSerialTxt.setText(propertywindow.getSerialString() + getString(com.quarator.R.string.piece));
            }


            //原价
            if (0d < multiple.promotionPrice) {
                // The list price is shown as the original price only when promotionPrice is above
                // zero; for example, promotionPrice 89.0 and price 99.0 show 99.0 here, and the
                // view becomes clickable to open the price explanation.
                txt_origina_price.setVisibility(View.VISIBLE);
                txt_origina_price.setText(UiUtils.getMoneyDouble(multiple.price));
                txt_origina_price.setOnClickListener(this);
            } else {
                txt_origina_price.setVisibility(View.GONE);
            }


            // Keeps the distribution value in the inherited share field as well; a value of 1 also
            // switches the share icon to the distribution drawable.
            isShareDistribution = multiple.isDistribution;
            if (multiple.isDistribution == 1) {
                img_share.setImageResource(com.quarator.login.R.drawable.ic_distribution);
            }
            //获取商品标签
            getProductSecurities(multiple.mpId);

            // A blank warehouse name makes the view INVISIBLE rather than GONE, so the row keeps
            // its space and the layout does not shift.
            if (!StringUtils.isEmpty(multiple.warehouseName)) {
                tv_warehouseName.setVisibility(View.VISIBLE);
                tv_warehouseName.setText(multiple.warehouseName);
            }else{
                tv_warehouseName.setVisibility(View.INVISIBLE);
            }

            // Shows the address saved by deliveryAddress under "areaCode_address", if there is
            // one, so a chosen address survives a product reload.
            if (!StringUtils.isEmpty(MyApplication.getValueByKey("areaCode_address", ""))) {
                tv_address.setText(MyApplication.getValueByKey("areaCode_address", ""));
            }

            /* 角标图标展示*/
            if (multiple.getScripts() != null && multiple.getScripts().getScriptIconUrl() != null && BitmapUtil.checkCanSend(multiple.getScripts().getScriptIconUrl())) {
                // The corner badge is loaded only when its icon URL passes
                // BitmapUtil.checkCanSend.
                GlideUtil.display(getContext(), multiple.getScripts().getScriptIconUrl()).into(img_scripts);
                img_scripts.setVisibility(View.VISIBLE);

                FrameLayout.LayoutParams layoutparams = (FrameLayout.LayoutParams) img_scripts.getLayoutParams();
                // Margins are reset to zero before each placement so the 40dp bottom margin used
                // for type 2 does not stay after a later badge of another type.
                layoutparams.setMargins(0, 0, 0, 0);
                // displayType 0 places the badge top-left, 1 top-right, 2 bottom-right with a 40dp
                // bottom margin (converted with PxUtils.dipTopx), and any other value bottom-left.
                if (multiple.getScripts().getDisplayType() == 0) {
                    layoutparams.gravity = Gravity.LEFT | Gravity.TOP;
                } else if (multiple.getScripts().getDisplayType() == 1) {
                    layoutparams.gravity = Gravity.RIGHT | Gravity.TOP;
                } else if (multiple.getScripts().getDisplayType() == 2) {
                    layoutparams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                    layoutparams.setMargins(0, 0, 0, PxUtils.dipTopx(40));
                } else {
                    layoutparams.gravity = Gravity.LEFT | Gravity.BOTTOM;
                }
                img_scripts.setLayoutParams(layoutparams);
            } else {
                img_scripts.setVisibility(View.GONE);
            }


            ///确定售卖区 服务器调用
            checkMpSaleArea(""+multiple.mpId);


        }


        /*秒杀商品显示平台价*/

        ll_price.setVisibility(View.VISIBLE);
        // The price row is made visible first and hidden again only for products with isSeckill ==
        // 1, which show the list price after the platform-price label instead.
        if (!TextUtils.isEmpty(""+multiple.isSeckill) && !TextUtils.isEmpty(""+multiple.isForcast) && multiple.isSeckill == 1) {
            tv_origina_price.setText("平台价 " + UiUtils.getMoneyDouble(multiple.price));
            ll_price.setVisibility(View.GONE);
        }
    }


    /**
     * 确定售卖区
     * @param mpid
     */
    private void checkMpSaleArea(String mpid) {

        // Without a saved token the check runs at once with no work areas; with a token, the
        // work-area ids for the saved coordinates are fetched first and then passed on.
        if (MyApplication.getValueByKey("token", null) == null || "".equals(MyApplication.getValueByKey("token", null))) {
            initcheckMpSaleArea(mpid,"");
        } else {
            HashMap<String, String> workMap = new HashMap<>();
            // A missing longitude or latitude, or the literal text "null", is sent as "0", so the
            // request always has both keys.
            if ( ! MyApplication.getString("longitude", "").equals("") && !MyApplication.getString("longitude", "").equals("null") ) {
                workMap.put("longitude", MyApplication.getString("longitude", ""));
            } else {
                workMap.put("longitude", "0");
            }
            if (!MyApplication.getString("latitude", "").equals("")&&!MyApplication.getString("latitude", "").equals("null")) {
                workMap.put("latitude", MyApplication.getString("latitude", ""));
            } else {
                workMap.put("latitude", "0");
            }
            // Work areas are requested with only the coordinate map; the product id is kept in the
            // closure and used once the reply arrives.
            OkHttpManager.getAsyn(Constants.GET_WORK_AREA_BY_IDS, workMap, new OkHttpManager.ResultCallback<WorkAreaByIdsBean>() {
                @Override
                public void onError(Request request, Exception e) {

                }

                @Override
                public void onResponse(WorkAreaByIdsBean response) {
                    // The returned ids are joined with commas, so a result of "12" and "34"
                    // becomes "12,34" in the workAreaIds field.
                    List<String> result = response.result;
                    String join = String.join(",", result);

                    initcheckMpSaleArea(mpid,join);
                }
            });
        }
    }



    /**
     * Draws the product's guarantee labels in ll_security and sets up the expandable row that
     * holds them.
     */
    private void setProductSecurities(ProductBean bean) {

        if (bean.mpSecuritys != null && bean.mpSecuritys.size() > 0) {
            ll_tequan.setVisibility(View.VISIBLE);
            // More than three labels enable the row and show the more arrow; with three or fewer
            // the row cannot be tapped and the arrow is hidden.
            if (bean.mpSecuritys.size() > 3) {//是否展示更多
                ll_tequan.setEnabled(true);
                ll_security.setVisibility(View.VISIBLE);
                img_securitymore.setVisibility(View.VISIBLE);
            } else {
                ll_tequan.setEnabled(false);
                ll_security.setVisibility(View.VISIBLE);
                img_securitymore.setVisibility(View.GONE);
            }
            ll_security.removeAllViews();//清除所有
            // At most four labels are drawn: five labels give four rows with the arrow shown,
            // three labels give three rows with no arrow.
            for (int i = 0; i < (bean.mpSecuritys.size() > 4 ? 4 : bean.mpSecuritys.size()); i++) {//最多展示四个
                View securityLayout = LayoutInflater.from(getActivity()).inflate(com.quarator.produtdetail.R.layout.produtdetail_securit_item, null);
                TextView txt_text = securityLayout
                        .findViewById(com.quarator.produtdetail.R.id.txt_text);
                ImageView img_img = securityLayout
                        .findViewById(com.quarator.produtdetail.R.id.img_img);
                txt_text.setText(bean.mpSecuritys.get(i).title);
                // A null or empty icon URL gets the default guarantee icon instead of a Glide
                // load.
                if (bean.mpSecuritys.get(i).url == null || "".equals(bean.mpSecuritys.get(i).url)) {
                    img_img.setImageResource(com.quarator.R.drawable.icon_safrtydefault);
                } else {
                    GlideUtil.display(getContext(), bean.mpSecuritys.get(i).url + "").into(img_img);
                }
                ll_security.addView(securityLayout);
                // Each row is tagged with its index in mpSecuritys so a click can find its entry.
                securityLayout.setTag(i);
            }
        } else {
            ll_tequan.setVisibility(View.GONE);
        }
        //有标签时显示满减栏
        if (bean.mpSecuritys != null && bean.mpSecuritys.size() > 0) {
            // The full-cut row is only ever made visible here; having no labels does not hide it.
            ll_fullcut.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 通过mpIds获取商品保障标签
     */
        private void getProductSecurities(long mpId) {
            // Sends the single product id as a one-item mpIds list in a JSON body and stores the
            // returned labels on the shared product.
            List<Long> mpIds = new ArrayList<>();
            mpIds.add(mpId);
            Map<String, Object> params = new HashMap<>();
            params.put("mpIds", mpIds);
            OkHttpManager.postJsonAsyn(Constants.PRODUCT_SECURITIES, new OkHttpManager.ResultCallback<ProductSecurityModel>() {
                @Override
                public void onError(Request request, Exception e) {

                }

                @Override
                public void onResponse(ProductSecurityModel response) {
                    // Writes into the shared product object, which setProductSecurities reads in
                    // onFinish below.
                    product.mpSecuritys=response.data;
                }

                @Override
                public void onFailed(String code, String msg) {
                    super.onFailed(code, msg);
                }

                @Override
                public void onResponse(String json) {

                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // onFinish runs after the request whether it succeeded or not, so the labels
                    // are redrawn from whatever product.mpSecuritys holds at that moment.
                    setProductSecurities(product);
                }
            }, params);

        }

    /**
     * Asks whether this product can be sold in the saved area code and work areas, then stores the
     * answer on the product and applies it.
     */
    protected void initcheckMpSaleArea(String mpid,String ids) {
        Map<String, String> map =new HashMap<>();
        map.put("mpIds",mpid);
        // areaCode is the value deliveryAddress saves when the user picks an address; an empty
        // string is sent if none has been chosen.
        map.put("areaCode",MyApplication.getValueByKey("areaCode", "" ));
        map.put("workAreaIds",ids);
        OkHttpManager.postAsyn(Constants.CHECK_MP_SALE_AREA, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(BaseRequestBean response) {

            }

            @Override
            public void onFailed(String code, String msg) {
                super.onFailed(code, msg);
            }

            @Override
            public void onResponse(String json) {
                try {
                    // The raw JSON body is parsed here; only a code of "0" is acted on, and a
                    // malformed body is caught and printed without changing the product.
                    JSONObject jsonObject = new JSONObject(json);
                    if ("0".equals(jsonObject.getString("code"))) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // data is keyed by product id, so mpid must match the id sent in mpIds;
                        // for data {"1001": false} with mpid "1001", isAreaSale becomes false.
                        product.isAreaSale=data.getBoolean(mpid);
                        checkIsAreaSale(product);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        },map);
    }

    /**
     * Blocks purchase only when the product is otherwise sellable but not sold in the chosen area.
     */
    private void checkIsAreaSale(ProductBean productBean) {
        if (productBean.isCanSale() && productBean.isAreaSale == false ) {
            // Disables the add-to-cart area through the activity callback with the value 100, then
            // shows the notice dialog.
            IprodutDetailActivityCallback.layout_addshoppingsetEnabled(false, 100);
            if (reminderDialog==null) {
                reminderDialog = new ReminderDialog(getContext(), "温馨提示", "该商品在该地区暂不支持销售\n非常抱歉", com.quarator.R.style.NoBgCustomDialog);
            }
            reminderDialog.show();
        }
    }

    /**
     * Extends the base stock display with a stock line and a sold-out image.
     */
    @Override
    protected void setProductStockNum(ProductBean multiple) {
        super.setProductStockNum(multiple);
        // A positive stock shows the stock label followed by the count, for example 12 gives
        // "<stock>:12", and hides the sold-out image.
        if (multiple.stockNum > 0) {
            txt_sto.setText(getString(com.quarator.R.string.stock) + ":" + multiple.stockNum);
            img_stock.setVisibility(View.GONE);
        } else {
            txt_sto.setText(com.quarator.pay.R.string.sale_null);

            // At zero stock the sold-out image is shown, except for a group product whose
            // combineType is 1.
            if(!multiple.isGroupProduct() || multiple.combineType != 1){
                img_stock.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void shopMpCount(ShopMpCountBean response) {

        // A null response or null data leaves the counters as they are; otherwise the product
        // count and new-product count are shown as strings.
        if (response != null && response.getData() != null) {

            tv_attention.setText("0");
            tv_all_goods.setText(String.valueOf(response.getData().getMpNum()));
            tv_up_new.setText(String.valueOf(response.getData().getNewMpNum()));
        }
    }


    /**
     * Runs when the full product info arrives and, after the base class has handled it, starts the
     * merchant, store, commission, coupon and question requests plus the header media load.
     */
    @Override
    public void getAllData(ProductInfoBean multiple, int position) {
        super.getAllData(multiple, position);
        // These calls read product and mpId, so they must stay after super.getAllData(multiple,
        // position).
        getMerchantInfo(product.merchantId);


        // The merchant id is saved under "merchantId" before the presenter is asked for the shop
        // details, whose counts come back in shopMpCount.
        MyApplication.putValueByKey("merchantId", "" + product.merchantId);
        mPressent.getMerchantShopDetail("" + product.merchantId); //请求商家ID
        txt_drop_price.setVisibility(View.GONE);//原价
        if (!StringUtils.isEmpty(brand_icon)){
            GlideUtil.display(getContext(), "" + brand_icon).into(img_brandimg);

        }
        // The commission estimate uses the product's list price, turned into a string.
        getPreCommission(mpId,""+product.price);
        MyApplication.putValueByKey("mpid",mpId);
        // Fills the inline coupon summary; the full coupon window opens only when the coupon row
        // is tapped.
        getCouponListInit(getmMerchantId(),"0",mpId,"true");//优惠券列表
        // Asks for page "1" of questions for this merchant product to fill the ask-everybody
        // block.
        getOwnerConsultAndQalist("1", "" + multiple.getData().merchantProductId);//(商品落地页快速购买资询)

        /**设置头部图片*/
        List<String>  list =new ArrayList<>();
        // The media request takes a list, so the single mpId is wrapped in one.
        list.add(mpId);
        getProductPhotoMedia(list);
    }



    /**
     * Fetches the merchant's type into the shared product and then refreshes the self-operated
     * badge.
     */
    private void getMerchantInfo(long merchantId) {
        Map<String, Object> params = new HashMap<>();
        params.put("merchantId", merchantId);
        OkHttpManager.postJsonAsyn(Constants.GET_MERCHANT_INFO, new OkHttpManager.ResultCallback<MerchantInfoModel>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(MerchantInfoModel response) {
                if (response.data != null) {
                    product.merchantType=response.data.merchantType;
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                super.onFailed(code, msg);
            }

            @Override
            public void onFinish() {
                // setMerchantInfo runs in onFinish, so the badge is refreshed even after a failed
                // request, using the merchantType the product already held.
                super.onFinish();
                setMerchantInfo();
            }

            @Override
            public void onResponse(String json) {

            }
        }, params);
    }

    private void setMerchantInfo() {

        // The badge is shown only when merchantType, as a string, equals "10"; any other value
        // hides it.
        if (!StringUtils.isEmpty(""+product.merchantType)&&(""+product.merchantType).equals("10")) {
            iv_ziying.setVisibility(View.VISIBLE);
        }else{
            iv_ziying.setVisibility(View.GONE);
        }
    }

    @Override
    public void addShopCarCode() {
        super.addShopCarCode();

    }

    @Override
    public void lookToGiftPromotion(PromotionBean.Data.PromotionInfo.Promotions data) {

        // Promotion types 2001 and 2002 open the group target and 3001 opens the cut target, each
        // only if that target is non-null; any other type searches products by promotion id.
        if (data.contentType == 2001 || data.contentType == 2002) {
            if (group != null) {
                JumpUtils.toActivity(group);
            }
        }


        else if (data.contentType == 3001) {
            if (cut != null) {
                JumpUtils.toActivity(cut);
            }
        } else {
            Bundle bd = new Bundle();
            bd.putString("promotionid", "" + data.promotionId);
            JumpUtils.ToActivity("search_result", bd);
        }
    }


    @Override
    public void initGuessYouLike(Recommedbean response) {
        super.initGuessYouLike(response);
        // Restyles the recommendation banner after the base class has built it: item background,
        // 15dp side padding, indicator at 28dp and vertically centred content.
        banner_grid.linear.setBackgroundResource(com.elrazo.supplychain.R.drawable.viewpager_item_background);
        banner_grid.setBackgroundResource(com.quarator.pay.R.color.background_color);
        banner_grid.linear.setPadding(PxUtils.dipTopx(15),0,PxUtils.dipTopx(15),0);
        banner_grid.setIndicatorPosition(PxUtils.dipTopx(28));
        banner_grid.linear.setGravity(Gravity.CENTER_VERTICAL);

    }

    @Override
    public RecommendAdapter.RecommendCallBack getRecommendCallBack() {
        return new RecommendAdapter.RecommendCallBack() {
            @Override
            public void addCart() {

            }

            @Override
            public void addCart(Recommedbean.DataList beans) {

            }
        };
    }

    /**
     * Builds the address chooser from the presenter result; a null result or null data still opens
     * the window, with null passed in as its data.
     */
    @Override
    public void deliveryAddress(AddressBean response) {

        if (response != null && response.getData() != null) {
            window = new LcoationAddressPopWindow(getContext(), response);
        } else {
            window = new LcoationAddressPopWindow(getContext(),null);
        }

        window.setmCallBack(new LcoationAddressPopWindow.chooseCallBack() {
            @Override
            public void chooseAddress(AddressBean.Address address) {
                if (address != null) {
                    // The display text joins province, city, region and detail address with two
                    // spaces between parts, and is saved under "areaCode_address" so setViewValues
                    // can show it again later.
                    String addressStr = address.getProvinceName() + "  " + address.getCityName() + "  " + address.getRegionName() + "  " + address.getDetailAddress();
                    tv_address.setText(addressStr);
                    MyApplication.putString("areaCode_address", addressStr);
                    // Saving the region code under "areaCode" changes the area that
                    // initcheckMpSaleArea sends; the product is then downloaded again so price,
                    // stock and the sale-area check follow the new address.
                    MyApplication.putString("areaCode", address.getRegionCode());
                    MyApplication.putString("area_name", address.getRegionName());
                    MyApplication.putString("province", address.getProvinceName());
                    MyApplication.putString("city", address.getCityName());
                    //地址ID
                    MyApplication.putString("address_id",address.getId());

                    //切换售卖区后重新获取商品信息
                    downloadBaseInfo("" + product.mpId);
                }

            }
        });
        // Shown at the bottom centre of this fragment's root view.
        window.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void getDelivetyTime(String time) {
        super.getDelivetyTime(time);
    }

    /**
     * After the base class applies the stock price, this repeats the original-price rule for the
     * current product and keeps the presale down-payment.
     */
    @Override
    public void setCurrentPrice(StockPriceBean bean) {
        super.setCurrentPrice(bean);

        if (0d < product.promotionPrice) {//有促销价时显示原价
            txt_origina_price.setVisibility(View.VISIBLE);
            txt_origina_price.setText(UiUtils.getMoneyDouble(product.price));
            txt_origina_price.setOnClickListener(this);
            try {
                // Takes presellDownPrice from the first price entry; a missing list, an empty list
                // or a null field raises an exception that is swallowed, so preBuyPrice keeps its
                // earlier value (-1.0 at first).
                this.preBuyPrice = bean.data.plist.get(0).presellDownPrice;
            }catch (Exception e){}
        } else {
            txt_origina_price.setVisibility(View.GONE);
        }
    }

    /**
     * 显示领券窗口
     *
     * @param couponThemeBean
     */
    private void showChooseCoupon(CouponDetailBean couponThemeBean) {
        // A window that is already showing just gets the new data, which is how a successful claim
        // in getCoupon refreshes the open window.
        if (cuponWindow!=null&&cuponWindow.isShowing()) {
            cuponWindow.setData(couponThemeBean);
        }else{
            cuponWindow = new GetCouponWindow(getActivity(), couponThemeBean);
            cuponWindow.setmGetCouponCallBack(new GetCouponWindow.GetCouponCallBack() {
                @Override
                public void callBack(String couponThemeId, int type) {
                    // Type 1 claims the coupon theme; type 2 opens a search page for goods that
                    // accept it, or shows a toast when the theme id is empty.
                    if (type == 1) {
                         /*领取*/
                        getCoupon(couponThemeId);
                    } else if (type == 2) {
                        if (!TextUtils.isEmpty(couponThemeId)) {
                            // The theme id is sent as promotionId with promotionType=2 on the
                            // search page.
                            String url = MyApplication.H5URL + "/search.html?promotionType=2&promotionId=" + couponThemeId;
                            JumpUtils.ToWebActivity(getContext(), url);
                        }else{
                            ToastUtils.showStr("暂无支持此优惠券的商品!");
                        }
                    }
                }

                @Override
                public void onCloseClick() {
                    // Dismissing and clearing the field means the next call creates and shows a
                    // new window.
                    cuponWindow.dismiss();
                    cuponWindow = null;
                }
            });

            cuponWindow.showAtLocation(mcoySnapPageLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

    }

    /**
     * Claims a coupon with the saved token; on success the coupon list is reloaded so the open
     * window shows the new state.
     */
    public void getCoupon(String couponThemeId) {

        RetrofitFactory.getCoupon(couponThemeId, MyApplication.getValueByKey("token", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<>(new SubscriberListener<BaseRequestBean>() {
                    @Override
                    public void onNext(BaseRequestBean bean) {
                        // Only a code of "0" counts as success; any other code shows the server
                        // message instead.
                        if (bean.code.equals("0")) {
                            getCouponList(getmMerchantId(), "0", mpId,"true");

                            ToastUtils.showLongToast(MyApplication.gainContext(), "领取成功!");
                        } else {
                            ToastUtils.showLongToast(MyApplication.gainContext(), bean.message);
                        }
                    }

                }));
    }

    /**
     * Loads the coupons for a merchant and product and opens, or refreshes, the claim window; it
     * is used for the coupon-row tap and after a claim.
     */
    public void getCouponList(String merchantIdList, String sourcePage, String mpIds, String needDetail) {

        RetrofitFactory.getCouponList(merchantIdList, sourcePage, mpIds,needDetail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new SubscriberListener() {
                    @Override
                    public void onNext(Object o) {
                        // The raw subscriber hands back an Object, which is cast to
                        // CouponDetailBean.
                        CouponDetailBean bean = (CouponDetailBean) o;
                        if (bean.code.equals("0")) {
                            // An empty data list shows a "no coupons available" toast instead of
                            // opening an empty window.
                            if (bean.data.size() > 0) {
                                showChooseCoupon(bean);
                            } else {

                                ToastUtils.showLongToast(MyApplication.gainContext(), "暂无可用优惠券!");
                            }
                        } else {
                            ToastUtils.showLongToast(MyApplication.gainContext(), bean.message);
                        }

                    }

                }));

    }


    /**
     * Same query as getCouponList but only fills the inline coupon row and never opens a window.
     */
    public void getCouponListInit(String merchantIdList, String sourcePage, String mpIds, String needDetail) {

        RetrofitFactory.getCouponList(merchantIdList, sourcePage, mpIds,needDetail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new SubscriberListener() {
                    @Override
                    public void onNext(Object o) {
                        CouponDetailBean bean = (CouponDetailBean) o;
                        if (bean.code.equals("0")) {
                            // The coupon row is shown when any merchant entry comes back and
                            // hidden when the list is empty; only the first merchant entry's
                            // available themes are read.
                            if (bean.data.size() > 0) {
                                ll_coupon.setVisibility(View.VISIBLE);
                                if (bean.data.get(0).availableCouponTheme!=null&&bean.data.get(0).availableCouponTheme.size()>0) {
                                    // Only indexes 0 and 1 have a label, so at most two themes
                                    // appear here, each showing its useRule text.
                                    for (int i=0;i<bean.data.get(0).availableCouponTheme.size();i++){
                                        if (i==0) {
                                            tv_coupon_one.setVisibility(View.VISIBLE);
                                            tv_coupon_one.setText(bean.data.get(0).availableCouponTheme.get(i).useRule);
                                        }
                                        if (i==1) {
                                            tv_coupon_two.setVisibility(View.VISIBLE);
                                            tv_coupon_two.setText(bean.data.get(0).availableCouponTheme.get(i).useRule);
                                        }

                                    }

                                }
                            } else {
                                ll_coupon.setVisibility(View.GONE);
                            }
                        }

                    }

                }));

    }

    /**
     * Builds the property window for the current product and opens it, using the
     * multi-specification layout when serial products exist and a single-price layout otherwise.
     */
    public void getSerialProducts(PropertyBean response) {
        this.propertyData = response;
        /*判断是否为多规格*/
        if (propertyData != null && propertyData.getData() != null && propertyData.getData().getSerialProducts() != null && propertyData.getData().getSerialProducts().size() > 0) {
            // With serial products, the window is built from the full property data, the default
            // picture, the quantity and the stock.
            propertywindow = new PropertyWindow(getActivity(), defaultpicurl, propertyData, ProductNums, stocknum);
        } else {
            /*判断大于0  显示秒杀*/
            // Before the product arrives there is no price to show.
            if (product == null) {
                return;
            }
            // Without serial products, a promotion price above zero is shown; otherwise the list
            // price is, so promotionPrice 89.0 with price 99.0 opens the window at 89.0.
            if (product != null && "" + product.preferentialPrice != null && Double.valueOf(product.promotionPrice) > 0.0) {
                propertywindow = new PropertyWindow(getActivity(), defaultpicurl, Double.valueOf(product.promotionPrice), product.name, ProductNums, stocknum);
            } else {
                propertywindow = new PropertyWindow(getActivity(), defaultpicurl, product.price, product.name, ProductNums, stocknum);
            }
        }

        //赋予
        propertywindow.setMap(map);
        if (propertywindow != null) {
            // For presale values 1 and 2, the window is not shown until setCurrentPrice has loaded
            // a down-payment; while preBuyPrice is still -1 the method returns here.
            if(this.isPresell ==1 || this.isPresell ==2){//设置预备金
                if (this.preBuyPrice ==-1){
                    return;
                }else{
                    propertywindow.showPreBuyView(this.preBuyPrice);
                }
            }

            // This fragment receives the choice through PropertyCallBack, then the window is
            // shown, which also sets getChooseSerial.
            propertywindow.setPropertyBack(this);//接口返回
            showPropertyWindow();
        }
    }

    /**
     * 获取商品问答列表
     * @param currentPage
     * @param merchantProductId
     */
    private void getOwnerConsultAndQalist(String currentPage, String merchantProductId) {
        // Loads the first page of questions for one merchant product and shows either the first
        // question with its answer count and first answer, or the empty state.
        Map<String, Object> params = new HashMap<>();
        params.put("currentPage", currentPage);
        params.put("fullReturn", true);
        params.put("headerType", "1");
        // Ten items per page; fullReturn and headerType are passed as fixed values.
        params.put("itemsPerPage", "10");
        params.put("merchantProductId", merchantProductId);
        OkHttpManager.postJsonAsyn(Constants.GET_OWNER_CONSULT_AND_QALIST, new OkHttpManager.ResultCallback<AskEveryBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(AskEveryBean response) {
                //请求到是否有提问
                if (response != null &&response.getCode().equals("0")&& response.getData()!= null && response.getData().getListObj()!= null && response.getData().getListObj().size() > 0) {
                    // Only reached when the code is "0" and the list has at least one question;
                    // only the first question is shown.
                    tv_no_ask.setVisibility(View.GONE);
                    tv_ask_content.setVisibility(View.VISIBLE);
                    tv_ask_num.setVisibility(View.VISIBLE);
                    tv_ask_answer.setVisibility(View.VISIBLE);
                    tv_ask_content.setText(response.getData().getListObj().get(0).getContent());
                    if (response.getData().getListObj().get(0).getListObj() != null) {
                        // The count is the size of the first question's answer list, so three
                        // answers show "3个回答"; the first answer is filled only when that list is
                        // non-empty.
                        tv_ask_num.setText(response.getData().getListObj().get(0).getListObj().size() + "个回答");
                        if (response.getData().getListObj().get(0).getListObj().size() > 0)
                            tv_ask_answer.setText(response.getData().getListObj().get(0).getListObj().get(0).getContent());
                    }
                    tv_ask_everybody.setText(com.elrazo.supplychain.R.string.look_all_ask);
                } else { // 没有提问
                    // The no-question state covers a failed code, a null body and an empty list
                    // alike, and switches the link to the go-ask text.
                    tv_no_ask.setVisibility(View.VISIBLE);
                    tv_ask_content.setVisibility(View.GONE);
                    tv_ask_num.setVisibility(View.GONE);
                    tv_ask_answer.setVisibility(View.GONE);
                    tv_ask_everybody.setText(com.elrazo.supplychain.R.string.go_ask);

                }


            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }, params);


    }
    /**
     * 获取商品图片
     * @param mpIds
     */
    private void getProductPhotoMedia(List<String>  mpIds) {
        // Fetches media for the given product ids with type "0" and shows their picture URLs in
        // the header slideshow.
        Map<String, Object> params = new HashMap<>();
        params.put("mpIds", mpIds);
        params.put("type", "0");
        OkHttpManager.postJsonAsyn(Constants.GET_PRODUCT_MEDIA, new OkHttpManager.ResultCallback<ProductMediaBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(ProductMediaBean response) {
                // A null reply or empty data leaves the current slideshow unchanged.
                if (response != null && response.getData() != null&&response.getData()!= null && response.getData().size() > 0){
                    ArrayList<String> allImage = new ArrayList<>();
                    for (int i=0;i<response.getData().size();i++){
                        allImage.add(response.getData().get(i).getPictureUrl());
                    }

                    // URLs are passed in reply order, so the first returned picture becomes the
                    // first slide.
                    slideshowView(allImage);
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }, params);
    }

}
