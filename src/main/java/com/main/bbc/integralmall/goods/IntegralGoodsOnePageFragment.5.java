package com.main.bbc.integralmall.goods;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.quarator.base.BaseFragment;
import com.quarator.base.BaseView;
import com.quarator.base.MyApplication;
import com.quarator.eventbus.VideoEventMessage;
import com.quarator.productdetail.productdetail.adapter.CommendToLatelyAdapter;
import com.quarator.productdetail.productdetail.adapter.ProdutActionAdapter;
import com.quarator.productdetail.productdetail.adapter.RecommendAdapter;
import com.quarator.productdetail.productdetail.frangment.productdetail.ProductOnePageView;
import com.quarator.productdetail.views.CountDownForDetailWView;
import com.quarator.utils.PxUtils;
import com.quarator.views.basepopupwindow.PropertyWindow;
import com.quarator.views.countdown.CountDownForDetailSkillView;
import com.quarator.views.flowLayout.FlowRadioLayout;
import com.quarator.views.scorllviews.ReScrollView;
import com.quarator.views.scorllviews.SnapPageLayout;
import com.quarator.views.scrollwebview.ScrollWebView;
import com.quarator.views.slidepager.BannerPager;
import com.quarator.views.slidepager.RecommendBannerPager;
import com.elrazo.supplychain.R;
import com.main.bbc.productDetail.MyProductAssessActivity;
import com.tencent.smtt.sdk.WebSettings;

import org.greenrobot.eventbus.EventBus;
import share.SharePopupWindow;

/**
 * 单页面
 */
public class IntegralGoodsOnePageFragment extends BaseFragment implements PropertyWindow.PropertyBack, ProductOnePageView, SnapPageLayout.PageSnapedListener, View.OnClickListener, ProdutActionAdapter.PromotionBack, CommendToLatelyAdapter.AppriesAdapterCallBack, RecommendAdapter.RecommendAdapterCallBack, SharePopupWindow.RefreshUIListener, BaseView {
    /**
     * Starts as an empty string, so the extras put into the assessment intents are never null.
     */
    public String mpId = "";
    public FlowRadioLayout ll_security;
    public View layout_choose;
    public TextView text_Billboard;
    public View ll_tuijian;
    public RecommendBannerPager banner_grid;
    TextView banner_grid_no_data;
    public View ll_mydianpu;
    public TextView tv_address;
    public TextView Textchoose;
    public ImageView img_share;
    public TextView txt_theprice;
    public RecyclerView list_cuxiao;
    public TextView txt_freight;
    public TextView TxtProductramark;
    public View ll_commend;
    public ImageView img_securitymore;
    public TextView txt_sales;
    public TextView mSerialTxt;
    public TextView text_otherrecommend;
    public View ll_tequan;
    public TextView text_allapparies;
    public ImageView img_ilike;
    public LinearLayout ll_fullcut;
    public TextView txt_rating;
    TextView txt_appraisesum;
    public TextView TxtProductName;
    public TextView TxtProductprice;
    public View layout_toadresses;
    public FlowRadioLayout produt_pingjia;
    public TextView text_recommend;
    public ReScrollView product_scrollview;
    LinearLayout ll_notH5;
    public View list_itemtime;
    //    私域流量定金预售单独样式
    RelativeLayout rl_presell;
    TextView tv_presell_book;
    ImageView iv_presell;
    ImageView iv_sale_flow;
    private TextView description;
    TextView produtdetail_produt_detail_layout_dj_price;
    TextView produtdetail_produt_detail_layout_presell_price;
    CountDownForDetailWView presell_count_down_for_detail;
    FrameLayout fl_haveH5;
    //    限时抢购
    RelativeLayout rl_skill;
    TextView tv_kill_price;
    TextView tv_origina_price;
    RecyclerView guige_list;
    TextView tv_kill_origin_price_text;//原价  r热卖价
    TextView tv_warehouseName;
    ImageView img_mark_price_illustration;//定金预售标记
    ImageView img_about_price;//价格说明
    public RecyclerView listview_content;
    TextView tv_pred_num;
    LinearLayout ll_cast;
    TextView tv_cast_money;
    TextView pay_dj_time;
    TextView tv_lost_paytime;
    TextView start_time;
    TextView tv_lost_paymoney;

