/*
 * Shows the home screen: a collapsing header with location, search, login and certification
 * prompts, a row of channel tabs, a content fragment for the selected channel and a pager of goods
 * tabs. doBusiness registers with EventBus and starts the presenter's certification chain. The
 * chain's callbacks build the channel indicators and the content fragment, then request goods tabs
 * for the first channel. Channel tabs and goods tabs are each drawn by two MagicIndicators kept in
 * step by shared click handlers and a shared ViewPager. The AppBarLayout offset listener fades in
 * a fake top bar and moves and reorders those copies as the header collapses.
 */
package com.quarator.cmshome.newpage.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarator.base.BaseHomeFragment;
import com.quarator.base.MyApplication;
import com.quarator.cmshome.newpage.adapter.HomeGoodPagerAdapter;
import com.quarator.cmshome.newpage.adapter.HomeGoodsIndicatorAdapter;
import com.quarator.cmshome.newpage.adapter.HomeGoodsLineIndicatorAdapter;
import com.quarator.cmshome.newpage.adapter.ScaleTitleNavAdapter;
import com.quarator.cmshome.newpage.bean.GoodsIndicatorBean;
import com.quarator.cmshome.newpage.bean.HomeTabBean;
import com.quarator.cmshome.newpage.presenter.HomePresenterNewImpl;
import com.quarator.cmshome.newpage.presenter.IHomePresenter;
import com.quarator.cmshome.newpage.presenter.IHomeView;
import com.quarator.eventbus.EventMessage;
import com.quarator.home.R;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.UiUtils;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragmentNew extends BaseHomeFragment implements IHomeView {
    private ViewPager viewPager;
    private MagicIndicator magicIndicator;
    /**
     * Layout params of indicatorFake, kept so the offset listener can change its top margin in
     * place.
     */
    private FrameLayout.LayoutParams indicatorParams;
    private IHomePresenter homePresenter;
    private int whiteColor;
    private FrameLayout layoutTopFake;
    private MagicIndicator indicatorFake;

    /**
     * Pixel sizes of 40dp and 48dp, computed once in initView and used by the offset listener to
     * place indicatorFake.
     */
    private int dp40;
    private int dp48;
    private TextView tvLocation;
    /**
     * Starts at -1, which differs from the 0 offset of a fully expanded bar, so the first callback
     * is not skipped.
     */
    private int oldVerticalOffset = -1;
    private AppBarLayout appBarLayout;
    private int totalScrollRange;
    private Button btnLogin;
    private TextView tvCertification;
    private RelativeLayout layoutIsLogin;
    private MagicIndicator lineMagicIndicator;
    private FrameLayout layoutContainers;
    /**
     * Channel currently shown. It is set to the first tab on load, updated by tab clicks, and used
     * to build the goods pager when a channel has no goods tabs.
     */
    private String channelCode;
    /**
     * Content fragment for the selected channel. It is null until the first tab response, and
     * refreshDataByChannelCode dereferences it, so tab clicks depend on initContentFragment having
     * run.
     */
    private HomeTopContentFragment fragment;
    /**
     * Layout params of the goods indicator container, resized in onGetGoodsTabSuc to 46dp or 1px.
     */
    private AppBarLayout.LayoutParams goodIndicatorParams;
    private MagicIndicator indicator;
    /**
     * True while the current channel has goods tabs; the offset listener moves indicatorFake only
     * in that case.
     */
    private boolean hasGoodTab;

    @Override
    public void initPresenter() {
        homePresenter = new HomePresenterNewImpl(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_home_new;
    }

    @Override
    public void initView(View view) {
        whiteColor = ContextCompat.getColor(requireContext(), R.color.white);
        indicator = view.findViewById(R.id.indicator);
        viewPager = view.findViewById(R.id.viewPager);
        magicIndicator = view.findViewById(R.id.magicIndicator);
        layoutTopFake = view.findViewById(R.id.layoutTopFake);
        indicatorFake = view.findViewById(R.id.indicatorFake);
        tvLocation = view.findViewById(R.id.tvLocation);
        btnLogin = view.findViewById(R.id.btnLogin);
        layoutIsLogin = view.findViewById(R.id.layoutIsLogin);
        tvCertification = view.findViewById(R.id.tvCertification);
        lineMagicIndicator = view.findViewById(R.id.lineMagicIndicator);
        layoutContainers = view.findViewById(R.id.layoutContainers);
        FrameLayout layoutGoodIndicator = view.findViewById(R.id.layoutGoodIndicator);
        {
            //初始化唯一商品下标高度
            dp48 = UiUtils.dip2px(requireContext(), 48);
            dp40 = UiUtils.dip2px(requireContext(), 40);
            indicatorParams = (FrameLayout.LayoutParams) indicatorFake.getLayoutParams();
        }
        tvLocation.setText(MyApplication.getString("area_name", ""));
        initListener(view);

        {
            //商品下标容器
            goodIndicatorParams = (AppBarLayout.LayoutParams) layoutGoodIndicator.getLayoutParams();
        }
    }

    /**
     * Wires header clicks to named JumpUtils routes; location, search and customer service each
     * have two entry points that behave the same.
     */
    private void initListener(View view) {
        appBarLayout = view.findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(appBarListener);
        view.findViewById(R.id.imgMore).setOnClickListener(v -> JumpUtils.ToActivity("location"));
        tvLocation.setOnClickListener(v -> JumpUtils.ToActivity("location"));
        view.findViewById(R.id.layoutSearch).setOnClickListener(v -> JumpUtils.ToActivity("search"));
        view.findViewById(R.id.layoutSearchFake).setOnClickListener(v -> JumpUtils.ToActivity("search"));
        btnLogin.setOnClickListener(v -> {
            //登陆
            JumpUtils.ToActivity("login");
        });
        tvCertification.setOnClickListener(v -> {
            //添加认证信息
            if (MyApplication.getIsLogin()) {
                Bundle bundle = new Bundle();
                bundle.putInt("pageType", 0);
                JumpUtils.ToActivity("certifiction_info", bundle);
            } else {
                //登陆
                JumpUtils.ToActivity("login");
            }
        });
        //客服相关
        view.findViewById(R.id.imgKefu).setOnClickListener(v -> startMeiQia());
        view.findViewById(R.id.tvKefu).setOnClickListener(v -> startMeiQia());
    }

    private void startMeiQia() {
        Intent intent = new MQIntentBuilder(requireContext()).build();
        startActivity(intent);
    }

    /**
     * Builds a channel navigator on mMagicIndicator, where isFade marks the fake copy whose clicks
     * also expand the app bar. A click on either copy selects the same index on both channel
     * indicators and reloads content and goods for that channel.
     */
    private void initIndicator(MagicIndicator mMagicIndicator, List<HomeTabBean.DataBean.HomeTabList> data, boolean isFade) {
        CommonNavigator commonNavigator = new CommonNavigator(requireContext());
        ScaleTitleNavAdapter adapter = new ScaleTitleNavAdapter(data,
                R.color.color333333,
                R.color.color374050,
                R.dimen.font_15, R.dimen.font_16, 20.0);
        adapter.setTitleViewClickListener((index, channelCode1) -> {
            channelCode = channelCode1;
            if (isFade) {
                appBarLayout.setExpanded(true);
            }
            indicator.onPageSelected(index);
            indicatorFake.onPageSelected(index);
            refreshDataByChannelCode(index, channelCode1);
        });
        commonNavigator.setAdapter(adapter);
        commonNavigator.setAdjustMode(false);
        mMagicIndicator.setNavigator(commonNavigator);
    }

    private final AppBarLayout.OnOffsetChangedListener appBarListener = (appBarLayout, verticalOffset) -> {
        totalScrollRange = appBarLayout.getTotalScrollRange();
        if (oldVerticalOffset == verticalOffset) return;
        // Example: at an offset of -30dp the fraction is 0.75, and beyond -40dp it is clamped to
        // 1. Because the fake bar appears only past 20dp, its white background starts at half
        // opacity.
        float fraction = Math.abs(verticalOffset) / (UiUtils.dip2px(requireContext(), 40) * 1f);
        if (fraction >= 1) fraction = 1;
        if (Math.abs(verticalOffset) > UiUtils.dip2px(requireContext(), 20)) {
            layoutTopFake.setVisibility(View.VISIBLE);
            layoutTopFake.setBackgroundColor(UiUtils.changeAlpha(whiteColor, fraction));
        } else {
            layoutTopFake.setVisibility(View.GONE);
        }
        //控制下标的margin
        int tabLoc = totalScrollRange - Math.abs(verticalOffset);
        if (hasGoodTab) {
            if (tabLoc <= dp48) {
                indicatorParams.topMargin = dp40 - (dp48 - tabLoc);
                indicatorFake.setLayoutParams(indicatorParams);
                // Within the last 48dp the line-style goods indicator is raised above the regular
                // one; above that range the regular one is on top.
                lineMagicIndicator.bringToFront();
            } else {
                // The margin is reset only when it differs, which avoids a layout pass on every
                // scroll step.
                if (indicatorParams.topMargin != dp40) {
                    indicatorParams.topMargin = dp40;
                    indicatorFake.setLayoutParams(indicatorParams);
                }
                magicIndicator.bringToFront();
            }
        }
        oldVerticalOffset = verticalOffset;
    };

    /**
     * Refreshes the existing content fragment in place for the new channel, then requests that
     * channel's goods tabs with the application context.
     */
    private void refreshDataByChannelCode(int index, String channelCode) {
        fragment.setChannelCode(channelCode);
        fragment.setIndex(index);
        fragment.refreshData();
        homePresenter.getHomeGoodsTab(channelCode, requireContext().getApplicationContext());

    }

    @Override
    public void doBusiness(Context mContext) {
        EventBus.getDefault().register(this);
        initCer();
    }

    /**
     * The request is asynchronous, so initCertificationState applies the stored flags at once and
     * onGetCertification applies them again when the response arrives.
     */
    public void initCer() {
        if (homePresenter != null) {
            /**
             * 认证
             */
            homePresenter.getUserCertification();
        }

        initCertificationState();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * When logged out, the login prompt shows and the certification button is hidden whatever
     * certification_is_add holds.
     */
    private void initCertificationState() {
        //认证状态
        if (MyApplication.getValueByKey("certification_is_add", false)) {
            tvCertification.setVisibility(View.GONE);
        } else {
            tvCertification.setVisibility(View.VISIBLE);
        }

        //未登录状态的设置
        if (MyApplication.getValueByKey("loginState", false)) {
            layoutIsLogin.setVisibility(View.GONE);
        } else {
            layoutIsLogin.setVisibility(View.VISIBLE);
            tvCertification.setVisibility(View.GONE);
        }
    }

    /**
     * Called twice with the same data, but only the non-line call sets the pager adapter. Both
     * indicators therefore bind to one pager, and a click on either moves it.
     */
    private void initGoodFragment(MagicIndicator magicIndicator, boolean isLineIndicator, List<GoodsIndicatorBean.GoodsIndicatorList> data) {
        if (!isLineIndicator) {
            viewPager.setAdapter(new HomeGoodPagerAdapter(getChildFragmentManager(), data));
        }
        CommonNavigator navigator = new CommonNavigator(requireContext());
        CommonNavigatorAdapter adapter;
        if (!isLineIndicator) {
            adapter = new HomeGoodsIndicatorAdapter(data);
            ((HomeGoodsIndicatorAdapter) adapter).setIndicatorClickListener(index -> viewPager.setCurrentItem(index));
        } else {
            adapter = new HomeGoodsLineIndicatorAdapter(data);
            ((HomeGoodsLineIndicatorAdapter) adapter).setIndicatorClickListener(index -> viewPager.setCurrentItem(index));
        }
        navigator.setAdapter(adapter);
        navigator.setAdjustMode(false);
        magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Without goods tabs, the pager is built from the current channel code instead of a tab list,
     * and no indicator is attached.
     */
    private void initGoodFragment() {
        viewPager.setAdapter(new HomeGoodPagerAdapter(getChildFragmentManager(), channelCode));
    }

    /**
     * Rebuilds the screen for a new tab list: it clears old views, recreates both channel
     * navigators, and swaps the content fragment in one transaction. It then requests goods tabs
     * for the given channel.
     */
    private void initContentFragment(List<HomeTabBean.DataBean.HomeTabList> data, String channelCode, String storeTypeLevel1Id) {
        layoutContainers.removeAllViews();
        indicator.removeAllViews();
        lineMagicIndicator.removeAllViews();
        initIndicator(indicator, data, false);
        initIndicator(indicatorFake, data, true);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (fragment != null) transaction.remove(fragment);
        fragment = HomeTopContentFragment.newInstance(channelCode, storeTypeLevel1Id);
        transaction.add(R.id.layoutContainers, fragment);
        // commitAllowingStateLoss lets the swap go through even when the response arrives after
        // the fragment's state was saved; in that case the change is not restored later.
        transaction.commitAllowingStateLoss();
        homePresenter.getHomeGoodsTab(channelCode, requireContext().getApplicationContext());
    }

    //EventBus消息监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        // 根据不同的Flag来判断不同的事件
        switch (event.flag) {
            // Flag 1005 refreshes the location text and reloads the tabs with the presenter's
            // stored industry id; certification is not queried again.
            case 1005:
                Log.e("aaa", "HomeFragment接受了EventBus");
                tvLocation.setText(MyApplication.getString("area_name", ""));
                if (homePresenter != null) {
                    homePresenter.getHomeTab();
                }
                break;
        }
    }

    /**
     * Plain String events are delivered here too; only "uTRefresh" reruns the certification chain
     * and the header state.
     */
    @Subscribe
    public void onEvent(final String uTRefresh) {
        if ("uTRefresh".equals(uTRefresh)) {
            initCer();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in doBusiness.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onGetCertification() {
        //认证状态
        if (MyApplication.getValueByKey("certification_is_add", false)) {
            tvCertification.setVisibility(View.GONE);
        } else {
            tvCertification.setVisibility(View.VISIBLE);
        }
        // When logged out, the button stays hidden and certification_code is set to the fallback
        // "888888".
        if (!MyApplication.getValueByKey("loginState", false)) {
            tvCertification.setVisibility(View.GONE);
            MyApplication.putValueByKey("certification_code", "888888");
        }
    }

    @Override
    public void onGetHomeTabSuc(List<HomeTabBean.DataBean.HomeTabList> data, String storeTypeLevel1Id) {
        // A null or empty list leaves the current tabs in place; otherwise the first tab becomes
        // the selected channel.
        if (data != null && data.size() > 0) {
            channelCode = data.get(0).getChannelCode();
            initContentFragment(data, channelCode, storeTypeLevel1Id);
        }
    }

    /**
     * Failure messages from the presenter are not shown.
     */
    @Override
    public void onFail(String msg) {

    }

    @Override
    public void onGetGoodsTabSuc(List<GoodsIndicatorBean.GoodsIndicatorList> data) {
        // Old pager views, page-change listeners and goods indicators are cleared first, because
        // initGoodFragment binds new indicators to the same pager.
        viewPager.removeAllViews();
        viewPager.clearOnPageChangeListeners();
        magicIndicator.removeAllViews();
        lineMagicIndicator.removeAllViews();
        if (data != null && data.size() > 0) {
            hasGoodTab = true;
            // The goods indicator container is 46dp tall when there are tabs and shrinks to 1px
            // when there are none.
            goodIndicatorParams.height = UiUtils.dip2px(requireContext(), 46);
            initGoodFragment(magicIndicator, false, data);
            initGoodFragment(lineMagicIndicator, true, data);
        } else {
            hasGoodTab = false;
            goodIndicatorParams.height = 1;
            initGoodFragment();
        }
    }
}
