/*
 * Shows the first page of a points-redemption product detail screen: image and video banner,
 * points and cash price, promotions, stock, store card, coupons, questions, comments,
 * recommendations, and a bottom area whose tabs switch between description, specifications and
 * after-sale content. getAllData is the entry point for product data. It caches the
 * ProductInfoBean on the host activity, sets product and mpId, and fans out to setViewValues and
 * many requests. Some requests go through the ProductOnePagePresent presenter and come back as
 * ProductOnePageView callbacks; others are direct OkHttp or Retrofit calls whose callbacks write
 * to views. Shared fields tie the async replies together: product, mpId, curPrice, NOW_H5URL and
 * propertywindow. Every view field is bound in initView, so every callback that touches views
 * relies on initView having run first.
 */
package com.main.bbc.integralmall.goods;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.quarator.PromotionAdapter;
import com.quarator.PromotionInfo;
import com.quarator.base.BaseFragment;
import com.quarator.base.BaseView;
import com.quarator.base.FuncBean;
import com.quarator.productdetail.productdetail.adapter.CommendToLatelyAdapter;
import com.quarator.productdetail.productdetail.adapter.ProdutActionAdapter;
import com.quarator.productdetail.productdetail.adapter.RecommendAdapter;
import com.quarator.productdetail.productdetail.bean.ProductInfoBean;
import com.quarator.productdetail.productdetail.bean.StandardBean;
import com.quarator.productdetail.productdetail.frangment.productdetail.ProductOnePagePresent;
import com.quarator.productdetail.productdetail.frangment.productdetail.ProductOnePageView;
import com.quarator.productdetail.views.CountDownForDetailWView;
import com.quarator.productdetail.views.ProductSlideToAddress;
import com.quarator.recmmend.Recommedbean;
import com.quarator.recmmend.RecommendView;
import com.quarator.retrofit.coupon.CouponThemeBean;
import com.quarator.retrofit.home.StockPriceBean;
import com.quarator.utils.LocationManager;
import com.quarator.utils.PxUtils;
import com.quarator.utils.StringUtils;
import com.quarator.utils.ToastUtils;
import com.quarator.views.ProgressDialog.ReminderDialog;
import com.quarator.views.basepopupwindow.GetCouponWindow;
import com.quarator.views.basepopupwindow.ProductBean;
import com.quarator.views.basepopupwindow.PropertyBean;
import com.quarator.views.basepopupwindow.PropertyWindow;
import com.quarator.views.countdown.CountDownForDetailSkillView;
import com.quarator.views.flowLayout.FlowRadioLayout;
import com.quarator.views.scorllviews.ReScrollView;
import com.quarator.views.scorllviews.SnapPageLayout;
import com.quarator.views.scrollwebview.ScrollWebView;
import com.quarator.views.slidepager.BannerBean;
import com.quarator.views.slidepager.BannerPager;
import com.quarator.views.slidepager.RecommendBannerPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.main.bbc.productDetail.LcoationAddressPopWindow;
import com.main.bbc.store.CouponListPopWindow;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import share.DrawPhotoBean;
import share.SharePopupWindow;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.Toast;
import com.elrazo.supplychain.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.main.bbc.bean.AskEveryBean;
import com.main.bbc.productDetail.MyProductAssessActivity;
import com.main.bbc.productDetail.productbean.ProductMediaBean;
import com.photo.util.BitmapUtils;
import com.quarator.Constants;
import com.quarator.CouponDetailBean;
import com.quarator.base.BaseRequestBean;
import com.quarator.base.MyApplication;
import com.quarator.base.ShopMpCountBean;
import com.quarator.bean.CommissionBean;
import com.quarator.bean.CommissionProductBean;
import com.quarator.cmshome.homebean.SaleNumBean;
import com.quarator.cmshome.homebean.WorkAreaByIdsBean;
import com.quarator.commonaalitybean.Promotion;
import com.quarator.data.EventbusMessage;
import com.quarator.data.SynHistoryBean;
import com.quarator.eventbus.EventMessage;
import com.quarator.eventbus.RecorderEventMessage;
import com.quarator.eventbus.VideoEventMessage;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.productdetail.photoamplification.ViewPagerActivity;
import com.quarator.productdetail.photoamplification.ViewPagerVideoActivity;
import com.quarator.productdetail.productdepreciate.ProductThepriceActivity;
import com.quarator.productdetail.productdetail.adapter.StandardAdapter;
import com.quarator.productdetail.productdetail.bean.AddressBean;
import com.quarator.productdetail.productdetail.bean.CheckIsFavouriteBean;
import com.quarator.productdetail.productdetail.bean.MpCanSaleBean;
import com.quarator.productdetail.productdetail.bean.PicVideoBean;
import com.quarator.productdetail.productdetail.bean.ProductComment;
import com.quarator.productdetail.productdetail.bean.ProductJBBean;
import com.quarator.productdetail.productdetail.bean.PromotionBean;
import com.quarator.productdetail.productdetail.bean.SpecificationProductBean;
import com.quarator.productdetail.productdetail.bean.UserAdressBean;
import com.quarator.productdetail.productdetail.frangment.productdetail.ProductOnePageImpl;
import com.quarator.productdetail.productrecommend.ProductAppriesActivity;
import com.quarator.productdetail.store.bean.MerIndexPage;
import com.quarator.productdetail.store.bean.StoreOrgInfo;
import com.quarator.productdetail.views.DatabaseHelper;
import com.quarator.productdetail.views.ProdutServiceSlide;
import com.quarator.recycleviewutils.RecycleUtils;
import com.quarator.retrofit.RetrofitFactory;
import com.quarator.retrofit.adviertisement.AdData;
import com.quarator.retrofit.adviertisement.AdPageCode;
import com.quarator.retrofit.store.PreCommissionBean;
import com.quarator.retrofit.store.ReceiveCouponBean;
import com.quarator.retrofit.subscribers.ApiSubscriber;
import com.quarator.retrofit.subscribers.SubscriberListener;
import com.quarator.utils.BitmapUtil;
import com.quarator.utils.CertificationCanUseUtils;
import com.quarator.utils.ComboProductUtils;
import com.quarator.utils.GlideUtil;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.LocaleUtils;
import com.quarator.utils.NumberParseUtil;
import com.quarator.utils.NumberUtils;
import com.quarator.utils.PermissionUtils;
import com.quarator.utils.TKUtil;
import com.quarator.utils.UiUtils;
import com.quarator.views.ProgressDialog.CustomDialog;
import com.quarator.views.basepopupwindow.CouponBean;
import com.quarator.views.basepopupwindow.CouponWindow;
import com.quarator.views.basepopupwindow.MerchantInfoModel;
import com.quarator.views.basepopupwindow.MySettingsPopwindow;
import com.quarator.views.basepopupwindow.ProductDescriptionModel;
import com.quarator.views.basepopupwindow.ProductMediaModel;
import com.quarator.views.basepopupwindow.ProductSecurityModel;
import com.quarator.views.combpopupwindow.CombPopWindow;
import com.squareup.okhttp.Request;
import com.tencent.smtt.sdk.WebSettings;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the presenter's view interface along with the property-window, promotion, comment,
 * recommendation and share callbacks. The presenter, the spec popup, the adapters and the share
 * window therefore all report back to this one fragment instance, and the methods below are mostly
 * reactions to those reports.
 */
public class IntegralGoodsOnePageFragment extends BaseFragment implements PropertyWindow.PropertyBack, ProductOnePageView, SnapPageLayout.PageSnapedListener, View.OnClickListener, ProdutActionAdapter.PromotionBack, CommendToLatelyAdapter.AppriesAdapterCallBack, RecommendAdapter.RecommendAdapterCallBack, SharePopupWindow.RefreshUIListener, BaseView {
    /**
     * The product currently shown. getAllData replaces it with every new ProductInfoBean, and
     * bayNow and preBuy replace it when a different spec is bought. Many click handlers and
     * callbacks dereference it without a null check, so they rely on getAllData having run first.
     */
    public ProductBean product;
    /**
     * Spec data last received, either from the presenter's SerialProducts callback or passed to
     * getSerialProducts. The layout_choose click hands it back to getSerialProducts to rebuild the
     * popup.
     */
    public PropertyBean propertyData;
    protected static final int SERVICE_GUARANTEE_LIMIT = 4;
    protected TextView text_shfw1;
    protected TextView text_shfw1_2;
    TextView text_spxq1_2;
    TextView text_guige1_2;
    View view_shfw1;
    View view_shfw2;
    View textshfw;
    View textshfw_2;
    View view_spxq1;
    View view_spxq2;
    View textspxq;
    View textspxq_2;
    View view_guige1;
    View view_guige2;
    View textguige;
    View textguige_2;
    RecyclerView guige_list;
    RelativeLayout pull_down;
    RelativeLayout pull_up;
    TextView tv_flag_up;
    TextView tv_flag_down;
    RelativeLayout rl_main_layout;
    RelativeLayout rl_presell;
    RelativeLayout rl_skill;
    public BannerPager pager_banner;
    TextView tv_integral;
    LinearLayout ll_price;
    TextView tv_integral_money;
    TextView tv_lost_paymoney;
    TextView tv_lost_paytime;
    LinearLayout ll_integral_money;
    LinearLayout ll_cast;
    TextView tv_cast_money;
    LinearLayout ll_member_price;
    LinearLayout ll_presell_price;
    TextView tv_origina_price;
    TextView tv_presell_jiage;
    TextView tv_presell_yuanjia;
    TextView tv_presell_book;
    TextView tv_member_price;
    TextView tv_pred_num;
    TextView tv_product_tips;
    TextView tv_kill_price;
    TextView tv_kill_origin_price_text;
    TextView start_time;
    CountDownForDetailWView presell_count_down_for_detail;
    TextView produtdetail_produt_detail_layout_dj_price;
    TextView tv_presell_dingjin;
    TextView txt_drop_price;
    TextView produtdetail_produt_detail_layout_presell_price;
    TextView pay_dj_time;
    protected LinearLayout linear_buy_ask;
    protected TextView tv_ask_answer;
    protected TextView tv_ask_content;
    protected TextView tv_ask_every;
    protected TextView tv_ask_num;
    private TextView tv_up_new;
    public View ll_commend;
    public RecyclerView listview_content;
    ImageView img_scripts;
    ImageView img_stock;
    ImageView img_brandimg;
    ImageView iv_ziying;
    private ImageView iv_shop;
    ImageView iv_presell;
    ImageView iv_sale_flow;
    LinearLayout ll_brand;
    TextView text_spxq1;
    TextView text_guige1;
    LinearLayout ll_bottom;
    protected ScrollWebView webView;
    FrameLayout fl_haveH5;
    LinearLayout ll_notH5;
    ImageView img_mark_price_illustration;
    private LinearLayout ll_store;
    private TextView tv_shop_name;
    private TextView tv_attention;
    private TextView tv_all_goods;
    ImageView img_totop_button;
    public LinearLayout ll_fullcut;
    TextView tv_warehouseName;
    private TextView tv_dispatching;
    private LinearLayout ll_coupon;
    private TextView tv_coupon_one;
    private TextView tv_coupon_two;
    private TextView tv_coupon_three;
    private LinearLayout ll_seckilling;
    private TextView seckilling_content;
    private TextView seckilling_icon;
    private TextView description;
    public View list_itemtime;
    public RecyclerView list_cuxiao;
    /**
     * Jump mode passed to RecommendView when the recommendation pages are built. It defaults to
     * the adapter's SINGLETASK constant and can be changed through setRecommendAdapterJumpType
     * before initGuessYouLike runs.
     */
    private int RecommendAdapterJumpType = com.quarator.recmmend.RecommendAdapter.SINGLETASK;
    LcoationAddressPopWindow window;
    /**
     * While this is true, clicks on the address row return at once. doBusiness sets it to false,
     * which lets a click reach getAddress and the address picker.
     */
    public boolean isNewAddress = true;
    private TextView tv_mp_unit;
    GetCouponWindow cuponWindow;
    private CouponListPopWindow couponListPopWindow;
    private CouponThemeBean mCouponThemeBean;
    LocationManager locationManager;
    /**
     * Business type sent with the browsing-history request when the user is logged in. toPay puts
     * the literal 120 into its bundle rather than reading this field.
     */
    int businessType = 120;

    boolean isLoGin = false;

    /**
     * toPay and the favourite click set this to 1 when they redirect to login. onResume sets it to
     * 1 and then back to 0 within the same call.
     */
    public int LoGonType = 0;

    /**
     * Share mode passed to SharePopupWindow. doBusiness replaces the default 2 with 8 before any
     * share window is created.
     */
    public int ShareType = 2;
    /**
     * Selected bottom tab: 0 is the description, 1 the specifications, 2 after-sale. The async
     * render methods read it, so a reply for a tab the user has already left does not overwrite
     * the visible content.
     */
    int NOW_H5URL = 0;
    /**
     * Countdown state that computeTime decrements once per handler message of kind 1. It starts at
     * 0 days, 0 hours, 0 minutes and 30 seconds.
     */
    public long mDay = 0;
    public long mHour = 0;
    public long mMin = 0;
    public long mSecond = 30;
    /**
     * type() creates one tag CheckBox for each entry. With seven empty strings it creates seven
     * blank tags.
     */
    public String[] mNames = new String[]{"", "", "", "", "", "", ""};
    /**
     * Id of the product on screen, kept as a string. It is parsed with Long.parseLong for sharing
     * and written unquoted into the skus JSON in toPay, so it must hold a plain number once a
     * share or purchase happens.
     */
    public String mpId = "";
    /**
     * Store id taken from the product in getAllData. The store links fall back to an H5 store page
     * built from it while sotreUrl is still empty.
     */
    public String storeId="";
    public String sotreUrl="";
    /**
     * Presell down payment. It stays at -1 until a StockPriceBean price with presell data is
     * applied.
     */
    public double preBuyPrice = -1;
    public int isShareDistribution = -1;
    protected int isSeckill = 0;
    protected int isPresell = 0;
    /**
     * Set only once, from the first product loaded, so after a spec switch it still holds the
     * original id. toPay and addShopCarCode send it as productVId while productId follows the
     * current product.
     */
    public String mMpid = "";
    /**
     * Id reported as productId in the buy and add-to-cart analytics events. getAllData sets it,
     * and bayNow, preBuy and addToShopCart overwrite it with the spec the user picked.
     */
    public String RecorderSdkMpid = "";
    private TextView TxtNoGuiGe;

    /**
     * Presenter that performs most requests and calls back through ProductOnePageView.
     * initPresenter creates it, and onResume creates it again if it is still null.
     */
    public ProductOnePagePresent mPressent;


    public String getmMerchantId() {
        return mMerchantId;
    }

    public void setmMerchantId(String mMerchantId) {
        this.mMerchantId = mMerchantId;
    }

    /**
     * Merchant id as a string, set from product.merchantId in getAllData. The coupon row click
     * refuses to open while it is empty.
     */
    public String mMerchantId;


    public String mpId() {
        return mpId;
    }

    public void setMpId(String mMainpid) {
        this.mpId = mMainpid;
    }

    /**
     * Asks the presenter to remove the favourite. The outcome arrives through the view callbacks
     * (doError or toast), which update img_ilike.
     */
    public void uncollect() {
        if (mPressent == null) return;
        mPressent.cancelEnshrine(mpId);
    }

    /**
     * Asks the presenter to add the favourite, passing 1 as the first argument. doError then shows
     * the toast and posts the analytics event.
     */
    public void collect() {
        if (mPressent == null) return;
        mPressent.Enshrine(1, mpId);
    }


    /**
     * Host-activity hooks, set through setIprodutDetailActivityCallback. Most call sites use it
     * without a null check; only onSnapedCompleted and loadingError check it.
     */
    public IprodutDetailActivityCallback IprodutDetailActivityCallback;


    /**
     * Hooks the hosting activity implements so that this fragment can drive its title bar, cart
     * badge, favourite icon, buy buttons and tab fragments.
     */
    public interface IprodutDetailActivityCallback {
        void addShopCarCode(int count);

        /**
         * Receives the presell flag, the down-payment amount and whether an original-price button
         * is needed. setProductPrice(StockPriceBean.Price) calls it for presell values 0, 1 and 2.
         */
        void setPreSell(int isPreSell, double preBuyPrice, boolean isCheack);

        void hideTitle();

        void showTitle();

        void setIfCollect(boolean isChecked);

        void setDataSucceed(boolean isSucceed, int type);

        void getH5Url(String url, String mName, String mTypeId);

        void changeFragment(int type);

        void setpid(String mpid);

        /**
         * Enables or disables the activity's buy buttons. The codes passed in this file are 0 and
         * 33 for enabled, and 1, 2 and 100 for disabled; see setProductStockNum and
         * checkIsAreaSale.
         */
        void layout_addshoppingsetEnabled(boolean isBlack, int serailType);

        void CarCode(long carId);

        void collectChecked(boolean isCollect, int serailType);

        void showSelCombination(ProductBean product);

    }


    /**
     * Last cart count delivered to cartNum.
     */
    long count;
    String brandName;
    String brand_icon;
    String branId;
    public String goodsName;
    public String goodsImage;
    public String goodsPrice;
    public String goodsUrl;


    /**
     * Set in getAllData. It is used for the question-and-answer request and the two question
     * screens.
     */
    protected String merchantProductId;

    /**
     * Main picture URL of the product. goToDistributorsShare loads it into the share poster.
     */
    protected String defaultPhoto;
    public TextView mSerialTxt;
    protected String h5DetailUrl;
    protected FuncBean.Data.AdSource cut;
    public TextView tv_stock_content;
    public TextView Textchoose;
    /**
     * initView sets this to 1 and doBusiness then sets it to 2.
     */
    public int serailType = 0;
    protected FuncBean.Data.AdSource group;
    protected TextView tv_no_ask;
    public FlowRadioLayout ll_security;
    public FlowRadioLayout produt_pingjia;
    public TextView text_allapparies;
    public CommendToLatelyAdapter adapter_commendAdapter;
    TextView txt_appraisesum;
    /**
     * Page index from the previous onSnapedCompleted call. It is used to react only when the
     * snapped page actually changes.
     */
    int ViewPostion = 0;


    /**
     * Static map of media id to picture URL. Because it is static, every instance of this fragment
     * shares it and entries survive after the fragment is gone; initProductMedia fills it and
     * getSerialProducts hands it to the property window.
     */
    public static Map<String, String> map = new HashMap<>();

    /**
     * Stock copied from the product by setProductStockNum and passed to every PropertyWindow. It
     * is null until the first stock update.
     */
    public Long stocknum;
    private int isDistribution;
    protected Recommedbean recommedbean;


    List<StandardBean.Data.Attrs> items = new ArrayList<>();


    View viewLine;

    /**
     * Last non-empty after-sale HTML. It is kept so that setProductAfterSale can re-render it when
     * called with null.
     */
    String saleUrl;

    private TextView store_tv_share;
    /**
     * Star-rating layout for the comment adapter. 0 keeps the adapter's own style; doBusiness sets
     * a layout resource.
     */
    int commendThemeResource = 0;

    public void setCommendThemeResource(int commendThemeResource) {
        this.commendThemeResource = commendThemeResource;
    }

    /**
     * Color resource ids for the active tab label, the service popup text and its button
     * background. Each starts as the theme color or white and can be changed through the setters
     * below.
     */
    int themeColor = com.quarator.pay.R.color.theme_color, textThemeColor = com.quarator.pay.R.color.white, themebutoonbg = com.quarator.pay.R.color.theme_color;

    /**
     * Applies a color resource to the subtitle, price, rating and the label of the active bottom
     * tab only. Values of 0 or below are ignored. The views must already be bound, so this only
     * works after initView.
     */
    public void setTextcolor(int textcolor) {
        if (textcolor > 0) {
            themeColor = textcolor;
            TxtProductramark.setTextColor(ContextCompat.getColor(getContext(), textcolor));
            TxtProductprice.setTextColor(ContextCompat.getColor(getContext(), textcolor));
            txt_rating.setTextColor(ContextCompat.getColor(getContext(), textcolor));
            if (NOW_H5URL == 0) {
                text_spxq1.setTextColor(ContextCompat.getColor(getContext(), textcolor));
            } else if (NOW_H5URL == 1) {
                text_guige1.setTextColor(ContextCompat.getColor(getContext(), textcolor));
            } else if (NOW_H5URL == 2) {
                text_shfw1.setTextColor(ContextCompat.getColor(getContext(), textcolor));
            }
        }
    }

    public void setTextThemeColor(int textThemeColor) {
        this.textThemeColor = textThemeColor;
    }

    public void setThemebutoonbg(int themebutoonbg) {
        this.themebutoonbg = themebutoonbg;
    }

    /**
     * Address popup built once by toAddress from the first address reply and reused after that.
     */
    public ProductSlideToAddress slideFromBottomPopup;
    public TextView tv_address;
    public PropertyWindow propertywindow;
    /**
     * True for the gift-card and pick-up-card product types listed in getAllData, and
     * currentCardType keeps that type. cardType changes the property window mode, the skus JSON,
     * the order bundle and the stock code.
     */
    public boolean cardType;
    public int currentCardType;


    /**
     * Last ProductInfoBean passed to getAllData. It is also the payload of the arrival-notice
     * jump.
     */
    protected ProductInfoBean mCurrentGoodsData;


    public ReScrollView product_scrollview;

    /**
     * Required by the view interface; it ignores the JSON it receives.
     */
    @Override
    public void backGetAllDataToJson(String jsonData, int type) {


    }

    @Override
    public void guessYouLike(Recommedbean data) {
        initGuessYouLike(data);
    }

    public TextView hoursTv;

    public TextView minutesTv;