    public BannerPager pager_banner;
    public BannerPager.VideoStatesListener vlistener;
    RelativeLayout rl_main_layout;
    public TextView pointTip;

    LinearLayout ll_integral_money;
    private TextView seckilling_icon;
    private TextView seckilling_content;
    private LinearLayout ll_seckilling;

    protected ScrollWebView webView;

    public TextView tv_stock_content;

    LinearLayout fragment_prodouction_info_ll_share;
    private TextView TxtNoGuiGe;
    public TextView txt_origina_price;
    LinearLayout ll_bottom;
    private TextView text_no_apparies;
    LinearLayout ll_price;

    private ImageView iv_shop;//营销图标
    CountDownForDetailSkillView countDownForDetailView;

    RelativeLayout pull_down;
    RelativeLayout pull_up;
    TextView tv_flag_up;
    TextView tv_flag_down;
    View viewLine;
    public TextView hoursTv;
    public TextView minutesTv;
    public TextView secondsTv;

    View textguige;
    View textshfw;
    View textspxq;
    View textguige_2;
    View textshfw_2;
    View textspxq_2;
    TextView text_guige1;
    TextView text_spxq1;
    TextView text_guige1_2;
    TextView text_spxq1_2;

    ImageView img_totop_button;

    public int serailType;
    //    积分商品
    TextView tv_integral;
    TextView tv_integral_money;
    private TextView tv_mp_unit;


    //    品牌商品
    LinearLayout ll_brand;
    ImageView img_brandimg;
    TextView txt_drop_price;

    //    定金预售
    LinearLayout ll_presell_price;
    TextView tv_presell_dingjin;
    TextView tv_presell_jiage;
    TextView tv_presell_yuanjia;
    /*直播商品*/
    private LinearLayout ll_store;
    private TextView tv_shop_name;
    private TextView tv_attention;
    private TextView tv_all_goods;
    private TextView tv_up_new;
    private TextView tv_dispatching;
    private LinearLayout ll_coupon;
    private TextView tv_coupon_one;
    private TextView tv_coupon_two;
    private TextView tv_coupon_three;
    private TextView store_tv_share;
    ImageView iv_ziying;
    //    会员价格
    LinearLayout ll_member_price;
    TextView tv_member_price;

    TextView tv_product_tips;

    protected TextView tv_ask_every;
    protected TextView tv_no_ask;
    protected TextView tv_ask_content;
    protected TextView tv_ask_num;
    protected TextView tv_ask_answer;
    protected LinearLayout linear_buy_ask;

    TextView txt_sto;
    ImageView img_scripts;
    ImageView img_stock;

    protected TextView text_shfw1;
    protected TextView text_shfw1_2;
    View view_shfw1;
    View view_shfw2;
    View view_guige1;
    View view_guige2;
    View view_spxq1;
    View view_spxq2;
    //是否通过手动触发切换tab
    private boolean changTabByHand = false;


    /**
     * Binds every view from the inflated layout, configures the detail WebView, registers with
     * EventBus and installs the scroll listener that syncs tabs. findViewById returns null for an
     * id missing from the layout, and the first call made on such a view would then throw.
     */
    @Override
    public void initView(View mView) {
        // Set before any view lookup, so the value is in place even if a later lookup throws.
        serailType = 1;
        tv_kill_origin_price_text = mView.findViewById(R.id.tv_kill_origin_price_text);
        this.rl_main_layout = mView.findViewById(R.id.rl_main_layout);
        this.product_scrollview = mView.findViewById(R.id.product_scrollview);
        // The id comes from another module's R class, so this layout must contain that id or
        // ll_bottom stays null. The scroll listener would then throw on its first callback.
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
        // setFlags replaces every paint flag with strike-through alone, rather than adding to the
        // existing ones.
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
        // The like icon is forced visible at init whatever the layout declares.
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
        // The no-H5 block is sized to the screen height minus 160dp, not to its content. For
        // example, on a 1920px-tall screen where dipTopx(160) gives 480, the height is 1440px.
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
        this.webView = (ScrollWebView) mView.findViewById(R.id.webView);
        // JavaScript is enabled here because the detail content is loaded as HTML into this
        // WebView.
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

        // Wide viewport together with overview mode lets pages wider than the screen be scaled
        // down to fit its width.
        webView.getSettings().setUseWideViewPort(true);//任意比例缩放
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setJavaScriptEnabled(true);
        // 按屏幕密度选择默认缩放
        int mDensity = dm.densityDpi;
        // Only exact matches count: 240dpi gets FAR, 160dpi gets MEDIUM, and every other density,
        // including 320 and 480, gets CLOSE.
        if (mDensity == 240) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        }
        // The spec list starts hidden and only appears when something later sets it visible.
        this.guige_list.setVisibility(View.GONE);
        countDownForDetailView = (CountDownForDetailSkillView) mView.findViewById(R.id.count_down_for_detail);

