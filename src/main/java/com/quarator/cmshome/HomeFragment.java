/*
 * Builds and drives a home screen whose modules come from a page description fetched by the
 * presenter. initHomePageInMainThread sorts the modules into the adapter list and into goods, tab
 * and slider lists. Later presenter callbacks fill in categories, products, stock prices, sale
 * counts, ads, coupons and headlines. The refreshId counter stamps each page load, so a response
 * tagged with an older id is dropped. One scroll listener pages in more products, moves the
 * floating filter and tab bars, and records exposure of recommend modules. The header row is
 * re-inflated from the "header" module's static data whenever a page is applied.
 */
package com.quarator.cmshome;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.xiaoneng.adapter.ViewPagerAdapter;

import com.quarator.Constants;
import com.quarator.base.BaseHomeFragment;
import com.quarator.base.FuncBean;
import com.quarator.base.MyApplication;
import com.quarator.cmshome.homebean.GetAllHomePageBean;
import com.quarator.cmshome.homebean.HomeBean;
import com.quarator.cmshome.homebean.HomeCouponBean;
import com.quarator.cmshome.homebean.HomeProductBean;
import com.quarator.cmshome.homebean.ModuleDataBean;
import com.quarator.cmshome.homebean.ModuleDataCategoryBean;
import com.quarator.cmshome.homebean.Point;
import com.quarator.cmshome.homebean.SaleNumBean;
import com.quarator.cmshome.utils.ToolUtil;
import com.quarator.cmshome.view.HomeRecyclerView;
import com.quarator.cmshome.view.SelectStorePopupWindow;
import com.quarator.commonaalitybean.AdPageCode;
import com.quarator.commonaalitybean.StockPriceBean;
import com.quarator.eventbus.EventMessage;
import com.quarator.eventbus.RecorderEventMessage;
import com.quarator.eventbus.VideoEventMessage;
import com.quarator.home.R;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.recycleviewutils.FullyGridLayoutManager;
import com.quarator.utils.CMSRecordUtil;
import com.quarator.utils.ColorUtil;
import com.quarator.utils.GlideUtil;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.LocaleUtils;
import com.quarator.utils.NumberParseUtil;
import com.quarator.utils.RecordUtils;
import com.quarator.utils.ScreenUtils;
import com.quarator.utils.StringUtils;
import com.quarator.utils.ToastUtils;
import com.quarator.utils.UiUtils;
import com.quarator.views.scrollbanner.HeadLinesBean;
import com.quarator.views.slidepager.CanRefreshCallback;
import com.quarator.views.swiprefreshview.ReSwipeRefreshLayout;
import com.quarator.views.tablayout.CirTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.squareup.okhttp.Request;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the HomeView the presenter calls back into. It is also the single click listener for
 * the header buttons, the load-failure overlay and the certification and login entries, and
 * onClick branches on the view id.
 */
public class HomeFragment extends BaseHomeFragment implements HomeView, View.OnClickListener {
    ReSwipeRefreshLayout mViewRefresh;
    HomeRecyclerView mHomeRecycle;
    CirTextView mTvMsg;
    protected LinearLayout mLlHeader;
    /**
     * Static data of the page's "header" module, or null until a page containing one is applied.
     * initHeader reads it to pick the layout, icons, colours and button visibility.
     */
    protected HomeBean.AppHomePageBean.StaticData mHeaderData;
    protected ImageView ivLocation;
    protected ImageView ivDown;
    protected ImageView ivMessage;
    protected TextView tvLocation;
    protected ImageView ivSearch;
    protected Button switchLanguage;
    protected RelativeLayout rlMessage;
    protected LinearLayout llItem;
    protected TextView tvSearch;
    protected LinearLayout llPageName;
    protected TextView tvPageName;
    protected ImageView ivPageDown;
    protected ImageView ivScan;
    protected LinearLayout llSearch;
    /**
     * True while the pull-to-refresh distance is positive. While it is set, the scroll listener
     * hides the floating category filter and the floating tab bar instead of showing them.
     */
    private boolean isRefreshing;
    View filterTabLayout;
    private TabLayout tabLayout;
    private View tabLine;
    /**
     * Goods, tab and slider modules of the current page. All three lists are cleared and refilled
     * on each applied page load, and every entry is also part of the adapter's list.
     */
    List<HomeBean.AppHomePageBean.HomeData> goodsDataList = new ArrayList<>();
    List<HomeBean.AppHomePageBean.HomeData> tabsDataList = new ArrayList<>();
    List<HomeBean.AppHomePageBean.HomeData> sliderDataList = new ArrayList<>();
    protected HomeAdapter homeAdapter;
    protected HomePresentImpl homePresentImpl;
    private FuncBean.Data.AdSource mSearchDefaultAd;
    SelectStorePopupWindow selectStorePopupWindow;
    private RelativeLayout rl_enter_certification;
    private RelativeLayout rl_home_islogin;
    private Button bt_home_tologin;
    /**
     * Mirrors the "HomePageId" and "HomePageName" values stored through ToolUtil. The page picker
     * preselects this id, and the header shows the name.
     */
    String currentHomePageId;
    String currentHomePageName;
    int currentHomePagePostion = 0;
    /**
     * Set in initHeader, and true only when the header background leaves a colour blank: the solid
     * colour, or either gradient end. Only then may slider colour changes repaint llItem.
     */
    private boolean isCanUpdateHeaderColor = false;
    private boolean isResume;
    protected RelativeLayout rv_message;
    protected TextView tv_msg_count;
    RecyclerView mHomeFloatCategoryRecycler;
    View mIncludeLoadFaile;
    /**
     * Counter bumped by changeRefreshId. A page result is applied only when its id equals the
     * current value, so a newer request makes every older in-flight response stale.
     */
    protected int refreshId = 0;

    @Override
    public boolean isHomePage() {
        return true;
    }


    @Override
    public int bindLayout() {
        return R.layout.fragment_cmshome;
    }

    /**
     * Reads mViewRefresh, so initView must already have run. The presenter is created only once,
     * and a subclass can supply its own through getHomePresentImpl. It then starts three requests:
     * the page itself, the list of selectable page ids and the language-switch check.
     */
    @Override
    public void initPresenter() {
        if (homePresentImpl == null) {
            homePresentImpl = getHomePresentImpl();
        }
        mViewRefresh.setCanRefresh(true);
        homePresentImpl.getHomePage();
        homePresentImpl.getHomePageIdList();
        homePresentImpl.checkLanguageEnable();
    }

    /**
     * Factory hook so subclasses can plug in a different presenter; both initPresenter and
     * onResume go through it.
     */
    protected HomePresentImpl getHomePresentImpl() {
        return new HomePresentImpl(this);
    }

    /**
     * isResume is set before showAdDialog runs further down, so a popup ad that arrived while
     * paused can be shown now.
     */
    @Override
    public void onResume() {
        tvLocation.setText(MyApplication.getString("province", ""));
        isResume = true;
        if (homeAdapter != null) {
            homeAdapter.onResume();
        }

        super.onResume();

        if(homePresentImpl==null){
            homePresentImpl=getHomePresentImpl();
        }
        // Wrapping back to 0 here keeps the next ++refreshId in changeRefreshId from overflowing
        // to Integer.MIN_VALUE.
        if(refreshId==Integer.MAX_VALUE){
            refreshId=0;
        }
        homePresentImpl.getDefaultWord();
        showAdDialog();
        homePresentImpl.getUserCertification();
        // The certification entry shows unless "certification_is_add" is stored. The logged-out
        // branch below hides it again regardless.
        if (MyApplication.getValueByKey("certification_is_add", false)) {
            rl_enter_certification.setVisibility(View.GONE);
        } else {
            rl_enter_certification.setVisibility(View.VISIBLE);
        }

        // When logged out, the badge and the certification entry are both hidden and the login
        // prompt is shown. When logged in, the prompt is hidden and the badge follows the stored
        // message count.
        if (MyApplication.getValueByKey("loginState", false)){
            // With a zero message count, the badge is hidden.
            if( MyApplication.getMesageCount()>0) {
                tv_msg_count.setText(""+MyApplication.getMesageCount());
                tv_msg_count.setVisibility(View.VISIBLE);
            }else{
                tv_msg_count.setVisibility(View.GONE);
            }
            rl_home_islogin.setVisibility(View.GONE);
        }else{
            tv_msg_count.setVisibility(View.GONE);
            rl_home_islogin.setVisibility(View.VISIBLE);
            rl_enter_certification.setVisibility(View.GONE);
        }

    }