    public TextView secondsTv;

    /**
     * Receives video play-state messages from the banner and the scroll position flags 1002 and
     * 1003 from the page scroll listener.
     */
    public BannerPager.VideoStatesListener vlistener;

    public View ll_tequan, ll_mydianpu, ll_tuijian;

    public View layout_toadresses;

    public View layout_choose;

    ImageView img_about_price;


    public TextView txt_rating;


    public TextView txt_theprice;

    public TextView txt_origina_price;

    public ImageView img_securitymore;

    public TextView txt_sales;

    public TextView txt_freight;

    public ImageView img_share;

    public TextView TxtProductName;
    public TextView TxtProductramark;
    public TextView TxtProductprice;

    LinearLayout fragment_prodouction_info_ll_share;

    public TextView pointTip;

    /**
     * Commission amounts from getPreCommission, formatted as strings. They are handed to the
     * distributor share window.
     */
    private ArrayList<String> dataList = new ArrayList<>();

    /**
     * First price entry from the latest setCurrentPrice reply. It feeds the point price shown in
     * the property window and on the share poster.
     */
    private StockPriceBean.Price curPrice;

    /**
     * Adapter over promotionInfolist. setPromotionUrls and setPromotionIcon replace the list
     * contents in place and notify it.
     */
    protected PromotionAdapter promotionIconAdapter;
    protected List<PromotionInfo> promotionInfolist = new ArrayList<>();


    protected SharePopupWindow shareindow;
    CountDownForDetailSkillView countDownForDetailView;


    public TextView text_Billboard, text_otherrecommend;

    public TextView text_recommend;
    public RecommendBannerPager banner_grid;
    TextView banner_grid_no_data;
    private TextView text_no_apparies;


    public ImageView img_ilike;
    TextView txt_sto;


    public void setMarginTop(int marginTop) {

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(0, marginTop, 0, 0);

    }

    /**
     * Last non-empty description HTML, kept so that setProductDescription(null) can re-render it.
     */
    private String detailUrl;
    public String originPrice;


