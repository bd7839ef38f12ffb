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

/**
 * First page of the integral goods detail screen. It implements the product-detail view and
 * several adapter and popup callback interfaces. Many fields are public and are read or set from
 * outside the class.
 */
public class IntegralGoodsOnePageFragment extends BaseFragment implements PropertyWindow.PropertyBack, ProductOnePageView, SnapPageLayout.PageSnapedListener, View.OnClickListener, ProdutActionAdapter.PromotionBack, CommendToLatelyAdapter.AppriesAdapterCallBack, RecommendAdapter.RecommendAdapterCallBack, SharePopupWindow.RefreshUIListener, BaseView {
    public ProductBean product;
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
     * Defaults to SINGLETASK; setRecommendAdapterJumpType can replace it, and the current value is
     * passed to the recommendation items when the grid data is built.
     */
    private int RecommendAdapterJumpType = com.quarator.recmmend.RecommendAdapter.SINGLETASK;
    LcoationAddressPopWindow window;
    public boolean isNewAddress = true;
    private TextView tv_mp_unit;
    GetCouponWindow cuponWindow;
    private CouponListPopWindow couponListPopWindow;
    private CouponThemeBean mCouponThemeBean;
    LocationManager locationManager;
    int businessType = 120;

    boolean isLoGin = false;

    public int LoGonType = 0;

    public int ShareType = 2;
    int NOW_H5URL = 0;
    public long mDay = 0;
    public long mHour = 0;
    public long mMin = 0;
    public long mSecond = 30;
    public String[] mNames = new String[]{"", "", "", "", "", "", ""};
    public String mpId = "";
    public String storeId="";
    public String sotreUrl="";
    public double preBuyPrice = -1;
    public int isShareDistribution = -1;
    protected int isSeckill = 0;
    protected int isPresell = 0;
    public String mMpid = "";
    public String RecorderSdkMpid = "";
    private TextView TxtNoGuiGe;

    public ProductOnePagePresent mPressent;


    public String getmMerchantId() {
        return mMerchantId;
    }

    public void setmMerchantId(String mMerchantId) {
        this.mMerchantId = mMerchantId;
    }

    public String mMerchantId;


    public String mpId() {
        return mpId;
    }

    public void setMpId(String mMainpid) {
        this.mpId = mMainpid;
    }

    /**
     * Both collect calls are silent no-ops until mPressent is set.
     */
    public void isNotcollect() {
        if (mPressent == null) return;
        mPressent.cancelEnshrine(mpId);
    }

    public void collect() {
        if (mPressent == null) return;
        mPressent.Enshrine(1, mpId);
    }


    public IprodutDetailActivityCallback IprodutDetailActivityCallback;


    /**
     * Callbacks from this fragment to its host activity, such as cart count, collect state, title
     * visibility and fragment switching.
     */
    public interface IprodutDetailActivityCallback {
        void addShopCarCode(int count);

        void setPreSell(int isPreSell, double preBuyPrice, boolean isCheack);

        void hideTitle();

        void showTitle();

        void setIfCollect(boolean isChecked);

        void setDataSucceed(boolean isSucceed, int type);

        void getH5Url(String url, String mName, String mTypeId);

        void changeFragment(int type);

        void setpid(String mpid);

        void layout_addshoppingsetEnabled(boolean isBlack, int serailType);

        void CarCode(long carId);

        void collectChecked(boolean isCollect, int serailType);

        void showSelCombination(ProductBean product);

    }


    long count;
    String brandName;
    String brand_icon;
    String branId;
    public String goodsName;
    public String goodsImage;
    public String goodsPrice;
    public String goodsUrl;


    protected String merchantProductId;

    protected String defaultPhoto;
    public TextView mSerialTxt;
    protected String h5DetailUrl;
    protected FuncBean.Data.AdSource cut;
    public TextView tv_stock_content;
    public TextView Textchoose;
    public int serailType = 0;
    protected FuncBean.Data.AdSource group;
    protected TextView tv_no_ask;
    public FlowRadioLayout ll_security;
    public FlowRadioLayout produt_pingjia;
    public TextView text_allapparies;
    public CommendToLatelyAdapter adapter_commendAdapter;
    TextView txt_appraisesum;
    int ViewPostion = 0;


    /**
     * Static, so every instance of this fragment shares this one map.
     */
    public static Map<String, String> map = new HashMap<>();

    public Long stocknum;
    private int isDistribution;
    protected Recommedbean recommedbean;


    List<StandardBean.Data.Attrs> items = new ArrayList<>();


