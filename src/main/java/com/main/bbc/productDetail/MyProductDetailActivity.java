/*
 * Runs a product detail screen on top of the shared detail activity, using its own page fragment
 * and two extra roles. It drives the bottom action buttons, routing taps to collect, customer
 * service, commission, add-to-cart and buy-now flows, with login, new-customer-only and
 * certification checks. It also keeps one product video playing in either a small in-page view or
 * a large draggable floating view. Fragment events 1000 to 1003 pause, resume or move playback
 * between the two, and any other flag installs a new video. Position and playing state are kept in
 * shared fields so onPause and onResume can save and restore them.
 */
package com.main.bbc.productDetail;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarator.base.MyApplication;
import com.quarator.eventbus.VideoEventMessage;
import com.quarator.pay.R;
import com.quarator.productdetail.ProductDetailActivity;
import com.quarator.utils.CertificationCanUseUtils;
import com.quarator.utils.CheckSwitchUtil;
import com.quarator.utils.ComboProductUtils;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.SharePreferenceUtils;
import com.quarator.utils.StringUtils;
import com.quarator.utils.TKUtil;
import com.quarator.utils.ToastUtils;
import com.quarator.utils.UiUtils;
import com.quarator.views.slidepager.BannerPager;
import com.quarator.views.universalvideoview.UniversalMediaController;
import com.quarator.views.universalvideoview.UniversalVideoView;
import com.main.bbc.views.DragViewGroup;

import java.util.List;

/**
 * Also receives the add-to-cart and buy-now confirmations from the purchase pop-up through the
 * NowBuyPopClickListener interface.
 */
public class MyProductDetailActivity extends ProductDetailActivity implements NowBuyPopWindow.NowBuyPopClickListener {
    /**
     * Created in initView; the button handlers and callbacks below dereference it without a null
     * check, so they rely on initView having run.
     */
    MyProductOnePageFragment mProductOnePageFragment;

    /**
     * Set by LayoutShoppingCarsetEnabled and not cleared anywhere in this class, so every later
     * layout_addshoppingsetEnabled call keeps buy-now hidden.
     */
    private boolean isFreshMultipleSpecifications = false;
    /**
     * Supplied by the isNewCustomerGoods callback and read by onlyNewCustomer before any purchase
     * action.
     */
    private boolean isNewCustomerGoods;
    /**
     * 拖动自定义控件
     */
    private DragViewGroup dvg_video_layout;
    /**
     * 悬浮窗视频播放控制器
     */
    private UniversalMediaController main_media_controller;
    /**
     * 悬浮窗视频播放器
     */
    private UniversalVideoView main_videoView;
    /**
     * 关闭按钮
     */
    private ImageView iv_close_video;
    /**
     * 视频播放位置、显示状态、屏幕状态及是否播放
     */
    private int curVideoPostion = 0;
    /**
     * 1002 while the large floating player is in use and 1003 after returning to the small view;
     * the initial 0 behaves like 1003 in recordVideoStatus and setVideoStatus.
     */
    private int curShowStates;
    /**
     * Tested together with curShowStates; only the value 2 selects the large player in
     * recordVideoStatus and setVideoStatus.
     */
    private int curScreen = 1;
    /**
     * Playing flag captured by recordVideoStatus; setVideoStatus restarts playback only when it is
     * true.
     */
    private boolean curPaying = false;

    /**
     * 当前播放视频
     */
    private UniversalVideoView small_videoView;
    /**
     * 当前播放视频布局
     */
    private FrameLayout small_video_layout;
    /**
     * 当前显示图
     */
    private ImageView small_iv_video;
    /**
     * 当前播放按钮
     */
    private ImageView small_btn_play;

    @Override
    public void doBusiness(Context mContext) {
        // Base setup runs first; the steps below then add the theme color, the TKUtil report and
        // the menu icon.
        super.doBusiness(mContext);
        setColor(R.color.theme_color);
        String distributorId = MyApplication.getValueByKey("distributorId", "");

        // Reports a "detail" event through TKUtil with the stored distributor id (empty if none)
        // and the product's mpid.
        TKUtil.upload(this, "detail", distributorId, mpid, "", 1);
        iv_menu.setVisibility(View.VISIBLE);

        // Clears the persisted video state that onPause writes, so a new detail screen does not
        // start with a previous screen's position.
        MyApplication.putBoolean("videoPlaying", false);
        MyApplication.putInt("videoPostion", 0);
    }