    /**
     * Format string that setViewValues assigns; imgGetter renders it again once its image has
     * loaded.
     */
    String htmlName;
    /**
     * Shared by imgGetter. After the first successful load the same drawable is returned for every
     * image source in the HTML.
     */
    Drawable drawable = null;
    /**
     * Html.ImageGetter that loads an image lazily. The first call has no drawable yet, so it
     * starts a Glide load and returns null (the image is left out). When the bitmap arrives, the
     * title is rendered again and this getter runs with a cached drawable.
     */
    Html.ImageGetter imgGetter = new Html.ImageGetter() {

        @Override
        public Drawable getDrawable(String source) {
            // Null drawable means nothing is cached yet. Glide's cache strategy ALL keeps both the
            // source and the transformed bitmap on disk.
            if (drawable == null) {
                Glide.with(getContext()).load(source).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        drawable = new BitmapDrawable(resource); // 加载成功之后得到加载到的Drawable/Bitmap等
                        // Rendering htmlName again calls getDrawable again, this time taking the
                        // else branch that sizes the cached drawable.
                        TxtProductName.setText(Html.fromHtml(htmlName, imgGetter, null));
                    }
                });
            } else {
                // 按16dp高度等比缩放图片
                int intrinsicHeight = PxUtils.dipTopx(16);
                // The width keeps the aspect ratio at a 16dp height. For example, at density 2 the
                // height is 32px, and a 100x50 bitmap gets a width of 32 × 100 / 50 = 64px.
                int intrinsicWidth = (int) (intrinsicHeight * 1.0f * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight());
                drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
            }
            return drawable;
        }
    };


    /**
     * True when the presell down payment is below the original price. It controls whether the
     * struck-through original price appears in the presell row and is passed to setPreSell.
     */
    protected boolean needYuanjiaBtn = false;


    /**
     * First image URL of the banner. PropertyWindow uses it as the product thumbnail.
     */
    protected String defaultpicurl = "";

    private DrawPhotoBean drawPhotoBean;


    /**
     * Banner items shared by both slideshowView overloads. It is cleared and refilled in place,
     * and the click listener passes this same list to the presenter.
     */
    final ArrayList<BannerBean> lists = new ArrayList<>();

    /**
     * Store contact number from initStoreInfo. The contact click offers a phone call only when it
     * is non-empty.
     */
    private String shopContactsTel;


    /**
     * Set while scoll2Postion scrolls, so that the scroll listener does not push a tab change back
     * to the activity during a tab-driven scroll.
     */
    private boolean changTabByHand = false;

    /**
     * Lets startTheTimer schedule its refresh only once; the first call sets it to false.
     */
    boolean isRefresh = true;

    /**
     * Recommendations shown per page, and also the item count above which the grid gets its
     * tallest height.
     */
    int recommendPageSize = 4;


    /**
     * Items per row for the recommendation grid, and the item count above which the grid uses the
     * middle height.
     */
    int recommendPageRowNum = 2;

    /**
     * Comma-separated mpIds of the recommended items, sent in the batch price request.
     */
    protected String guessLikeMpIds = "";



    public void setRecommendAdapterJumpType(int jumpType) {
        this.RecommendAdapterJumpType = jumpType;
    }

    /**
     * Stores the recommendations and shows them as a paged grid. With data it requests current
     * prices for every item (answered in setGuessLikePrice), sizes the grid by item count and
     * builds the pages. With no data it shows the empty text. The styling at the end runs in both
     * cases.
     */
    public void initGuessYouLike(Recommedbean recommendbean) {
        recommedbean = recommendbean;
        if(recommendbean!=null &&recommendbean.getData() != null && recommendbean.getData().getDataList().size() > 0) {
            ll_tuijian.setVisibility(View.VISIBLE);
            banner_grid_no_data.setVisibility(View.GONE);
            banner_grid.setVisibility(View.VISIBLE);
            ((IntegralGoodsDetailActivity) getActivity()).setBean(recommendbean);
            if (recommendbean.data.getDataList() != null && recommendbean.data.getDataList().size() > 0) {
                guessLikeMpIds = "";
                for (int i = 0; i < recommendbean.data.getDataList().size(); i++) {
                    // Builds a comma-separated id list for the price request. The first id goes in
                    // without a separator, so ids "a" and "b" give "a,b". The string is cleared
                    // before the loop and then appended to.
                    if (StringUtils.isEmpty(guessLikeMpIds))
                        guessLikeMpIds += recommendbean.data.getDataList().get(i).getMpId();
                    else {
                        guessLikeMpIds += ",";
                        guessLikeMpIds += recommendbean.data.getDataList().get(i).getMpId();
                    }
                }
                // Batch price request; setGuessLikePrice copies the prices back onto the items in
                // recommedbean.
                mPressent.getGuessLikePrice(guessLikeMpIds);
            }

            // Height by item count: more than 4 items gives 600dp, 3 or 4 give 580dp, and 1 or 2
            // give 280dp. For example, 3 items are not above 4 but are above 2, so the grid gets
            // 580dp.
            ViewGroup.LayoutParams linearParams = banner_grid.getLayoutParams();
            if (recommendbean.getData().getDataList().size() > recommendPageSize) {
                linearParams.height = PxUtils.dipTopx(600);
            } else if (recommendbean.getData().getDataList().size() > recommendPageRowNum) {
                linearParams.height = PxUtils.dipTopx(580);
            } else {
                linearParams.height = PxUtils.dipTopx(280);
            }
            // A list of 1 to 4 items fits on one page, so setLinearInvisiable is called on the
            // grid.
            if (recommendbean.getData().getDataList().size() > 0 && recommendbean.getData().getDataList().size() <= 4)
                banner_grid.setLinearInvisiable();
            banner_grid.setLayoutParams(linearParams);
            banner_grid.setLayoutCount(recommendPageRowNum);
            // RecommendView cuts the list into pages of recommendPageSize items and wires each
            // item to the jump mode and the callback below.
            banner_grid.setEasyData(RecommendView.setRecommendData(getContext(), recommendbean.getData().getDataList(), recommendPageSize, RecommendAdapterJumpType, getRecommendCallBack()));
            banner_grid.setAuto(false);
            banner_grid.setIndicatorPosition(BannerPager.GRAVITY_CENTER, PxUtils.dipTopx(18), 30, 0);
            banner_grid.setslideBorderMode(2);
            banner_grid.setslidetouchMode(3);
        }else{
            banner_grid_no_data.setVisibility(View.VISIBLE);
            banner_grid.setVisibility(View.GONE);
        }
        // Background, padding and indicator offset are set after the if/else, so both the filled
        // grid and the empty state get the same style.
        banner_grid.linear.setBackgroundResource(com.quarator.R.drawable.bg_white_radius_all_20dp);
        banner_grid.setBackgroundResource(com.quarator.pay.R.color.background_color);
        banner_grid.linear.setPadding(PxUtils.dipTopx(15), 0, PxUtils.dipTopx(15), 0);
        banner_grid.setIndicatorPosition(PxUtils.dipTopx(28));
        banner_grid.linear.setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Returns a callback whose two add-to-cart hooks do nothing, so add actions from the
     * recommendation grid have no effect on this page.
     */
    public com.quarator.recmmend.RecommendAdapter.RecommendCallBack getRecommendCallBack() {
        return new com.quarator.recmmend.RecommendAdapter.RecommendCallBack() {
            @Override
            public void addCart() {

            }

            @Override
            public void addCart(Recommedbean.DataList dataList) {
            }
        };
    }

    /**
     * Quantity chosen in the property or combo popup. It is used for purchase, combo skus and the
     * add-to-cart event.
     */
    public int ProductNums = 1;


    /**
     * Out-of-area dialog, created on first use by checkIsAreaSale and then reused.
     */
    ReminderDialog reminderDialog;
    /**
     * Range-sale flag from setMpCanSale. It starts at 1; 0 makes setProductStockNum disable buying
     * before the stock is even checked.
     */
    int canSale = 1;

    /**
     * Posted by startTheTimer. It sends message 2, which makes timeHandler refresh the whole page.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Message msg = Message.obtain();
            msg.what = 2;
            timeHandler.sendMessage(msg);
        }
    };


    /**
     * Server timestamp from the last price reply. Promotion countdowns are computed as end time
     * minus this value, so they are measured against server time.
     */
    protected long currentTime;

    // 1: 刷新倒计时显示  2: 刷新页面
    public Handler timeHandler = new Handler() {
        // Main-thread handler. Message 1 advances the countdown and redraws it; message 2 reloads
        // the page data.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                computeTime();
                // Pads single digits to two characters, so 5 hours shows as 05. Minutes and
                // seconds are padded the same way.
                if (mHour < 10) {
                    hoursTv.setText("0" + mHour);
                } else {
                    hoursTv.setText("" + mHour);
                }
                if (mMin < 10) {
                    minutesTv.setText("0" + mMin);
                } else {
                    minutesTv.setText("" + mMin);
                }
                if (mSecond < 10) {
                    secondsTv.setText("0" + mSecond);
                } else {
                    secondsTv.setText("" + mSecond);
                }
                // When every unit reaches zero the countdown row is hidden. Days are checked here
                // but not drawn.
                if (mDay == 0 && mHour == 0 && mMin == 0 && mSecond == 0) {
                    list_itemtime.setVisibility(View.GONE);
                }
            } else if (msg.what == 2) {
                // Message 2 comes from runnable, so a delay set by startTheTimer ends in a full
                // reload followed by a toast.
                refreshUI();
                ToastUtils.showToast("\u5237\u65b0");
            }
        }
    };

    /**
     * Set by showPropertyWindow. While true, setViewValues stops rebuilding the spec popup on each
     * product load.
     */
    boolean getChooseSerial = false;


    /**
     * Creates the presenter, wires webView scrolling, reuses product data the activity already
     * holds, and records the view in browsing history. The webView check guards against initView
     * not having bound it.
     */
    @Override
    public void initPresenter() {
        mPressent = new ProductOnePageImpl(this, 0);
        // ontoch also registers a page listener on pager_banner, so both the webView and the
        // banner must be bound here.
        if (webView != null) {
            ontoch();
        }
        // If the activity already holds product data, for example after this fragment was
        // recreated, it is rendered at once without waiting for a new request.
        if (((IntegralGoodsDetailActivity)getActivity()).getProductInfoData() != null) {
            existData();
        }
        //存储浏览商品记录
        if (MyApplication.getValueByKey("loginState", false)) {
            //已登录，交给服务端记录
            mPressent.addHistory(mpId,businessType);
        } else {
            //未登录的状态保存手机本地
            new Thread(()->{
                // Runs on a plain thread so that JSON parsing and the preference write stay off
                // the main thread. The stored value is a JSON array of SynHistory entries.
                String history = MyApplication.getValueByKey("history", null);
                Gson mGson = new Gson();
                if (history != null && history.length() > 0) {
                    List<SynHistoryBean.SynHistory> synHistories = mGson.fromJson(history,
                            new TypeToken<List<SynHistoryBean.SynHistory>>() {
                            }.getType());
                    //去重
                    List<SynHistoryBean.SynHistory> temp = new ArrayList<SynHistoryBean.SynHistory>();
                    // Every earlier entry for this mpId is removed before the new one is appended.
                    // Each product therefore appears at most once and the latest view is last; for
                    // example, a history of [a, b, a] becomes [b, a] when viewing a.
                    for (int i = 0; i < synHistories.size(); i++) {
                        if (synHistories.get(i).mpId.equals(mpId)) {
                            temp.add(synHistories.get(i));
                        }
                    }
                    for (SynHistoryBean.SynHistory synHistory : temp) {
                        synHistories.remove(synHistory);
                    }
                    //去重结束
                    SynHistoryBean.SynHistory synHistory = new SynHistoryBean.SynHistory();
                    synHistory.mpId = mpId;
                    synHistory.browsingTime = System.currentTimeMillis();
                    // The new entry carries the current time in milliseconds.
                    synHistories.add(synHistory);
                    history = mGson.toJson(synHistories);
                } else {
                    SynHistoryBean.SynHistory synHistory = new SynHistoryBean.SynHistory();
                    List<SynHistoryBean.SynHistory> synHistories = new ArrayList<SynHistoryBean.SynHistory>();
                    synHistory.mpId = mpId;
                    synHistory.browsingTime = System.currentTimeMillis();
                    synHistories.add(synHistory);
                    history = mGson.toJson(synHistories);
                }
                // Writes back the whole list, including the case where the history was empty and a
                // one-item list was built.
                MyApplication.putValueByKey("history", history);
            }).start();
        }
    }


    /**
     * Builds the comment tag buttons and renders cached product data with request code 1, which
     * also makes getAllData call downloadData.
     */
    public void existData() {
        type();
        getAllData(((IntegralGoodsDetailActivity)getActivity()).getProductInfoData(), 1);
    }


    /**
     * Requests the spec data, the corner badge, the favourite state and the description for one
     * product. onResume, refreshUI, the address picker and spec switches call it to reload after
     * something changed.
     */
    public void downloadBaseInfo(String mpId) {
        // 商品信息（规格，属性）
        mPressent.selectProduct(mpId, 1);
        List<String> mpIds = new ArrayList<String>();
        mpIds.add(mpId);
        // 商品角标
        mPressent.listMerchantProductSuperscript(mpIds);
        // 是否收藏
        mPressent.getCollectionStatus(mpId);
        getProductDescription(mpId);
    }


    /**
     * Posts mpId with describe type "0". A non-null data block hands its content to
     * setProductDescription; errors and failures change nothing on screen.
     */
    private void getProductDescription(String mpid) {
        Map<String, Object> map = new HashMap<>();
        map.put("mpId", mpid);
        map.put("describeType", "0");
        OkHttpManager.postJsonAsyn(Constants.PRODUCT_INFO_DESCRIPTION, new OkHttpManager.ResultCallback<ProductDescriptionModel>() {

            @Override
            public void onResponse(String response) {
            }

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(ProductDescriptionModel response) {
                // A null data block leaves whatever description is already shown.
                if (response.data != null) {
                    setProductDescription(response.data.content);
                }
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                super.onFailed(code, errorMsg);
            }
        }, map);
    }


    /**
     * Loads the cart count, delivery fee and recent comments. For each one it first uses the value
     * cached on the activity and requests it only when that cache is missing.
     */
    public void downloadData(String mpId) {

        // The two tests together are true only for a negative cached count. Zero or a positive
        // count is shown directly through cartNum, and the presenter request runs only when the
        // stored count is below zero.
        if (((IntegralGoodsDetailActivity)getActivity()).getCartnum() <= 0 && ((IntegralGoodsDetailActivity)getActivity()).getCartnum() != 0) {
            // 获取购物车数量
            mPressent.cartNum();
        } else
            cartNum(((IntegralGoodsDetailActivity)getActivity()).getCartnum());
        // A non-empty cached delivery text is reused, and only an empty one triggers
        // deliveryFeeDesc for this mpId.
        if (!StringUtils.isEmpty(((IntegralGoodsDetailActivity)getActivity()).getDeliveMoney())) {
            delivery(((IntegralGoodsDetailActivity)getActivity()).getDeliveMoney());
        } else {
            mPressent.deliveryFeeDesc(mpId);
        }
        // Comment data cached by an earlier setCommendData call is rendered again; otherwise the
        // first page of recent comments is requested.
        if(((IntegralGoodsDetailActivity)getActivity()).getCommendToRecentlyData()!=null){
            setCommendData(((IntegralGoodsDetailActivity)getActivity()).getCommendToRecentlyData(),((IntegralGoodsDetailActivity)getActivity()).getRatingUserCount(), ((IntegralGoodsDetailActivity)getActivity()).getPositiveRate());
        } else {
            mPressent.latelyCommend(mpId, 0);
        }
    }


    /**
     * Caches the fee text on the activity (an unnumbered line) so that downloadData can reuse it.
     * It then shows the fee with the label and currency symbol, or the no-freight text when empty.
     */
    @Override
    public void delivery(String data) {

        ((IntegralGoodsDetailActivity)getActivity()).setDeliveMoney(data);
        if (!StringUtils.isEmpty(data)) {
            txt_freight.setText(getContext().getString(com.elrazo.supplychain.R.string.delivery) + "：" + getString(com.quarator.pay.R.string.money_symbol) + data);
        } else {
            txt_freight.setText(com.elrazo.supplychain.R.string.notFreight);
        }
    }


    /**
     * Attaches click handlers to the tab labels, recommendation labels, favourite, share, spec
     * row, address row and top button. getAllData calls it on every product load, so the handlers
     * are simply set again each time.
     */
    public void initListenter() {
        txt_theprice.setOnClickListener(this);
        text_otherrecommend.setOnClickListener(this);
        text_recommend.setOnClickListener(this);
        text_Billboard.setOnClickListener(this);
        ll_tequan.setOnClickListener(this);
        img_share.setOnClickListener(this);
        layout_choose.setOnClickListener(this);
        layout_toadresses.setOnClickListener(this);
        text_allapparies.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyProductAssessActivity.class);
                intent.putExtra("mpId", mpId);
                startActivity(intent);
            }
        });
        img_ilike.setOnClickListener(this);
        textspxq.setOnClickListener(this);
        textguige.setOnClickListener(this);
        textshfw.setOnClickListener(this);
        textspxq_2.setOnClickListener(this);
        textguige_2.setOnClickListener(this);
        textshfw_2.setOnClickListener(this);
        img_totop_button.setOnClickListener(this);
    }


    /**
     * Stores non-null content and renders it only while the description tab (NOW_H5URL 0) is
     * active. Null keeps the previous HTML; empty content hides the webView and spec list and
     * shows the no-content panel.
     */
    private void setProductDescription(String url) {
        if (url != null) {
            detailUrl = url;
        }
        if (NOW_H5URL == 0)
        {
            if (detailUrl != null && !detailUrl.equals("")) {
                ll_notH5.setVisibility(View.INVISIBLE);
                // 去掉段落标签并让图片宽度自适应
                detailUrl = detailUrl.replaceAll("</p>", "");
                detailUrl = detailUrl.replaceAll("<p>", "");
                // Paragraph tags are stripped and every img is given a full width. For example,
                // "<p><img src=x></p>" becomes "<img width=100% src=x>". The rewritten HTML is
                // also kept in detailUrl.
                String s = detailUrl = detailUrl.replaceAll("<img", "<img width=100%");
                webView.loadData(s, "text/html; charset=UTF-8", null);
                //保持在顶部显示
                webView.scrollTo(0, 0);
                webView.setVisibility(View.VISIBLE);
            } else {
                webView.setVisibility(View.GONE);
                guige_list.setVisibility(View.GONE);
                ll_notH5.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Collects the non-null URLs of pictureUrlList for the banner. A null list gives an empty
     * banner list, which loadImageLunbo then ignores. allName is always passed empty.
     */
    public void getImageLunbo(ProductBean produce) {
        ArrayList<String> allImage = new ArrayList<String>();
        ArrayList<String> allName = new ArrayList<String>();
        // 获取轮播图片
        allImage.clear();
        if (produce.pictureUrlList != null) {
            for (String picture : produce.pictureUrlList) {

                if (picture != null) {
                    allImage.add(picture);
                }
            }
        }
        loadImageLunbo(allImage, allName);
    }


    /**
     * Does nothing for a null or empty list, so slideshowView always gets at least one URL and can
     * take index 0 safely.
     */
    public void loadImageLunbo(ArrayList<String> picuurl, ArrayList<String> name2) {
        if (picuurl != null && picuurl.size() > 0) {
            slideshowView(picuurl);
        }
    }


    /**
     * Rebuilds the banner from pictures only. The first URL becomes the thumbnail for the property
     * window, and titles run photo0, photo1 and so on.
     */
    public void slideshowView(ArrayList<String> picuurl) {
        lists.clear();
        defaultpicurl = picuurl.get(0);
        for (int i = 0; i < picuurl.size(); i++) {
            BannerBean info = new BannerBean();
            info.image = picuurl.get(i);
            info.title = "photo" + i;
            lists.add(info);
        }
        pager_banner.setEasyData(lists);
        pager_banner.setDuring(2000);
        pager_banner.setLooper(false);
        pager_banner.setAuto(false);
        pager_banner.setIndicatorPosition(BannerPager.GRAVITY_CENTER, 50, -0, -0);
        pager_banner.setslideBorderMode(2);
        pager_banner.setslidetouchMode(3);
        // The presenter receives the shared lists together with the tapped index, so it sees the
        // same order the banner shows.
        pager_banner.setImageClickListener(postion -> mPressent.clickPhoto(lists, postion));
    }



    /**
     * Rebuilds the banner with all videos first and then the pictures, so index 0 is the first
     * video when any exists. Null or empty arguments are skipped, and defaultpicurl keeps its old
     * value when there are no pictures.
     */
    public void slideshowView(ArrayList<String> picuurl, ArrayList<BannerBean> videoUrls) {
        lists.clear();
        if (picuurl != null && picuurl.size() > 0) {
            defaultpicurl = picuurl.get(0);
        }
        // Videos are added before the pictures, so picture indexes in the banner are shifted by
        // the number of videos.
        if (videoUrls != null && videoUrls.size() > 0) {
            lists.addAll(videoUrls);
        }
        if (picuurl != null && picuurl.size() > 0) {
            for (int i = 0; i < picuurl.size(); i++) {
                BannerBean info = new BannerBean();
                info.image = picuurl.get(i);
                info.title = "photo" + i;
                lists.add(info);
            }
        }
        pager_banner.setEasyData(lists);
        pager_banner.setDuring(2000);
        pager_banner.setLooper(false);
        pager_banner.setAuto(false);
        pager_banner.setIndicatorPosition(BannerPager.GRAVITY_CENTER, 50, -0, -0);
        pager_banner.setslideBorderMode(2);
        pager_banner.setslidetouchMode(3);
        pager_banner.setImageClickListener(postion -> mPressent.clickPhoto(lists, postion));
        // Play-state changes from the banner are passed on to vlistener when one is set.
        pager_banner.setVideoStatesListener(message -> {
            if (vlistener != null) {
                vlistener.statesChange(message);
            }
        });
    }


    /**
     * Shows warm-up and active promotions. The first warm-up entry fills the seckill strip. Active
     * promotions are listed, and the first raw entry drives the seckill countdown or the presell
     * block, depending on the flags set by setProductPrice(StockPriceBean.Price).
     */
    @Override
    public void proMotion(PromotionBean.Data.PromotionInfo promotionInfo) {
        List<PromotionBean.Data.PromotionInfo.PreheadPromotions> preheadPromotionses = promotionInfo.preheadPromotions;
        // 预热活动
        if (preheadPromotionses != null && preheadPromotionses.size() > 0) {
            ll_seckilling.setVisibility(View.VISIBLE);
            // Colors arrive without a hash and one is prefixed. A value that is not valid hex
            // makes Color.parseColor throw.
            seckilling_icon.setBackgroundColor(Color.parseColor("#" + preheadPromotionses.get(0).bgColor));
            seckilling_icon.setTextColor(Color.parseColor("#" + preheadPromotionses.get(0).fontColor));
            seckilling_content.setText(preheadPromotionses.get(0).description);
        }
        List<PromotionBean.Data.PromotionInfo.Promotions> promotions = promotionInfo.promotions;
        ((IntegralGoodsDetailActivity)getActivity()).setPromotionInfo(promotionInfo);
        if (promotions != null && promotions.size() > 0) {
            ll_fullcut.setVisibility(View.VISIBLE);
            // 过滤掉预售标签的促销
            List<PromotionBean.Data.PromotionInfo.Promotions> tempPromotions = new ArrayList<PromotionBean.Data.PromotionInfo.Promotions>();
            // Promotions whose iconText equals the literal label in the code are left out of the
            // list adapter. The countdown and presell code below still read the unfiltered list.
            for (int i = 0; i < promotions.size(); i++) {
                if (!"预售".equals(promotions.get(i).iconText)) {
                    tempPromotions.add(promotions.get(i));
                }
            }
            ProdutActionAdapter promotionAdapter = new ProdutActionAdapter(getContext(), tempPromotions);
            promotionAdapter.setPromotionBack(this);
            promotionAdapter.setMpId(mpId);
            list_cuxiao.setVisibility(View.VISIBLE);
            list_cuxiao.setLayoutManager(RecycleUtils.getLayoutManager(getContext()));
            list_cuxiao.setAdapter(promotionAdapter);
            // Loads the group-buy and bargain entries; initGroupAd stores them for
            // lookToGiftPromotion.
            mPressent.getGroupAd("pintuan_entry,kanjia_entry,pintuan_rule_instruction");
            // Countdown length equals promotion end time minus the server timestamp. For example,
            // an end of 5,000,000 ms and a timestamp of 2,000,000 ms give 3,000,000 ms, which is
            // 50 minutes.
            if (isSeckill == 1) {
                PromotionBean.Data.PromotionInfo.Promotions promotion = promotions.get(0);
                countDownForDetailView.setCountTime(promotion.endTime - currentTime);
            }
            if (isPresell == 0) {
                rl_presell.setVisibility(View.GONE);
            }
            // Both presell values 1 and 2 show the presell block, with its countdown,
            // locale-specific badges and the three deadlines.
            if (isPresell == 1 || isPresell == 2) {
                list_cuxiao.setVisibility(View.VISIBLE);
                PromotionBean.Data.PromotionInfo.Promotions promotion = promotions.get(0);
                rl_presell.setVisibility(View.VISIBLE);
                ll_cast.setVisibility(View.VISIBLE);
                presell_count_down_for_detail.setCountTime(promotion.endTime - currentTime);
                if (LocaleUtils.isEN(getContext())) {
                    iv_presell.setImageResource(com.elrazo.supplychain.R.drawable.ys_en);
                    iv_sale_flow.setImageResource(com.elrazo.supplychain.R.drawable.flow_en);
                } else {
                    iv_presell.setImageResource(com.elrazo.supplychain.R.drawable.ys);
                    iv_sale_flow.setImageResource(com.elrazo.supplychain.R.drawable.flow);
                }
                // 定金截止时间
                Date dateDJ = new Date(promotion.endTime);
                // One formatter serves all three dates. It uses the device's default time zone, so
                // a deadline renders in local time as month/day hour:minute.
                SimpleDateFormat sdfDJ = new SimpleDateFormat("MM/dd HH:mm");
                String timeDj = sdfDJ.format(dateDJ);
                pay_dj_time.setText(timeDj + getString(com.quarator.R.string.ago));
                // 尾款截止时间
                Date dateTail = new Date(promotion.presellFinalEndTime);
                String timeTail = sdfDJ.format(dateTail);
                tv_lost_paytime.setText(timeTail + getString(com.quarator.R.string.ago));
                // 发货时间
                Date dateStart = new Date(promotion.deliveryTime);
                String timeStart = sdfDJ.format(dateStart);
                start_time.setText(timeStart);
                viewLine.setVisibility(View.GONE);
                description.setVisibility(View.VISIBLE);
                // The description shown is taken from the first promotion of
                // promotionInfo.getPromotions(), not from the filtered list.
                description.setText(((PromotionBean.Data.PromotionInfo.Promotions) promotionInfo.getPromotions().get(0)).description);
            }
        }
    }


    /**
     * A null or empty list leaves the current icons. Otherwise the shared list is refilled in
     * place so that promotionIconAdapter sees the new items.
     */
    @Override
    public void setPromotionUrls(List<PromotionInfo> bean) {
        if (bean != null && bean.size() > 0) {
            promotionInfolist.clear();
            promotionInfolist.addAll(bean);
            promotionIconAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Same replace-in-place update as setPromotionUrls, fed from the promotion icons that
     * setViewValues and setProductPrice pass to the presenter.
     */
    @Override
    public void setPromotionIcon(List<PromotionInfo> bean) {
        if (bean != null && bean.size() > 0) {
            promotionInfolist.clear();
            promotionInfolist.addAll(bean);
            promotionIconAdapter.notifyDataSetChanged();
        }
    }


    // 收藏、取消收藏的结果
    @Override
    public void doError(boolean ischeck, int type) {
        // The activity is told the result first. Then a pair of success flag and type chooses the
        // toast: (true, 1) and (true, 0) also post favorite and undoFavorite analytics events,
        // while (false, 1), (false, 0) and (false, 11006001) only show a toast.
        IprodutDetailActivityCallback.collectChecked(ischeck, type);
        // The favourite event reads several fields from product, so product must be loaded before
        // a favourite result arrives.
        if (ischeck && type == 1) {
            ToastUtils.showToast(getString(com.quarator.R.string.collect_succeed));
            RecorderEventMessage msg = new RecorderEventMessage();
            Map extra = new HashMap<>();
            extra.put("productName", product.name);
            extra.put("productType", product.categoryName);
            extra.put("productTypeId", "" + product.categoryId);
            extra.put("productNum", "" + ProductNums);
            extra.put("brandId", "" + product.brandId);
            extra.put("brandName", product.brandName);
            extra.put("productPrice", "" + product.price);
            extra.put("productId", "" + product.mpId);
            extra.put("prePage", MyApplication.getValueByKey("prePage", ""));
            extra.put("curPage", MyApplication.getValueByKey("curPage", ""));
            extra.put("targetPage", "");
            extra.put("pageName", "商品详情");
            msg.setExtra(extra);
            msg.setAction("favorite");
            EventBus.getDefault().post(msg);
        } else if (!ischeck && type == 1) {
            ToastUtils.showToast(getString(com.quarator.R.string.collect_faile));
        } else if (!ischeck && type == 11006001) {
            ToastUtils.showToast(getString(com.elrazo.supplychain.R.string.repetition));
        }
        // This check is separate from the chain above, so it runs for every call; with type 0 only
        // the branches here can match.
        if (ischeck && type == 0) {
            ToastUtils.showToast(getString(com.quarator.R.string.cancel_collect_succeed));
            RecorderEventMessage msg = new RecorderEventMessage();
            msg.setAction("undoFavorite");
            Map extra = new HashMap<>();
            extra.put("productId", "" + product.mpId);
            extra.put("prePage", MyApplication.getValueByKey("prePage", ""));
            extra.put("curPage", MyApplication.getValueByKey("curPage", ""));
            extra.put("targetPage", "");
            extra.put("pageName", "商品详情");
            msg.setExtra(extra);
            EventBus.getDefault().post(msg);
        } else if (!ischeck && type == 0) {
            ToastUtils.showToast(getString(com.quarator.R.string.cancel_collect_faile));
        }
    }


    @Override
    public Context context() {
        return getContext();
    }


    /**
     * Copies a StockPriceBean price onto product and sets the seckill and presell flags. It then
     * fills the seckill price row or the presell rows and tells the activity the presell state.
     * promotionPrice is parsed with Double.parseDouble, so a null or non-numeric value throws
     * here.
     */
    private void setProductPrice(StockPriceBean.Price pri) {
        this.product.price = pri.price;
        this.product.promotionPrice = Double.parseDouble(pri.promotionPrice);
        this.product.availablePrice = pri.availablePrice;
        this.product.memberPrice = pri.membershipPrice;

        String promotionPrice = pri.promotionPrice;
        this.isSeckill = pri.isSeckill;
        this.isPresell = pri.isPresell;
        product.preBuyPrice = pri.presellDownPrice;
        this.preBuyPrice = pri.presellDownPrice;

        // The original price falls back to the market price when it is not positive. If both are 0
        // or below, product.originalPrice keeps its earlier value.
        if (pri.originalPrice > 0) {
            product.originalPrice = pri.originalPrice;
        } else {
            if (pri.marketPrice > 0) {
                product.originalPrice = pri.marketPrice;
            }
        }

        goodsPrice = getString(com.quarator.pay.R.string.money_symbol) + pri.price;
        originPrice = getString(com.quarator.pay.R.string.money_symbol) + pri.originalPrice;
        // True only when the down payment is strictly below the original price. For example, a
        // down payment of 20 against 100 gives true, while 100 against 100 gives false.
        needYuanjiaBtn = pri.presellDownPrice >= pri.originalPrice ? false : true;

        //秒杀

        if (isSeckill == 1) {
            tv_kill_price.setText(UiUtils.getMoney(getActivity(), pri.availablePrice));
            // The struck-through platform price appears only when the list price is above the
            // seckill price. Equal prices hide it and its label.
            if (product.price > product.availablePrice) {
                tv_origina_price.setText(UiUtils.getMoney(getActivity(), pri.price));
                tv_origina_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tv_origina_price.setVisibility(View.VISIBLE);
                tv_kill_origin_price_text.setVisibility(View.VISIBLE);
            } else {
                tv_origina_price.setVisibility(View.GONE);
                tv_kill_origin_price_text.setVisibility(View.GONE);
            }

            rl_skill.setVisibility(View.VISIBLE);

        }
        //预售
        if (isPresell == 1 || isPresell == 2) {
            // For presell, the shared goodsPrice becomes the down payment.
            // setProductPrice(ProductBean) later shows this value in the presell row.
            goodsPrice = getString(com.quarator.pay.R.string.money_symbol) + pri.presellDownPrice;
            produtdetail_produt_detail_layout_dj_price.setText("¥" + UiUtils.getDoubleForDouble(pri.presellDownPrice));
            produtdetail_produt_detail_layout_presell_price.setText("¥" + UiUtils.getDoubleForDouble(pri.presellTotalPrice));
            tv_cast_money.setText("¥" + UiUtils.getDoubleForDouble(pri.presellDownPrice) + getString(com.quarator.R.string.deduction) +
                    "¥" + UiUtils.getDoubleForDouble(pri.presellOffsetPrice));
            tv_presell_book.setText(String.format(getString(com.quarator.R.string.booked), pri.presellBookedNum));
            tv_lost_paymoney.setText("¥" + UiUtils.getDoubleForDouble(pri.presellDownPrice));
            IprodutDetailActivityCallback.setPreSell(isPresell, pri.presellDownPrice, needYuanjiaBtn);//回到商品详情去

        } else if (isPresell == 0) {
            IprodutDetailActivityCallback.setPreSell(isPresell, pri.presellDownPrice, needYuanjiaBtn);//回到商品详情去

        }
        if (pri.promotionIcon != null) {
            if (pri.promotionIcon.size() > 0) {
                // Each icon is copied into a Promotion holding only font color, text and
                // background color. The presenter then turns these into the icon list through
                // setPromotionIcon.
                List<StockPriceBean.Price.PromotionIcon> promotionIcons = new ArrayList(pri.promotionIcon);
                product.promotionIcon = new ArrayList<>();
                for (int i = 0; i < promotionIcons.size(); i++) {
                    Promotion promotion = new Promotion();
                    promotion.setFontColor(promotionIcons.get(i).getFontColor());
                    promotion.setIconText(promotionIcons.get(i).getIconText());
                    promotion.setBgColor(promotionIcons.get(i).getBgColor());
                    product.promotionIcon.add(promotion);
                }

                mPressent.setPromotionIcon(product.promotionIcon);
            }

        }

    }


    /**
     * Copies the batch prices onto the recommended items by matching mpId, then redraws the grid.
     * It relies on recommedbean having been set by initGuessYouLike, which is the only caller in
     * this file that requests these prices.
     */
    @Override
    public void setGuessLikePrice(StockPriceBean bean) {
        if (bean.data != null && bean.data.plist != null && bean.data.plist.size() > 0) {
            // A nested scan over items and replies. Every item whose mpId matches a reply gets the
            // available, original, member, promotion and point prices; items with no reply keep
            // their old values.
            for (int i = 0; i < recommedbean.data.getDataList().size(); i++) {
                for (int j = 0; j < bean.data.plist.size(); j++) {
                    if (bean.data.plist.get(j).mpId.equals(recommedbean.data.getDataList().get(i).getMpId())) {
                        recommedbean.data.getDataList().get(i).setAvailablePrice(bean.data.plist.get(j).availablePrice);
                        recommedbean.data.getDataList().get(i).setOriginalPrice(bean.data.plist.get(j).originalPrice);
                        recommedbean.data.getDataList().get(i).memberPrice = bean.data.plist.get(j).membershipPrice;
                        recommedbean.data.getDataList().get(i).promotionPrice = bean.data.plist.get(j).promotionPrice;
                        recommedbean.data.getDataList().get(i).pointPrice = bean.data.plist.get(j).pointPrice;
                    }
                }
            }
            banner_grid.notifyDataChanged();
        }
    }



    /**
     * isFavorite 1 selects the heart and reports true to the activity. Any other value unselects
     * it. A null bean or null data changes nothing.
     */
    @Override
    public void checkIsfavourite(CheckIsFavouriteBean checkIsFavouriteBean) {
        if (checkIsFavouriteBean != null && checkIsFavouriteBean.data != null) {
            if (checkIsFavouriteBean.data.isFavorite == 1) {
                setCollected(true);
                IprodutDetailActivityCallback.setIfCollect(true);
            } else {
                setCollected(false);
                IprodutDetailActivityCallback.setIfCollect(false);
            }
        }
    }



    /**
     * Keeps the first bargain entry in cut and the first group-buy entry in group. Missing lists
     * leave the earlier values, which lookToGiftPromotion then still uses.
     */
    @Override
    public void initGroupAd(FuncBean bean) {
        if (bean != null && bean.data != null && bean.data.kanjia_entry != null && bean.data.kanjia_entry.size() > 0) {
            cut = bean.data.kanjia_entry.get(0);
        }
        if (bean != null && bean.data != null && bean.data.pintuan_entry != null && bean.data.pintuan_entry.size() > 0) {
            group = bean.data.pintuan_entry.get(0);
        }
    }


    /**
     * Shows the sale count of the first entry between the two resource strings. An empty reply
     * leaves the text as it was.
     */
    @Override
    public void MpSaleNum(SaleNumBean response) {
        if (response.getData() != null && response.getData().getDataList() != null && response.getData().getDataList().size() > 0) {
            txt_sales.setText(getContext().getResources().getString(com.quarator.R.string.already_sell) + response.getData().getDataList().get(0).getSaleNum() + getContext().getResources().getString(com.quarator.R.string.bi));
        }
    }



    @Override
    public void getProductMedia() {

    }


    /**
     * Adds to the static map only the media entries marked as main picture ("1") with sort value
     * 1, keyed by media id. Other entries are skipped, and existing keys are overwritten.
     */
    @Override
    public void initProductMedia(List<ProductMediaModel.MerchantProdMediaOutDTO> data) {
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isMainPicture != null && data.get(i).isMainPicture.equals("1") && data.get(i).sortValue == 1) {
                    map.put(data.get(i).id + "", data.get(i).pictureUrl);
                }
            }
        }
    }



    /**
     * Scrolls the page to the section for a tab index. The mapping depends on whether comments are
     * shown: with comments, 1 is comments, 2 recommendations and 3 the bottom; without, 1 is
     * recommendations and 2 the bottom. Indexes outside these cases do not scroll.
     */
    @Override
    public void scoll2Postion(int postion) {
        changTabByHand = true;
        if (MyApplication.IS_SHOW_COMMENT) {
            switch (postion) {
                case 0:
                    product_scrollview.scrollTo(0, 0);
                    break;
                case 1:
                    product_scrollview.scrollTo(0, ll_commend.getTop());

                    break;
                case 2:
                    product_scrollview.scrollTo(0, ll_tuijian.getTop());

                    break;
                case 3:
                    product_scrollview.scrollTo(0, ll_bottom.getTop());
                    break;
            }
        } else {
            switch (postion) {
                case 0:
                    product_scrollview.scrollTo(0, 0);
                    break;
                case 1:
                    product_scrollview.scrollTo(0, ll_tuijian.getTop());

                    break;
                case 2:
                    product_scrollview.scrollTo(0, ll_bottom.getTop());
                    break;
            }
        }
        // Cleared right after the scrollTo calls, whose scroll callbacks have already seen the
        // flag set and so skipped the tab sync.
        changTabByHand = false;

    }


    /**
     * Schedules one full page refresh after the delay startDate minus nowDate, in milliseconds.
     * For example, a start of 10,000 and a now of 4,000 fire after 6,000 ms. Only the first call
     * schedules, because isRefresh is cleared.
     */
    @Override
    public void startTheTimer(long startDate, long nowDate) {
        if (isRefresh) {
            timeHandler.postDelayed(runnable, startDate - nowDate);
            isRefresh = false;
        }


    }


    /**
     * Takes canSale from the first reply entry and re-evaluates the stock state right away if a
     * product is already loaded.
     */
    @Override
    public void setMpCanSale(MpCanSaleBean response) {
        if (response != null && response.getData() != null && response.getData().getDataList() != null && response.getData().getDataList().size() > 0) {
            canSale = response.getData().getDataList().get(0).getCanSale();
        }
        if (product != null) {
            setProductStockNum(product);
        }
    }


    /**
     * Shows the minimum order unit after a slash, so "5" becomes "/5".
     */
    @Override
    public void setOrderStartNum(String orderStartNum) {
        tv_mp_unit.setVisibility(View.VISIBLE);
        tv_mp_unit.setText("/" + orderStartNum);
    }


    /**
     * Always true, which marks this page to the presenter as a points product.
     */
    @Override
    public boolean isIntegralGoods() {
        return true;
    }


    @Override
    public void promotionToPresentOnclik() {

    }


    /**
     * Success toast for collecting or uncollecting, after which the heart selection follows the
     * flag.
     */
    @Override
    public void toast(final boolean ischeck) {
        if (ischeck == true) {
            ToastUtils.showToast(getString(com.quarator.R.string.collect_succeed));
        } else {
            ToastUtils.showToast(getString(com.quarator.R.string.cancel_collect_succeed));
        }
        setCollected(ischeck);

    }


    /**
     * Favourite state is kept only as the selected state of img_ilike; the click handler reads it
     * back to choose collect or uncollect.
     */
    void setCollected(boolean ifcollect) {
        img_ilike.setSelected(ifcollect);

    }


    /**
     * Asks the presenter for spec data: type 1 for a series product, otherwise 2. The reply
     * arrives in SerialProducts(PropertyBean).
     */
    public void SerialProducts() {
        int type = 2;

        if (product.isSeriesProduct()) {
            type = 1;
        }
        // mpId is reloaded from the "mpid" preference, which getAllData writes, so this field
        // follows whatever product was stored last.
        mpId = MyApplication.getValueByKey("mpid", "");
        mPressent.SerialProducts(mpId, type);

    }



    /**
     * Refreshes the cart count and the base product data each time the page returns to the
     * foreground, for example after login or after returning from an order.
     */
    @Override
    public void onResume() {
        super.onResume();
        LoGonType = 1;
        isLoGin = MyApplication.getValueByKey("loginState", false);
        // Covers a resume that happens before initPresenter has created the presenter.
        if (mPressent == null) {
            mPressent = new ProductOnePageImpl(this, 0);
        }
        mPressent.cartNum();
        downloadBaseInfo(mpId);
        if (LoGonType == 1) {
            LoGonType = 0;
        }

    }


    /**
     * Builds a new spec popup from the reply without showing it. A product with serial variants
     * gets the multi-spec popup. Otherwise the single-item popup uses the promotion price when it
     * is above 0, else the list price.
     */
    @Override
    public void SerialProducts(PropertyBean response) {
        propertyData = response;

        // The reply is dereferenced without a null check, so the presenter must deliver non-null
        // data here.
        if (propertyData.getData().getSerialProducts() != null && propertyData.getData().getSerialProducts().size() > 0) {//多类型商品
            propertywindow = new PropertyWindow(getActivity(), propertyData, ProductNums);
        } else {
            if (product != null && product.promotionPrice > 0) {//促销价格
                propertywindow = new PropertyWindow(getActivity(), defaultpicurl, product.promotionPrice, product.name, ProductNums, stocknum);
            } else {
                propertywindow = new PropertyWindow(getActivity(), defaultpicurl, product.price, product.name, ProductNums, stocknum);
            }

        }


        // Card products use popup type 5. All other products get the points layout together with
        // the point price from the last price reply.
        if (cardType) {
            propertywindow.setTYPE(5);

        } else {
            propertywindow.setIntegralView();
            propertywindow.setPointPrice(curPrice);

        }
        propertywindow.setPropertyBack(this);


    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    /**
     * Shows the address popup at the bottom of the main layout. It is built once from the first
     * reply, so later replies do not change its address list.
     */
    @Override
    public void toAddress(UserAdressBean adress) {
        if (slideFromBottomPopup == null) {
            slideFromBottomPopup = new ProductSlideToAddress(getActivity(), adress.getData().getUsualAddress());
        }

        slideFromBottomPopup.showAtLocation(rl_main_layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }



    /**
     * Caches the comments on the activity for downloadData and renders up to three of them with
     * the count and positive rate. An empty list shows the no-comments text instead.
     * ratingUserCount must be empty or numeric, since it goes through Long.parseLong, and
     * positiveRate must not be null because it is unboxed.
     */
    @Override
    public void setCommendData(ProductComment.Data.MpcList bean, String ratingUserCount, Integer positiveRate) {
        IntegralGoodsDetailActivity cardActivity = (IntegralGoodsDetailActivity) getActivity();
        cardActivity.setCommendToRecentlyData(bean, ratingUserCount, positiveRate);
        if (bean.listObj.size() > 0) {
            // The count is drawn only when it is positive; "12" becomes "(12)".
            if (!StringUtils.isEmpty(ratingUserCount) && Long.parseLong(ratingUserCount) > 0) {
                txt_appraisesum.setText("(" + ratingUserCount + ")");
            }

            // A rate of 0 or below shows 0%.
            if (positiveRate > 0) {
                txt_rating.setText(positiveRate + "%");
            } else {
                txt_rating.setText("0%");
            }
            if (MyApplication.IS_SHOW_COMMENT) {
                ll_commend.setVisibility(View.VISIBLE);

            } else {
                ll_commend.setVisibility(View.GONE);
            }
            text_no_apparies.setVisibility(View.GONE);

            text_allapparies.setVisibility(View.VISIBLE);
            listview_content.setLayoutManager(RecycleUtils.getLayoutManager(getContext()));
            // With more than three comments, only the first three are shown; for example, five
            // comments show items 0 to 2.
            if (bean.listObj.size() > 3) {
                adapter_commendAdapter.setDatas(bean.listObj.subList(0, 3));

            } else {
                adapter_commendAdapter.setDatas(bean.listObj);
            }
            if (commendThemeResource != 0) {
                adapter_commendAdapter.setRb_style(commendThemeResource);
            }
            adapter_commendAdapter.setCallBack(this);
            listview_content.setFocusable(false);
            listview_content.setFocusableInTouchMode(false);
            listview_content.setAdapter(adapter_commendAdapter);
            listview_content.setOnClickListener(this);
        } else {
            text_no_apparies.setVisibility(View.VISIBLE);
            text_allapparies.setVisibility(View.GONE);


        }

    }


    /**
     * A click from the comment adapter asks the activity to switch to fragment 2.
     */
    @Override
    public void onclick() {
        IprodutDetailActivityCallback.changeFragment(2);
    }


    /**
     * Opens the full-screen viewer on the comment's pictures at the tapped position, together with
     * the author and text shown alongside.
     */
    @Override
    public void clickPhoto(ProductComment.Data.MpcList.ListObj listObj, int postion) {
        List<String> urls = new ArrayList<>(listObj.getMpShinePicList());
        Intent intent = new Intent(getContext(), ViewPagerActivity.class);
        intent.putExtra("urls", (Serializable) urls);
        intent.putExtra("postion", postion);
        intent.putExtra("userImg", listObj.getUserImg());
        intent.putExtra("username", listObj.getUserUsername());
        intent.putExtra("apprisea", listObj.content);
        intent.putExtra("type", "apprieList");
        startActivity(intent);

    }



    //设置标签
    public void type() {
        // Rebuilds the tag buttons, one CheckBox per mNames entry. The first starts checked with
        // white text, and each click re-colors all tags through reSetRadio using the index stored
        // as the tag.
        if (mNames != null) {
            produt_pingjia.removeAllViews();
            produt_pingjia.setHorizontalSpacing(PxUtils.pxTodip(100));
            produt_pingjia.setVerticalSpacing(PxUtils.pxTodip(100));

            for (int i = 0; i < mNames.length; i++) {
                // Each tag is inflated without a parent, and its layout is assumed to have a
                // CheckBox root because the result is cast.
                CheckBox checkButton = (CheckBox) (LayoutInflater.from(getActivity()).inflate(com.elrazo.supplychain.R.layout.produtdetail_layout_textview, null));
                checkButton.setText(mNames[i]);
                checkButton.setTag(i);
                if (i == 0) {
                    checkButton.setChecked(true);
                    checkButton.setTextColor(Color.WHITE);

                }
                // The index comes from the view tag, so the handler stays correct even though
                // every tag shares one lambda.
                checkButton.setOnClickListener(v -> reSetRadio(produt_pingjia, (Integer) v.getTag()));
                produt_pingjia.addView(checkButton);
            }

        }
    }





    /**
     * Makes exactly one tag checked with white text and restores the title color on the others. A
     * null or empty layout is ignored.
     */
    public void reSetRadio(FlowRadioLayout produt_pingjia,int chooseNum) {
        if (produt_pingjia != null && produt_pingjia.getChildCount() > 0) {
            for (int i = 0; i < produt_pingjia.getChildCount(); i++) {
                if (i == chooseNum) {
                    ((CheckBox) produt_pingjia.getChildAt(i)).setChecked(true);
                    ((CheckBox) produt_pingjia.getChildAt(i)).setTextColor(Color.WHITE);
                } else {
                    ((CheckBox) produt_pingjia.getChildAt(i)).setChecked(false);
                    ((CheckBox) produt_pingjia.getChildAt(i)).setTextColor(getActivity().getResources().getColor(com.quarator.pay.R.color.main_title_color));
                }
            }
        }
    }


	/**
	 * Layout that initView binds all views from.
	 */
	@Override
	public int bindLayout() {
		return com.elrazo.supplychain.R.layout.fragment_integralgoods_onepagedeatil;
	}


	/**
	 * Must be set before product data arrives, because getAllData and many callbacks call the hook
	 * without a null check.
	 */
	public void setIprodutDetailActivityCallback(
			final IprodutDetailActivityCallback IprodutDetailActivityCallback) {
		this.IprodutDetailActivityCallback = IprodutDetailActivityCallback;
	}



	/**
	 * Shows the presenter's coupon data in a bottom CouponWindow over the main layout.
	 */
	@Override
	public void getTicket(CouponBean couponBean) {
		CouponWindow cuponWindow = new CouponWindow(getActivity(), couponBean);
		cuponWindow.showAtLocation(rl_main_layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}


	/**
	 * Opens the picture and video viewer at the tapped position with the whole media list.
	 */
	@Override
	public void onImageClick(List<PicVideoBean> mPicVideoList, int postion) {
		Intent intent2 = new Intent(getContext(), ViewPagerVideoActivity.class);
		intent2.putExtra("postion", postion);
		intent2.putExtra("PicVideoBean", (Serializable) mPicVideoList);
		startActivity(intent2);
	}


	public void setVideoStatesListener(BannerPager.VideoStatesListener vl) {
		this.vlistener = vl;
	}


	/**
	 * 页面切换时调用
	 */
	@Override
	public void onSnapedCompleted(int derection) {
		// Does nothing without an activity hook. Page 0 only hides the title, page 1 shows the
		// title and the pull-down hint, and any other page hides the title and shows the pull-up
		// hint.
		if (IprodutDetailActivityCallback != null) {
			// Acts only on a real page change, so repeated reports for the same page do not toggle
			// the title again.
			if (ViewPostion != derection) {
				if (derection == 0) {
					IprodutDetailActivityCallback.hideTitle();
				} else if (derection == 1) {
					IprodutDetailActivityCallback.showTitle();
					pull_up.setVisibility(View.GONE);
					pull_down.setVisibility(View.VISIBLE);
				} else {
					IprodutDetailActivityCallback.hideTitle();
					pull_up.setVisibility(View.VISIBLE);
					pull_down.setVisibility(View.GONE);
				}
			}
			// Records the page even when it did not change, so the next call compares against it.
			ViewPostion = derection;
		}

	}


	/**
	 * 加入购物车
	 */

	public void addcarIng(int stockNum) {
		// Add-to-cart picks a path by product kind. A series product first needs a spec choice, a
		// combo product opens the combo popup, and anything else is added directly with the given
		// count.
		if (product.isSeriesProduct()) {
			SerialProducts();
		} else if (product.isGroupProduct()) {
			showComboPopWindow();
		} else
			mPressent.addShopCard(mpId, stockNum);

	}


	/**
	 * Under the one SCHEME value checked here, a product with attributes first needs a spec
	 * choice. Every other case goes straight to payment with the current quantity.
	 */
	public void buyIng() {
		if (MyApplication.SCHEME.equals("bbc")) {
			if (product != null && product.getAttrs() != null && product.getAttrs().size() > 0) {
				SerialProducts();
			} else {
				toPay(ProductNums + "");
			}
		} else {
			toPay(ProductNums + "");
		}
	}


	/**
	 * Opens the combo popup for the current product. The title uses the English name when the app
	 * locale is English.
	 */
	public void showComboPopWindow() {
		CombPopWindow mMenuView = new CombPopWindow(getActivity(), product);
		mMenuView.showAtLocation(this.getActivity().getWindow().getDecorView(),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		if (LocaleUtils.isEN(MyApplication.gainContext())) {
			mMenuView.initGood(goodsImage, product.availablePrice + "", product.englishName);
		} else {
			mMenuView.initGood(goodsImage, product.availablePrice + "", product.name);
		}
		mMenuView.setOnComboClickListener(new CombPopWindow.OnComboClickListener() {
			@Override
			public void confirmModify(int num, List<ProductBean.MpCombineGroupOutVO> mpCombineGroupOutVOList) {

			}

			// Stores the chosen quantity and groups on the product before the presenter call,
			// because the presenter receives the product itself.
			@Override
			public void addShopListener(int num, List<ProductBean.MpCombineGroupOutVO> products) {
				ProductNums = num;
				product.setMpCombineGroupList(products);
				mPressent.addCombo2ShopCart(mpId, ProductNums, product);
			}

			@Override
			public void bugNow(int num, List<ProductBean.MpCombineGroupOutVO> products) {
				ProductNums = num;
				product.setMpCombineGroupList(products);
				buyIng();
			}
		});
	}


	/**
	 * Replaces any open share window with a new one for the current product.
	 */
	public void goToShare() {

		if (shareindow != null) {
			shareindow.dismiss();
			shareindow = null;
		}
		// Long.parseLong requires mpId to be a plain number; an empty id throws
		// NumberFormatException.
		shareindow = new SharePopupWindow(getContext(), ShareType, Long.parseLong(mpId));
		shareindow.setIsShareDistribution(isShareDistribution);
		shareindow.setRefreshUIListener(this);
		shareindow.showAtLocation(rl_main_layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}


	/**
	 * Clears the activity's cache with code 1 (an unnumbered line) and reloads the base data. The
	 * timer refresh and the share window's refresh request both end up here.
	 */
	@Override
	public void refreshUI() {
		((IntegralGoodsDetailActivity) getActivity()).cleaDada(1);
		downloadBaseInfo(mpId);
	}




	/**
	 * Opens another product detail page with the id from the recommendation adapter.
	 */
	@Override
	public void itmeOnclik(String sp_id) {
		Bundle bd = new Bundle();
		bd.putString("sp_id", sp_id);
		JumpUtils.ToActivity("product_detail", bd);
	}


	/**
	 * Undoes the EventBus registration made in initView and removes a pending timer refresh, so
	 * neither can reach the destroyed views.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
		timeHandler.removeCallbacks(runnable);
	}


	/**
	 * Collects every spec attribute with a usable name or value and lists them in guige_list. When
	 * none are usable it shows the empty panel, but only while the spec tab (NOW_H5URL 1) is
	 * active.
	 */
	@Override
	public void standard(StandardBean data) {//规格

		List<StandardBean.Data.Attrs> items = new ArrayList<StandardBean.Data.Attrs>();
		if (data != null && data.getData().size() > 0) {
			for (int i = 0; i < data.getData().size(); i++) {
				StandardBean.Data itemData = data.getData().get(i);
				if (itemData.getAttrs() != null && itemData.getAttrs().size() > 0) {
					for (StandardBean.Data.Attrs child : itemData.getAttrs()) {
						// Kept when either part is non-null and not the literal text "null". For
						// example, name "null" with value "Red" is kept, while both being "null"
						// is dropped.
						if ((child.attName != null && !child.attName.equals("null")) ||
								(child.attValue != null && !child.attValue.equals("null"))) {
							items.add(child);
						}
					}
				}
			}
			// A non-empty list is shown whichever tab is active, and it hides the empty panel.
			if (items.size() > 0) {
				guige_list.setVisibility(View.VISIBLE);
				ll_notH5.setVisibility(View.INVISIBLE);
				StandardAdapter guigedeatilAdapter = new StandardAdapter(items, getActivity());
				guige_list.setLayoutManager(new LinearLayoutManager(getContext()));
				guige_list.setAdapter(guigedeatilAdapter);
				guigedeatilAdapter.notifyDataSetChanged();
			} else {
				if (NOW_H5URL == 1) {
					guige_list.setVisibility(View.GONE);
					ll_notH5.setVisibility(View.VISIBLE);
				}
			}
		} else {
			if (NOW_H5URL == 1) {
				guige_list.setVisibility(View.GONE);
				ll_notH5.setVisibility(View.VISIBLE);
			}
		}

	}


	/**
	 * Purchase callback from the spec popup. The quantity is checked against the chosen product's
	 * stock. A different spec clears the cache, reloads, switches product and mpId, and pays; the
	 * same spec pays directly. With a null product, the current product's stock is used.
	 */
	@Override
	public void bayNow(ProductBean product, int count) {
		if (product != null) {
			RecorderSdkMpid = product.mpId + "";
			// A count above stock stops with a toast; a count equal to stock is allowed.
			if (count > product.stockNum) {
				ToastUtils.showToast(getContext().getString(com.elrazo.supplychain.R.string.surpass));
			} else {
				// mpId is compared as a number on the two beans. this.product must already be
				// loaded.
				if (product.mpId != this.product.mpId) {
					((IntegralGoodsDetailActivity) getActivity()).cleaDada(0);
					downloadBaseInfo(product.mpId + "");
					IprodutDetailActivityCallback.setpid(product.mpId + "");
					this.product = product;
					this.mpId = product.mpId + "";
					toPay(count + "");
				} else {
					toPay(count + "");
				}

			}
		} else {
			if (count > this.product.stockNum) {
				ToastUtils.showToast(getContext().getString(com.elrazo.supplychain.R.string.surpass));
			} else {
				toPay(count + "");
			}
		}

	}


	/**
	 * Same flow as bayNow, but it ends in the presell checkout with promotion type 5 instead of
	 * the points order.
	 */
	@Override
	public void preBuy(ProductBean product, int count) {
		if (product != null) {
			RecorderSdkMpid = product.mpId + "";
			if (count > product.stockNum) {
				ToastUtils.showToast(getContext().getString(com.elrazo.supplychain.R.string.surpass));
			} else {
				if (product.mpId != this.product.mpId) {
					((IntegralGoodsDetailActivity) getActivity()).cleaDada(0);
					downloadBaseInfo(product.mpId + "");
					IprodutDetailActivityCallback.setpid(product.mpId + "");
					this.product = product;
					this.mpId = product.mpId + "";
					toPrePay(mpId, count + "", 5);
				} else {
					toPrePay(mpId, count + "", 5);
				}

			}
		} else {
			if (count > this.product.stockNum) {
				ToastUtils.showToast(getContext().getString(com.elrazo.supplychain.R.string.surpass));
			} else {
				toPrePay(mpId + "", count + "", 5);
			}
		}
	}


	/**
	 * Add-to-cart from the spec popup, with the same stock check as bayNow. For a different spec
	 * it reloads data and adds that spec's id, but it leaves this.product and mpId unchanged.
	 */
	@Override
	public void addToShopCart(ProductBean product, int count) {
		//加入购物车
		if (product != null) {
			RecorderSdkMpid = product.mpId + "";
			if (count > product.stockNum) {
				ToastUtils.showToast(getContext().getString(com.elrazo.supplychain.R.string.surpass));
			} else {
				if (product.mpId != this.product.mpId) {
					downloadBaseInfo(product.mpId + "");
					((IntegralGoodsDetailActivity) getActivity()).cleaDada(0);

					IprodutDetailActivityCallback.setpid(product.mpId + "");
					mPressent.addShopCard(product.mpId + "", count);
				} else {
					mPressent.addShopCard(mpId, count);
				}
			}
		} else {
			if (count > this.product.stockNum) {
				ToastUtils.showToast(getContext().getString(com.elrazo.supplychain.R.string.surpass));
			} else {
				mPressent.addShopCard(mpId, count);
			}
		}
	}


	/**
	 * Passes the whole last ProductInfoBean to the arrival-notice screen.
	 */
	@Override
	public void toNoticeOfArrival() {
		Bundle bd = new Bundle();
		bd.putSerializable("product", mCurrentGoodsData);
		JumpUtils.ToActivity("arrival_notice", bd);
	}


	/**
	 * Stores the count on the activity and the badge and keeps it in count. Zero and non-zero do
	 * the same thing here.
	 */
	@Override
	public void cartNum(int data) {
		if (data == 0) {
			((IntegralGoodsDetailActivity) getActivity()).setCartnum(0);
			IprodutDetailActivityCallback.CarCode(0);
		} else {
			((IntegralGoodsDetailActivity) getActivity()).setCartnum(data);
			IprodutDetailActivityCallback.CarCode(data);
		}
		count = data;
	}


	/**
	 * Shows the product-missing toast.
	 */
	@Override
	public void noHavePradut() {
		ToastUtils.showToast(getString(com.quarator.R.string.noprodut));
	}


	/**
	 * Shows the server message. For the exact message "Note" it adds the network error toast and
	 * reports failure type 1; other messages report type 0. An empty or null message only shows
	 * the network error toast and tells the activity nothing.
	 */
	@Override
	public void loadingError(String resultMsg) {
		if (null != resultMsg && !"".equals(resultMsg)) {
			ToastUtils.showToast(resultMsg);
			// Without an activity hook, only the toast is shown.
			if (IprodutDetailActivityCallback == null) {
				return;
			}
			if ("Note".equals(resultMsg)) {
				ToastUtils.showToast(getContext().getResources().getString(com.quarator.R.string.webErro));
				IprodutDetailActivityCallback.setDataSucceed(false, 1);
			} else {
				IprodutDetailActivityCallback.setDataSucceed(false, 0);
			}


		} else {
			ToastUtils.showToast(getContext().getResources().getString(com.quarator.R.string.webErro));
		}
	}


	/*
	 * 动画显示 隐藏
	 */
	private void showBtnTop() {
		// Animates only when the button is actually hidden, so repeated scroll events do not
		// restart the enter animation.
		if (img_totop_button.getVisibility() == View.GONE) {
			img_totop_button.setVisibility(View.VISIBLE);
			final Animation anim = AnimationUtils.loadAnimation(getContext(), com.quarator.shopcart.R.anim.dialog_enter);
			img_totop_button.startAnimation(anim);
		}
	}


	/**
	 * Animates only when visible, for the same reason as showBtnTop.
	 */
	private void hideBtnTop() {
		if (img_totop_button.getVisibility() == View.VISIBLE) {
			img_totop_button.setVisibility(View.GONE);
			Animation anim = AnimationUtils.loadAnimation(getContext(), com.quarator.shopcart.R.anim.dialog_exit);
			img_totop_button.startAnimation(anim);
		}

	}



	/**
	 * Reports whether history_search holds a row whose spId is the given id followed by ",1". For
	 * example, "123" is looked up as "123,1".
	 */
	public boolean hasData(String spId) {
		spId = spId + "," + 1;
		DatabaseHelper helper = DatabaseHelper.getHelper(getActivity());
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select _id as _id,spId from history_search where spId =?", new String[]{spId});
		boolean hasData = cursor.moveToNext();
		helper.close();
		cursor.close();
		return hasData;
	}


	/**
	 * Without a token it sends the user to login. Otherwise it requires certification, builds the
	 * skus JSON, opens the points order confirmation and posts a buyNow analytics event. The spec
	 * popup is closed at the end in both the login and order paths, but not when certification
	 * fails.
	 */
	public void toPay(String num) {
		if (MyApplication.getValueByKey("token", null) == null || "".equals(MyApplication.getValueByKey("token", null))) {
			Bundle bd = new Bundle();
			bd.putString("this_finish", "100");
			JumpUtils.ToActivity("login", bd);
			LoGonType = 1;
		} else {
			// An uncertified user gets a toast and the method returns before the popup is closed.
			if (!CertificationCanUseUtils.initCanUse(getContext())) {
				ToastUtils.showShort(getContext().getString(com.quarator.pay.R.string.txt_please_certification));
				return;
			}
			Bundle bundle = new Bundle();
			bundle.putInt("businessType", 120);
			//加入组合商品
			if (product.isGroupProduct()) {
				// Combo skus are built from ProductNums and the selected groups on product, not
				// from the num argument.
				String skus = ComboProductUtils.initOrdercombProduct2Skus(mpId, ProductNums, product);
				bundle.putString("skus", skus);
			} else {
				if (cardType) {
					// Card products add their type to the item. For example, mpId 88, num 2 and
					// type 7 give [{"mpId":88,"num":2,"type":7,"isMain":0 }]. mpId and num are
					// inserted without quotes, so both must be numeric.
					String skus = "[{\"mpId\":" + mpId + ",\"num\":" + num + ",\"type\":" + currentCardType + ",\"isMain\":0 }]";
					bundle.putString("skus", skus);
				} else {
					// For ordinary products, mpId 88 with num 2 gives
					// [{"mpId":88,"num":2,"isMain":0}].
					String skus = "[{\"mpId\":" + mpId + ",\"num\":" + num + ",\"isMain\":0}]";
					bundle.putString("skus", skus);
				}
			}
			// 判断是否是礼品卡
			if (cardType) {
				bundle.putBoolean(Constants.IS_GIFT_CARD, true);
			}
			JumpUtils.ToActivity("integral_order_confirm", bundle);
			RecorderEventMessage recorderEventMassage = new RecorderEventMessage();
			Map<String, String> map = new HashMap<>();
			map.put("productName", product.name);
			map.put("productType", product.categoryName);
			map.put("productTypeId", product.categoryId + "");
			map.put("productNum", num);
			map.put("brandId", product.brandId + "");
			map.put("brandName", product.brandName);
			map.put("productPrice", product.price + "");
			// productId is the spec actually bought, while productVId keeps the first product
			// loaded on this page.
			map.put("productId", RecorderSdkMpid);
			map.put("productVId", mMpid + "");
			map.put("prePage", MyApplication.getValueByKey("prePage", ""));
			map.put("curPage", MyApplication.getValueByKey("curPage", ""));
			map.put("targetPage", "");
			map.put("pageName", "商品详情");
			recorderEventMassage.setExtra(map);
			recorderEventMassage.setAction("buyNow");
			EventBus.getDefault().post(recorderEventMassage);
		}
		// Runs after the login redirect as well, so the popup does not stay open behind the login
		// screen.
		if (propertywindow != null) {
			propertywindow.dismiss();
		}
	}



	/**
	 * Opens the regular order confirmation for a presell purchase. The bundle always carries
	 * business type 5, and the argument becomes the promotion type. Login and certification are
	 * checked first, as in toPay.
	 */
	public void toPrePay(String mpId, String num, int businessType) {
		if (MyApplication.getValueByKey("token", null) == null || "".equals(MyApplication.getValueByKey("token", null))) {
			Bundle bd = new Bundle();
			bd.putString("this_finish", "100");
			JumpUtils.ToActivity("login", bd);
		} else {
			if (!CertificationCanUseUtils.initCanUse(getContext())) {
				ToastUtils.showShort(getContext().getString(com.quarator.pay.R.string.txt_please_certification));
				return;
			}
			try {
				Bundle bd = new Bundle();
				bd.putBoolean("isQuickpurchase", false);
				bd.putString("sp_id", mpId);
				bd.putString("num", num);
				bd.putString("merchantId", product.merchantId + "");
				// Bundle building and the jump sit in a try block, so a failure there is only
				// printed and the popup is still closed below.
				bd.putInt(Constants.BUSINESS_TYPE, 5);
				bd.putInt(Constants.PROMOTION_TYPE, businessType);
				//哪个页面进来的
				bd.putString("from", "order");

				JumpUtils.ToActivity("order_confirm", bd);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (propertywindow != null) {
			propertywindow.dismiss();
		}
	}


	/**
	 * Decrements the countdown by one second, borrowing through minutes, hours and days. For
	 * example, 0d 1h 0m 0s becomes 0d 0h 59m 59s: the second goes to -1, then 59; the minute goes
	 * to -1, then 59; the hour goes from 1 to 0.
	 */
	public void computeTime() {
		mSecond--;
		if (mSecond < 0) {
			mMin--;
			mSecond = 59;
			if (mMin < 0) {
				mMin = 59;
				mHour--;
				if (mHour < 0) {
					mHour = 23;
					mDay--;
				}
			}
		}
	}




	/**
	 * Flag 10 refreshes the cart count; every other flag is ignored.
	 */
	@Subscribe
	public void onEventMainThread(EventbusMessage mEventbusMessage) {
		if (mEventbusMessage.flag == 10) {
			mPressent.cartNum();
		}
	}


	/**
	 * 获取商家首页的url
	 */
	private void getMerIndexPage(String merchantId) {
		// Requests the store home page for the merchant and saved area code. A non-empty reply is
		// kept in sotreUrl, which the store links open with "http:" in front. Errors leave
		// sotreUrl empty, so those links use the H5 fallback.
		Map<String, String> map = new HashMap<>();
		map.put("areaCode", MyApplication.getValueByKey("areaCode", ""));
		map.put("merchantId", merchantId);
		OkHttpManager.getAsyn(Constants.GET_MER_INDEX_PAGE, map, new OkHttpManager.ResultCallback<MerIndexPage>() {

			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onError(Request request, Exception e) {

			}

			@Override
			public void onResponse(MerIndexPage response) {
				if (response != null && !StringUtils.isEmpty(response.getData())) {
					sotreUrl = response.getData();
				}
			}


		});
	}



    /**
     * Binds every view from the layout, configures webView, sizes the no-content panel, registers
     * with EventBus and installs the scroll listener that keeps the activity's tabs in step with
     * the page. It ends by starting a one-shot location request for the address row.
     */
    @Override
    public void initView(View mView) {
        // doBusiness later overwrites this with 2.
        serailType = 1;
        tv_kill_origin_price_text = mView.findViewById(R.id.tv_kill_origin_price_text);
        this.rl_main_layout = mView.findViewById(R.id.rl_main_layout);
        this.product_scrollview = mView.findViewById(R.id.product_scrollview);
        this.ll_bottom = mView.findViewById(com.quarator.pay.R.id.ll_bottom);
        this.text_no_apparies = mView.findViewById(R.id.text_no_apparies);

        this.pull_down = mView.findViewById(R.id.pull_down);
        this.pull_up = mView.findViewById(R.id.pull_up);
        this.tv_flag_up = mView.findViewById(R.id.tv_flag_up);
        this.tv_flag_down = mView.findViewById(R.id.tv_flag_down);
        this.TxtNoGuiGe = mView.findViewById(R.id.TxtNoGuiGe);


        this.rl_skill = mView.findViewById(R.id.rl_skill);
        this.tv_kill_price = mView.findViewById(R.id.tv_kill_price);
        this.tv_origina_price = mView.findViewById(R.id.tv_origina_price);
        this.tv_pred_num = mView.findViewById(R.id.tv_pred_num);
        this.ll_cast = mView.findViewById(R.id.ll_cast);
        this.tv_cast_money = mView.findViewById(R.id.tv_cast_money);
        this.pay_dj_time = mView.findViewById(R.id.pay_dj_time);
        this.tv_lost_paytime = mView.findViewById(R.id.tv_lost_paytime);

        this.start_time = mView.findViewById(R.id.start_time);
        this.tv_lost_paymoney = mView.findViewById(R.id.tv_lost_paymoney);
        rl_presell = mView.findViewById(R.id.rl_presell);

        this.tv_presell_book = mView.findViewById(R.id.tv_presell_book);
        this.iv_presell = mView.findViewById(R.id.iv_presell);
        this.iv_sale_flow = mView.findViewById(R.id.img_sale_flow);
        this.produtdetail_produt_detail_layout_dj_price = mView.findViewById(R.id.produtdetail_produt_detail_layout_dj_price);
        this.produtdetail_produt_detail_layout_presell_price = mView.findViewById(R.id.produtdetail_produt_detail_layout_presell_price);
        presell_count_down_for_detail = mView.findViewById(R.id.presell_count_down_for_detail);


        this.pager_banner = mView.findViewById(R.id.pager_banner);
        this.listview_content = mView.findViewById(R.id.listview_content);
        this.pointTip = mView.findViewById(R.id.txt_pointTip);
        this.ll_seckilling = mView.findViewById(R.id.ll_seckilling);
        this.seckilling_icon = mView.findViewById(R.id.seckilling_icon);
        this.seckilling_content = mView.findViewById(R.id.seckilling_content);
        this.list_cuxiao = mView.findViewById(R.id.list_cuxiao);
        this.ll_fullcut = mView.findViewById(R.id.ll_fullcut);
        this.tv_stock_content = mView.findViewById(R.id.tv_stock_content);
        this.TxtProductName = mView.findViewById(R.id.TxtProductName);
        this.TxtProductprice = mView.findViewById(R.id.TxtProductprice);
        this.txt_origina_price = mView.findViewById(R.id.txt_origina_price);
        this.txt_origina_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        this.txt_freight = mView.findViewById(R.id.txt_freight);
        this.txt_sales = mView.findViewById(R.id.txt_sales);
        this.mSerialTxt = mView.findViewById(R.id.serial);
        this.Textchoose = mView.findViewById(R.id.text_choose);

        this.TxtProductramark = mView.findViewById(R.id.TxtProductramark);
        this.banner_grid = mView.findViewById(R.id.banner_grid);
        this.banner_grid_no_data = mView.findViewById(R.id.banner_grid_no_data);

        this.produt_pingjia = mView.findViewById(R.id.produt_pingjia);
        this.ll_tuijian = mView.findViewById(R.id.ll_tuijian);

        this.txt_appraisesum = mView.findViewById(R.id.txt_appraisesum);

        this.txt_rating = mView.findViewById(R.id.txt_rating);
        this.ll_mydianpu = mView.findViewById(R.id.ll_mydianpu);
        this.img_share = mView.findViewById(R.id.img_share);
        this.txt_theprice = mView.findViewById(R.id.txt_theprice);
        this.img_ilike = mView.findViewById(R.id.img_ilike);
        this.img_ilike.setVisibility(View.VISIBLE);
        this.ll_tequan = mView.findViewById(R.id.ll_tequan);
        this.ll_security = mView.findViewById(R.id.ll_security);
        this.img_securitymore = mView.findViewById(R.id.img_securitymore);
        this.text_recommend = mView.findViewById(R.id.text_recommend);
        this.text_otherrecommend = mView.findViewById(R.id.text_otherrecommend);
        this.layout_toadresses = mView.findViewById(R.id.layout_toadresses);
        this.text_Billboard = mView.findViewById(R.id.text_Billboard);
        this.layout_choose = mView.findViewById(R.id.layout_choose);
        tv_address = mView.findViewById(com.quarator.pay.R.id.tv_address);
        this.ll_commend = mView.findViewById(R.id.ll_commend);
        this.text_allapparies = mView.findViewById(R.id.text_allapparies);
        list_itemtime = mView.findViewById(R.id.list_itemtime);
        this.hoursTv = mView.findViewById(R.id.hours_tv);
        this.minutesTv = mView.findViewById(R.id.minutes_tv);
        this.secondsTv = mView.findViewById(R.id.seconds_tv);


        this.fl_haveH5 = mView.findViewById(R.id.fl_haveH5);
        this.ll_notH5 = mView.findViewById(R.id.ll_notH5);

        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // The no-content panel gets the screen height minus 160dp. For example, 1920px at density
        // 3 gives 1920 − 480 = 1440px.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dm.heightPixels - PxUtils.dipTopx(160));
        ll_notH5.setLayoutParams(layoutParams);


        guige_list = mView.findViewById(R.id.guige_list);
        textspxq = mView.findViewById(R.id.text_spxq);
        textguige = mView.findViewById(R.id.text_guige);
        textshfw = mView.findViewById(R.id.text_shfw);
        textspxq_2 = mView.findViewById(R.id.text_spxq_2);
        textguige_2 = mView.findViewById(R.id.text_guige_2);
        textshfw_2 = mView.findViewById(R.id.text_shfw_2);
        text_spxq1 = mView.findViewById(R.id.text_spxq1);
        text_guige1 = mView.findViewById(R.id.text_guige1);
        text_shfw1 = mView.findViewById(R.id.text_shfw1);
        text_spxq1_2 = mView.findViewById(R.id.text_spxq1_2);
        text_guige1_2 = mView.findViewById(R.id.text_guige1_2);
        text_shfw1_2 = mView.findViewById(R.id.text_shfw1_2);

        this.ll_integral_money = mView.findViewById(com.quarator.pay.R.id.ll_integral_money);
        this.tv_integral = mView.findViewById(com.quarator.pay.R.id.tv_integral);
        this.tv_integral_money = mView.findViewById(com.quarator.pay.R.id.tv_integral_money);
        this.tv_mp_unit = mView.findViewById(com.quarator.produtdetail.R.id.tv_mp_unit);
        this.description = mView.findViewById(R.id.fragment_prdouctinfo_pagedetail_description);

        this.img_totop_button = mView.findViewById(R.id.img_totop_button);
        // Java script, zoom, wide viewport and overview mode are enabled because the description
        // and after-sale HTML are loaded straight into this view.
        this.webView = (ScrollWebView) mView.findViewById(R.id.webView);
        this.webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings webViewSetting = webView.getSettings();
        webViewSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webView.setVisibility(View.VISIBLE);

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.getSettings().setSupportZoom(true); //支持缩放
        webView.getSettings().setBuiltInZoomControls(true); //可以缩放

        webView.setHorizontalScrollbarOverlay(true);//重叠显示

        webView.getSettings().setUseWideViewPort(true);//任意比例缩放
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setJavaScriptEnabled(true);
        // 按屏幕密度选择默认缩放
        int mDensity = dm.densityDpi;
        // Picks the default zoom from screen density: 240 dpi gives FAR, 160 dpi MEDIUM, and any
        // other density CLOSE.
        if (mDensity == 240) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        }
        this.guige_list.setVisibility(View.GONE);
        countDownForDetailView = (CountDownForDetailSkillView) mView.findViewById(R.id.count_down_for_detail);

        viewLine = mView.findViewById(R.id.lineTwo);

        // Paired with the unregister in onDestroyView. Both onEventMainThread methods receive
        // events from here on.
        EventBus.getDefault().register(this);


        // 根据滚动位置同步页签，并通知视频播放状态
        product_scrollview.setScrollListener(new ReScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ReScrollView scrollView, int x, int y, final int oldx, final int oldy) {
                // Tab sync is skipped while scoll2Postion is driving the scroll, so a tab tap does
                // not bounce back to another tab.
                if (!changTabByHand) {
                    // Each section switches tab 50dp before its top reaches the scroll position.
                    // At y = 950 with ll_bottom at 1000 and 50dp = 100px, the first test (950 ≥
                    // 900) selects tab 3.
                    if (y >= ll_bottom.getTop() - PxUtils.dipTopx(50)) {
                        if (getActivity() instanceof IntegralGoodsDetailActivity) {
                            ((IntegralGoodsDetailActivity) getActivity()).changeTabByPos(3);
                        }
                    } else if (y < ll_bottom.getTop() - PxUtils.dipTopx(50) && y >= ll_tuijian.getTop() - PxUtils.dipTopx(50)) {
                        if (getActivity() instanceof IntegralGoodsDetailActivity) {
                            ((IntegralGoodsDetailActivity) getActivity()).changeTabByPos(2);
                        }
                    } else if (y < ll_tuijian.getTop() - PxUtils.dipTopx(50) && y >= ll_commend.getTop() - PxUtils.dipTopx(50)) {
                        if (getActivity() instanceof IntegralGoodsDetailActivity) {
                            ((IntegralGoodsDetailActivity) getActivity()).changeTabByPos(1);
                        }
                    } else if (y < ll_commend.getTop() - PxUtils.dipTopx(50)) {
                        if (getActivity() instanceof IntegralGoodsDetailActivity) {
                            ((IntegralGoodsDetailActivity) getActivity()).changeTabByPos(0);
                        }
                    }

                    VideoEventMessage videoEventMessage = new VideoEventMessage();
                    if (y >= viewLine.getTop() - PxUtils.dipTopx(50)) {
                        videoEventMessage.setFlag(1002);
                    } else {
                        videoEventMessage.setFlag(1003);
                    }
                    if (vlistener != null) {
                        vlistener.statesChange(videoEventMessage);
                    }

                }
            }
        });
        tv_product_tips = mView.findViewById(com.quarator.produtdetail.R.id.tv_product_tips);

        rl_main_layout = mView.findViewById(R.id.rl_main_layout);
        img_mark_price_illustration = mView.findViewById(R.id.img_mark_price_illustration);
        img_about_price = mView.findViewById(R.id.img_about_price);
        txt_sto = mView.findViewById(R.id.txt_sto);
        img_scripts = mView.findViewById(R.id.img_scripts);

        img_stock = mView.findViewById(R.id.img_stock);
        tv_warehouseName = mView.findViewById(R.id.tv_warehouseName);
        tv_origina_price = mView.findViewById(R.id.tv_origina_price);

        ll_brand = (LinearLayout) mView.findViewById(com.quarator.search.R.id.ll_brand);

        txt_drop_price = (TextView) mView.findViewById(com.quarator.produtdetail.R.id.txt_drop_price);
        // Strike-through is added to the paint's existing flags.
        txt_drop_price.getPaint().setFlags(txt_drop_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        img_brandimg = (ImageView) mView.findViewById(R.id.img_brandimg);
        ll_price = (LinearLayout) mView.findViewById(com.quarator.pay.R.id.ll_price);
        ll_presell_price = (LinearLayout) mView.findViewById(R.id.ll_presell_price);
        tv_presell_dingjin = (TextView) mView.findViewById(R.id.tv_presell_dingjin);
        tv_presell_jiage = (TextView) mView.findViewById(R.id.tv_presell_jiage);
        tv_presell_yuanjia = (TextView) mView.findViewById(R.id.tv_presell_yuanjia);
        ll_brand.setOnClickListener(this);
        // Store card views. Several are kept only as locals because they need nothing more than a
        // click handler.
        LinearLayout ll_shop = mView.findViewById(R.id.ll_shop);
        ll_store = mView.findViewById(R.id.ll_store);
        tv_shop_name = mView.findViewById(R.id.tv_shop_name);
        TextView tv_shop_score = mView.findViewById(R.id.tv_shop_score);
        ImageView tv_shop_score_next = mView.findViewById(R.id.tv_shop_score_next);
        tv_attention = mView.findViewById(R.id.tv_attention);
        tv_all_goods = mView.findViewById(R.id.tv_all_goods);
        tv_up_new = mView.findViewById(R.id.tv_up_new);
        TextView tv_contact_merchant = mView.findViewById(R.id.tv_contact_merchant);
        TextView tv_enter_shop = mView.findViewById(R.id.tv_enter_shop);
        tv_dispatching = mView.findViewById(R.id.tv_dispatching);
        iv_shop = mView.findViewById(R.id.iv_shop);
        ll_coupon = mView.findViewById(R.id.ll_coupon);
        tv_coupon_one = mView.findViewById(R.id.tv_coupon_one);
        tv_coupon_two = mView.findViewById(R.id.tv_coupon_two);
        tv_coupon_three = mView.findViewById(R.id.tv_coupon_three);
        iv_ziying = mView.findViewById(com.quarator.produtdetail.R.id.iv_ziying);
        ll_member_price = mView.findViewById(com.quarator.pay.R.id.ll_member_price);
        tv_member_price = mView.findViewById(com.quarator.pay.R.id.tv_member_price);

        store_tv_share = mView.findViewById(R.id.store_tv_share);
        tv_ask_every = mView.findViewById(R.id.tv_ask_every);
        tv_no_ask = mView.findViewById(R.id.tv_no_ask);
        tv_ask_content = mView.findViewById(R.id.tv_ask_content);
        tv_ask_num = mView.findViewById(R.id.tv_ask_num);
        tv_ask_answer = mView.findViewById(R.id.tv_ask_answer);
        linear_buy_ask = mView.findViewById(R.id.linear_buy_ask);
        layout_choose = mView.findViewById(R.id.layout_choose);
        layout_choose.setOnClickListener(this);
        TxtNoGuiGe = mView.findViewById(R.id.TxtNoGuiGe);
        description = mView.findViewById(R.id.fragment_prdouctinfo_pagedetail_description);
        view_shfw1 = mView.findViewById(R.id.view_shfw1);
        view_guige1 = mView.findViewById(R.id.view_guige1);
        view_spxq1 = mView.findViewById(R.id.view_spxq1);
        view_shfw2 = mView.findViewById(R.id.view_shfw2);
        view_guige2 = mView.findViewById(R.id.view_guige2);
        view_spxq2 = mView.findViewById(R.id.view_spxq2);
        //全部关注，全部新品，全部商品控件

        LinearLayout ll_all_attention = mView.findViewById(R.id.ll_all_attention);
        LinearLayout ll_all_goods = mView.findViewById(R.id.ll_all_goods);
        LinearLayout ll_all_new = mView.findViewById(R.id.ll_all_new);
        ll_all_attention.setOnClickListener(this);
        ll_all_goods.setOnClickListener(this);
        ll_all_new.setOnClickListener(this);
        ll_shop.setOnClickListener(this);
        ll_coupon.setOnClickListener(this);
        tv_contact_merchant.setOnClickListener(this);
        tv_enter_shop.setOnClickListener(this);
        store_tv_share.setOnClickListener(this);
        tv_shop_score.setOnClickListener(this);
        tv_shop_score_next.setOnClickListener(this);
        tv_ask_every.setOnClickListener(this);
        linear_buy_ask.setOnClickListener(this);
        // Tapping the comment block opens the full comment list for the current mpId.
        ll_commend.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), MyProductAssessActivity.class);
            intent.putExtra("mpId", mpId);
            startActivity(intent);
        });

        text_allapparies.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyProductAssessActivity.class);
                intent.putExtra("mpId", mpId);
                startActivity(intent);
            }
        });

        fragment_prodouction_info_ll_share = (LinearLayout) mView.findViewById(R.id.fragment_prodouction_info_ll_share);
        fragment_prodouction_info_ll_share.setOnClickListener(this);
        // The comment section starts visible or hidden according to the global IS_SHOW_COMMENT
        // switch, which scoll2Postion and the scroll listener also take into account.
        if (MyApplication.IS_SHOW_COMMENT) {
            ll_commend.setVisibility(View.VISIBLE);
        } else {
            ll_commend.setVisibility(View.GONE);
        }
        // Starts a single location fix; the result only fills the address text.
        getLocation();

    }

    /**
     * Sets the points-page defaults: the comment adapter, the promotion adapter, the theme colors,
     * the address row, the share mode 8 and single-row security tags. It then requests the two
     * price ads. The comment adapter is created here, so setCommendData depends on this having
     * run.
     */
    @Override
    public void doBusiness(Context mContext) {
        adapter_commendAdapter = new CommendToLatelyAdapter(getActivity(), null);
        promotionIconAdapter = new PromotionAdapter(getContext(), promotionInfolist);
        promotionIconAdapter.setPromotionCount(100);
        setTextcolor(com.quarator.pay.R.color.theme_color);
        text_recommend.setTextColor(ContextCompat.getColor(getContext(), com.quarator.R.color.black));
        text_recommend.setEnabled(false);
        setTextThemeColor(com.quarator.pay.R.color.theme_color);
        setThemebutoonbg(com.quarator.pay.R.color.theme_color);
        // The favourite heart is hidden on this page even though initView made it visible.
        img_ilike.setVisibility(View.GONE);
        serailType = 2;
        // Unblocks the address row, so its click reaches getAddress.
        isNewAddress = false;
        layout_toadresses.setVisibility(View.VISIBLE);
        produt_pingjia.setVisibility(View.GONE);
        setCommendThemeResource(com.elrazo.supplychain.R.layout.layout_ratingbar);
        ShareType = 8 ;
        ll_security.setSingle(true);
        ll_brand.setVisibility(View.GONE);
        adapter_commendAdapter.setViewLayout(com.elrazo.supplychain.R.layout.item_myproduct_evaluate);
        // Both ad codes go in one request; getProductAdData handles each slot separately.
        getProductAdData("mark_price_illustration,about_price");
    }


    /**
     * Requests the commission amounts for the product and price and stores them as formatted
     * strings in dataList. Only replies with one, two or three entries add values; a reply with
     * more entries leaves dataList empty after the clear.
     */
    private void getPreCommission(String mpId, String salaPrice) {
        RetrofitFactory.getPreCommission(mpId, salaPrice)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<>(new SubscriberListener<PreCommissionBean>() {
                    @Override
                    public void onNext(PreCommissionBean preCommissionBean) {
                        if (preCommissionBean != null && preCommissionBean.getData() != null && preCommissionBean.getData().size() > 0) {
                            List<PreCommissionBean.DataBean> list = preCommissionBean.getData();
                            // Cleared before refilling, so an earlier product's amounts are not
                            // kept.
                            dataList.clear();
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


    /**
     * Shows the already-built spec popup if it is not showing yet, so propertywindow must be
     * non-null. It then marks that the user has opened spec selection.
     */
    public void showPropertyWindow() {
        layout_choose.setClickable(true);
        if (!propertywindow.isShowing()) {
            propertywindow.showAtLocation(rl_main_layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
        // Once set, setViewValues no longer replaces propertywindow, so the user's choice survives
        // product reloads.
        getChooseSerial = true;
    }


    /**
     * Result of the spec popup. Picking a different spec reloads that product and clears the cache
     * with code 1; the same spec only calls standardDispose. Either way the chosen-spec labels are
     * refreshed from the popup.
     */
    @Override
    public void PropertyCallBack(ProductBean products, int num) {
        ProductNums = num;
        // product must be loaded, because its mpId is read whenever products is non-null.
        if(products!=null && product.mpId != products.mpId)
        {
            downloadBaseInfo(products.mpId+"");
            ((IntegralGoodsDetailActivity)getActivity()).cleaDada(1);
            IprodutDetailActivityCallback.setpid(products.mpId+"");
        }else
        {
            standardDispose(product);


        }
        // A non-zero selection shows the chosen spec string plus the piece unit; zero shows the
        // no-spec text instead.
        if (propertywindow != null) {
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


    /**
     * Required by the popup interface; price changes in the popup are ignored here.
     */
    @Override
    public void selectPrice(String price, String markPrice) {
        
    }


    /**
     * Does nothing in this class. It is public and not final, and setViewValues and
     * PropertyCallBack call it, so an override can add spec handling.
     */
    public void standardDispose(ProductBean product) {
    }


    /**
     * Connects webView scrolling to the back-to-top button, decides whether the page layout may
     * take touch events from webView, and switches fragments when the banner is swiped past its
     * end.
     */
    public void ontoch() {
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
        // Returns false, so webView still handles every touch itself; the listener only tells the
        // parent whether it may intercept.
        webView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                rl_main_layout.requestDisallowInterceptTouchEvent(false);
            } else {
                // While webView is scrolled down, the parent may not intercept, so the gesture
                // scrolls the web content. At scroll 0 or on finger up, the parent may take the
                // gesture again.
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
                // Fires when the selected page equals the picture count plus one. For example,
                // with 3 pictures, selecting page 4 asks the activity to switch to fragment 1.
                if(product.pictureUrlList !=null &&position+1 == product.pictureUrlList.size()+2) {
                    IprodutDetailActivityCallback.changeFragment(1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 获取商品详情页广告位
     */
    public void getProductAdData(String adCode) {
        // Loads the two price ads. Each slot's first image is shown only when BitmapUtil.isImage
        // accepts its URL. Missing slots, rejected URLs and a null reply all hide the matching
        // image.
        RetrofitFactory.getAd(AdPageCode.APP_COMMODITY_DETAILS_PAGE, adCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<>(new SubscriberListener<AdData>() {
                    @Override
                    public void onNext(AdData adData) {
                        if (adData != null) {
                            if (adData.mark_price_illustration != null && adData.mark_price_illustration.size() > 0) {
                                String link = adData.mark_price_illustration.get(0).imageUrl;
                                // Only the first entry of each slot is considered; the rest are
                                // ignored.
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


    /**
     * Loads coupon themes with the saved token, builds or updates the coupon list window and
     * refreshes it. It then writes up to three coupon hints; later entries are ignored and labels
     * with no entry keep their old state.
     */
    private void getCouponThemeList() {
        RetrofitFactory.getCouponThemeList(MyApplication.getValueByKey("token", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<>(new SubscriberListener<CouponThemeBean>() {
                    @Override
                    public void onNext(CouponThemeBean couponThemeBean) {
                        if (couponThemeBean != null) {
                            mCouponThemeBean = couponThemeBean;
                            // initCouponWindow creates the window on first use, so refreshUI on
                            // the next line always has a window.
                            initCouponWindow(mCouponThemeBean);
                            couponListPopWindow.refreshUI();
                            if (couponThemeBean.getData() != null && couponThemeBean.getData().getListObj() != null && couponThemeBean.getData().getListObj().size() > 0) {
                                List<CouponThemeBean.DataBean.ListObjBean> list = couponThemeBean.getData().getListObj();

                                // Each hint is formatted from the use limit and the amount through
                                // the coupon_hint resource.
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


    /**
     * Creates the coupon window once and later only swaps its data. The item click listener is
     * installed again on every call, and it claims the tapped coupon theme.
     */
    private void initCouponWindow(CouponThemeBean mCouponThemeBean) {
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


    /**
     * Claims a coupon theme. Code "0" gives a success toast; any other code shows the server
     * message. The theme list is reloaded afterwards in both cases, so the window shows the new
     * state.
     */
    private void receiveCoupon(String couponThemeId) {
        RetrofitFactory.receiveCoupon(MyApplication.getValueByKey("token", ""),couponThemeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<>(new SubscriberListener<ReceiveCouponBean>() {
                    @Override
                    public void onNext(ReceiveCouponBean receiveCouponBean) {
                        if (receiveCouponBean != null) {
                            if(receiveCouponBean.getCode().equals("0")){
                                ToastUtils.showLongToast(getString(com.elrazo.supplychain.R.string.receive_success));
                            }else{
                                ToastUtils.showLongToast(receiveCouponBean.getMessage());
                            }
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
        // Fills the store card. The Chinese store name is used unless the app locale is English,
        // in which case the second-language name is used. The delivery hint stays hidden for combo
        // products and when the chosen name is empty. Logo and phone are set only when present.
        StoreOrgInfo.DataBean dataBean = response.getData();
        if (dataBean != null) {
            tv_dispatching.setVisibility(View.GONE);
            // The hint is hidden first and shown again only when a name is found, so a store
            // without a name shows no stale hint.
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
            // An empty number leaves the previous one, and the contact click falls back to a sorry
            // toast only while none has ever been set.
            if(!StringUtils.isEmpty(dataBean.getContactsMobile())){
                shopContactsTel = dataBean.getContactsMobile();
            }
        }
    }




    /**
     * Dispatches every click this fragment listens to by view id. Several cases open screens
     * through JumpUtils by route name, and several check login first.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.elrazo.supplychain.R.id.txt_theprice:
                Intent intent = new Intent(getActivity(), ProductThepriceActivity.class);
                startActivity(intent);
                break;
            case com.elrazo.supplychain.R.id.fragment_prodouction_info_ll_share:
            case com.elrazo.supplychain.R.id.img_share:
                // Under the one SCHEME value tested here, sharing shows a toast. Otherwise the
                // commission state is requested, and isDistributor opens the share window.
                if (MyApplication.SCHEME.equals("saas")){
                    ToastUtils.showToast(getString(com.quarator.R.string.waite_code));
                }else {
                    mPressent.getCommissionAccount(mpId);
                }
                break;
            case com.elrazo.supplychain.R.id.img_ilike:
                // Without a token, the user is sent to login with LoGonType set, and the favourite
                // state is not changed.
                if (MyApplication.getValueByKey("token", null) == null || "".equals(MyApplication.getValueByKey("token", null))) {
                    Bundle bd = new Bundle();
                    bd.putString("this_finish", "100");
                    JumpUtils.ToActivity("login", bd);
                    LoGonType = 1;
                    return;
                }
                // The selected heart means the product is collected, so a tap toggles it.
                if (img_ilike.isSelected()) {
                    uncollect();
                } else {
                    collect();
                }
                break;
            case com.elrazo.supplychain.R.id.ll_all_attention:
                // Store links prefer the store home URL from getMerIndexPage and otherwise build
                // the H5 store page from storeId. The same logic repeats for the all-goods,
                // new-goods and store-score clicks below.
                if (StringUtils.isEmpty(sotreUrl)){
                    JumpUtils.ToWebActivity(this.getContext(),  MyApplication.H5URL + "/store/index.html?merchantId=" + storeId);
                }else {
                    JumpUtils.ToWebActivity(this.getContext(), "http:" + sotreUrl);
                }
                break;
            case com.elrazo.supplychain.R.id.ll_all_goods:
                if (StringUtils.isEmpty(sotreUrl)){
                    JumpUtils.ToWebActivity(this.getContext(),  MyApplication.H5URL + "/store/index.html?merchantId=" + storeId);
                }else {
                    JumpUtils.ToWebActivity(this.getContext(), "http:" + sotreUrl);
                }
                break;
            case com.elrazo.supplychain.R.id.ll_all_new:
                if (StringUtils.isEmpty(sotreUrl)){
                    JumpUtils.ToWebActivity(this.getContext(),  MyApplication.H5URL + "/store/index.html?merchantId=" + storeId);
                }else {
                    JumpUtils.ToWebActivity(this.getContext(), "http:" + sotreUrl);
                }
                break;
            case com.quarator.search.R.id.ll_brand:
                // Prefer the brand's own page when it is a web address, otherwise open the brand search
                if (product != null && !StringUtils.isEmpty(product.brandPageUrl) && product.brandPageUrl.contains("http")) {
                    JumpUtils.ToWebActivity(product.brandPageUrl, 4, -1, "");
                } else {
                    Bundle extra = new Bundle();
                    extra.putString("brandIds", "" + branId);
                    extra.putString("brandName", "" + brandName);
                    extra.putString("brandImgUrl", "" + brand_icon);
                    JumpUtils.ToActivity("search_result", extra);
                }
                break;
            case com.elrazo.supplychain.R.id.text_otherrecommend:
                Intent intent1 = new Intent(getActivity(), ProductAppriesActivity.class);
                startActivity(intent1);
                break;
            case com.elrazo.supplychain.R.id.text_Billboard:
                text_recommend.setTextColor(getActivity().getResources().getColor(com.quarator.pay.R.color.main_title_color));
                text_Billboard.setTextColor(getActivity().getResources().getColor(com.quarator.pay.R.color.theme_color));
                break;
            case com.elrazo.supplychain.R.id.text_recommend:
                text_recommend.setTextColor(getActivity().getResources().getColor(com.quarator.pay.R.color.theme_color));
                text_Billboard.setTextColor(getActivity().getResources().getColor(com.quarator.pay.R.color.main_title_color));
                break;

            // Combo products open the combo popup. Everything else rebuilds and shows the spec
            // popup from the last spec data.
            case com.elrazo.supplychain.R.id.layout_choose:
                if (product != null && product.isGroupProduct()) {
                    showComboPopWindow();
                    return;
                }
                getSerialProducts(propertyData);
                break;
            // Returns at once while isNewAddress is true; after doBusiness, the tap requests
            // addresses and deliveryAddress shows the picker.
            case com.elrazo.supplychain.R.id.layout_toadresses:
                if (isNewAddress)
                    return;
                getAddress();
                break;
            case com.elrazo.supplychain.R.id.text_spxq:
            case com.elrazo.supplychain.R.id.text_spxq_2:
                // NOW_H5URL is set before the request, so setProductDescription renders the reply
                // only while this tab is still selected.
                NOW_H5URL = 0;
                text_spxq1.setTextColor(getContext().getResources().getColor(themeColor));
                text_guige1.setTextColor(getContext().getResources().getColor(com.quarator.pay.R.color.main_title_color));
                text_shfw1.setTextColor(getContext().getResources().getColor(com.quarator.pay.R.color.main_title_color));
                text_spxq1_2.setTextColor(getContext().getResources().getColor(themeColor));
                text_guige1_2.setTextColor(getContext().getResources().getColor(com.quarator.pay.R.color.main_title_color));
                text_shfw1_2.setTextColor(getContext().getResources().getColor(com.quarator.pay.R.color.main_title_color));

                guige_list.setVisibility(View.GONE);
                // The description is requested again each time the tab is opened, rather than
                // reusing detailUrl right away.
                getProductDescription(mpId);

                view_guige1.setVisibility(View.GONE);
                view_guige2.setVisibility(View.GONE);
                view_shfw1.setVisibility(View.GONE);
                view_shfw2.setVisibility(View.GONE);
                view_spxq1.setVisibility(View.VISIBLE);
                view_spxq2.setVisibility(View.VISIBLE);
                break;
            case com.elrazo.supplychain.R.id.text_guige:
            case com.elrazo.supplychain.R.id.text_guige_2:
                NOW_H5URL = 1;
                text_guige1.setTextColor(ContextCompat.getColor(getContext(), themeColor));
                text_shfw1.setTextColor(ContextCompat.getColor(getContext(), com.quarator.pay.R.color.main_title_color));
                text_spxq1.setTextColor(ContextCompat.getColor(getContext(), com.quarator.pay.R.color.main_title_color));
                text_guige1_2.setTextColor(ContextCompat.getColor(getContext(), themeColor));
                text_shfw1_2.setTextColor(ContextCompat.getColor(getContext(), com.quarator.pay.R.color.main_title_color));
                text_spxq1_2.setTextColor(ContextCompat.getColor(getContext(), com.quarator.pay.R.color.main_title_color));

                // The spec tab hides webView and waits for standard() to fill guige_list.
                webView.setVisibility(View.GONE);
                mPressent.productStandard(mpId); //商品规格
                view_guige1.setVisibility(View.VISIBLE);
                view_guige2.setVisibility(View.VISIBLE);
                view_shfw1.setVisibility(View.GONE);
                view_shfw2.setVisibility(View.GONE);
                view_spxq1.setVisibility(View.GONE);
                view_spxq2.setVisibility(View.GONE);
                break;
            case com.elrazo.supplychain.R.id.text_shfw:
            case com.elrazo.supplychain.R.id.text_shfw_2:
                // Set first so that setProductAfterSale renders only for this tab.
                NOW_H5URL = 2;
                text_shfw1.setTextColor(getContext().getResources().getColor(themeColor));
                text_spxq1.setTextColor(getContext().getResources().getColor(com.quarator.pay.R.color.main_title_color));
                text_guige1.setTextColor(getContext().getResources().getColor(com.quarator.pay.R.color.main_title_color));
                text_shfw1_2.setTextColor(getContext().getResources().getColor(themeColor));
                text_spxq1_2.setTextColor(getContext().getResources().getColor(com.quarator.pay.R.color.main_title_color));
                text_guige1_2.setTextColor(getContext().getResources().getColor(com.quarator.pay.R.color.main_title_color));

                guige_list.setVisibility(View.GONE);
                getProductAfterSale(mpId); //售后服务

                view_guige1.setVisibility(View.GONE);
                view_guige2.setVisibility(View.GONE);
                view_shfw1.setVisibility(View.VISIBLE);
                view_shfw2.setVisibility(View.VISIBLE);
                view_spxq1.setVisibility(View.GONE);
                view_spxq2.setVisibility(View.GONE);
                break;
            case com.elrazo.supplychain.R.id.linear_buy_ask:

                // Logged-in users open the question list for this merchant product; others go to
                // login with the page kept.
                if (MyApplication.getIsLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("merchantProductId", merchantProductId);
                    JumpUtils.ToActivity("buy_consult", bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isKeepPage", true);
                    JumpUtils.ToActivity("login", bundle);

                }

                break;
            case com.elrazo.supplychain.R.id.img_totop_button:
                // Scrolls whichever panel is showing: webView when visible, otherwise the spec
                // list.
                if (webView.getVisibility() == View.VISIBLE) {
                    webView.scrollTo(0, 0);
                } else {
                    guige_list.smoothScrollToPosition(0);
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
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isKeepPage", true);
                    JumpUtils.ToActivity("login", bundle);
                }

                break;

            case com.elrazo.supplychain.R.id.tvShowAddCar:

                // Products with attributes open spec selection first; others are added with
                // quantity 1.
                if (product.getAttrs() != null && !" ".equals(product.getAttrs()) && product.getAttrs().size() > 0) {
                    SerialProducts();
                } else {
                    mPressent.addShopCard(mpId, 1);
                }

                break;
            case com.elrazo.supplychain.R.id.tvBuyItNow:
                if (product.getAttrs() != null && !" ".equals(product.getAttrs()) && product.getAttrs().size() > 0) {
                    SerialProducts();
                } else {
                    JumpUtils.ToActivity("addCoupon");
                }
                break;

            case com.elrazo.supplychain.R.id.store_tv_share:
                // Logged-in users report a share click for the stored distributor id and open the
                // distributor share window with commission type 0 and amount 0.
                if (MyApplication.getIsLogin()) {
                    String distributorId = MyApplication.getValueByKey("distributorId", "");
                    TKUtil.upload(MyApplication.gainContext(), "click_default_share", distributorId, "", "", 2);
                    goToDistributorsShare(dataList, isDistribution, 0, 0);
                } else {
                    JumpUtils.ToActivity("login");
                }
                break;
            case com.elrazo.supplychain.R.id.ll_coupon:
                // Coupons need login and both a merchant id and mpId; each missing condition stops
                // with a redirect or a toast.
                if (!MyApplication.getIsLogin()) {
                    JumpUtils.ToActivity("login");
                    return;
                }
                // The coupon list window opens only when getCouponList gets code "0" with at least
                // one entry.
                if (TextUtils.isEmpty(getmMerchantId()) || TextUtils.isEmpty(mpId)) {
                    ToastUtils.showLongToast(MyApplication.gainContext(), getString(com.elrazo.supplychain.R.string.storeid_is_null));
                    return;
                }
                getCouponList(getmMerchantId(), "0", mpId, "true");
                break;
            case com.elrazo.supplychain.R.id.tv_enter_shop:
            case com.elrazo.supplychain.R.id.tv_shop_score_next:
            case com.elrazo.supplychain.R.id.tv_shop_score:
                // Same store link fallback as the all-goods and new-goods cases.
                if (StringUtils.isEmpty(sotreUrl)){
                    JumpUtils.ToWebActivity(this.getContext(),  MyApplication.H5URL + "/store/index.html?merchantId=" + storeId);
                }else {
                    JumpUtils.ToWebActivity(this.getContext(), "http:" + sotreUrl);
                }
                break;
            case com.elrazo.supplychain.R.id.tv_contact_merchant:
                // With a number, a popup offers to call it. The call starts only after the
                // CALL_PHONE permission check emits true; denial or an error does nothing.
                if (!StringUtils.isEmpty(shopContactsTel)){
                    MySettingsPopwindow mySettingsPopwindow = new MySettingsPopwindow(getContext(), new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            PermissionUtils.checkPermission(getContext(), Manifest.permission.CALL_PHONE).subscribe(new Observer<Boolean>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onNext(Boolean aBoolean) {
                                    // Anything other than an explicit true ends here, so the
                                    // dialer never starts without the permission.
                                    if (!Boolean.TRUE.equals(aBoolean)) return;
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_CALL);
                                    intent.setData(Uri.parse("tel:" + shopContactsTel));
                                    startActivity(intent);
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                        }
                    }, getString(com.quarator.R.string.call_phone),shopContactsTel);
                    mySettingsPopwindow.showAtLocation(getContext().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }else {
                    Toast.makeText(getContext(),com.elrazo.supplychain.R.string.sorry_business_not_phone,Toast.LENGTH_SHORT).show();
                }
                break;
            case com.elrazo.supplychain.R.id.ll_tequan:

                // Shows the product's service guarantees in a bottom slide, colored with the
                // button and text theme colors.
                ProdutServiceSlide srviceAssuranceTominus  = new ProdutServiceSlide(getActivity(),product.mpSecuritys,themebutoonbg,textThemeColor);
                srviceAssuranceTominus.showAtLocation(rl_main_layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                break;
            case com.elrazo.supplychain.R.id.txt_origina_price:
                getAdData("PRICE_INTRODUCE");
                break;
        }
    }


    /**
     * 获取商品售后服务
     */
    private void getProductAfterSale(String mpid) {
        // Posts mpId for the after-sale content and hands non-null content to setProductAfterSale.
        // Errors and failures leave the screen unchanged.
        Map<String, Object> map = new HashMap<>();
        map.put("mpId", mpid);

        OkHttpManager.postJsonAsyn(Constants.PRODUCT_AFTER_SALE, new OkHttpManager.ResultCallback<ProductDescriptionModel>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(ProductDescriptionModel response) {
                // A null data block does not call setProductAfterSale, so the previous content
                // stays.
                if (response.data !=null) {
                    setProductAfterSale(response.data.content);
                }
            }

            @Override
            public void onResponse(String response) {

            }

            @Override
            public void onFailed(String code, String message) {
                super.onFailed(code, message);
            }
        }, map);

    }


    /**
     * Stores non-null HTML and renders it only while the after-sale tab (NOW_H5URL 2) is active.
     * Null keeps the last content; empty content shows the no-content panel.
     */
    private void setProductAfterSale(String url) {
        if (url != null)
            saleUrl = url;
        // A reply that arrives after the user has switched tabs is stored in saleUrl but not
        // shown.
        if (NOW_H5URL != 2)
            return;
        if (saleUrl != null && !saleUrl.equals("")) {
            ll_notH5.setVisibility(View.INVISIBLE);

            // Only paragraph tags are stripped here; unlike the description, images are not
            // widened.
            saleUrl = saleUrl.replaceAll("</p>", "");
            saleUrl = saleUrl.replaceAll("<p>", "");
            webView.loadData(saleUrl, "text/html; charset=UTF-8", null);
            webView.scrollTo(0, 0);
            webView.setVisibility(View.VISIBLE);
        } else {
            webView.setVisibility(View.GONE);
            guige_list.setVisibility(View.GONE);
            ll_notH5.setVisibility(View.VISIBLE);
        }


    }



    /**
     * Builds the poster data from the visible title, subtitle and prices, the app icon, the main
     * picture and a QR code, then replaces any open share window with a distributor share window.
     * It also passes the commission list, the distribution flag and the commission type and amount
     * from isDistributor.
     */
    private void goToDistributorsShare(ArrayList<String> list, int isDistribution, int fenxiao_Type, double money) {
        if (shareindow != null) {
            shareindow.dismiss();
            shareindow = null;
        }
        if (drawPhotoBean == null) {
            drawPhotoBean = new DrawPhotoBean();
        }
        // Title and subtitle are read from the text views, so they match what the page shows,
        // including any icon span.
        drawPhotoBean.setName(TxtProductName.getText().toString().trim());
        drawPhotoBean.setDescription(TxtProductramark.getText().toString().trim());
        drawPhotoBean.setPrice(product.availablePrice + "");
        drawPhotoBean.setLogo(BitmapFactory.decodeResource(getResources(), com.quarator.pay.R.drawable.ic_launcher));
        // The original price is added to the poster only while the struck-through price view has
        // text.
        if (!StringUtils.isEmpty(txt_origina_price.getText().toString().trim())) {
            drawPhotoBean.setOriginalPrice(String.valueOf(product.originalPrice));
        }
        if (curPrice != null) {
            drawPhotoBean.setPointPrice(curPrice.pointPrice);
        }
        // The main picture is fetched on a separate thread and stored in drawPhotoBean when ready;
        // the share window is created without waiting for it.
        new Thread(() -> drawPhotoBean.setPhoto(BitmapUtils.getNewBitmap(defaultPhoto))).start();
        // The QR code encodes the detail page URL with this mpId as itemId, at 300 by 300 pixels.
        drawPhotoBean.setQRImage(BitmapUtils.createQRImage(MyApplication.BASE_URL + "/detail.html?itemId=" + mpId, 300, 300));
        shareindow = new SharePopupWindow(getContext(), ShareType, Long.parseLong(mpId), list, isDistribution, drawPhotoBean);
        shareindow.setIsShareDistribution(isShareDistribution);
        shareindow.setIsDistributorProductDetail(true);
        shareindow.setRefreshUIListener(this);
        shareindow.setFenXiaoUI(fenxiao_Type, money);
        shareindow.showAtLocation(rl_main_layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }



    /**
     * Asks for the ad slot named by code. A PRICE_INTRODUCE entry opens a dialog with the first
     * entry's name. Otherwise the H5 price caption page opens.
     */
    public void getAdData(String code) {
        RetrofitFactory.getAd(AdPageCode.APP_COMMODITY_DETAILS_PAGE, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<>(new SubscriberListener<AdData>() {
                    @Override
                    public void onNext(AdData adData) {
                        if (adData != null && adData.PRICE_INTRODUCE != null && adData.PRICE_INTRODUCE.size() > 0) {//价格简介广告
                            CustomDialog PricerDialog = new CustomDialog(getContext(), adData.PRICE_INTRODUCE.get(0).name, 2);
                            PricerDialog.show();
                        } else {
                            JumpUtils.ToWebActivity("h5", MyApplication.H5URL + "/priceCaption.html", 2,-1,null);

                        }
                    }

                }));
    }


    /**
     * Flag 1005 reloads the address text from the saved preference; other flags are ignored.
     */
    @Subscribe
    public void onEventMainThread(EventMessage msg) {
        if (msg.flag == 1005) {
            tv_address.setText(MyApplication.getString("areaCode_address", ""));
        }
    }


    /**
     * The reply comes back through deliveryAddress, which shows the picker.
     */
    public void getAddress() {
        mPressent.getDeliveryAddress();
    }


    /**
     * Fills the top of the page from a ProductBean and starts the follow-up requests: promotion
     * icons, sale count, current price (with combo sub-items), securities and area check. It also
     * rebuilds the spec popup unless the user already chose a spec, sets the chosen-spec labels
     * and applies the base price.
     */
    public void setViewValues(final ProductBean product) {
        goodsName = product.name;
        // goodsPrice starts from the preferential price; setProductPrice(StockPriceBean.Price) may
        // later replace it with the price or the presell down payment.
        goodsPrice = getString(com.quarator.pay.R.string.money_symbol) + product.preferentialPrice;
        goodsUrl = product.h5DetailUrl;
        if (product.mainPictureUrl != null) {
            goodsImage = product.mainPictureUrl;
        }
        img_share.setVisibility(View.VISIBLE);

        getImageLunbo(product);
        if (!StringUtils.isEmpty(product.name)) {
            // htmlName is set here, but the title is drawn through UiUtils.getStringSpan or plain
            // text below.
            htmlName = "<img src=\"%s\" /> %s";
            // An icon is shown before the name: the sale icon first, else the first non-empty
            // title icon, else plain text.
            if (!StringUtils.isEmpty(product.saleIconUrl)) {
                UiUtils.getStringSpan(TxtProductName, getContext(), product.saleIconUrl, product.name);
            } else if (product.titleIconUrls != null && product.titleIconUrls.size() > 0 && !StringUtils.isEmpty(product.titleIconUrls.get(0))) {
                UiUtils.getStringSpan(TxtProductName, getContext(), product.titleIconUrls.get(0), product.name);
            } else {
                TxtProductName.setText(product.name);
            }
        }
        if (product.promotionIcon != null && product.promotionIcon.size() > 0) {//促销
            mPressent.setPromotionIcon(product.promotionIcon);
        }
        // The tip view is hidden when empty, but its text is always set.
        if (StringUtils.isEmpty(product.pointTips)) {
            pointTip.setVisibility(View.GONE);
        } else {
            pointTip.setVisibility(View.VISIBLE);
        }
        pointTip.setText(product.pointTips);
        if (product.subTitle != null) {
            TxtProductramark.setText("" + product.subTitle);
        } else {
            TxtProductramark.setVisibility(View.GONE);
        }
        standardDispose(product);
        viewLine.setVisibility(View.VISIBLE);
        mPressent.getMpSaleNum(mpId);
        // Combo products ask for prices of the main item and every sub-item in one call.
        if (product.isGroupProduct()) {//判断是否有组合商品，获取该组合商品的最新价
            String mpids = product.mpId + "";
            if (product.getMpCombineGroupList() != null && product.getMpCombineGroupList().size() > 0) {
                for (ProductBean.MpCombineGroupOutVO mapcombine : product.getMpCombineGroupList()) {
                    if (mapcombine.getMpCombineList() != null && mapcombine.getMpCombineList().size() > 0) {
                        for (ProductBean.MpCombineGroupOutVO.MpCombineOutVO combineOutVO : mapcombine.getMpCombineList()) {
                            // Builds a comma list. For example, mpId 10 with sub-items 11 and 12
                            // gives "10,11,12".
                            mpids += "," + combineOutVO.getSubMpId();
                        }
                    }
                }
            }
            mPressent.getCurrentPrice(mpids);
        } else {
            mPressent.getCurrentPrice(mpId);
        }

        // A distribution flag of 0 shows the normal share icon; any other value shows the store
        // share button.
        isDistribution = product.isDistribution;
        if (isDistribution == 0) {
            img_share.setVisibility(View.VISIBLE);
            store_tv_share.setVisibility(View.GONE);
        } else {
            img_share.setVisibility(View.GONE);
            store_tv_share.setVisibility(View.VISIBLE);
        }
        // A merchant id of 0 or below hides the store card.
        if (product.merchantId <= 0L) {
            ll_store.setVisibility(View.GONE);
        }
        // Until the user opens spec selection, every load asks for spec data again, and
        // SerialProducts(PropertyBean) replaces propertywindow.
        if (!getChooseSerial) {
            SerialProducts();
        }
        if (propertywindow != null) {
            if (propertywindow.getProductSelect() != 0) {
                // 已选
                Textchoose.setVisibility(View.VISIBLE);
                Textchoose.setText(getResources().getString(com.quarator.R.string.already_choose));
                TxtNoGuiGe.setVisibility(View.GONE);
                mSerialTxt.setText(propertywindow.getSerialString() + getString(com.quarator.R.string.piece));
            } else {
                // 未选择
                Textchoose.setVisibility(View.GONE);
                TxtNoGuiGe.setVisibility(View.VISIBLE);
                mSerialTxt.setText("");
            }
        }
        // Combo type 0 lists every sub-item name as the chosen spec. Combo type 1 hides the spec
        // row entirely.
        if (product.isGroupProduct() && product.combineType == 0) {
            Textchoose.setVisibility(View.VISIBLE);
            Textchoose.setText(getResources().getString(com.quarator.R.string.already_choose));
            TxtNoGuiGe.setVisibility(View.GONE);
            String yixuan = "";//已选
            if (product.getMpCombineGroupList() != null && product.getMpCombineGroupList().size() > 0) {
                for (ProductBean.MpCombineGroupOutVO mapcombine : product.getMpCombineGroupList()) {
                    if (mapcombine.getMpCombineList() != null && mapcombine.getMpCombineList().size() > 0) {
                        for (ProductBean.MpCombineGroupOutVO.MpCombineOutVO combineOutVO : mapcombine.getMpCombineList()) {
                            // Names are joined with "、". For example, A and B give "A、B".
                            if (yixuan.equals("")) {
                                yixuan = combineOutVO.getChineseName();
                            } else {
                                yixuan += "、" + combineOutVO.getChineseName();
                            }
                        }
                    }
                }
            }
            mSerialTxt.setText(yixuan);
        } else if (product.isGroupProduct() && product.combineType == 1) {
            layout_choose.setVisibility(View.GONE);
        }

        /**
         * 价格设置
         */
        setProductPrice(product);
        // The share window reads this flag, and flag 1 also swaps the share icon.
        this.isShareDistribution = product.isDistribution;
        if (product.isDistribution == 1) {
            img_share.setImageResource(com.quarator.login.R.drawable.ic_distribution);
        }
        // The security request renders the guarantee row in its onFinish.
        getProductSecurities(product.mpId);
        if (!StringUtils.isEmpty(product.warehouseName)) {
            tv_warehouseName.setVisibility(View.VISIBLE);
            tv_warehouseName.setText(product.warehouseName);
        } else {
            tv_warehouseName.setVisibility(View.INVISIBLE);
        }
        // The area check may disable buying and show the not-for-sale dialog.
        checkMpSaleArea(product.mpId + "");
        // For seckill products the normal price row is hidden. When the list price is above the
        // seckill price, the platform price text is set on the struck-through view.
        if (!TextUtils.isEmpty(product.isSeckill + "") && !TextUtils.isEmpty(product.isForcast + "") && product.isSeckill == 1) {
            if (product.price > product.availablePrice) {
                tv_origina_price.setText(getString(com.elrazo.supplychain.R.string.platform_price) + " " + UiUtils.getMoneyDouble(product.price));
            }
            ll_price.setVisibility(View.GONE);
        }
    }


    /**
     * Without a token, the area check runs with an empty work-area list. With a token, it first
     * asks for work areas near the saved coordinates and passes their ids on as a comma list.
     */
    private void checkMpSaleArea(final String mppId) {
        if (MyApplication.getValueByKey("token", null) == null || "".equals(MyApplication.getValueByKey("token", null))) {
            initcheckMpSaleArea(mppId, "");
        } else {
            HashMap<String, String> map = new HashMap<>();
            // Missing coordinates, or the text "null", are sent as "0".
            if (!MyApplication.getString("longitude", "").equals("") && !MyApplication.getString("longitude", "").equals("null")) {
                map.put("longitude", MyApplication.getString("longitude", ""));
            } else {
                map.put("longitude", "0");
            }
            if (!MyApplication.getString("latitude", "").equals("") && !MyApplication.getString("latitude", "").equals("null")) {
                map.put("latitude", MyApplication.getString("latitude", ""));
            } else {
                map.put("latitude", "0");
            }
            OkHttpManager.getAsyn(Constants.GET_WORK_AREA_BY_IDS, map, new OkHttpManager.ResultCallback<WorkAreaByIdsBean>() {
                @Override
                public void onError(Request request, Exception e) {

                }

                @Override
                public void onResponse(WorkAreaByIdsBean result) {
                    List<String> workAreaIds = result.result;
                    // Joins the ids with commas. For example, ["3","9"] becomes "3,9".
                    String join = String.join(",", workAreaIds);
                    initcheckMpSaleArea(mppId, join);
                }
            });

        }
    }


    /**
     * Shows the base price for the product. It hides the price when prices need login and the user
     * is logged out, offers the member price when it applies, and switches to the presell rows
     * when isPresell is set. canShowOldPrice records whether the original price may appear.
     */
    private void setProductPrice(ProductBean product) {
        TxtProductprice.setText(UiUtils.getMoney(getActivity(), product.availablePrice));
        product.canShowOldPrice = true;
        // In login-to-see-price mode a logged-out user sees only the tip text, and canShowOldPrice
        // becomes false.
        if (MyApplication.IS_LOGN_SHOW_PRICE && !MyApplication.getIsLogin()) {
            TxtProductprice.setVisibility(View.GONE);
            product.canShowOldPrice = false;
            if (tv_product_tips != null) {
                tv_product_tips.setText(getResources().getString(com.quarator.pay.R.string.is_login_show_price_txt));
            }
        } else {
            TxtProductprice.setText(UiUtils.getMoney(getActivity(), product.availablePrice));
            if (tv_product_tips != null) {
                tv_product_tips.setText("");
            }
            double memberPrice = NumberParseUtil.parseDouble(product.memberPrice);
            // The member row appears only for a logged-in user with a positive member price that
            // does not exceed the available price. The main price then shows the original price.
            // For example, available 100 and member 90 show 90 in the member row.
            if (product.memberPrice != null && MyApplication.getIsLogin() && memberPrice > 0) {
                if (product.availablePrice >= memberPrice) {
                    product.canShowOldPrice = false;
                    ll_member_price.setVisibility(View.VISIBLE);
                    TxtProductprice.setText(UiUtils.getMoney(getActivity(), product.originalPrice));
                    tv_member_price.setText(NumberUtils.getMoneyDecimals(Double.valueOf(product.memberPrice)));
                } else {
                    ll_member_price.setVisibility(View.GONE);
                }
            } else {
                ll_member_price.setVisibility(View.GONE);
            }
        }

        // isPresell comes from the last setProductPrice(StockPriceBean.Price) call and is 0
        // otherwise. A non-zero value hides the normal price row and shows goodsPrice as the down
        // payment.
        if (isPresell == 0) {
            ll_presell_price.setVisibility(View.GONE);
        } else {
            ll_price.setVisibility(View.GONE);
            ll_presell_price.setVisibility(View.VISIBLE);
            tv_presell_dingjin.setText(goodsPrice);
            tv_presell_jiage.setText(UiUtils.getMoney(getActivity(), product.availablePrice));
            if (!needYuanjiaBtn) {
                tv_presell_yuanjia.setVisibility(View.GONE);
            } else {
                tv_presell_yuanjia.setVisibility(View.VISIBLE);
                tv_presell_yuanjia.setText(getString(com.quarator.R.string.oldprice_) + UiUtils.getMoney(getActivity(), product.originalPrice));
                tv_presell_yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
    }


    /**
     * Shows at most four guarantee tags, plus a "more" arrow when there are more than three. For
     * example, five guarantees show four tags and the arrow. No guarantees hide the whole row.
     */
    private void setProductSecurities(ProductBean product) {
        if (product.mpSecuritys != null && product.mpSecuritys.size() > 0) {
            ll_tequan.setVisibility(View.VISIBLE);
            if (product.mpSecuritys.size() > 3) {
                ll_security.setVisibility(View.VISIBLE);
                img_securitymore.setVisibility(View.VISIBLE);
            } else {
                ll_security.setVisibility(View.VISIBLE);
                img_securitymore.setVisibility(View.GONE);
            }
            ll_security.removeAllViews();
            // The loop bound is capped at 4, so extra entries remain available only in the
            // ll_tequan popup.
            for (int i = 0; i < (product.mpSecuritys.size() > 4 ? 4 : product.mpSecuritys.size()); i++) {//最多展示四条信息
                View layout = LayoutInflater.from(getActivity()).inflate(com.quarator.produtdetail.R.layout.produtdetail_securit_item, null);
                TextView txt_text = (TextView) layout.findViewById(com.quarator.produtdetail.R.id.txt_text);
                ImageView img_img = (ImageView) layout.findViewById(com.quarator.produtdetail.R.id.img_img);
                txt_text.setText(product.mpSecuritys.get(i).title);
                // An empty or missing icon URL uses the default safety icon.
                if (product.mpSecuritys.get(i).url == null || "".equals(product.mpSecuritys.get(i).url)) {
                    img_img.setImageResource(com.quarator.R.drawable.icon_safrtydefault);
                } else {
                    GlideUtil.display(getContext(), product.mpSecuritys.get(i).url + "").into(img_img);
                }
                ll_security.addView(layout);

                layout.setTag(i);
            }
        } else {
            ll_tequan.setVisibility(View.GONE);
        }
    }


    /**
     * Posts the product id as a one-element list. On success the reply replaces
     * product.mpSecuritys.
     */
    private void getProductSecurities(long mpId) {
        List<Long> mpIds = new ArrayList<>();
        mpIds.add(mpId);
        Map<String, Object> param = new HashMap<>();
        param.put("mpIds", mpIds);
        OkHttpManager.postJsonAsyn(Constants.PRODUCT_SECURITIES, new OkHttpManager.ResultCallback<ProductSecurityModel>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(ProductSecurityModel result) {
                product.mpSecuritys = result.data;
            }

            @Override
            public void onResponse(String json) {

            }

            @Override
            public void onFailed(String codeM, String msg) {
                super.onFailed(codeM, msg);
            }

            // onFinish renders after both success and failure. On failure, the row shows whatever
            // guarantees the product already had.
            @Override
            public void onFinish() {
                super.onFinish();
                setProductSecurities(product);
            }

        }, param);
    }


    /**
     * Posts the product id, saved area code and work-area ids to the sale-area check. It reads the
     * raw JSON reply, where data maps the id to a boolean.
     */
    protected void initcheckMpSaleArea(String mppId, String idList) {
        Map<String, String> map = new HashMap<>();
        map.put("mpIds", mppId);
        map.put("areaCode", MyApplication.getValueByKey("areaCode", ""));
        map.put("workAreaIds", idList);
        OkHttpManager.postAsyn(Constants.CHECK_MP_SALE_AREA, new OkHttpManager.ResultCallback<BaseRequestBean>() {

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(BaseRequestBean result) {

            }

            // Only code "0" is acted on. data must contain a boolean under this exact mpId; if it
            // does not, getBoolean throws JSONException, which is caught and printed.
            @Override
            public void onResponse(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    if ("0".equals(object.getString("code"))) {//返回成功
                        JSONObject object1 = object.getJSONObject("data");
                        // Stored on the product, then checked right away.
                        product.isAreaSale = object1.getBoolean(mppId);
                        checkIsAreaSale(product);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                super.onFailed(code, msg);
            }
        }, map);
    }


    /**
     * A product that can be sold in general but not in this area disables the buy buttons with
     * code 100 and shows the reminder dialog, which is created once and reused.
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


    /**
     * Sets stock text and buy-button state in priority order. canSale 0 wins (code 2), then zero
     * stock (code 1), else stock is enough (code 33 for cards, 0 otherwise). The activity is then
     * told about the product for combo display.
     */
    protected void setProductStockNum(ProductBean mCurrentGoodsData) {
        stocknum = mCurrentGoodsData.stockNum;
        // The range-sale check runs before the stock check, so a restricted product shows the
        // not-for-sale text even when stock is available.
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
        // The out-of-stock badge appears for stock of 0 or below, except for combo products of
        // type 1.
        if (mCurrentGoodsData.stockNum > 0) {
            img_stock.setVisibility(View.GONE);
        } else {
            if (!(mCurrentGoodsData.isGroupProduct() && mCurrentGoodsData.combineType == 1))
                img_stock.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Shows the store's product and new-product counts. A null reply or null data changes nothing.
     */
    @Override
    public void shopMpCount(ShopMpCountBean shopMpCountBean) {
        if (shopMpCountBean == null || shopMpCountBean.getData() == null) {
            return;
        }
        tv_attention.setText("0");/*关注数固定为0*/
        tv_all_goods.setText(String.valueOf(shopMpCountBean.getData().getMpNum()));
        tv_up_new.setText(String.valueOf(shopMpCountBean.getData().getNewMpNum()));
    }


    /**
     * Entry point for product data. It caches the bean on the activity and reports success, then
     * makes the product current. It derives ids, loads store, merchant, commission, coupon,
     * question and media data, renders through setViewValues and posts a viewDetailPage event. It
     * finally sets the card flags.
     */
    @Override
    public void getAllData(ProductInfoBean mCurrentGoodsData, int requestCode) {
        // The activity cache is what initPresenter later reuses through existData.
        this.mCurrentGoodsData = mCurrentGoodsData;
        ((IntegralGoodsDetailActivity) getActivity()).setProductInfoData(mCurrentGoodsData);
        IprodutDetailActivityCallback.setDataSucceed(true, 0);
        product = this.mCurrentGoodsData.getData();
        defaultPhoto = product.mainPictureUrl;
        h5DetailUrl = product.h5DetailUrl;
        // Request code 1 also loads the cart count, delivery fee and comments through
        // downloadData.
        if (requestCode == 1) {
            downloadData("" + product.mpId);
        }
        merchantProductId = String.valueOf(product.merchantProductId);
        RecorderSdkMpid = String.valueOf(product.mpId);
        // Only the first product loaded sets mMpid, so it keeps the original id across spec
        // switches.
        if (StringUtils.isEmpty(mMpid)) {
            mMpid = String.valueOf(product.mpId);
        }
        mpId = String.valueOf(product.mpId);
        setmMerchantId(String.valueOf(product.merchantId));
        storeId = String.valueOf(product.storeId);
        // The store home URL is requested before the page is drawn; store link taps made before
        // the reply arrives use the H5 fallback.
        getMerIndexPage(storeId);
        mPressent.getShopMpCount(storeId);
        // setViewValues runs before cardType is assigned below, so anything it reads synchronously
        // from cardType sees the value from the previous product.
        setViewValues(product);
        // Handlers are attached on each load, after the views have their data.
        initListenter();
        // Analytics event for opening the detail page, with product, brand, price, page and store
        // fields.
        RecorderEventMessage recorderEventMessage = new RecorderEventMessage();
        Map<String, String> map = new HashMap<>();
        map.put("productName", product.name);
        map.put("productType", product.categoryName);
        map.put("productTypeId", "" + product.categoryId);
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
        // The merchant type decides the self-run badge in setMerchantInfo.
        getMerchantInfo(product.merchantId);
        MyApplication.putValueByKey("merchantId", "" + product.merchantId);
        mPressent.getMerchantShopDetail("" + product.merchantId, "" + product.storeId);
        txt_drop_price.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(brand_icon)) {
            GlideUtil.display(getContext(), "" + brand_icon).into(img_brandimg);
        }

        getPreCommission(mpId, "" + product.price);
        // SerialProducts reads this preference to get the current id.
        MyApplication.putValueByKey("mpid", mpId);
        getCouponListInit(getmMerchantId(), "0", mpId, "true");
        getOwnerConsultAndQalist("1", "" + mCurrentGoodsData.getData().merchantProductId);
        List<String> mpIds = new ArrayList<>();
        mpIds.add(mpId);
        getProductPhotoMedia(mpIds);
        // Combo type 1 hides the spec row, matching setViewValues.
        if (null != product && product.isGroupProduct()) {//商品为组合商品,单品隐藏选择规格
            if (product.combineType == 1)
                layout_choose.setVisibility(View.GONE);
        }
        // 判断商品的购买类型是否是电子卡
        int goodType = mCurrentGoodsData.getData().type;
        // The four gift and pick-up card types turn on card mode and keep the exact type for the
        // skus JSON; any other type turns it off.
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


    /**
     * Shows the corner badge of the first entry, placed by display type. datas must hold at least
     * one element, because get(0) is called before any check. A null entry, a null URL or a URL
     * that BitmapUtil.checkCanSend rejects hides the badge.
     */
    @Override
    public void setJiaoBiaoData(List<ProductJBBean.DataBean> datas) {
        ProductJBBean.DataBean dataBean = datas.get(0);
        if (dataBean == null || dataBean.getIconUrl() == null || !BitmapUtil.checkCanSend(dataBean.getIconUrl())) {
            img_scripts.setVisibility(View.GONE);
            return;
        }
        GlideUtil.display(getContext(), dataBean.getIconUrl()).into(img_scripts);
        img_scripts.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) img_scripts.getLayoutParams();
        // Margins are reset first, so a 40dp bottom margin from an earlier type 2 does not remain.
        layoutParams.setMargins(0, 0, 0, 0);
        // Display type 0 is top-left, 1 top-right, 2 bottom-right lifted by 40dp, and anything
        // else bottom-left.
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


    /**
     * Posts the merchant id. A reply with data stores merchantType on the product, and onFinish
     * always updates the badge, even on failure.
     */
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


    /**
     * Shows the self-run badge only when the merchant type reads "10"; any other value hides it.
     */
    private void setMerchantInfo() {
        //判断是否自营显示官方认证标识
        if (!StringUtils.isEmpty(product.merchantType + "") && (product.merchantType + "").equals("10")) {
            iv_ziying.setVisibility(View.VISIBLE);

        } else {
            iv_ziying.setVisibility(View.GONE);
        }
    }



    /**
     * Presenter callback after a successful cart add. It closes the spec popup, tells the activity
     * the quantity and posts an addCart event.
     */
    @Override
    public void addShopCarCode() {
        if (null != propertywindow) {
            propertywindow.dismiss();
        }
        IprodutDetailActivityCallback.addShopCarCode(ProductNums);
        RecorderEventMessage recorderEventMessage = new RecorderEventMessage();
        Map<String, String> map = new HashMap<>();
        map.put("productName", product.name);
        map.put("productType", product.categoryName);
        map.put("productTypeId", "" + product.categoryId);
        // productNum is always sent as "1", while productCount carries the chosen quantity.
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


    /**
     * Content types 2001 and 2002 open the stored group-buy entry, 3001 opens the stored bargain
     * entry, and any other type searches by promotion id and merchant. When the stored entry is
     * null, the tap does nothing.
     */
    @Override
    public void lookToGiftPromotion(PromotionBean.Data.PromotionInfo.Promotions allData) {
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


    /**
     * Builds a new address picker each time; a missing reply or missing data gives an empty
     * picker. Choosing an address saves its parts to preferences and reloads the product for the
     * new area.
     */
    @Override
    public void deliveryAddress(AddressBean addressBean) {
        if (addressBean == null || addressBean.getData() == null) {
            window = new LcoationAddressPopWindow(getContext(), null);
        } else {
            window = new LcoationAddressPopWindow(getContext(), addressBean);
        }
        // A null pick is ignored. Otherwise the joined address shows in the row, and areaCode
        // becomes the region code later read by the store and sale-area requests.
        window.setmCallBack(address -> {
            if (address != null) {
                String str = address.getProvinceName() + "  " + address.getCityName() + "  "
                        + address.getRegionName() + "  " + address.getDetailAddress();
                tv_address.setText(str);
                MyApplication.putString("areaCode_address", str);
                MyApplication.putString("areaCode", address.getRegionCode());
                MyApplication.putString("area_name", address.getRegionName());
                MyApplication.putString("province", address.getProvinceName());
                MyApplication.putString("city", address.getCityName());
                MyApplication.putString("address_id", address.getId());
                // Reloads through downloadBaseInfo so that prices and sale area reflect the new
                // region.
                downloadBaseInfo("" + product.mpId);
            }
        });
        window.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    @Override
    public void getDelivetyTime(String arrivalTimeData) {

    }


    /**
     * Uses the first price entry: it stores the server time for countdowns, updates stock and
     * order quantities, refreshes the stock state and shows the point price. An empty or null
     * reply changes nothing.
     */
    @Override
    public void setCurrentPrice(StockPriceBean bean) {
        if (bean != null && bean.data != null && bean.data.plist != null && bean.data.plist.size() > 0) {
            // Countdowns in proMotion subtract this value, so they use the server clock rather
            // than the device clock.
            currentTime = bean.data.timestamp;
            product.stockNum = (bean.data.plist.get(0).stockNum);
            // Empty start or multiple quantities fall back to "1", so the spec popup always gets a
            // value.
            product.orderStartNum = !StringUtils.isEmpty(bean.data.plist.get(0).orderStartNum) ? bean.data.plist.get(0).orderStartNum :
                    "1";
            product.orderMultiple = !StringUtils.isEmpty(bean.data.plist.get(0).orderMultipleNum) ? bean.data.plist.get(0).orderMultipleNum :
                    "1";
            setProductStockNum(product);
            curPrice = bean.data.plist.get(0);
            setCurPrice(curPrice);
        }
    }


    /**
     * Shows the points price block: the exchange limit when non-zero, the cash part unless the
     * price is points only, the points value and the struck market price. A null pointPrice leaves
     * the block unchanged.
     */
    private void setCurPrice(StockPriceBean.Price curPrice) {
        if (curPrice.pointPrice != null) {
            // A limit of 0 hides the line. For example, 3 shows the exchange label, then 3, then
            // the unit text.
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
            tv_integral_money.setText(UiUtils.getDoubleForDouble(NumberParseUtil.parseDouble(curPrice.pointPrice.amount)));
            // A market price of 0 hides the struck-through price.
            if (curPrice.pointPrice.marketPrice != 0) {
                txt_origina_price.setText(UiUtils.getMoneyDouble(curPrice.pointPrice.marketPrice));
                txt_origina_price.setVisibility(View.VISIBLE);
            } else {
                txt_origina_price.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Reuses the coupon window while it is showing and only swaps its data. Otherwise it builds a
     * new window with a callback and shows it.
     */
    private void showChooseCoupon(CouponDetailBean data) {
        if (null != cuponWindow && cuponWindow.isShowing()) {
            cuponWindow.setData(data);

        } else {
            cuponWindow = new GetCouponWindow(getActivity(), data);
            cuponWindow.setmGetCouponCallBack(new GetCouponWindow.GetCouponCallBack() {
                @Override
                public void callBack(String type, int product_type) {
                    // Product type 1 claims the coupon id. Type 2 opens the search page filtered
                    // by that promotion, or shows a toast when the id is empty. Other types do
                    // nothing.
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

                // Closing clears the field, so the next list reply builds a fresh window.
                @Override
                public void onCloseClick() {
                    cuponWindow.dismiss();
                    cuponWindow = null;
                }
            });
            cuponWindow.showAtLocation(rl_main_layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }


    /**
     * Claims a coupon with the saved token. Success reloads the coupon list, which updates the
     * window, and shows a toast; other codes show the server message.
     */
    public void getCoupon(String type) {
        RetrofitFactory.getCoupon(type, MyApplication.getValueByKey("token", "")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ApiSubscriber<BaseRequestBean>(new SubscriberListener<BaseRequestBean>() {
                    @Override
                    public void onNext(BaseRequestBean baseRequestBean) {
                        if (baseRequestBean.code.equals("0")) {
                            getCouponList(getmMerchantId(), "0", mpId, "true");
                            ToastUtils.showLongToast(MyApplication.gainContext(), getString(com.elrazo.supplychain.R.string.receive_success));
                        } else {
                            ToastUtils.showLongToast(MyApplication.gainContext(), baseRequestBean.message);
                        }
                    }
                }));

    }


    /**
     * Loads coupons for the merchant and product. With code "0", a non-empty list opens or updates
     * the coupon window and an empty one shows the no-coupon toast. Other codes show the server
     * message.
     */
    public void getCouponList(String merchantid, String storeid, String merchantpid, String ispage) {
        RetrofitFactory.getCouponList(merchantid, storeid, merchantpid, ispage).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ApiSubscriber<CouponDetailBean>(new SubscriberListener<CouponDetailBean>() {
                    @Override
                    public void onNext(CouponDetailBean couponDetailBean) {
                        if (couponDetailBean.code.equals("0")) {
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


    /**
     * Loads the first page of questions, ten per page, for the merchant product. The first
     * question, the total count and the first answer fill the preview; no data or a non-zero code
     * shows the empty state.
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
                if (response != null && response.getCode().equals("0")) {
                    if (response.getData() != null && response.getData().getListObj() != null
                            && response.getData().getListObj().size() > 0) {
                        tv_no_ask.setVisibility(View.GONE);
                        tv_ask_content.setVisibility(View.VISIBLE);
                        tv_ask_num.setVisibility(View.VISIBLE);
                        tv_ask_answer.setVisibility(View.VISIBLE);
                        tv_ask_content.setText(response.getData().getListObj().get(0).getContent());
                        // The count and answer text need the nested answer list. When it is null,
                        // the preview keeps the count and answer text from before.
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



    /**
     * Shows the coupon row when the first data entry exists. It fills the first two rule labels
     * from that entry's coupon themes; later themes and the third label are left as they are.
     */
    public void getCouponListInit(String merchantIdList, String sourcePage, String mpIds, String needDetail) {
        RetrofitFactory.getCouponList(merchantIdList,sourcePage,mpIds,needDetail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new SubscriberListener() {
                    @Override
                    public void onNext(Object response) {
                        CouponDetailBean couponDetailBean = ((CouponDetailBean) response);
                        if(couponDetailBean.code.equals("0")){
                            if(couponDetailBean.data.size()>0){
                                ll_coupon.setVisibility(View.VISIBLE);
                                if(couponDetailBean.data.get(0).availableCouponTheme!=null&&couponDetailBean.data.get(0).availableCouponTheme.size()>0){
                                    // Only indexes 0 and 1 write a label, so a third theme is not
                                    // shown here.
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
        // Does nothing until a product is loaded. Otherwise it builds a new spec popup from arg
        // (multi-spec when serial variants exist, else single-item priced by promotion or list
        // price). It adds the order quantities and the static picture map, switches to the points
        // layout and shows it.
        if (product == null) {
            return;
        }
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
        if(cardType){
            propertywindow.setTYPE(5);
        }
        // Passes the start quantity and the multiple set from the last price reply, so the popup
        // can enforce them.
        propertywindow.setOrderStartNum(product.orderStartNum,product.orderMultiple);
        propertywindow.setMap(map);
        if (propertywindow != null) {
            // The points layout and point price are set for every product here, card products
            // included.
            propertywindow.setIntegralView();
            propertywindow.setPointPrice(curPrice);
            propertywindow.setPropertyBack(this);
            showPropertyWindow();
        }
    }


    /**
     * Requests the product pictures (type 0). When any come back, their URLs are passed on to the
     * video request. An empty reply or an error stops the chain and leaves the banner from
     * getImageLunbo.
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
                    getProductVideoMedia(mpIds, allImage);
                }
            }
        }, paramsMap);
    }


    /**
     * Requests videos (type 1, client type 1) and collects them as banner items. onFinish then
     * rebuilds the banner with the videos first and the pictures from the previous call after
     * them.
     */
    private void getProductVideoMedia(List<String> mpIds, final ArrayList<String> allImage) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("mpIds", mpIds);
        paramsMap.put("type", "1");
        paramsMap.put("clientType", "1");
        final ArrayList<BannerBean> videoUrls = new ArrayList<>();
        OkHttpManager.postJsonAsyn(Constants.GET_PRODUCT_MEDIA, new OkHttpManager.ResultCallback<ProductMediaBean>() {
            // onFinish runs after success or failure, so a failed video request still shows the
            // pictures, with an empty video list.
            @Override
            public void onFinish() {
                super.onFinish();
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
                        info.title = "video" + i;
                        videoUrls.add(info);
                    }
                }
            }
        }, paramsMap);
    }



    /**
     * Starts a one-shot location request. A non-null fix writes province, city and district into
     * the address row, which the address picker and the 1005 event may later overwrite. onDestroy
     * stops it.
     */
    public void getLocation() {
        locationManager = new LocationManager(getActivity());
        locationManager.setOnceLocation(true).setLocationListener(location -> {
            if (location == null) {
                return;
            }
            tv_address.setText(location.province + "  " + location.city + "  " + location.district);
        }).setOnceLocation(true).startLocation(getActivity());
    }


    /**
     * Turns the commission reply into a share mode and amount, then opens the distributor share.
     * Type 1 is used when the user has commission and the product is flagged, type 2 when only the
     * product is flagged, and 0 with amount 0 otherwise.
     */
    @Override
    public void isDistributor(CommissionBean commissionBean1, CommissionProductBean commissionProductBean1) {


        int type = 0;
        double money = 0;

        if (commissionBean1 != null && commissionBean1.data != null && commissionBean1.data.isCommission) {
            if (commissionProductBean1 != null && commissionProductBean1 .getData() != null &&commissionProductBean1 .getData().isFlag() ) {
                // Calculation type 1 uses the primary commission as a fixed amount.
                if (commissionProductBean1.getData().getComCalcType() == 1) {
                    type = 1;
                    money =commissionProductBean1 .getData().getPrimarySaleCom();
                }else {
                    type = 1;
                    // Otherwise the rate is a percent of the original price, with a floor of 0.01.
                    // For example, 5 on a price of 200 gives 5 × 0.01 × 200 = 10; a rate of 0.001
                    // on a price of 1 gives 0.00001, raised to 0.01. A non-positive original price
                    // gives 0.
                    if (product.originalPrice > 0) {
                        money = Math.max(0.01, commissionProductBean1.getData().getPrimarySaleCom() * 0.01 * product.originalPrice);
                    }else {
                        money = 0;
                    }
                }
            }
        } else {
            // A user without commission on a flagged product gets type 2 with amount 0.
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


    /**
     * Stops location updates before the fragment is destroyed, so a late fix cannot reach the
     * destroyed views.
     */
    @Override
    public void onDestroy() {
        if (null != locationManager) {
            locationManager.stopLocation(); // 停止定位
        }
        super.onDestroy();
    }
}