    View viewLine;

    String saleUrl;

    private TextView store_tv_share;
    int commendThemeResource = 0;

    /**
     * Only stores the value; nothing in this class applies it.
     */
    public void setCommendThemeResource(int commendThemeResource) {
        this.commendThemeResource = commendThemeResource;
    }

    int themeColor = com.quarator.pay.R.color.theme_color, textThemeColor = com.quarator.pay.R.color.white, themebutoonbg = com.quarator.pay.R.color.theme_color;

    public void setTextcolor(int textcolor) {
        // Zero or negative values leave the current colours unchanged, so passing 0 has no effect.
        // A positive value must be a colour resource id, because it goes through
        // ContextCompat.getColor. This needs an attached context and bound views.
        if (textcolor > 0) {
            themeColor = textcolor;
            TxtProductramark.setTextColor(ContextCompat.getColor(getContext(), textcolor));
            TxtProductprice.setTextColor(ContextCompat.getColor(getContext(), textcolor));
            txt_rating.setTextColor(ContextCompat.getColor(getContext(), textcolor));
            // NOW_H5URL selects which tab title gets the colour: 0 for the goods-detail title, 1
            // for the spec title, 2 for the service title. Any other value recolours none of them.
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

    public ProductSlideToAddress slideFromBottomPopup;
    public TextView tv_address;
    public PropertyWindow propertywindow;
    public boolean cardType;
    public int currentCardType;


    protected ProductInfoBean mCurrentGoodsData;


    public ReScrollView product_scrollview;

    @Override
    public void backGetAllDataToJson(String jsonData, int type) {


    }

    /**
     * Delegates to initGuessYouLike, which also handles a null or empty result by showing the
     * no-data view.
     */
    @Override
    public void guessYouLike(Recommedbean data) {
        initGuessYouLike(data);
    }

    public TextView hoursTv;

    public TextView minutesTv;

    public TextView secondsTv;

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

    private ArrayList<String> dataList = new ArrayList<>();

    private StockPriceBean.Price curPrice;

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

    private String detailUrl;
    public String originPrice;


    String htmlName;
    Drawable drawable = null;
    /**
     * Keeps a single cached drawable for every image in htmlName. The first call finds it null,
     * starts an asynchronous Glide load and returns null. Once the bitmap arrives, the name is
     * parsed again with this same getter, which then takes the sizing branch. Because there is one
     * field, every image source in htmlName shows whichever bitmap loaded first.
     */
    Html.ImageGetter imgGetter = new Html.ImageGetter() {

        @Override
        public Drawable getDrawable(String source) {
            if (drawable == null) {
                Glide.with(getContext()).load(source).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        drawable = new BitmapDrawable(resource); // 加载成功之后得到加载到的Drawable/Bitmap等
                        // Parsing again from inside the load callback is what makes the loaded
                        // image appear. Without it the text keeps whatever the first,
                        // drawable-less parse produced.
                        TxtProductName.setText(Html.fromHtml(htmlName, imgGetter, null));
                    }
                });
            } else {
                // 按16dp高度等比缩放图片
                int intrinsicHeight = PxUtils.dipTopx(16);
                // Width keeps the image's aspect ratio at the fixed height. For example, if
                // dipTopx(16) gives 32 and the bitmap is 100x50, the bounds become 64x32.
                int intrinsicWidth = (int) (intrinsicHeight * 1.0f * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight());
                drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
            }
            return drawable;
        }
    };


    protected boolean needYuanjiaBtn = false;


    protected String defaultpicurl = "";

    private DrawPhotoBean drawPhotoBean;


    final ArrayList<BannerBean> lists = new ArrayList<>();

    private String shopContactsTel;


    private boolean changTabByHand = false;

    boolean isRefresh = true;

    int recommendPageSize = 4;


    int recommendPageRowNum = 2;

    protected String guessLikeMpIds = "";



    public void setRecommendAdapterJumpType(int jumpType) {
        this.RecommendAdapterJumpType = jumpType;
    }

    public void initGuessYouLike(Recommedbean recommendbean) {
        recommedbean = recommendbean;
        if(recommendbean!=null &&recommendbean.getData() != null && recommendbean.getData().getDataList().size() > 0) {
            ll_tuijian.setVisibility(View.VISIBLE);
            banner_grid_no_data.setVisibility(View.GONE);
            banner_grid.setVisibility(View.VISIBLE);
            ((IntegralGoodsDetailActivity) getActivity()).setBean(recommendbean);
            if (recommendbean.data.getDataList() != null && recommendbean.data.getDataList().size() > 0) {
                for (int i = 0; i < recommendbean.data.getDataList().size(); i++) {
                    // Builds a comma-separated id list for the price request. The first id goes in
                    // without a separator, so ids "a" and "b" give "a,b". The string is appended
                    // to and not cleared in this method.
                    if (StringUtils.isEmpty(guessLikeMpIds))
                        guessLikeMpIds += recommendbean.data.getDataList().get(i).getMpId();
                    else {
                        guessLikeMpIds += ",";
                        guessLikeMpIds += recommendbean.data.getDataList().get(i).getMpId();
                    }
                }
                mPressent.getGuessLikePrice(guessLikeMpIds);
            }

            ViewGroup.LayoutParams linearParams = banner_grid.getLayoutParams();
            // Grid height steps by item count against a page size of 4 and a row count of 2. More
            // than 4 items gives 600dp, 3 or 4 gives 580dp, and 1 or 2 gives 280dp.
            if (recommendbean.getData().getDataList().size() > recommendPageSize) {
                linearParams.height = PxUtils.dipTopx(600);
            } else if (recommendbean.getData().getDataList().size() > recommendPageRowNum) {
                linearParams.height = PxUtils.dipTopx(580);
            } else {
                linearParams.height = PxUtils.dipTopx(280);
            }
            // With 1 to 4 items everything fits on one page of recommendPageSize, so
            // setLinearInvisiable is called for that case only.
            if (recommendbean.getData().getDataList().size() > 0 && recommendbean.getData().getDataList().size() <= 4)
                banner_grid.setLinearInvisiable();
            banner_grid.setLayoutParams(linearParams);
            banner_grid.setLayoutCount(recommendPageRowNum);
            banner_grid.setEasyData(RecommendView.setRecommendData(getContext(), recommendbean.getData().getDataList(), recommendPageSize, RecommendAdapterJumpType, getRecommendCallBack()));
            banner_grid.setAuto(false);
            banner_grid.setIndicatorPosition(BannerPager.GRAVITY_CENTER, PxUtils.dipTopx(18), 30, 0);
            banner_grid.setslideBorderMode(2);
            banner_grid.setslidetouchMode(3);
        }else{
            banner_grid_no_data.setVisibility(View.VISIBLE);
            banner_grid.setVisibility(View.GONE);
        }
        // These styling calls run in both branches, so banner_grid and banner_grid.linear must
        // exist even when there is no recommendation data.
        banner_grid.linear.setBackgroundResource(com.quarator.R.drawable.bg_white_radius_all_20dp);
        banner_grid.setBackgroundResource(com.quarator.pay.R.color.background_color);
        banner_grid.linear.setPadding(PxUtils.dipTopx(15), 0, PxUtils.dipTopx(15), 0);
        banner_grid.setIndicatorPosition(PxUtils.dipTopx(28));
        banner_grid.linear.setGravity(Gravity.CENTER_VERTICAL);
    }

    public com.quarator.recmmend.RecommendAdapter.RecommendCallBack getRecommendCallBack() {
        // Both addCart callbacks are empty, so add-to-cart actions from recommendation items do
        // nothing on this page.
        return new com.quarator.recmmend.RecommendAdapter.RecommendCallBack() {
            @Override
            public void addCart() {

            }

            @Override
            public void addCart(Recommedbean.DataList dataList) {
            }
        };
    }

    public int ProductNums = 1;


    ReminderDialog reminderDialog;
    int canSale = 1;

    /**
     * Sends message 2 through timeHandler rather than refreshing directly. This way refreshUI runs
     * on the handler's thread wherever the runnable is posted from.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Message msg = Message.obtain();
            msg.what = 2;
            timeHandler.sendMessage(msg);
        }
    };


    protected long currentTime;

    // 1: 刷新倒计时显示  2: 刷新页面
    public Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // computeTime runs before the labels are set, so the labels show the updated values.
            // Hours, minutes and seconds are zero-padded to two digits, so 5 becomes "05". Days
            // are not shown here.
            if (msg.what == 1) {
                computeTime();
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
                // The countdown row is hidden only when all four parts, days included, reach zero.
                if (mDay == 0 && mHour == 0 && mMin == 0 && mSecond == 0) {
                    list_itemtime.setVisibility(View.GONE);
                }
            } else if (msg.what == 2) {
                refreshUI();
                ToastUtils.showToast("\u5237\u65b0");
            }
        }
    };

    boolean getChooseSerial = false;
}
