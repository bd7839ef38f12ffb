/*
 * Builds the top part of a home tab: a banner carousel, a scrolling notice bar, a category menu,
 * ad and recommendation lists and a new-customer goods strip. refreshData asks the presenter for
 * each section, and the presenter answers through the IHomeContentView callbacks below, which show
 * or hide each section. A shared main-thread Handler drives a loop that rotates recommendation
 * items every 4000 ms. An EventBus string event marks the new-customer strip for reload, and the
 * reload happens on the next onResume. Clicks on banners, ads, notices and recommendations all go
 * through handleLink.
 */
package com.quarator.cmshome.newpage.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarator.base.BaseHomeFragment;
import com.quarator.base.MyApplication;
import com.quarator.cmshome.new_customer.NewCustomerActivity;
import com.quarator.cmshome.new_customer.bean.NewCustomerGoodsBean;
import com.quarator.cmshome.newpage.adapter.BannerViewHolder;
import com.quarator.cmshome.newpage.adapter.HomeAdAdapter;
import com.quarator.cmshome.newpage.adapter.HomeClassifyViewHolder;
import com.quarator.cmshome.newpage.adapter.HomeRecommendAdapter;
import com.quarator.cmshome.newpage.bean.BannerBean;
import com.quarator.cmshome.newpage.bean.HomeAdBean;
import com.quarator.cmshome.newpage.bean.HomeClassifyBean;
import com.quarator.cmshome.newpage.bean.HomeNotificationBean;
import com.quarator.cmshome.newpage.bean.RecommendBean;
import com.quarator.cmshome.newpage.presenter.HomeContentPresenterImpl;
import com.quarator.cmshome.newpage.presenter.IHomeContentView;
import com.quarator.cmshome.view.DrawableIndicatorView;
import com.quarator.cmshome.view.transformerslayout.TransformersLayout;
import com.quarator.cmshome.view.transformerslayout.holder.Holder;
import com.quarator.cmshome.view.transformerslayout.holder.TransformersHolderCreator;
import com.quarator.eventbus.CategoryMessage;
import com.quarator.home.R;
import com.quarator.utils.GlideUtil;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.LogSlsUtils;
import com.quarator.utils.SerialGoodsUtils;
import com.quarator.utils.SharePreferenceUtils;
import com.quarator.utils.SpannableStringUtils;
import com.quarator.utils.ToastUtils;
import com.quarator.utils.UiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.utils.BannerUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeTopContentFragment extends BaseHomeFragment implements IHomeContentView {
    private BannerViewPager<BannerBean.BannerList, BannerViewHolder> layoutBanner;
    private MarqueeTextView tvNotification;
    private LinearLayout lin_transformersLayout;
    private RecyclerView rvListAd;
    private RecyclerView rvListRecommend;

    private HomeContentPresenterImpl presenter;
    private HomeAdAdapter homeAdAdapter;
    private HomeRecommendAdapter recommendAdapter;
    private TransformersLayout<HomeClassifyBean.DataBean.HomeClassifyList> transformersLayout;
    private LinearLayout layoutNotification;
    private String channelCode;
    /**
     * Only the tab at index 0 can show the new-customer strip; see isNeedGetNewCustomerData.
     */
    private int index;
    /**
     * Holds the same list given to recommendAdapter; resetRecommendData reorders it in place on
     * each tick.
     */
    private List<RecommendBean> recommendData;
    /**
     * Static, so every instance posts to one main-looper queue; each instance removes only its own
     * runnable.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private RelativeLayout rlNewCustomer;
    private TextView tvNewCustomerTitle, tvCanPurchaseQuantity, tvMore;
    private LinearLayout llCanPurchaseQuantity;
    private RecyclerView rvGoodsForNewCustomer;
    /**
     * Set by the EventBus handler and cleared in onResume once the new-customer data has been
     * requested again.
     */
    private boolean needRefresh;
    private String storeTypeLevel1Id;

    public void setIndex(int index) {
        this.index = index;
    }

    //是否需要请求新客数据
    private boolean isNeedGetNewCustomerData() {
        // All three conditions must hold; for example index 0, a non-empty userId and
        // IS_FIRST_ORDER true gives true, while index 1 gives false whatever the user state is.
        return index == 0 && !TextUtils.isEmpty(MyApplication.getValueByKey("userId", "")) && SharePreferenceUtils.getInstance().getValue("IS_FIRST_ORDER", false);
    }

    @Override
    public void initPresenter() {
        presenter = new HomeContentPresenterImpl(this);
    }

    /**
     * The Bundle values are read back in initView; a missing key there falls back to an empty
     * string.
     */
    public static HomeTopContentFragment newInstance(String channelCode, String storeTypeLevel1Id) {
        HomeTopContentFragment fragment = new HomeTopContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channelCode", channelCode);
        bundle.putString("storeTypeLevel1Id", storeTypeLevel1Id);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    /**
     * Needs initView and initPresenter to have run, since it uses tvNotification, rlNewCustomer
     * and presenter. The marquee is reset and the rotation loop cancelled before new data is
     * requested. The requests are separate, so their callbacks may arrive in any order.
     */
    public void refreshData() {
        tvNotification.reset();
        handler.removeCallbacks(runnable);
        presenter.getNotification(channelCode, requireContext().getApplicationContext());
        presenter.getHomeAd(channelCode, requireContext().getApplicationContext());
        presenter.getHomeBanner(channelCode, requireContext().getApplicationContext());
        presenter.getHomeClassify(channelCode, storeTypeLevel1Id);
        presenter.homeRecommend(channelCode, requireContext().getApplicationContext());
        if (isNeedGetNewCustomerData()) {
            presenter.getNewCustomerData();
        } else {
            rlNewCustomer.setVisibility(View.GONE);
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_home_top;
    }

    @Override
    public void initView(View view) {
        // initView can run again when the view is recreated, so this check stops a second
        // registration; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Without arguments both channelCode and storeTypeLevel1Id become empty strings instead of
        // null.
        channelCode = getArguments() == null ? "" : getArguments().getString("channelCode", "");
        storeTypeLevel1Id = getArguments() == null ? "" : getArguments().getString("storeTypeLevel1Id", "");
        //banner
        layoutBanner = view.findViewById(R.id.layoutBanner);
        //轮播文字通知布局
        tvNotification = view.findViewById(R.id.tvNotification);
        //分类
        lin_transformersLayout = view.findViewById(R.id.lin_transformersLayout);

        rvListAd = view.findViewById(R.id.rvListAd);
        rvListRecommend = view.findViewById(R.id.rvListRecommend);
        layoutNotification = view.findViewById(R.id.layoutNotification);

        homeAdAdapter = new HomeAdAdapter();
        recommendAdapter = new HomeRecommendAdapter();
        rvListAd.setAdapter(homeAdAdapter);
        rvListRecommend.setAdapter(recommendAdapter);

        // Must come after the adapters and tvNotification are assigned, because initListener
        // attaches listeners to them.
        initListener();

        //新客专享布局
        rlNewCustomer = view.findViewById(R.id.rlNewCustomer);
        //新客专享标题
        tvNewCustomerTitle = view.findViewById(R.id.tvNewCustomerTitle);
        //该商品可购买数量
        tvCanPurchaseQuantity = view.findViewById(R.id.tvCanPurchaseQuantity);
        //该商品可购买数量整体布局
        llCanPurchaseQuantity = view.findViewById(R.id.llCanPurchaseQuantity);
        //查看更多
        tvMore = view.findViewById(R.id.tvMore);
        //新客专享商品
        rvGoodsForNewCustomer = view.findViewById(R.id.rvGoodsForNewCustomer);

        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NewCustomerActivity.class);
                startActivity(intent);
            }
        });
        //默认隐藏
        rlNewCustomer.setVisibility(View.GONE);
    }

    private void initListener() {
        homeAdAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads the item from the adapter's current data, so a click always matches what is on
            // screen after setNewData.
            HomeAdBean.HomeAdList bean = (HomeAdBean.HomeAdList) adapter.getData().get(position);
            handleLink(bean.getLinkType(), bean.getLinkData());
        });

        tvNotification.setOnMarqueeClickListener((linkType, linkData) -> handleLink(linkType, linkData));

        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Uses the first entry of the bean's list; the rotation loop changes which entry is
            // first, so the click follows the entry shown at the front.
            RecommendBean.RecommendDao dao = ((RecommendBean) adapter.getData().get(position)).getData().get(0);
            handleLink(dao.getLinkType(), dao.getLinkData());
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        refreshData();
    }

    /**
     * Link type "1" opens product detail with linkData as sp_id, "2" opens search results with
     * linkData as keyword, and "5" logs the view and then follows linkData. Any other type, null
     * included, does nothing, because the string literal is the receiver of equals.
     */
    private void handleLink(String linkType, String linkData) {
        if ("1".equals(linkType)) {
            Bundle bundle = new Bundle();
            bundle.putString("sp_id", linkData);
            JumpUtils.ToActivity("product_detail", bundle);
        } else if ("2".equals(linkType)) {
            Bundle bundle = new Bundle();
            bundle.putString("keyword", linkData);
            JumpUtils.ToActivity("search_result", bundle);
        } else if ("5".equals(linkType)) {
            //专题活动
            LogSlsUtils.initAliYunLog("key_viewActivePage", linkData, getClass().getName());
            JumpUtils.linkJump(linkData);
        }
    }

    @Override
    public void onGetNotificationSuc(List<HomeNotificationBean.NotificationList> data) {
        // A null or empty list hides the whole notice row rather than showing an empty marquee.
        if (data != null && data.size() > 0) {
            layoutNotification.setVisibility(View.VISIBLE);
            tvNotification.startScroll(data);
        } else {
            layoutNotification.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetNotificationFail(String msg) {
        layoutNotification.setVisibility(View.GONE);
    }

    @Override
    public void onFail(String msg) {
        // An answer that arrives after a location change replaced this fragment is dropped.
        if (!isAdded()) return;
        // Shows the message as a toast; only reached while attached, since requireContext would
        // throw otherwise.
        ToastUtils.showToast(requireContext(), msg);
    }

    @Override
    public void onGetAdSuc(List<HomeAdBean.HomeAdList> data) {
        if (data != null && data.size() > 0) {
            rvListAd.setVisibility(View.VISIBLE);
            homeAdAdapter.setNewData(data);
        } else {
            rvListAd.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetBannerSuc(List<BannerBean.BannerList> data) {
        // requireContext below throws when the fragment is detached, so late answers are dropped
        // here.
        if (!isAdded()) return;
        if (data != null && data.size() > 0) {
            layoutBanner.setVisibility(View.VISIBLE);
            // A new indicator view is built on every successful load and passed to the banner with
            // the new data.
            DrawableIndicatorView indicatorView = new DrawableIndicatorView(requireContext());
            indicatorView.setIndicatorDrawable(R.drawable.banner_indicator_nornal, R.drawable.banner_indicator_selected)
                    .setIndicatorSize(BannerUtils.dp2px(4), BannerUtils.dp2px(4), BannerUtils.dp2px(16), BannerUtils.dp2px(4))
                    .setIndicatorGap(BannerUtils.dp2px(6));
            layoutBanner
                    .setHolderCreator(BannerViewHolder::new)
                    .setOnPageClickListener(position -> {
                        // The click handler captures this call's data list, so positions map onto
                        // the list the banner was created with.
                        BannerBean.BannerList bean = data.get(position);
                        handleLink(bean.getLinkType(), bean.getLinkData());
                    })
                    .setIndicatorGravity(0)
                    .setIndicatorView(indicatorView)
                    .create(data);
        } else {
            layoutBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetClassifySuc(List<HomeClassifyBean.DataBean.HomeClassifyList> classifyData) {
        if (!isAdded()) return;
        if (classifyData != null && classifyData.size() > 0) {
            LayoutInflater inflater = LayoutInflater.from(requireContext());
            View menuLayout = inflater.inflate(R.layout.menu_layout, null);
            transformersLayout = menuLayout.findViewById(R.id.transformersLayout);
            // Clears any menu from an earlier load, so repeated refreshes replace the menu instead
            // of stacking copies.
            lin_transformersLayout.removeAllViews();
            lin_transformersLayout.addView(transformersLayout);
            lin_transformersLayout.setVisibility(View.VISIBLE);

            transformersLayout.apply(null).load(classifyData, new TransformersHolderCreator<HomeClassifyBean.DataBean.HomeClassifyList>() {
                @Override
                public Holder<HomeClassifyBean.DataBean.HomeClassifyList> createHolder(View itemView) {
                    HomeClassifyViewHolder viewHolder = new HomeClassifyViewHolder(itemView);
                    // Every holder shares one listener, which forwards clicks to
                    // presenter.classifyClick.
                    viewHolder.setClassifyClickListener(listener);
                    return viewHolder;
                }

                @Override
                public int getLayoutId() {
                    return R.layout.item_home_classicify;
                }
            });
        } else {
            lin_transformersLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetRecommendSuc(List<RecommendBean> data) {
        if (data != null && data.size() > 0) {
            rvListRecommend.setVisibility(View.VISIBLE);
            // Keeps the list so the rotation loop can reorder the same objects the adapter shows.
            recommendData = data;

            recommendAdapter.setNewData(data);
            // Removing before posting keeps a single pending tick, even when several recommend
            // successes arrive close together.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 4000);
        } else {
            rvListRecommend.setVisibility(View.GONE);
        }
    }

    /**
     * presenter is read when a click happens, not when this field is initialized, so it only needs
     * to be set before the first click.
     */
    private final HomeClassifyViewHolder.OnClassifyClickListener listener = (channelCode, themeCode) -> presenter.classifyClick(channelCode, themeCode);

    @Override
    public void jumpToWeb(String url) {
        JumpUtils.ToWebActivity(requireContext(), url);
    }

    @Override
    public void jumpToCategory(String catalogId) {
        // Category navigation is not done here; it is posted as an EventBus message for a
        // subscriber to handle.
        CategoryMessage event = new CategoryMessage();
        event.setCategoryId(catalogId);
        EventBus.getDefault().post(event);
    }

    @Override
    public void showNewCustomerData(List<NewCustomerGoodsBean.Result.ProductPage.Data> data, String newbornName, int num) {
        // Only null hides the strip; an empty list still shows the section with no goods.
        if (data == null) {
            rlNewCustomer.setVisibility(View.GONE);
            return;
        }
        rlNewCustomer.setVisibility(View.VISIBLE);
        tvNewCustomerTitle.setText(newbornName);

        // For example num 3 shows "任选3件"; num 0 hides the whole quantity row.
        tvCanPurchaseQuantity.setText("任选" + num + "件");
        llCanPurchaseQuantity.setVisibility(num != 0 ? View.VISIBLE : View.GONE);
        // A new layout manager and adapter are set on every call, replacing those from the
        // previous load.
        rvGoodsForNewCustomer.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The count check keeps repeated calls from stacking offsets; each item gets 8 dp on top
        // and 6 dp on each side.
        if (rvGoodsForNewCustomer.getItemDecorationCount() == 0) {
            rvGoodsForNewCustomer.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.top = UiUtils.dip2px(HomeTopContentFragment.this.getContext(), 8);
                    outRect.left = UiUtils.dip2px(HomeTopContentFragment.this.getContext(), 6);
                    outRect.right = UiUtils.dip2px(HomeTopContentFragment.this.getContext(), 6);
                }
            });
        }
        rvGoodsForNewCustomer.setAdapter(new BaseQuickAdapter<NewCustomerGoodsBean.Result.ProductPage.Data, BaseViewHolder>(R.layout.item_home_new_customer, data) {
            @Override
            protected void convert(BaseViewHolder helper,final NewCustomerGoodsBean.Result.ProductPage.Data item) {
                ImageView ivProductPic = helper.itemView.findViewById(R.id.ivProductPic);
                TextView tvTag = helper.itemView.findViewById(R.id.tvTagString);
                TextView tvProductName = helper.itemView.findViewById(R.id.TvProductName);
                TextView tvPriceForNewCustomer = helper.itemView.findViewById(R.id.tvPriceForNewCustomer);
                TextView tvMarkPrice = helper.itemView.findViewById(R.id.tv_markprice);
                ImageView ivAddShoppingCart = helper.itemView.findViewById(R.id.ivAddShoppingCart);
                // mContext here is the adapter's own context field, not the fragment's.
                GlideUtil.display(mContext, ivProductPic, item.pictureUrl);
                tvProductName.setText(item.chineseName);
                tvPriceForNewCustomer.setText(SpannableStringUtils.getBuilder("¥")
                        .setProportion(0.8f)
                        .append(item.price)
                        .create());
                //设置划线价格
                tvMarkPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                // The old price is shown only when it is non-empty and not "0.0", "0.00" or
                // "null". For example "12.5" shows "¥12.5", while "0.00" leaves the text blank.
                if (!TextUtils.isEmpty(item.marketPrice) && !"0.0".equals(item.marketPrice) && !"null".equals(item.marketPrice) &&!"0.00".equals(item.marketPrice)) {
                    tvMarkPrice.setText("¥" + item.marketPrice);
                } else {
                    tvMarkPrice.setText("");
                }
                ivAddShoppingCart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                // Rows are recycled, so every bind sets both the icon and the click listener.
                // Stock above zero gives the cart icon and an add-to-cart click; zero or less
                // gives the out-of-stock icon and no listener.
                if (item.storeStockNum > 0) {
                    ivAddShoppingCart.setImageResource(R.drawable.category_shopcar);
                    //加入购物车
                    ivAddShoppingCart.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //点击加入购物车
                            new SerialGoodsUtils(mContext, item.pictureUrl).initProduct(item.storeProductId + "", false);
                        }
                    });
                } else {
                    ivAddShoppingCart.setOnClickListener(null);
                    //商品无货
                    ivAddShoppingCart.setImageResource(R.drawable.category_shopcar_no);
                }

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bd = new Bundle();
                        // A row tap opens product detail with the same sp_id key that handleLink
                        // uses for link type "1".
                        bd.putString("sp_id", item.storeProductId);
                        JumpUtils.ToActivity("product_detail", bd);
                    }
                });
            }
        });

    }

    /**
     * Each tick rotates the list of every type "1" bean left by one, so [A, B, C] becomes [B, C,
     * A]. Lists with zero or one entry stay as they are. After refreshing the adapter it posts
     * itself again after 4000 ms. The loop continues until refreshData, a later recommend success
     * or onDestroyView removes the runnable.
     */
    private void resetRecommendData() {
        for (int i = 0; i < recommendData.size(); i++) {
            RecommendBean bean = recommendData.get(i);
            String type = bean.getType();
            if ("1".equals(type)) {
                List<RecommendBean.RecommendDao> daoList = bean.getData();

                if (daoList.size() > 1) {
                    RecommendBean.RecommendDao dao = daoList.get(0);
                    daoList.remove(0);
                    daoList.add(dao);

                    bean.setData(daoList);
                    recommendData.set(i, bean);
                }
            }
        }

        recommendAdapter.setNewData(recommendData);
        handler.postDelayed(runnable, 4000);
    }

    /**
     * One final instance per fragment, so removeCallbacks matches exactly the runnable that was
     * posted.
     */
    private final Runnable runnable = () -> resetRecommendData();

    @Override
    public void onResume() {
        super.onResume();
        // The reload waits for the fragment to be resumed, so an event received while in the
        // background is handled on return. Without the index and login conditions the strip is
        // hidden instead.
        if (needRefresh) {
            if (isNeedGetNewCustomerData()) {
                presenter.getNewCustomerData();
            } else {
                rlNewCustomer.setVisibility(View.GONE);
            }
            needRefresh = false;
        }
    }

    @Subscribe
    public void refresh(String str) {
        // Only the exact string "REFRESH_NEW_CUSTOMER" marks the strip for reload; other string
        // events are ignored.
        if ("REFRESH_NEW_CUSTOMER".equals(str)) {
            needRefresh = true;
            Log.d("用户信息", "需要刷新");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the rotation loop so it does not keep touching the adapter after the view is gone,
        // and undoes the registration made in initView.
        handler.removeCallbacks(runnable);
        EventBus.getDefault().unregister(this);
    }
}