    @Override
    public void setDataSucceed(boolean before, int what) {
        // Shows the menu icon again after the base class handles each data load.
        super.setDataSucceed(before, what);
        iv_menu.setVisibility(View.VISIBLE);
    }

    /**
     * 多规格改变时 重置购买按钮
     */
    @Override
    public void LayoutShoppingCarsetEnabled(String merchantUnitPrice) {
        // Remembered so later layout_addshoppingsetEnabled calls also keep buy-now hidden and the
        // price cleared.
        isFreshMultipleSpecifications = true;
        tvBuyItNow.setVisibility(View.GONE);
        mProductOnePageFragment.setFreshFoodSpecificationsPrice("");
    }

    @Override
    public int bindLayout() {
        // Uses this module's own layout instead of the base class layout.
        return com.elrazo.supplychain.R.layout.my_produtdetail_activity_main;
    }

    LinearLayout ll_collect;
    LinearLayout ll_custom;
    View viewlin;


    @Override
    public void initView(View view) {
        // The custom fragment is created and registered before super.initView, so the base view
        // setup already works with it.
        mProductOnePageFragment = new MyProductOnePageFragment();
        setDetailfragmen(mProductOnePageFragment);
        super.initView(view);

        viewlin = findViewById(com.elrazo.supplychain.R.id.viewlin);
        ll_collect = view.findViewById(com.elrazo.supplychain.R.id.ll_collect);
        ll_custom = view.findViewById(com.elrazo.supplychain.R.id.ll_custom);
        dvg_video_layout = view.findViewById(com.elrazo.supplychain.R.id.dvg_video_layout);
        iv_close_video = (ImageView) view.findViewById(com.elrazo.supplychain.R.id.iv_close_video);
        iv_close_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the state of whichever player is active; the fields are reread below for
                // the actual hand-off.
                recordVideoStatus();//记录当前播放信息
                //隐藏大屏播放，显示小屏播放
                if (small_videoView == null) {
                    return;
                }

                // Nothing to do if the floating player is already hidden.
                if (dvg_video_layout.getVisibility() == View.GONE) {
                    return;
                }
                curShowStates = 1003;
                curVideoPostion = main_videoView.getCurrentPosition();
                // Local copy of the playing flag that recordVideoStatus has just captured, so the
                // small view resumes only if the large one was playing.
                boolean curPaying = MyProductDetailActivity.this.curPaying;
                main_videoView.pause();
                if (curPaying) {
                    small_videoView.start();
                    small_btn_play.setVisibility(View.GONE);
                }
                // The small view continues from the large player's position, so playback appears
                // to continue.
                small_videoView.seekTo(curVideoPostion);
                small_videoView.requestFocus();
                small_video_layout.setVisibility(View.VISIBLE);
                small_videoView.setVisibility(View.VISIBLE);
                dvg_video_layout.setVisibility(View.GONE);
                main_videoView.setVisibility(View.INVISIBLE);
            }
        });
        //占位，拦截点击
        TextView tv_trans = view.findViewById(com.elrazo.supplychain.R.id.tv_trans);
        // Empty listener that consumes taps so they do not reach views underneath this
        // placeholder.
        tv_trans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        main_videoView = view.findViewById(com.elrazo.supplychain.R.id.main_videoView);
        main_media_controller = view.findViewById(com.elrazo.supplychain.R.id.main_media_controller);

        ll_collect.setOnClickListener(this);
        ll_custom.setOnClickListener(this);
        ll_custom.setVisibility(View.VISIBLE);
        // Video events from the fragment's banner arrive here; the flag picks the action and any
        // unknown flag is treated as a new video.
        mProductOnePageFragment.setVideoStatesListener(new BannerPager.VideoStatesListener() {

            @Override
            public void statesChange(VideoEventMessage message) {
                if (message.getFlag() == 1000) {//接住fragment页面暂停
                    recordVideoStatus();//记录当前播放信息
                } else if (message.getFlag() == 1001) {//接住fragment 页面继续播放
                    setVideoStatus();
                } else if (message.getFlag() == 1002) {//跳转到大屏
                    if (small_videoView == null) {
                        return;
                    }
                    // Ignored when the floating player is already showing.
                    if (dvg_video_layout.getVisibility() == View.VISIBLE) {
                        return;
                    }

                    // Moves to the large player only while the small view is actually playing.
                    if (!small_videoView.isPlaying()) {
                        return;
                    }
                    curShowStates = 1002;
                    curVideoPostion = small_videoView.getCurrentPosition();

                    small_videoView.pause();
                    // Starts the large player and then seeks it to the small view's position, so
                    // it picks up where the small view stopped.
                    main_videoView.start();
                    main_videoView.seekTo(curVideoPostion);
                    main_videoView.requestFocus();
                    small_video_layout.setVisibility(View.GONE);
                    small_videoView.setVisibility(View.INVISIBLE);
                    dvg_video_layout.setVisibility(View.VISIBLE);
                    main_videoView.setVisibility(View.VISIBLE);
                } else if (message.getFlag() == 1003) {//跳转到小屏

                    if (small_videoView == null) {
                        return;
                    }

                    //隐藏大屏播放，显示小屏播放
                    if (dvg_video_layout.getVisibility() == View.GONE) {
                        return;
                    }

                    // Same hand-off as the close button, except the playing flag is read from the
                    // large player itself rather than from the saved field.
                    curShowStates = 1003;
                    curVideoPostion = main_videoView.getCurrentPosition();
                    boolean curPaying = main_videoView.isPlaying();
                    main_videoView.pause();
                    if (curPaying) {
                        small_videoView.start();
                        small_btn_play.setVisibility(View.GONE);
                    }
                    small_videoView.seekTo(curVideoPostion);
                    small_videoView.requestFocus();
                    small_video_layout.setVisibility(View.VISIBLE);
                    small_videoView.setVisibility(View.VISIBLE);
                    dvg_video_layout.setVisibility(View.GONE);
                    main_videoView.setVisibility(View.INVISIBLE);

                } else {

                    /**
                     * 更新小窗视频
                     */
                    if (small_iv_video != null) {
                        // Restores the previous item's cover image and play button before dropping
                        // the references, so the old banner page goes back to its idle look.
                        small_iv_video.setVisibility(View.VISIBLE);
                        small_iv_video = null;
                    }
                    if (small_btn_play != null) {
                        small_btn_play.setVisibility(View.VISIBLE);
                        small_btn_play = null;
                    }
                    // The old small view is paused, hidden and released, and the large player is
                    // paused too, since it was showing the old video.
                    if (small_videoView != null) {
                        small_videoView.pause();

                        small_videoView.setVisibility(View.GONE);
                        small_videoView = null;
                        //每换一次video 把之前的停下
                        main_videoView.pause();
                    }

                    // Takes over the new item's views; the large player gets the same URL, so both
                    // views can play one video and hand positions back and forth.
                    small_iv_video = message.getIv_video();
                    small_btn_play = message.getBtn_play();
                    small_videoView = message.getUniversalVideoView();
                    small_video_layout = message.getVideoLayout();

                    main_videoView.setMediaController(main_media_controller);
                    main_videoView.setVideoPath(message.getUrl());
                }
            }

        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == com.elrazo.supplychain.R.id.ll_collect) {
            // The base click handling runs first; the collect toggle below only proceeds once a
            // stored token exists.
            super.onClick(view);
            if (!StringUtils.isEmpty(MyApplication.getValueByKey("token", null))) {

                // The selected state mirrors the collected state (see setCollected), so a selected
                // button means the tap should uncollect.
                if (ll_collect.isSelected()) {
                    mProductOnePageFragment.uncollect();
                } else {
                    mProductOnePageFragment.collect();
                }
            } else {
                Bundle aBundle = new Bundle();
                aBundle.putString("this_finish", "100");
                JumpUtils.ToActivity("login", aBundle);
                // Tells the fragment the login was started from collecting.
                detailfragmen.LoGonType = 1;
            }
        } else if (view.getId() == com.elrazo.supplychain.R.id.tvShowAddCar) {
            // Press type 0 marks an add-to-cart action; buy-now uses 1, so the shared purchase
            // flow knows which button started it.
            mProductOnePageFragment.setPressType(0);
            String vvalue = tvShowAddCar.getText().toString().trim();
            // This literal is the text layout_addshoppingsetEnabled writes for sale == 1, so in
            // that state the tap opens the arrival-notice screen with the current product.
            if (vvalue.equals("商品已售罄")) {
                Bundle bd = new Bundle();
                bd.putSerializable("product", getProductInfoData());
                JumpUtils.ToActivity("arrival_notice", bd);
            } else {
                // onlyNewCustomer shows its own toast, so returning here just stops the purchase.
                if (onlyNewCustomer()) return;

                //多种组合的商品情况，点击后弹出选择产品和数量的弹窗
                if (mProductOnePageFragment.product.isGroupProduct()) {
                    // Combination products need the combo pop-up to choose parts and quantities;
                    // others go through the property-based product lookup.
                    mProductOnePageFragment.showComboPopWindow();
                } else {
                    mProductOnePageFragment.getSerialProducts(mProductOnePageFragment.propertyData);
                }
            }

        } else if (view.getId() == com.elrazo.supplychain.R.id.ll_custom) {
            // Opens the customer-service web page with this product's mpid as a query parameter.
            JumpUtils.linkJump(MyApplication.H5URL + "/meiqa/index.html?mpId=" + mpid);
        } else if (view.getId() == com.elrazo.supplychain.R.id.tvBuyItNow) {
            if (onlyNewCustomer()) return;

            mProductOnePageFragment.setPressType(1);
            // Unlike the add-to-cart branch, this one checks product for null, so a tap before the
            // product loads falls through to the lookup.
            if (mProductOnePageFragment.product != null && mProductOnePageFragment.product.isGroupProduct()) {
                mProductOnePageFragment.showComboPopWindow();
            } else {
                mProductOnePageFragment.getSerialProducts(mProductOnePageFragment.propertyData);
            }

        } else if (view.getId() == com.quarator.R.id.iv_menu) {
            // In the "saas" scheme the commission feature only shows a message; otherwise the
            // fragment's presenter, when present, requests the commission account for this
            // product.
            if (MyApplication.SCHEME.equals("saas")) {
                ToastUtils.showToast(getString(com.quarator.R.string.waite_code));
            } else {
                if (mProductOnePageFragment.mPressent != null) {
                    mProductOnePageFragment.mPressent.getCommissionAccount(mpid);
                }
            }
        } else {
            super.onClick(view);
        }
    }

    @Override
    public void isNewCustomerGoods(boolean isNew) {
        // Stored until the next purchase tap, where onlyNewCustomer reads it.
        isNewCustomerGoods = isNew;
    }

    @Override
    public void layout_addshoppingsetEnabled(boolean statu, int sale) {
        Log.d(TAG, "layout_addshoppingsetEnabled: isSell:  " + isSell + "   statu  " + statu + "  sale  " + sale + " isPresell " + isPresell);

        // isSell comes from isAreaSaleProduct; when false, the add button is a disabled
        // not-for-sale label and buy-now is hidden, whatever sale says.
        if (!isSell) {
            tvShowAddCar.setBackgroundResource(com.elrazo.supplychain.R.drawable.no_shop_repertory_bg);
            tvShowAddCar.setTextColor(getResources().getColor(R.color.white));
            tvShowAddCar.setText(getString(com.quarator.R.string.no_sell));
            tvShowAddCar.setClickable(false);
            viewlin.setVisibility(View.GONE);
            tvBuyItNow.setVisibility(View.GONE);
        } else {
            // For isPresell == 0 the base class styles the buttons first, and the sale code below
            // then overrides them: 100 and 2 disable with a label, 1 marks sold out, 33 hides the
            // add button.
            if (isPresell == 0) {
                super.layout_addshoppingsetEnabled(statu, sale);
                tvShowAddCar.setTextColor(getResources().getColor(R.color.blue));
                if (sale == 100) {
                    tvShowAddCar.setVisibility(View.VISIBLE);
                    tvShowAddCar.setBackgroundResource(com.elrazo.supplychain.R.drawable.no_shop_repertory_bg);
                    tvShowAddCar.setTextColor(getResources().getColor(R.color.white));
                    tvShowAddCar.setText(getString(com.quarator.R.string.no_sell));
                    tvShowAddCar.setClickable(false);
                    viewlin.setVisibility(View.GONE);
                    tvBuyItNow.setVisibility(View.GONE);
                } else if (sale == 2) {
                    tvShowAddCar.setBackgroundResource(com.elrazo.supplychain.R.drawable.no_shop_repertory_bg);
                    tvShowAddCar.setTextColor(getResources().getColor(R.color.white));
                    tvShowAddCar.setVisibility(View.VISIBLE);
                    tvShowAddCar.setText(getString(com.elrazo.supplychain.R.string.notment));
                    tvShowAddCar.setClickable(false);
                    viewlin.setVisibility(View.GONE);
                    tvBuyItNow.setVisibility(View.GONE);
                } else if (sale == 1) {
                    // Sold out keeps the add button clickable so the tap can reach the
                    // arrival-notice branch in onClick, except for seckill, which disables it
                    // below.
                    tvShowAddCar.setBackgroundResource(com.elrazo.supplychain.R.drawable.no_shop_repertory_bg);
                    tvShowAddCar.setTextColor(getResources().getColor(R.color.white));
                    tvShowAddCar.setText("商品已售罄");
                    tvShowAddCar.setVisibility(View.VISIBLE);
                    viewlin.setVisibility(View.GONE);
                    tvBuyItNow.setBackgroundColor(getResources().getColor(R.color.theme_color));
                    tvBuyItNow.setVisibility(View.VISIBLE);
                    tvBuyItNow.setVisibility(View.GONE);
                    // For seckill items the sold-out label also shows the seckill price, formatted
                    // by UiUtils.getDoubleForDouble, and the button is disabled.
                    if (isSeckill == 1) {//秒杀
                        SpannableString seckKillPric = buildText(mContext, getString(R.string.sale_null) + "\n ¥" + UiUtils.getDoubleForDouble(seckKillPrice));
                        tvShowAddCar.setText(seckKillPric);
                        tvShowAddCar.setTextColor(getResources().getColor(R.color.white));
                        tvShowAddCar.setBackgroundColor(Color.parseColor("#CCCCCC"));
                        tvShowAddCar.setEnabled(false);
                        tvShowAddCar.setClickable(false);
                    }
                } else if (sale == 33) {
                    tvShowAddCar.setVisibility(View.GONE);
                }
            } else {
                // For presale items only the sold-out case changes the buttons; other sale values
                // leave them as they were.
                if (sale == 1) {//已售罄
                    tvShowAddCar.setBackgroundResource(com.elrazo.supplychain.R.drawable.no_shop_repertory_bg);
                    tvShowAddCar.setTextColor(getResources().getColor(R.color.white));
                    tvShowAddCar.setText("商品已售罄");
                    tvShowAddCar.setVisibility(View.VISIBLE);
                    viewlin.setVisibility(View.GONE);
                    tvBuyItNow.setBackgroundColor(getResources().getColor(R.color.theme_color));
                    tvBuyItNow.setVisibility(View.VISIBLE);
                    tvBuyItNow.setVisibility(View.GONE);
                }
            }
            // A visible button that still shows the add-to-cart text stays only if the app-wide
            // IS_SHOW_ADD_CAR flag allows it; disabled labels are never touched by this check.
            if (tvShowAddCar.getVisibility() == View.VISIBLE) {
                if (tvShowAddCar.getText().toString().equals(getResources().getString(com.quarator.R.string.addcart))) {
                    boolean isShowAddCar = MyApplication.IS_SHOW_ADD_CAR;
                    if (isShowAddCar) {
                        tvShowAddCar.setVisibility(View.VISIBLE);
                        tvShowAddCar.setClickable(true);
                    } else {
                        tvShowAddCar.setVisibility(View.GONE);
                    }
                }
            }
            // Seckill items show the seckill price on buy-now, however the sale code above styled
            // the add button.
            if (isSeckill == 1) {//秒杀
                SpannableString seckKillPric = buildText(mContext, getString(R.string.kill_nowbuy) + "\n ¥" + UiUtils.getDoubleForDouble(seckKillPrice));
                tvBuyItNow.setText(seckKillPric);
            }

            if (isFreshMultipleSpecifications) {//生鲜多规格切换
                tvBuyItNow.setVisibility(View.GONE);
                mProductOnePageFragment.setFreshFoodSpecificationsPrice("");
            }
        }
    }

    NowBuyPopWindow nowBuyPopWindow;

    /**
     * Returns true, after a toast, when a logged-in user without the stored first-order flag tries
     * to buy a new-customer-only item; callers stop on true.
     */
    private boolean onlyNewCustomer() {
        // A non-empty stored login phone counts as logged in here, while other checks in this
        // class use the token or MyApplication.getIsLogin.
        boolean isLogin = !StringUtils.isEmpty(MyApplication.getValueByKey("loginPhone", ""));
        boolean IS_FIRST_ORDER = SharePreferenceUtils.getInstance().getValue("IS_FIRST_ORDER", false);
        if (isLogin && isNewCustomerGoods && !IS_FIRST_ORDER) {
            ToastUtils.showToast("该商品仅可新用户购买");
            return true;
        }

        return false;
    }

    @Override
    public void isAreaSaleProduct(boolean isAreaSaleProduct) {
        Log.i(TAG, " layout_addshoppingsetEnabled : b " + isAreaSaleProduct);
        // Sets the isSell flag that layout_addshoppingsetEnabled checks first.
        this.isSell = isAreaSaleProduct;
    }

    @Override
    public void collectChecked(boolean ischeck, int type) {
        super.collectChecked(ischeck, type);
        // Only a positive result changes the icon: type 1 marks the item collected and type 0
        // uncollected; ischeck false leaves the button as it is.
        if (ischeck == true && type == 1) {
            setCollected(true);
        }
        if (ischeck == true && type == 0) {
            setCollected(false);
        }
    }

    @Override
    public void setIfCollect(boolean ifcollect) {
        super.setIfCollect(ifcollect);
        // Keeps the collect button's selected state in step with the collected state reported to
        // the base class.
        setCollected(ifcollect);
    }

    void setCollected(boolean ifcollect) {
        if (ifcollect) {
            ll_collect.setSelected(true);
        } else {
            ll_collect.setSelected(false);
        }
    }

    /**
     * 底部加入购物车弹框点击确定 回调
     */
    @Override
    public void addCart(int number) {
        // The pop-up is closed before any branch, so a redirect to login also closes it.
        if (nowBuyPopWindow != null) nowBuyPopWindow.dismiss();
        if (!MyApplication.getIsLogin()) {//未登录
            JumpUtils.ToActivity("login");
        } else {//已登录

            // isPresell 0 is a normal item: it is added only when status says it can be sold,
            // otherwise the user goes to login (no token) or to the arrival notice; 1 and 2 are
            // always added, and other values do nothing.
            if (isPresell == 0) {
                if (status) {//商品可售
                    detailfragmen.addcarIng(number);
                } else {
                    if (MyApplication.getValueByKey("token", "") == null || "".equals(MyApplication.getValueByKey("token", ""))) {//没有token去登录
                        Bundle aBundle = new Bundle();
                        aBundle.putString("this_finish", "100");
                        JumpUtils.ToActivity("login", aBundle);
                    } else {
                        Bundle bd = new Bundle();
                        bd.putSerializable("product", getProductInfoData());
                        JumpUtils.ToActivity("arrival_notice", bd);
                    }
                }
            } else if (isPresell == 1) {
                detailfragmen.addcarIng(number);
            } else if (isPresell == 2) {
                detailfragmen.addcarIng(number);
            }
        }
    }


    @Override
    public void buyNow(int num) {
        if (nowBuyPopWindow != null) nowBuyPopWindow.dismiss();
        if (!MyApplication.getIsLogin()) {//未登录
            JumpUtils.ToActivity("login");
        } else {//已登录

            // A certification check must pass before an order is built; on failure only a toast is
            // shown.
            boolean b = CertificationCanUseUtils.initCanUse(getContext());
            if (!b) {
                ToastUtils.showShort(getContext().getString(R.string.txt_please_certification));
                return;
            }

            // The order confirm screen gets businessType 7 and a JSON array of SKUs.
            Bundle bundle = new Bundle();
            bundle.putInt("businessType", 7);
            if (mProductOnePageFragment.product.isGroupProduct()) {
                // ComboProductUtils builds the SKU list for combination products from the
                // fragment's product.
                String mpSkus = ComboProductUtils.initOrdercombProduct2Skus(mpid, num, mProductOnePageFragment.product);
                bundle.putString("skus", mpSkus);
            } else {
                // A single SKU entry; e.g. mpid 123 and num 2 give
                // [{"mpId":123,"num":2,"isMain":0}].
                bundle.putString("skus", "[{\"mpId\":" + mpid + ",\"num\":" + num + ",\"isMain\":0}]");
            }

            JumpUtils.ToActivity("order_confirm", bundle);
        }
    }


    private void needCustomerService() {
        // The customer-service button is shown or hidden by the result of the asynchronous
        // availability check.
        CheckSwitchUtil.checkCustomServiceAvailable(new CheckSwitchUtil.CheckAvailableCallback() {
            @Override
            public void onAvailable() {
                ll_custom.setVisibility(View.VISIBLE);
            }

            @Override
            public void onUnAvailable() {
                ll_custom.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the active player and saves its state, then writes it to the same keys doBusiness
        // resets.
        recordVideoStatus();
        MyApplication.putBoolean("videoPlaying", curPaying);
        MyApplication.putInt("videoPostion", curVideoPostion);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores playback from the in-memory fields that onPause filled, not from the persisted
        // keys.
        setVideoStatus();

        //杀死网页进程
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Kills any running app process whose name equals the given literal; a null process list
        // skips the loop.
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        if (runningAppProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
                String processName = runningAppProcessInfo.processName;
                if (".helianwebview".equals(processName)) {
                    android.os.Process.killProcess(runningAppProcessInfo.pid);//关闭进程
                }
            }
        }
    }

    /**
     * 暂停播放，记录数据信息
     */
    private void recordVideoStatus() {
        // The large player is active when curScreen is 2 or curShowStates is 1002; otherwise the
        // small view is. Both branches return early until a video has been installed through the
        // fragment event.
        if (curScreen == 2 || curShowStates == 1002) {
            if (small_videoView == null) {
                return;
            }
            curVideoPostion = main_videoView.getCurrentPosition();
            curPaying = main_videoView.isPlaying();
            main_videoView.pause();
        } else {
            if (small_videoView == null) {
                return;
            }
            curVideoPostion = small_videoView.getCurrentPosition();
            curPaying = small_videoView.isPlaying();
            small_videoView.pause();
        }
    }

    /**
     * 设置播放状态信息
     */
    private void setVideoStatus() {
        if (curScreen == 2 || curShowStates == 1002) {
            if (small_videoView == null) {
                return;
            }
            // Starts first and then seeks, the same order used when moving to the large player.
            if (curPaying == true) {
                main_videoView.start();
            }
            main_videoView.seekTo(curVideoPostion);
        } else {
            if (small_videoView == null) {
                return;
            }
            if (curPaying == true) {
                small_videoView.start();
            }
            small_videoView.seekTo(curVideoPostion);
        }
    }
}