    /**
     * Set by showAd once a popup dialog is built. It is cleared after the dialog is shown, so the
     * same popup appears at most once even though onResume and onHiddenChanged both call
     * showAdDialog.
     */
    private boolean isNeedShowAd;
    private Dialog adDialog;

    /**
     * Shows the pending popup only when four conditions hold: the fragment is resumed, a popup is
     * pending, the dialog exists, and the fragment is not hidden. Otherwise the request waits for
     * the next caller.
     */
    private void showAdDialog() {
        if (isResume && isNeedShowAd && adDialog != null && !isHidden()) {
            adDialog.show();
            isNeedShowAd = false;
        }
    }

    /**
     * Clearing isResume makes showAdDialog hold any popup until the next resume. The adapter is
     * told to pause as well.
     */
    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
        if (homeAdapter != null) {
            homeAdapter.onPause();
        }
    }

    /**
     * initHeader runs here while mHeaderData is still null. The style-b header's views are looked
     * up and given listeners, but the header is attached to mLlHeader only later, once page data
     * exists. tvLocation is therefore non-null by the time onResume sets its text.
     */
    @Override
    public void initView(View view) {
        mIncludeLoadFaile = view.findViewById(R.id.include_load_faile);
        mTvMsg = (CirTextView) view.findViewById(R.id.tv_msg);
        mLlHeader = (LinearLayout) view.findViewById(R.id.ll_header);
        filterTabLayout=view.findViewById(R.id.view_filter_tabs);
        tabLayout=(TabLayout) filterTabLayout.findViewById(R.id.tab_view);
        tabLine=filterTabLayout.findViewById(R.id.tab_line);
        initHeader();
        mViewRefresh = (ReSwipeRefreshLayout) view.findViewById(R.id.view_refresh);
        mHomeRecycle = (HomeRecyclerView) view.findViewById(R.id.home_recycle);
        mHomeFloatCategoryRecycler = (RecyclerView) view.findViewById(R.id.home_float_recycler_category);
        showTop(mHomeRecycle);
        // The grid has two spans. A row whose item type is 25 takes one span, so two such rows sit
        // side by side; every other row, and any position past the adapter's list, takes the full
        // width.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (homeAdapter.getDatas() != null && homeAdapter.getDatas().size() > position) {
                    if (homeAdapter.getDatas().get(position).getItemType() == 25) {
                        return 1;
                    }
                }
                return 2;
            }
        });
        mHomeRecycle.setLayoutManager(layoutManager);
        rl_enter_certification = (RelativeLayout) view.findViewById(R.id.rl_enter_certification);
        rl_enter_certification.setOnClickListener(this);
        rl_home_islogin = view.findViewById(R.id.rl_home_islogin);
        bt_home_tologin = view.findViewById(R.id.bt_home_tologin);
        bt_home_tologin.setOnClickListener(this);
    }


    /**
     * Rebuilds the header from scratch. The old views are removed, a new layout is inflated (style
     * a when manner is 1, otherwise style b), and all header fields are rebound to the new views.
     * Anything that holds the old views, such as the language button, must be updated again after
     * each call.
     */
    protected void initHeader() {
        Context context = getContext();
        mLlHeader.removeAllViews();
        int style = R.layout.item_header_style_b;
        if (mHeaderData != null && mHeaderData.manner == 1) {
            style = R.layout.item_header_style_a;
        }
        View view = LayoutInflater.from(context).inflate(style, null, false);
        ivLocation = view.findViewById(R.id.iv_location);
        ivDown = view.findViewById(R.id.iv_down);
        ivMessage = view.findViewById(R.id.iv_message);
        rv_message=view.findViewById(R.id.rv_message);
        tv_msg_count=view.findViewById(R.id.tv_msg_count);
        ivSearch = view.findViewById(R.id.iv_search);
        tvLocation = view.findViewById(R.id.tv_location);
        tvSearch = view.findViewById(R.id.tv_search_text);
        llItem = view.findViewById(R.id.ll_item);
        llSearch = view.findViewById(R.id.ll_search);
        ivScan = view.findViewById(R.id.scan_icon);
        switchLanguage = (Button) view.findViewById(R.id.btn_switch_language);
        rlMessage = (RelativeLayout) view.findViewById(R.id.rv_message);
        llPageName = (LinearLayout) view.findViewById(R.id.ll_pageid);
        tvPageName = (TextView) view.findViewById(R.id.tv_pagename);
        ivPageDown = (ImageView) view.findViewById(R.id.iv_page_select);
        llPageName.setOnClickListener(this);

        if (LocaleUtils.isEN(MyApplication.gainContext())) {
            switchLanguage.setText(R.string.chinese);
        } else {
            switchLanguage.setText(R.string.english);
        }
        switchLanguage.setOnClickListener(this);
        // On the first call from initView the presenter does not exist yet. On later rebuilds the
        // language check runs again so the new button's visibility is set by the presenter's show
        // or hide callback.
        if (homePresentImpl != null) {
            homePresentImpl.checkLanguageEnable();
        }
        ivLocation.setOnClickListener(this);
        ivDown.setOnClickListener(this);
        ivMessage.setOnClickListener(this);
        tvLocation.setOnClickListener(this);
        llSearch.setOnClickListener(this);
        ivScan.setOnClickListener(this);


        // Without header data the freshly inflated view gets no styling and is never added to
        // mLlHeader.
        if (mHeaderData != null) {
            GlideUtil.display(context, ivLocation, mHeaderData.locationIcon);
            GlideUtil.display(context, ivDown, mHeaderData.downIcon);
            GlideUtil.display(context, ivMessage, mHeaderData.newsIcon);
            GlideUtil.display(context, ivSearch, mHeaderData.searchIcon);
            GlideUtil.display(context, ivScan, mHeaderData.scanIcon);
            if (MyApplication.getValueByKey("loginState", false)){
                if( MyApplication.getMesageCount()>0) {
                    tv_msg_count.setText(""+MyApplication.getMesageCount());
                    tv_msg_count.setVisibility(View.VISIBLE);
                }else{
                    tv_msg_count.setVisibility(View.GONE);
                }
            }else{
                tv_msg_count.setVisibility(View.GONE);
            }

            tvLocation.setText(MyApplication.getString("province", ""));
            GlideUtil.display(context, ivPageDown, mHeaderData.downIcon);

            if ("1".equals(mHeaderData.style)) {
                //1是白色头部
                //亮头
                tvLocation.setTextColor(context.getResources().getColor(R.color.main_title_color));
                tvPageName.setTextColor(context.getResources().getColor(R.color.main_title_color));
                llSearch.setBackgroundResource(R.drawable.bg_fffafafa_radius_16);
                switchLanguage.setBackgroundResource(R.drawable.shape_language_circle);
                switchLanguage.setTextColor(context.getResources().getColor(R.color.main_title_color));
            } else {
                //黑头
                tvLocation.setTextColor(context.getResources().getColor(R.color.white));
                tvPageName.setTextColor(context.getResources().getColor(R.color.white));
                llSearch.setBackgroundResource(R.drawable.bg_white_radius_16);
                switchLanguage.setBackgroundResource(R.drawable.shape_language_circle_w);
                switchLanguage.setTextColor(context.getResources().getColor(R.color.white));
            }
            tvSearch.setText(mHeaderData.searchTxt);

            // Solid style passes the configured colour with a fallback of opaque white; a blank
            // colour makes the header follow slider colours. Any other style builds a
            // top-to-bottom two-colour gradient, and a blank start or end colour likewise allows
            // slider repainting.
            if (mHeaderData.background != null) {
                if (mHeaderData.background.style == 1) {
                    String color = "#FFFFFFFF";
                    if (!TextUtils.isEmpty(mHeaderData.background.color)) {
                        isCanUpdateHeaderColor = false;
                        color = mHeaderData.background.color;
                    } else {
                        isCanUpdateHeaderColor = true;
                    }
                    llItem.setBackgroundColor(ColorUtil.parseColor(mHeaderData.background.color, color));
                } else {
                    isCanUpdateHeaderColor = TextUtils.isEmpty(mHeaderData.background.startColor) || TextUtils.isEmpty(mHeaderData.background.endColor);
                    GradientDrawable gd = new GradientDrawable();
                    gd.setShape(GradientDrawable.RECTANGLE);
                    gd.setColors(new int[]{ColorUtil.parseColor(mHeaderData.background.startColor), ColorUtil.parseColor(mHeaderData.background.endColor)});
                    gd.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                    llItem.setBackground(gd);
                }
            }
            // When btnShow is null, the buttons keep the visibility they were inflated with, and
            // the language button is also left to the presenter's callback.
            if (mHeaderData.btnShow != null) {
                if (mHeaderData.btnShow.displayLang) {
                    switchLanguage.setVisibility(View.VISIBLE);
                } else {
                    switchLanguage.setVisibility(View.GONE);
                }

                if (mHeaderData.btnShow.displayLocation) {
                    ivLocation.setVisibility(View.VISIBLE);
                    tvLocation.setVisibility(View.VISIBLE);
                    ivDown.setVisibility(View.VISIBLE);
                } else {
                    ivLocation.setVisibility(View.GONE);
                    tvLocation.setVisibility(View.GONE);
                    ivDown.setVisibility(View.GONE);
                }

                if (mHeaderData.btnShow.displayNews) {
                    rlMessage.setVisibility(View.VISIBLE);
                } else {
                    rlMessage.setVisibility(View.GONE);
                }

                if (mHeaderData.btnShow.displayScan) {
                    ivScan.setVisibility(View.VISIBLE);
                } else {
                    ivScan.setVisibility(View.GONE);
                }

            }
            // Falls back to a fixed label when no page name has been stored or received yet.
            if(!StringUtils.isEmpty(currentHomePageName)){
                tvPageName.setText(currentHomePageName);
            }else{
                tvPageName.setText("选择首页");
            }
            mLlHeader.addView(view);
        }
    }

    /**
     * Unregisters the subscription made in doBusiness.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Registers for events, builds the adapter and wires its callbacks, then installs the scroll
     * listener and the pull-to-refresh handler. It assumes initView has set the views it touches.
     */
    @Override
    public void doBusiness(Context context) {
        EventBus.getDefault().register(this);
        mIncludeLoadFaile.setOnClickListener(this);

        initHomeAdapter();
        homeAdapter.setCanRefreshCallback(new CanRefreshCallback() {
            @Override
            public void canRefresh(boolean cs) {
                mViewRefresh.setCanRefresh(cs);
            }
        });
        // Loads the next page of a module's horizontal product list. The page is advanced on the
        // module before the request, so the presenter fetches the new page number.
        homeAdapter.setOnScrollProductListLoadMoreListener(new HomeAdapter.OnScrollProductListLoadMoreListener() {
            @Override
            public void onLoadMore(HomeBean.AppHomePageBean.HomeData homeData) {
                homeData.nextPage();
                homePresentImpl.getR1CNProductList(homeData);
            }
        });
        mHomeRecycle.setAdapter(homeAdapter);
        mHomeRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image requests are paused while a fling settles and resumed for idle or drag,
                // which keeps Glide from loading images the list is flying past.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    Glide.with(getContext()).pauseRequests();
                } else {
                    Glide.with(getContext()).resumeRequests();
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The list is at its end when the visible extent plus the scroll offset reaches
                // the total range. More goods are requested only while no footer is present;
                // checkIfAddFooter adds the footer once no goods module can load more.
                if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
                    if (goodsDataList != null) {
                        if (!homeAdapter.isAddFooter()) {
                            loadMoreGoodsProduct();
                        }

                    }
                }


                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    GridLayoutManager lm = (GridLayoutManager) recyclerView.getLayoutManager();

                    int firstVisibleItemPosition = lm.findFirstVisibleItemPosition();

                    recordCMSData(lm);


                    // Finds the goods module whose rows, from its first adapter position to its
                    // last product, contain the first visible row. Modules not found in the
                    // adapter report a negative position and are skipped.
                    if (goodsDataList != null) {
                        HomeBean.AppHomePageBean.HomeData currentHomeData = null;

                        for (HomeBean.AppHomePageBean.HomeData data : goodsDataList) {
                            int productFirstItemPosition = homeAdapter.queryPostion(data.getItemType(), data.getModuleId());
                            if (productFirstItemPosition < 0) {
                                continue;
                            }
                            int productLastItemPosition = homeAdapter.queryLastProductPosition(data);
                            if (firstVisibleItemPosition >= productFirstItemPosition && firstVisibleItemPosition <= productLastItemPosition) {
                                currentHomeData = data;
                                break;
                            }
                        }
                        // The floating category filter shows only for a matching module that
                        // allows category navigation, and never during a pull. Otherwise it is
                        // hidden, and currentHomeData may be null in that call.
                        if (currentHomeData != null && currentHomeData.isCanDisplayProductCategoryNav() && !isRefreshing) {
                            homeAdapter.changeFilterbar(true, currentHomeData);
                        } else {
                            homeAdapter.changeFilterbar(false, currentHomeData);
                        }
                    }
                    // Same search for tab modules, bounded by the last row belonging to the tab
                    // module. A match outside a pull shows the floating tab bar, and anything else
                    // hides it.
                    if (tabsDataList != null) {
                        HomeBean.AppHomePageBean.HomeData currentTabsData = null;
                        for (HomeBean.AppHomePageBean.HomeData data : tabsDataList) {
                            int productFirstItemPosition = homeAdapter.queryPostion(data.getItemType(), data.getModuleId());
                            if (productFirstItemPosition < 0) {
                                continue;
                            }
                            int tabFirstItemPosition = homeAdapter.queryLastTabDataPosition(data);
                            if (firstVisibleItemPosition >= productFirstItemPosition && firstVisibleItemPosition <= tabFirstItemPosition) {
                                currentTabsData = data;
                                break;
                            }
                        }

                        if (currentTabsData != null && !isRefreshing) {
                            setFilterTabs(true, currentTabsData, lm);
                        } else {
                            setFilterTabs(false, currentTabsData, lm);
                        }

                    }

                }
            }
        });

        mViewRefresh.setCanLoadMore(false);
        mViewRefresh.setDefaultView(true);
        mViewRefresh.setCanRefresh(true);
        // A completed pull reloads the whole page. Any positive pull distance also hides the
        // floating category recycler so it does not overlap the refresh indicator.
        mViewRefresh.setOnPullRefreshListener(new ReSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                mViewRefresh.setCanRefresh(true);
                homePresentImpl.getHomePage();
            }

            @Override
            public void onPullDistance(int distance) {
                if (distance > 0) {
                    isRefreshing = true;
                    mHomeFloatCategoryRecycler.setVisibility(View.GONE);
                } else {
                    isRefreshing = false;
                }
            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });


    }


    /**
     * Records exposure of the recommend block on screen, counting rows that are recommend but not
     * goods-recommend. It logs once for the first such row when that row is at the top of the
     * visible range, or when the block ends before the last visible row. Example: visible rows
     * 3..9 with recommend rows 5..7 give 7 < 9, so the module is recorded. Recommend rows 5..9 run
     * off the bottom and are not recorded.
     */
    private void recordCMSData(GridLayoutManager lm) {
        int firstVisibleItemPosition = lm.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = lm.findLastVisibleItemPosition();

        List<HomeBean.AppHomePageBean.HomeData> datas = homeAdapter.getDatas();

        // The layout manager can report positions past the adapter's list, for example a footer,
        // so the scan is clamped to the last list index.
        if (datas.size() <= lastVisibleItemPosition) {
            lastVisibleItemPosition = datas.size() - 1;
        }

        // Position -1 means nothing is laid out yet.
        if (firstVisibleItemPosition == -1) {
            return;
        }

        int firstRecommendDataPosition = -1;
        int lastRecommendDataPosition = -1;

        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            HomeBean.AppHomePageBean.HomeData homeData = datas.get(i);
            if (homeData.isRecommend() && !homeData.isGoodsRecommend()) {
                lastRecommendDataPosition = i;
                if (firstRecommendDataPosition == -1) {
                    firstRecommendDataPosition = i;
                }
            }
        }

        if (firstRecommendDataPosition == -1) {
            return;
        }

        HomeBean.AppHomePageBean.HomeData firstRecommendHomeData = datas.get(firstRecommendDataPosition);

        boolean isCanRecordRecommend = false;

        if (firstRecommendDataPosition == firstVisibleItemPosition) {
            isCanRecordRecommend = true;
        } else if (lastRecommendDataPosition < lastVisibleItemPosition) {
            isCanRecordRecommend = true;
        }

        if (isCanRecordRecommend) {
            CMSRecordUtil.recordSeeHomeRecommend(firstRecommendHomeData.getModuleId());
        }

    }

    /**
     * Shows or hides the floating tab bar and marks which tab matches the scroll position. The bar
     * is hidden unless the module's static data uses the scroll tab style and has at least one
     * tab.
     */
    private void setFilterTabs(boolean isShow, HomeBean.AppHomePageBean.HomeData currentTabsData, GridLayoutManager lm) {
        if (!isShow) {
            filterTabLayout.setVisibility(View.GONE);
        } else {

            HomeBean.AppHomePageBean.StaticData staticData = currentTabsData.getStaticData();
            if (staticData == null || !staticData.isTabScrollStyle() || staticData.tabs == null || staticData.tabs.isEmpty()) {
                filterTabLayout.setVisibility(View.GONE);
                return;
            }
            // Row index of the tab module itself. Each tab's tabScrollIndex is an offset from this
            // row.
            int dataPosition = homeAdapter.queryPosition(currentTabsData);

            int firstVisibleItemPosition = lm.findFirstVisibleItemPosition();

            View visibleView = lm.findViewByPosition(firstVisibleItemPosition);

            int y1 = visibleView.getTop();
            int baseHeight = visibleView.getHeight();

            // The floating bar's height, 44dp, is also the offset onTabSelectedScroll uses, so
            // both sides agree on which row sits under the bar.
            int tabLayoutHeight = UiUtils.dip2px(getContext(), 44);

            // advance past the items hidden under the floating tab bar
            while (baseHeight < tabLayoutHeight) {
                firstVisibleItemPosition += 1;
                View nextVisibleView = lm.findViewByPosition(firstVisibleItemPosition);
                if (nextVisibleView == null) {
                    break;
                }
                baseHeight += nextVisibleView.getHeight();
            }

            // Adding the first view's top, which is negative when scrolled partly off-screen,
            // turns the summed heights into the bottom edge of the covered rows. Example: first
            // view 100px tall with top -80 gives 100 then 20. If 20 is no more than the bar
            // height, that row is fully hidden and the next row counts as current.
            baseHeight += y1;

            if (baseHeight <= tabLayoutHeight) {
                firstVisibleItemPosition += 1;
            }

            HomeBean.AppHomePageBean.Tabs currentTabs = null;

            // Clears every tab's selection and keeps the last tab, in list order, whose start row
            // is at or above the current row. Example: dataPosition 10, tab indexes 0, 4 and 9,
            // current row 15. Rows 10 and 14 qualify, row 19 does not, so the second tab is
            // selected.
            for (HomeBean.AppHomePageBean.Tabs tabs : staticData.tabs) {
                if (tabs.tabScrollIndex + dataPosition <= firstVisibleItemPosition) {
                    currentTabs = tabs;
                }
                tabs.isSelected = false;
            }

            if (currentTabs != null) {
                currentTabs.isSelected = true;
            }
            filterTabLayout.setVisibility(View.VISIBLE);
            // The bar is filled by the adapter using the same style variant as the module, style
            // 3, then style 2, otherwise style 1.
            if (staticData.isTabStyle3()) {
                homeAdapter.initTabStyle3(currentTabsData, tabLayout, tabLine);
            } else if (staticData.isTabStyle2()) {
                homeAdapter.initTabStyle2(currentTabsData, tabLayout, tabLine);
            } else {
                homeAdapter.initTabStyle1(currentTabsData, tabLayout, tabLine);
            }

            // Redraws the in-list tab row so its selection matches the floating bar. Any exception
            // from the notify is printed and otherwise ignored.
            try{
                homeAdapter.notifyItemChanged(homeAdapter.queryPosition(currentTabsData));
            }catch (Exception e){
                e.printStackTrace();
            }



        }

    }

    /**
     * Creates the adapter through the overridable factory and installs its two callbacks, header
     * recolouring and tab-click scrolling.
     */
    protected void initHomeAdapter() {
        homeAdapter = getHomeAdapter();
        homeAdapter.setOperationCallback(new HomeAdapter.OperationCallback() {
            @Override
            public void onChangeBackgroundColor(HomeBean.AppHomePageBean.HomeData data, String bgColor) {
                // Only sliders of the current page may recolour the header, and only when
                // initHeader found a blank configured colour. bgColor goes through
                // Color.parseColor, which throws on a malformed string.
                if (isCanUpdateHeaderColor && sliderDataList.contains(data)) {
                    llItem.setBackgroundColor(Color.parseColor(bgColor));
                }
            }

            @Override
            public void onTabSelectedScroll(HomeBean.AppHomePageBean.HomeData currentTabsData, int scrollPosition) {
                // scrollToPositionWithOffset leaves the target row 44dp below the top, just under
                // the floating tab bar that setFilterTabs measures with the same height.
                mHomeRecycle.scrollToPosition(scrollPosition);
                GridLayoutManager mLayoutManager = (GridLayoutManager) mHomeRecycle.getLayoutManager();
                int offset = UiUtils.dip2px(getContext(), 44);
                mLayoutManager.scrollToPositionWithOffset(scrollPosition, offset);
            }
        });
    }


    /**
     * Overridable factory; the third constructor argument is passed as null here.
     */
    protected HomeAdapter getHomeAdapter(){
        return new HomeAdapter(getActivity().getSupportFragmentManager(),getContext(), null);
    }


    /**
     * Asks for the next page of every goods module that still reports it can load more, each in
     * its currently selected category. The page counter is advanced before the request.
     */
    private void loadMoreGoodsProduct() {
        if (goodsDataList != null) {

            for (int i = 0; i < goodsDataList.size(); i++) {
                if (goodsDataList.get(i).isCanLoadMore()) {
                    goodsDataList.get(i).nextPage();
                    homePresentImpl.getCategory(goodsDataList.get(i), goodsDataList.get(i).getPresentCategoryId());
                }
            }

        }

    }

    @Override
    public void ReceiveCoupon(String moduleId) {
        homePresentImpl.getCouponModuleRefList(moduleId);
    }

    /**
     * The notify is posted to the UI thread, so this can be called from a background callback.
     */
    @Override
    public void notifyHomeAdapter() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                homeAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The row position is looked up on the calling thread; only the notify is posted to the UI
     * thread.
     */
    @Override
    public void notifyHomeAdapter(HomeBean.AppHomePageBean.HomeData data) {
        int position = homeAdapter.queryPostion(data.getItemType(), data.getModuleId());

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                homeAdapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    public void onReceiveCouponSuccess(HomeCouponBean.ListObj couponObj) {

    }

    /**
     * Replaces a module's products: the old product rows are cleared, then the new ones are
     * inserted after the module's remaining rows.
     */
    @Override
    public void freshGoods(HomeBean.AppHomePageBean.HomeData homeData, HomeProductBean productBean) {
        homeAdapter.cleanProduct(homeData);
        addDatas(homeData, productBean);
    }

    /**
     * Keeps the first ad of the list. A null or empty list leaves the previous value in place.
     */
    @Override
    public void setDefaultWord(List<FuncBean.Data.AdSource> adList) {
        if (adList != null && adList.size() > 0) {
            mSearchDefaultAd = adList.get(0);
        }
    }

    @Override
    public void setDefaultWord(String defaultWord) {

    }

    /**
     * Looks up the module of item type 38 with this module id. When coupons exist they are
     * attached, "show more" is enabled and only that row redraws. When there are none the module's
     * row is removed and the whole list redraws. An unknown module id does nothing.
     */
    @Override
    public void initCouponList(List<HomeCouponBean.ListObj> listObjs, String moduleId) {
        HomeBean.AppHomePageBean.HomeData homeData = homeAdapter.queryData(38, moduleId);
        if (homeData != null) {
            if (listObjs != null && listObjs.size() > 0) {
                homeData.setHomeCoupon(listObjs);
                homeData.setCouponShowMore(true);
                homeAdapter.notifyItemChanged(homeAdapter.queryPostion(38, moduleId));
            } else {
                homeAdapter.removeItemByType(homeData);
                homeAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Pre-increment returns the new value, which becomes the stamp of the load being started.
     */
    @Override
    public int changeRefreshId() {
        return ++refreshId;
    }
    @Override
    public int getCurRefreshId(){
        return refreshId;
    }

    /**
     * Page results can arrive off the main thread, so they are applied on the UI thread together
     * with the stamp they were requested under.
     */
    @Override
    public void initHomePage(final HomeBean.AppHomePageBean bean,final int refreshId) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initHomePageInMainThread(bean,refreshId);
            }
        });
    }


    /**
     * Posts a "tracePage" recorder event that carries the previous page, current page, page name
     * and page id.
     */
    private void initTraceCMSPage(String page_id) {
        RecorderEventMessage msg = new RecorderEventMessage();
        Map<String, String> extra = new HashMap<>();
        extra.put("prePage", MyApplication.getValueByKey("prePage", ""));
        extra.put("curPage", getRecordCurPage());

        extra.put("targetPage", "");
        extra.put("pageName", HomeFragment.this.TAG);
        extra.put("page_id", page_id);
        msg.setExtra(extra);
        msg.setAction("tracePage");
        EventBus.getDefault().post(msg);
    }

    /**
     * Recorded as curPage in the trace event; subclasses can override it.
     */
    protected String getRecordCurPage(){
        return MyApplication.H5URL + "/index.html";
    }

    private void initHomePageInMainThread(final HomeBean.AppHomePageBean bean,final int refreshId) {

        // Drops stale results. Example: two pulls take ids 3 and 4. If the response stamped 3
        // arrives after id 4 was issued, it is ignored and only the id-4 response is applied.
        if(this.refreshId!=refreshId){
            return;
        }
        if (bean != null) {
            RecordUtils.viewHomePage();
            CMSRecordUtil.init(bean.id);
            initTraceCMSPage(bean.id);
            // Stored page id and name are written only when either is blank. Otherwise the stored
            // values win over the loaded page's, so a choice made in the page picker survives
            // reloads.
            if (TextUtils.isEmpty(ToolUtil.getValueByKey("HomePageId", "")) || TextUtils.isEmpty(ToolUtil.getValueByKey("HomePageName", ""))) {
                ToolUtil.putValueByKey("HomePageId", bean.id);
                ToolUtil.putValueByKey("HomePageName", bean.name);
                currentHomePageId = bean.id;
                currentHomePageName = bean.name;
            } else {
                currentHomePageId = ToolUtil.getValueByKey("HomePageId", null);
                currentHomePageName = ToolUtil.getValueByKey("HomePageName", null);
            }
            //背景
            if (!StringUtils.isEmpty(bean.bgImg)) {
                Glide.with(getContext())
                        .load(bean.bgImg)
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                new BitmapDrawable(resource);
                            }
                        });
            } else if (!StringUtils.isEmpty(bean.bgColor)) {
                mHomeRecycle.setBackgroundColor(Color.parseColor(bean.bgColor));
            }
        }

        // With no page or no modules, the load-failure overlay is shown. The adapter and the
        // goods, tab and slider lists keep their previous contents.
        if (bean == null || bean.moduleList == null || bean.moduleList.size() <= 0) {
            mIncludeLoadFaile.setVisibility(View.VISIBLE);
        } else {
            StringBuilder PageCode = new StringBuilder();
            List<HomeBean.AppHomePageBean.HomeData> homeDataList = new ArrayList<>();
            goodsDataList.clear();
            tabsDataList.clear();
            sliderDataList.clear();


            // When the first module is "channel", or "header" followed by "channel", a "zhanwei"
            // module with a white background is inserted at index 0 of bean.moduleList, which
            // changes the bean's own list.
            if ("channel".equals(bean.moduleList.get(0).templateCode) || (bean.moduleList.size() > 1 && "header".equals(bean.moduleList.get(0).templateCode) && "channel".equals(bean.moduleList.get(1).templateCode))) {
                HomeBean.AppHomePageBean.HomeData hdata = new HomeBean.AppHomePageBean.HomeData();
                hdata.setTemplateCode("zhanwei");
                HomeBean.AppHomePageBean.StaticData staticData = new HomeBean.AppHomePageBean.StaticData();
                hdata.setStaticData(staticData);
                hdata.getStaticData().bgColor = "#ffffff";
                bean.moduleList.add(0, hdata);
            }
            // Modules with a null templateCode are dropped. Every other module adds its ad_code to
            // the comma-joined page code, and inherits the page's bgColor when its own is blank.
            for (HomeBean.AppHomePageBean.HomeData data : bean.moduleList) {
                if (data.templateCode != null) {
                    if (data.getStaticData() != null) {
                        if (data.getStaticData().ad_code != null) {
                            PageCode.append(data.getStaticData().ad_code);
                            PageCode.append(",");
                        }

                        if (TextUtils.isEmpty(data.getStaticData().bgColor)) {
                            data.getStaticData().bgColor = bean.bgColor;
                        }
                    }

                    // The "header" module only supplies header data and never becomes a row.
                    // "point-info" is kept and loaded only when logged in. "news", "multi-coupons"
                    // and goods modules each start their own data request.
                    if (data.templateCode.equals("news")) {
                        homePresentImpl.getHeadlines();
                        homeDataList.add(data);
                    } else if (data.templateCode.equals("header")) {
                        mHeaderData = data.getStaticData();
                    } else if (data.templateCode.equals("point-info")) {
                        if (MyApplication.getIsLogin()) {
                            homePresentImpl.getPointInfo(data);
                            homeDataList.add(data);
                        }
                    } else if (data.templateCode.equals("slider")) {
                        sliderDataList.add(data);
                        homeDataList.add(data);
                    } else if (data.templateCode.equals("multi-coupons")) {
                        homePresentImpl.getCouponModuleRefList(data.getModuleId());
                        homeDataList.add(data);
                    } else if (data.templateCode.equals("index_cube") || data.templateCode.equals("cube")) {
                        // Cube layouts are flattened into leaf cells with widths scaled by the
                        // container width. The width strings must parse as numbers once "%" is
                        // stripped, or parseDouble throws.
                        if (data.getStaticData() != null && data.getStaticData().cdata != null && data.getStaticData().cdata.children != null) {
                            data.getStaticData().cdata.children = getChildList(Double.parseDouble(data.getStaticData().cdata.width.replace("%", "")), data.getStaticData().cdata.children, null);
                        }
                        homeDataList.add(data);
                    } else if (data.isGoods()) {
                        boolean displayBuyBtn = false;
                        if (data.getStaticData().displayBuyBtn) {
                            displayBuyBtn = true;
                        }

                        boolean canDisplayProductCategoryNav = data.getStaticData().displayNav;
                        boolean isEv = data.getStaticData().displayEvaluate;
                        data.setDisplayEvaluate(isEv);
                        data.setProductCanBuy(displayBuyBtn);
                        data.setCanDisplayProductCategoryNav(canDisplayProductCategoryNav);
                        data.reset();
                        homePresentImpl.getCategoryAndGoods(data, "",true,refreshId);
                        goodsDataList.add(data);
                        homeDataList.add(data);
                    } else if (data.isTabs()) {
                        tabsDataList.add(data);
                        homeDataList.add(data);
                    } else {
                        homeDataList.add(data);
                    }
                }
            }
            // Ad codes go out without the trailing comma: "a,b," becomes "a,b". The banner and
            // search-word ads are requested on every call, including when the page failed to load.
            if (mHeaderData != null) initHeader();
            doSomethingForGoodsList(goodsDataList);
            if (PageCode.length() > 0) homePresentImpl.getDopAd(PageCode.substring(0, PageCode.length() - 1));
            homeAdapter.setDatas(homeDataList);
            mIncludeLoadFaile.setVisibility(View.GONE);
        }
        homePresentImpl.getDopAd("ad_banner,searchword");


        // Posts an EventMessage with flag 1009 after each attempt to apply a page, whether or not
        // modules were found.
        EventMessage eventbus = new EventMessage();
        eventbus.flag = 1009;
        EventBus.getDefault().post(eventbus);
    }


    /**
     * Only the last goods module on the page gets configCanLoadMore set to true, along with
     * category navigation; every earlier one gets load-more set to false. Example with three goods
     * modules: indexes 0 and 1 get false and index 2 gets true.
     */
    private void doSomethingForGoodsList(List<HomeBean.AppHomePageBean.HomeData> goodsDataList) {
        if (goodsDataList == null || goodsDataList.isEmpty()) {
            return;
        }

        for (int i = 0; i < goodsDataList.size(); i++) {
            HomeBean.AppHomePageBean.HomeData goods = goodsDataList.get(i);
            if (i == goodsDataList.size() - 1) {
                goods.setConfigCanDisplayProductCategoryNav(true);
                goods.setConfigCanLoadMore(true);
            } else {
                goods.setConfigCanLoadMore(false);
            }
        }
    }


    /**
     * Recursively collects the leaf cells of a cube tree into newList, in order. Each leaf's width
     * is rewritten in place as its own percentage times the parent width divided by 100. Example:
     * a 40% leaf under width 50 becomes "20.0%". Running it again on the same leaves would scale
     * them again.
     */
    public List<HomeBean.AppHomePageBean.Children> getChildList(double width,List<HomeBean.AppHomePageBean.Children> children, List<HomeBean.AppHomePageBean.Children> newList) {
        if (newList == null) {
            newList = new ArrayList<HomeBean.AppHomePageBean.Children>();
        }
        if (children != null) {
            for (int i = 0; i < children.size(); i++) {
                HomeBean.AppHomePageBean.Children child = children.get(i);
                if (children.get(i).children != null && children.get(i).children.size() > 0) {
                    newList = getChildList(Double.parseDouble(child.width.replace("%", "")), child.children, newList);
                } else {
                    child.width = (Double.parseDouble(child.width.replace("%", ""))*width/100)+"%";
                    newList.add(children.get(i));
                }
            }
        }
        return newList;
    }


    /**
     * For each code in the comma list, the matching item type is found and the ad list is attached
     * to the first adapter module of that type. "searchword" also stores the first word's content
     * in app storage. An empty ad list leaves the module's previous ads, and one full redraw
     * follows.
     */
    @Override
    public void initAdData(String adCode, FuncBean adBean) {
        if (adBean == null || adBean.getData() == null) {
            return;
        }
        String[] arr = adCode.split(",");
        for (String s : arr) {
            int type = HomeBean.AppHomePageBean.HomeData.getTypeByString(s, null, null);
            HomeBean.AppHomePageBean.HomeData data = homeAdapter.queryData(type);
            if (data != null && data.getStaticData() != null) {
                if (s.equals("searchword")) {
                    if (adBean.getData().searchword != null && adBean.getData().searchword.size() > 0) {
                        data.getStaticData().setAdList(adBean.getData().searchword);
                        MyApplication.putString("searchword", adBean.getData().searchword.get(0).getContent());
                    }
                } else if (type == 16) {
                    if (adBean.getData().ad_banner != null && adBean.getData().ad_banner.size() > 0) {
                        data.getStaticData().setAdList(adBean.getData().ad_banner);
                    }
                } else if (type == 17) {
                    if (adBean.getData().ad_channel != null && adBean.getData().ad_channel.size() > 0) {
                        data.getStaticData().setAdList(adBean.getData().ad_channel);
                    }
                } else if (type == 18) {
                    if (adBean.getData().ad_entrance != null && adBean.getData().ad_entrance.size() > 0) {
                        data.getStaticData().setAdList(adBean.getData().ad_entrance);
                    }
                }
            }
        }
        homeAdapter.notifyDataSetChanged();
    }

    /**
     * Attaches headlines to the first module of item type 19 and redraws only that row.
     */
    @Override
    public void initHeadlinesData(HeadLinesBean headLinesBean) {
        HomeBean.AppHomePageBean.HomeData homeData = homeAdapter.queryData(19);
        if (homeData != null && homeData.getStaticData() != null) {
            homeData.getStaticData().setHeadLinesBean(headLinesBean);
            homeAdapter.notifyItemChanged(homeAdapter.queryPostion(19));
        }
    }

    /**
     * The first category is marked chosen and its products requested. Later taps on the category
     * bar reset the module and request the tapped category. Without categories, the module is
     * reset and its products are loaded with an empty category id.
     */
    @Override
    public void initCategoryData(final HomeBean.AppHomePageBean.HomeData homeData, List<ModuleDataCategoryBean.CategoryBean> categoryList) {
        if (categoryList != null && categoryList.size() > 0) {
            categoryList.get(0).choose = true;
            homeData.setPresentCategoryId(categoryList.get(0).categoryId);
            homePresentImpl.getCategory(homeData, homeData.getPresentCategoryId());
            if (homeData.moduleData != null) {
                homeData.moduleData.categoryList = categoryList;
            } else {
                homeData.moduleData = new HomeBean.AppHomePageBean.ModuleData();
                homeData.moduleData.categoryList = categoryList;
            }
            homeAdapter.setCategoryDataCallBack(mHomeFloatCategoryRecycler, new HomeAdapter.CategoryDataCallBack() {
                @Override
                public void onItemClick(HomeBean.AppHomePageBean.HomeData homeData, String categoryId) {
                    homeData.reset();
                    homePresentImpl.getCategory(homeData, categoryId);
                }
            });
        } else {
            homeData.reset();
            homePresentImpl.getCategory(homeData, "");
        }

    }

    @Override
    public void initHomeProduct(final HomeBean.AppHomePageBean.HomeData homeData, String categoryId, HomeProductBean productBean) {
        // A null category is treated as "" so it compares against the module's present category
        // id.
        if (categoryId == null) {
            categoryId = "";
        }
        // A page for a different category than the one shown first scrolls to the module's top and
        // clears the old products; then the new rows are appended. An empty product list appends
        // nothing but still updates the load-more flag.
        if (productBean.getProductData().size() > 0) {
            if (homeData.getPresentCategoryId() != null && !homeData.getPresentCategoryId().equals(categoryId)) {
                scrollToPositionWithOffset(homeData);
                homeAdapter.cleanProduct(homeData);
            }
            homeData.setPresentCategoryId(categoryId);
            addDatas(homeData, productBean);
        }

        // No more pages once the current page number reaches the total. Example: pageNo 3 with
        // totalPage 3 sets load-more to false, and pageNo 2 sets it to true.
        if (homeData.getPageNo() >= productBean.getTotalPage()) {
            homeData.setCanLoadMore(false);
        } else {
            homeData.setCanLoadMore(true);
        }

    }

    /**
     * Offset 0 puts the module's first row at the top of the list, and it runs on the UI thread.
     */
    private void scrollToPositionWithOffset(final HomeBean.AppHomePageBean.HomeData homeData) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GridLayoutManager mLayoutManager = (GridLayoutManager) mHomeRecycle.getLayoutManager();
                int firstPosition = homeAdapter.queryPostion(homeData.getItemType(), homeData.getModuleId());
                mLayoutManager.scrollToPositionWithOffset(firstPosition, 0);
            }
        });

    }

    @Override
    public void initAllCategoryAndGoods(final HomeBean.AppHomePageBean.HomeData homeData, HomeProductBean productBean, List<ModuleDataCategoryBean.CategoryBean> categoryList, boolean isAllCategory) {
        if (productBean.getProductData().size() > 0) {
            // Stops a second "check more" row from being stacked. If the incoming batch starts
            // with one and the row right after the module's last product already is one, the
            // method returns early, leaving the load-more flag and categories unchanged.
            if (productBean.getProductData().get(0).getTemplateCode().equals("check_more") || productBean.getProductData().get(0).getTemplateCode().equals("recommend_check_more")) {
                int index = homeAdapter.queryLastProductPosition(homeData);
                if(homeAdapter.getDatas().size() > index+1){
                    if(homeAdapter.getDatas().get(index+1).getTemplateCode().equals("check_more")
                            || homeAdapter.getDatas().get(index+1).getTemplateCode().equals("recommend_check_more")){
                        return;
                    }
                }


            }
            addDatas(homeData, productBean);
        }
        if (homeData.getPageNo() >= productBean.getTotalPage()) {
            homeData.setCanLoadMore(false);
        } else {
            homeData.setCanLoadMore(true);
        }
        // Stores the categories and installs the tap handler, as in initCategoryData, but starts
        // no request. Without categories the module is only reset.
        if (categoryList != null && categoryList.size() > 0) {
            if (homeData.moduleData != null) {
                homeData.moduleData.categoryList = categoryList;
            } else {
                homeData.moduleData = new HomeBean.AppHomePageBean.ModuleData();
                homeData.moduleData.categoryList = categoryList;
            }
            homeAdapter.setCategoryDataCallBack(mHomeFloatCategoryRecycler, new HomeAdapter.CategoryDataCallBack() {
                @Override
                public void onItemClick(HomeBean.AppHomePageBean.HomeData homeData, String categoryId) {
                    homeData.reset();

                    homePresentImpl.getCategory(homeData, categoryId);
                }
            });
        } else {
            homeData.reset();
        }

    }

    /**
     * Runs on the UI thread. New product rows are inserted right after the module's last product
     * row. When the module cannot show category navigation, the adapter's removeItemByType runs
     * for it. Stock and price lookups for the new products follow.
     */
    private void addDatas(final HomeBean.AppHomePageBean.HomeData homeData, final HomeProductBean productBean) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int index = homeAdapter.queryLastProductPosition(homeData) + 1;
                homeAdapter.addDatas(index, productBean.getProductData());
                if (!homeData.isCanDisplayProductCategoryNav()) {
                    homeAdapter.removeItemByType(homeData);
                }

                homePresentImpl.getStockPrice(homeData, productBean.getProductData());
            }
        });
    }

    /**
     * The "no more" footer is shown only when no goods module can load more; otherwise the footer
     * is set to its loading state.
     */
    @Override
    public void checkIfAddFooter() {
        boolean isCanLoadMore = false;
        if (goodsDataList != null) {
            for (HomeBean.AppHomePageBean.HomeData homeData : goodsDataList) {
                if (homeData.isCanLoadMore()) {
                    isCanLoadMore = true;
                    break;
                }
            }
        }

        final boolean finalIsCanLoadMore = isCanLoadMore;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (finalIsCanLoadMore) {
                    homeAdapter.addFooter(false);
                } else {
                    homeAdapter.addFooter(true);
                }
            }
        });

    }

    /**
     * Converts image-map areas, stored as interleaved x,y fractions, into pixels for the full
     * screen width and the image height scaled to match. Example: screen 1080px, image 750x1500
     * gives scale 1.44 and height 2160, so area [0.1, 0.2] becomes 108, 432. An odd trailing value
     * appears in the flat list but not in the point pairs. imgInfo must be present.
     */
    @Override
    public void initImageMapData(HomeBean.AppHomePageBean.HomeData homeData) {
        HomeBean.AppHomePageBean.StaticData itemData = homeData.getStaticData();
        int width = ScreenUtils.getScreenWidth(getContext());
        float scale;
        List<List<Float>> pointList = new ArrayList<>();
        List<List<Point>> pointListd = new ArrayList<>();
        if (itemData != null && itemData.data != null&&itemData.data.size()>0) {
            int oriWidth = itemData.imgInfo.width;
            int oriHeigth = itemData.imgInfo.height;
            scale = (float) width / oriWidth;
            int height = (int) (oriHeigth * scale);

            for (HomeBean.AppHomePageBean.Data data : itemData.data) {
                List<Float> points = new ArrayList<>();
                List<Point> pointsd = new ArrayList<>();
                String appData = "";
                HomeBean.AppHomePageBean.Link appLink = data.link;
                if (appLink != null) {
                    appData = appLink.appData;
                }

                // A module with no area is skipped, and the other modules still get their points.
                if (data.getArea() == null) {
                    continue;
                }

                for (int i = 0; i < data.getArea().size(); i++) {
                    if (i % 2 == 0) {
                        points.add(data.getArea().get(i) * width);
                    } else {
                        points.add(data.getArea().get(i) * height);
                    }
                }
                for (int i = 0; i < data.getArea().size() / 2; i++) {
                    Point point = new Point();
                    point.setX(data.getArea().get(2 * i) * width).setY(data.getArea().get(2 * i + 1) * height);
                    point.setAppData(appData);
                    pointsd.add(point);
                }

                pointList.add(points);
                pointListd.add(pointsd);
            }
            itemData.pointList = pointList;
            itemData.pointsList = pointListd;
            itemData.screenWidth = width;
        }

    }


    /**
     * Called by the presenter's language check. The button belongs to the current header and is
     * replaced on each initHeader.
     */
    @Override
    public void showSwitchLanguageButton() {
        switchLanguage.setVisibility(View.VISIBLE);
    }


    @Override
    public void hideSwitchLanguageButton() {
        switchLanguage.setVisibility(View.GONE);
    }

    /**
     * Asks for storage permission and switches language whether or not it is granted. Afterwards
     * it calls removeAll and opens the main activity again.
     */
    @Override
    public void switchLanguageSuccess() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        LocaleUtils.switchLanguage(getActivity());
                        MyApplication.getInstance().removeAll();
                        JumpUtils.toMainActivity(getActivity());
                    }
                });
    }

    /**
     * The adapter redraws first. The entry's visibility then follows the stored certification flag
     * and is forced hidden when logged out; the boolean argument does not enter into it.
     */
    @Override
    public void setCertificationEntry(boolean isHaveCertification) {
        //执行刷新
        homeAdapter.notifyDataSetChanged();
        if (MyApplication.getValueByKey("certification_is_add", false)) {
            rl_enter_certification.setVisibility(View.GONE);
        } else {
            rl_enter_certification.setVisibility(View.VISIBLE);
        }

        if (!MyApplication.getValueByKey("loginState", false)) {
            //未登录时隐藏
            rl_enter_certification.setVisibility(View.GONE);
        }
    }

    /**
     * Finds every adapter row whose templateCode equals the module's product code and copies the
     * matching price fields by mpId. Rows coded "product-r1c3" or "product-r1cn" hold a product
     * list and update each list entry. Other rows update their single product, and only non-null
     * sale volume and point price overwrite the stored values.
     */
    @Override
    public void refreshProductStockPrice(HomeBean.AppHomePageBean.HomeData currentHomeData, StockPriceBean stockPriceBean) {
        List<HomeBean.AppHomePageBean.HomeData> data = homeAdapter.getDatas();
        for (int i = 0; i < data.size(); i++) {
            HomeBean.AppHomePageBean.HomeData homeData = data.get(i);
            if (homeData.templateCode != null && homeData.templateCode.equals(currentHomeData.getProductCode())) {
                for (int k = 0; k < stockPriceBean.data.plist.size(); k++) {
                    StockPriceBean.Price price = stockPriceBean.data.plist.get(k);
                    if (homeData.getProductCode().equals("product-r1c3") || homeData.getProductCode().equals("product-r1cn")) {
                        for (int j = 0; j < homeData.getProductList().size(); j++) {
                            ModuleDataBean.CmsModuleDataVO product = (ModuleDataBean.CmsModuleDataVO) homeData.getProductList().get(j);
                            if (price.mpId != null && product != null && price.mpId.equals(product.mpId)) {
                                product.price = price.price;
                                product.marketPrice = price.marketPrice;
                                product.availablePrice = price.availablePrice;
                                product.originalPrice = price.originalPrice;
                                product.promotionPrice = price.promotionPrice;
                                product.promotionList = price.promotionIcon;
                                product.promotionId = price.promotionId;
                                product.membershipPrice = price.membershipPrice;
                                if (price.volume4sale != null) {
                                    product.volume4sale = NumberParseUtil.parseLong(price.volume4sale);
                                }

                                if (price.pointPrice != null) {
                                    product.point = price.pointPrice.point;
                                    product.pointAmount = price.pointPrice.amount;
                                    product.pointType = price.pointPrice.type;
                                }
                            }
                        }
                    } else {
                        if (price.mpId != null && homeData.getProduct() != null) {
                            if (price.mpId.equals(homeData.getProduct().mpId)) {
                                homeData.getProduct().price = price.price;
                                homeData.getProduct().marketPrice = price.marketPrice;
                                homeData.getProduct().availablePrice = price.availablePrice;
                                homeData.getProduct().originalPrice = price.originalPrice;
                                homeData.getProduct().promotionPrice = price.promotionPrice;
                                homeData.getProduct().promotionList = price.promotionIcon;
                                homeData.getProduct().promotionId = price.promotionId;
                                homeData.getProduct().membershipPrice = price.membershipPrice;

                                if (price.volume4sale != null) {
                                    homeData.getProduct().volume4sale = NumberParseUtil.parseLong(price.volume4sale);
                                }

                                if (price.pointPrice != null) {
                                    homeData.getProduct().point = price.pointPrice.point;
                                    homeData.getProduct().pointAmount = price.pointPrice.amount;
                                    homeData.getProduct().pointType = price.pointPrice.type;
                                }
                            }
                        }

                    }
                }
            }
        }
    }



    /**
     * Same row match as refreshProductStockPrice. The numeric mpId from the sale data is turned
     * into a String before comparing, and the sale count is written to list entries or to the
     * single product.
     */
    @Override
    public void refreshProductSaleNum(HomeBean.AppHomePageBean.HomeData currentHomeData, SaleNumBean saleNumBean) {
        List<HomeBean.AppHomePageBean.HomeData> data = homeAdapter.getDatas();

        for (int i = 0; i < data.size(); i++) {
            HomeBean.AppHomePageBean.HomeData homeData = data.get(i);
            if (homeData.templateCode != null && homeData.templateCode.equals(currentHomeData.getProductCode())) {


                for (int k = 0; k < saleNumBean.getData().getDataList().size(); k++) {
                    SaleNumBean.DataBean.DataListBean dataListBean = saleNumBean.getData().getDataList().get(k);
                    if (homeData.getProductCode().equals("product-r1c3") || homeData.getProductCode().equals("product-r1cn")) {
                        for (int j = 0; j < homeData.getProductList().size(); j++) {
                            if (homeData.getProductList().get(j) != null && homeData.getProductList().get(j).mpId != null && String.valueOf(dataListBean.getMpId()).equals(homeData.getProductList().get(j).mpId)) {
                                homeData.getProductList().get(j).volume4sale = dataListBean.getSaleNum();
                            }
                        }
                    } else {

                        if (homeData.getProduct() != null && homeData.getProduct().mpId != null && String.valueOf(dataListBean.getMpId()).equals(homeData.getProduct().mpId)) {
                            homeData.getProduct().volume4sale = dataListBean.getSaleNum();
                        }
                    }

                }
            }
        }
    }


    @Override
    public void onClick(View view) {
        // Handles header, overlay and entry clicks. The load-failure overlay reloads the page, and
        // the message icon sends a logged-out user to login.
        if (view.getId() == R.id.ll_search) {//搜索
            JumpUtils.ToActivity("search");

        } else if (view.getId() == R.id.include_load_faile) {//刷新
            mViewRefresh.setCanRefresh(true);
            homePresentImpl.getHomePage();
        } else if (view.getId() == R.id.tv_location || view.getId() == R.id.iv_down || view.getId() == R.id.iv_location) {//跳转地址管理

            JumpUtils.ToActivity("location");
        } else if (view.getId() == R.id.ll_pageid) {//选择首页
            closeInput(view);
            showPageWheelView();

        } else if (view.getId() == R.id.iv_message) {//消息中心
            if (MyApplication.getValueByKey("loginState", false)) {
                JumpUtils.ToWebActivity(MyApplication.H5URL + "/message/message-center.html", 4, -1, "");
            } else {
                JumpUtils.ToActivity("login");
            }
        } else if (view.getId() == R.id.scan_icon) {
            // The scanner opens only when camera permission is granted; otherwise a toast is
            // shown.
            RxPermissions rxPermissions = new RxPermissions(getActivity());
            rxPermissions.request(Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) {
                            if (granted) {
                                JumpUtils.ToActivity("sweep");
                            } else {
                                ToastUtils.showShort(getResources().getString(R.string.homefragment_toast));
                            }
                        }
                    });
        } else if (view.getId() == R.id.btn_switch_language) {
            // The button's label names the language to switch to: it reads the Chinese label when
            // the locale is English. A label matching neither string sends a null identifier.
            String currentLanguageIdentifier = null;
            if (getString(R.string.chinese).equals(getLanguage())) {
                currentLanguageIdentifier = "zh_CN";
            } else if (getString(R.string.english).equals(getLanguage())) {
                currentLanguageIdentifier = "en_US";
            }
            homePresentImpl.getReleasePageFooter(currentLanguageIdentifier);
        } else if (view.getId() == R.id.rl_enter_certification) {
            // The certification page is opened with pageType 0 when logged in; otherwise login
            // opens.
            if (MyApplication.getIsLogin()) {
                Bundle bundle = new Bundle();
                bundle.putInt("pageType", 0);
                JumpUtils.ToActivity("certifiction_info", bundle);
            } else {
                JumpUtils.ToActivity("login");
            }

        } else if (view.getId() == R.id.bt_home_tologin) {
            JumpUtils.ToActivity("login");
        }
    }

    /**
     * The picker is built from the first list received, and later lists are ignored. A choice
     * stores the id and name, updates the header label, and restarts into the main screen so the
     * chosen page loads.
     */
    @Override
    public void setHomePagePopBean(List<GetAllHomePageBean.GetAllHomePageDataBean> getAllHomePageData) {
        if (selectStorePopupWindow == null) {
            selectStorePopupWindow = new SelectStorePopupWindow(getContext(), getAllHomePageData);
            selectStorePopupWindow.setSelectCmsPage(new SelectStorePopupWindow.SelectCmsPage() {
                @Override
                public void showPageName(String currentPage, int cpos, String id) {
                    ToolUtil.putValueByKey("HomePageId", id);
                    ToolUtil.putValueByKey("HomePageName", currentPage);
                    currentHomePageId = ToolUtil.getValueByKey("HomePageId", id);
                    currentHomePageName = ToolUtil.getValueByKey("HomePageName", currentPage);
                    currentHomePagePostion = cpos;
                    if(!StringUtils.isEmpty(currentHomePageName)){
                        tvPageName.setText(currentHomePageName);
                    }else{
                        tvPageName.setText("选择首页");
                    }
                    MyApplication.getInstance().removeAll();
                    JumpUtils.ToActivity("main");
                }
            });
        }

    }

    /**
     * Does nothing until setHomePagePopBean has built the picker. The stored page id is passed in
     * so the current page is preselected.
     */
    private void showPageWheelView() {
        if (selectStorePopupWindow != null) {
            selectStorePopupWindow.showAtLocation(mViewRefresh, Gravity.TOP, 0, 0);
            selectStorePopupWindow.setSelectPageId(currentHomePageId);
        }
    }

    @Override
    public String getSelectPageId() {
        return currentHomePageId;
    }

    /**
     * Reads the button's trimmed label, which onClick compares against the two language strings.
     */
    private String getLanguage() {
        return switchLanguage.getText().toString().trim();
    }

    @Subscribe
    public void onEventMainThread(EventMessage event) {
        if (event.flag == 1030) {
            if (MyApplication.getBoolean("loginState", false)) {
                HomeCouponBean.ListObj listObj = null;
                if (event.obj instanceof HomeCouponBean.ListObj) {
                    listObj = (HomeCouponBean.ListObj) event.obj;
                }
                homePresentImpl.getReceiveCoupon(event.tag, event.moduleId, listObj);
            } else {
                JumpUtils.ToActivity("login");
            }
        } else if (event.flag == 1005) {
            tvLocation.setText(MyApplication.getString("province", ""));
            homePresentImpl.getHomePage();
        }


    }
    /**
     * Requests ads for the given code on the app home page code with platform "3". Only a
     * non-empty index_popup list leads to showAd; errors and failures show nothing.
     */
    public void getAd(String code){

        Map<String,String> params=new HashMap<>();
        params.put("adCode",code);
        params.put("platform", "3");
        params.put("pageCode", AdPageCode.APP_HOME);
        OkHttpManager.getAsyn(Constants.AD_LIST_NEW, params, getNetTAG(), new OkHttpManager.ResultCallback<FuncBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onFailed(String failMessage, String result) {
                super.onFailed(failMessage, result);
            }

            @Override
            public void onResponse(FuncBean response) {
                if(response!=null&&response.getData()!=null){

                    if(response.getData().index_popup!=null&&response.getData().index_popup.size()>0){
                        showAd(response.getData().index_popup);
                    }
                }
            }
        });
    }

    /**
     * Builds a dialog whose pager holds one full-size image per popup ad. Tapping an image with a
     * link URL jumps to it and closes the dialog. Each call replaces adDialog, then marks it
     * pending and tries to show it right away.
     */
    private void showAd(List<FuncBean.Data.AdSource> index_popup) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_screen_recommend_new, null);
        ImageView image_close = (ImageView) view.findViewById(R.id.image_close);
        ViewPager viewpager_screen_recommend = (ViewPager) view.findViewById(R.id.viewpager_screen_recommend);
        adDialog = new Dialog(getContext(), R.style.NobackDialog);
        adDialog.setContentView(view);

        image_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adDialog.dismiss();
            }
        });
        List<View> v=new ArrayList<>();
        for(FuncBean.Data.AdSource bean:index_popup){
            ImageView views = new ImageView(getContext());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            views.setLayoutParams(layoutParams);
            views.setScaleType(ImageView.ScaleType.FIT_XY);
            com.bumptech.glide.Glide.with(getContext())
                    .load(bean.imageUrl)
                    .placeholder(R.drawable.icon_stub)
                    .into(views);
            views.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {

                    if (bean.linkUrl!=null){
                        JumpUtils.toActivity(bean);
                        adDialog.dismiss();
                    }
                }
            });
            v.add(views);
        }
        viewpager_screen_recommend.setAdapter(new ViewPagerAdapter(v));
        isNeedShowAd = true;
        showAdDialog();
    }


    /**
     * Posts a VideoEventMessage with flag 1001 when the fragment becomes visible and flag 1000
     * when it is hidden. Becoming visible also refreshes the location text and may show a pending
     * popup.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {

            tvLocation.setText(MyApplication.getString("province", ""));
            showAdDialog();
            VideoEventMessage mainEvent =new VideoEventMessage();
            mainEvent.setFlag(1001);
            EventBus.getDefault().post(mainEvent);
        }else{
            VideoEventMessage mainEvent =new VideoEventMessage();
            mainEvent.setFlag(1000);
            EventBus.getDefault().post(mainEvent);
        }
    }

    /**
     * Hides the soft keyboard for the clicked view's window before the page picker opens.
     */
    private void closeInput(View view) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