        viewLine = mView.findViewById(R.id.lineTwo);

        // greenrobot EventBus throws if this instance is registered a second time, so initView
        // must not run twice on the same fragment without an unregister in between. Registration
        // also requires at least one @Subscribe method in the class hierarchy.
        EventBus.getDefault().register(this);


        // 根据滚动位置同步页签，并通知视频播放状态
        product_scrollview.setScrollListener(new ReScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ReScrollView scrollView, int x, int y, final int oldx, final int oldy) {
                if (!changTabByHand) {
                    // y is the scroll offset in pixels and getTop() is relative to the view's
                    // parent, so the comparison only holds while ll_bottom, ll_tuijian and
                    // ll_commend sit directly in the scroll content. Each threshold is the section
                    // top minus 50dp, so the tab switches a little before the section reaches the
                    // top. The branches assume ll_commend sits above ll_tuijian, which sits above
                    // ll_bottom. For example, with ll_bottom at 3000px and 50dp at 150px, any y
                    // from 2850 up selects tab 3.
                    if (y >= ll_bottom.getTop() - PxUtils.dipTopx(50)) {
                        // The instanceof test limits the cast to this host activity and also fails
                        // when getActivity() is null after the fragment detaches.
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

                    // A new message is built on every scroll event. It carries 1002 once y reaches
                    // viewLine's top minus 50dp and 1003 above that. It is dropped when no
                    // vlistener has been set on the public field.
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

        // This id is taken from the search module's R class. ll_brand must exist in this layout
        // because a click listener is set on it a few lines below.
        ll_brand = (LinearLayout) mView.findViewById(com.quarator.search.R.id.ll_brand);

        txt_drop_price = (TextView) mView.findViewById(com.quarator.produtdetail.R.id.txt_drop_price);
        // Same as the original price above: setFlags leaves strike-through as the only paint flag.
        txt_drop_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        img_brandimg = (ImageView) mView.findViewById(R.id.img_brandimg);
        ll_price = (LinearLayout) mView.findViewById(com.quarator.pay.R.id.ll_price);
        ll_presell_price = (LinearLayout) mView.findViewById(R.id.ll_presell_price);
        tv_presell_dingjin = (TextView) mView.findViewById(R.id.tv_presell_dingjin);
        tv_presell_jiage = (TextView) mView.findViewById(R.id.tv_presell_jiage);
        tv_presell_yuanjia = (TextView) mView.findViewById(R.id.tv_presell_yuanjia);
        // Brand taps, like the other views registered with this, go through this fragment's
        // onClick.
        ll_brand.setOnClickListener(this);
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
        // mpId is read when the click happens, not when the listener is attached, so a value set
        // after initView is still used. If it was never set, the extra is the empty string.
        ll_commend.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), MyProductAssessActivity.class);
            intent.putExtra("mpId", mpId);
            startActivity(intent);
        });

        // Opens the same assessment screen as tapping ll_commend, with the same mpId extra.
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
        // The comment section's visibility depends only on the application-wide flag and is
        // decided once here.
        if (MyApplication.IS_SHOW_COMMENT) {
            ll_commend.setVisibility(View.VISIBLE);
        } else {
            ll_commend.setVisibility(View.GONE);
        }
        // Runs last, after every view is bound and every listener is set.
        getLocation();

    }


}
