/*
 * Shows a points-redemption goods detail screen: a NoScrollViewPager holds the detail fragment,
 * and a TabLayout is driven by a hidden ViewPager of placeholder fragments that mirrors the
 * fragment's scroll sections. The bottom bar switches between buy, add-to-cart, redeem and
 * arrival-notice states. The fragment reports load results, cart counts, presale and stock state
 * back through the callback interface, and the activity keeps product, comment, promotion and
 * delivery data for it. doBusiness relies on the views and fragments that initView creates. Video
 * playback moves between a large draggable player and a small inline player bound from fragment
 * events, and position and playing state are saved on pause and restored on resume.
 */
package com.main.bbc.integralmall.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.xiaoneng.uiapi.Ntalker;
import cn.xiaoneng.uiapi.XNSDKListener;

import com.quarator.AliServicePolicy;
import com.quarator.QiYuServicePolicy;
import com.quarator.R;
import com.quarator.ServiceManager;
import com.quarator.base.BaseActivity;
import com.quarator.base.MyApplication;
import com.quarator.data.EventbusMessage;
import com.quarator.productdetail.productdetail.bean.ProductComment;
import com.quarator.productdetail.productdetail.bean.ProductInfoBean;
import com.quarator.productdetail.productdetail.bean.PromotionBean;
import com.quarator.productdetail.productdetail.frangment.ProductDetailWebFragment;
import com.quarator.productdetail.productdetail.frangment.productappraise.ProductCommendFragment;
import com.quarator.productdetail.views.UnderlineUtil;
import com.quarator.recmmend.Recommedbean;
import com.quarator.recmmend.RecommendAdapter;
import com.quarator.utils.CertificationCanUseUtils;
import com.quarator.utils.CheckSwitchUtil;
import com.quarator.utils.ComboProductUtils;
import com.quarator.utils.GsonUtils;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.PxUtils;
import com.quarator.utils.StringUtils;
import com.quarator.utils.TKUtil;
import com.quarator.utils.ToastUtils;
import com.quarator.utils.UiUtils;
import com.quarator.views.basepopupwindow.MenuPopBean;
import com.quarator.views.basepopupwindow.ProductBean;
import com.quarator.views.basepopupwindow.SelectMenu;
import com.quarator.views.universalvideoview.UniversalMediaController;
import com.quarator.views.universalvideoview.UniversalVideoView;
import com.quarator.views.viewpager.NoScrollViewPager;
import com.quarator.webactivity.UrlBean;
import com.jude.rollviewpager.Util;
import com.main.bbc.productDetail.NowBuyPopWindow;
import com.main.bbc.views.DragViewGroup;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.xiaoneng.xnchatui.ChatUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Hosts the detail pages and acts as the fragment's callback, click handler, chat SDK listener,
 * animator listener and buy-popup listener all at once.
 */
public class IntegralGoodsDetailActivity extends BaseActivity implements Animator.AnimatorListener, IntegralGoodsOnePageFragment.IprodutDetailActivityCallback, View.OnClickListener, XNSDKListener, NowBuyPopWindow.NowBuyPopClickListener {


    /**
     * Points at the same instance as mIntegralGoodsOnePageFragment, because initView passes that
     * fragment to setDetailfragmen; both names reach one fragment.
     */
    public IntegralGoodsOnePageFragment detailfragmen;
    public ProductDetailWebFragment webfragment;
    public ProductCommendFragment appraisefragment;
    /**
     * Backs MyViewPagerAdapter; initView puts only the detail fragment in it.
     */
    public List<Fragment> fragmentsList;
    public ImageButton iv_menu;
    SelectMenu menu;
    /**
     * Menu labels; doBusiness reads menuRes at the same index, so when menuRes is non-empty it
     * must be at least as long as this array.
     */
    private String[] menuStr;
    private int[] menuRes;
    LinearLayout product_title;
    public LinearLayout bottom_layout;
    NoScrollViewPager pager = null;
    public TextView tvShowAddCar;
    LinearLayout ll_collect;
    TextView btn_integral_;
    TextView btn_sel_combination;
    IntegralGoodsOnePageFragment mIntegralGoodsOnePageFragment;

    // product_title 's fragment
    public TextView txt_produt, txt_deatiles, txt_evaluate;
    NowBuyPopWindow nowBuyPopWindow;
    /**
     * Tab texts that UnderlineUtil slides the underline beneath; initView adds only txt_produt.
     */
    List<TextView> tvliList;
    public ImageView message_bottom_line;
    public TextView tvBuyItNow;
    public TextView tv_incart;
    public ImageView Img_return;
    public LinearLayout btn_goto_cart;
    // use underLine to bind with product_title's fragment
    UnderlineUtil underlineUtil;
    public TabLayout tabLayout;
    ViewPager viewPager;

    /**
     * Product id, resolved in onCreateveiw from the extras, a router URL or a deep link, and later
     * replaced by setpid.
     */
    public String mpid = "";

    View viewlin;
    /**
     * A non-empty value makes onCreateveiw start the background player service.
     */
    public String TAG = "";

    /**
     * Result of the last load as reported to setDataSucceed; the appraise page only loads while it
     * is true.
     */
    public boolean isState = false;

    LinearLayout search_layout;

    LinearLayout ll_common_btn;
    public String deliveMoney;
    ProductComment.Data.MpcList commentToAllData;

    PromotionBean.Data.PromotionInfo promotionInfo;
    ProductInfoBean productInfoData;
    /**
     * Running cart total shown on the badge: CarCode replaces it and addShopCarCode adds to it.
     */
    public long cartCount;
    /**
     * cleaDada sets it to -1 only when asked to clear the cart number.
     */
    int cartnum;

    public void setDetailfragmen(IntegralGoodsOnePageFragment detailfragmen) {
        this.detailfragmen = detailfragmen;
    }

    /**
     * On failure the failed view shows and the title and pager hide, and on success the reverse
     * happens; the last call leaves the menu button hidden in both cases.
     */
    @Override
    public void setDataSucceed(boolean state, int type) {
        isState = state;
        if (!state) {
            showFailed(true, type);
            product_title.setVisibility(View.GONE);
            pager.setVisibility(View.GONE);
            iv_menu.setVisibility(View.GONE);
        } else {
            showFailed(false, type);
            pager.setVisibility(View.VISIBLE);
            product_title.setVisibility(View.VISIBLE);
            iv_menu.setVisibility(View.VISIBLE);
        }
        iv_menu.setVisibility(View.GONE);
    }

    private UniversalMediaController main_media_controller;
    private UniversalVideoView main_videoView;
    LinearLayout ll_custom;
    // The reload row, the chat icon and the chat page code were not declared anywhere.
    View ll_notdataH5;
    ImageView iv_chat;
    String pageCode = "";

    ProductComment.Data.MpcList commendToRecentlyData;
    String ratingUserCount;
    Integer positiveRate;

    public void setCommentToAllData(ProductComment.Data.MpcList commentToAllData) {
        this.commentToAllData = commentToAllData;
    }

    Recommedbean bean;

    /**
     * isPresell 0 restores the normal buy and add-to-cart labels and their listeners. Any other
     * value turns add-to-cart into the original-price button, shown only when needYuanjiaBtn is
     * true, and shows the deposit price above the deposit label on the buy button.
     */
    @Override
    public void setPreSell(int isPresell, double presellDownPrice, boolean needYuanjiaBtn) {
        this.isPresell = isPresell;
        if (isPresell == 0) {
            tvBuyItNow.setText(getString(R.string.nowBuy));
            tvShowAddCar.setText(getString(R.string.addcart));
            tvBuyItNow.setOnClickListener(this);
            tvShowAddCar.setOnClickListener(this);
        } else {
            if (needYuanjiaBtn) {
                tvShowAddCar.setText(getString(com.quarator.pay.R.string.original_price));
                tvShowAddCar.setVisibility(View.VISIBLE);
            } else {
                tvShowAddCar.setVisibility(View.GONE);
            }


            // The double is concatenated as is: presellDownPrice 9.9 gives " ¥9.9" and 10 gives "
            // ¥10.0", followed by a line break and the deposit text.
            tvBuyItNow.setText(" ¥" + presellDownPrice + "\n" + getString(com.elrazo.supplychain.R.string.payment_of_deposit));
            tvBuyItNow.setEnabled(true);
            tvBuyItNow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The argument is a color resource id; 0 or a negative value skips both the tab text color and
     * the underline color.
     */
    public void setColor(int textcolor) {
        if (textcolor > 0) {
            txt_produt.setTextColor(getResources().getColor(textcolor));
            underlineUtil.setColor(textcolor);
        }
    }

    // pagerPostion
    int pagepostion;

    /**
     * Builds the drop-down menu: item 0 opens home, item 1 opens messages when logged in and login
     * otherwise, and item 2 shares unless the scheme is "saas". Only items 1 and 2 dismiss the
     * menu first. It then wires listeners, passes the recommend jump type (SINGLETASK by default)
     * to the fragment, reports a "detail" visit with the stored distributor id, and resets the
     * saved video state.
     */
    @Override
    public void doBusiness(Context mContext) {

        if (null != this.menuStr && this.menuStr.length > 0) {

            List<MenuPopBean> popList = new ArrayList<>();
            for (int i = 0; i < this.menuStr.length; i++) {
                MenuPopBean bean = new MenuPopBean();
                bean.content = this.menuStr[i];
                // An icon is attached only when menuRes has entries, and it uses the same index as
                // the label.
                if (null != this.menuRes && this.menuRes.length > 0)
                    bean.picRes = this.menuRes[i];
                popList.add(bean);
            }
            menu = new SelectMenu(this, popList);
            menu.setClickSelectListener(v -> {
                if (v == 0) {
                    JumpUtils.toHomePage();
                }
                if (v == 1) {
                    menu.dismiss();
                    if (MyApplication.getValueByKey("loginState", false))
                        JumpUtils.ToWebActivity("h5", MyApplication.H5URL + "/my/my-message.html", 4, -1, "");
                    else
                        JumpUtils.ToActivity("login");
                }
                if (v == 2) {
                    menu.dismiss();
                    if (MyApplication.SCHEME.equals("saas"))
                        ToastUtils.showShort(getString(R.string.waite_code));
                    else
                        detailfragmen.goToShare();

                }
            });
        }
        pager.setCurrentItem(0);
        // addOnPageChangeListener adds to the pager's list, so this underline listener and the
        // single listener set by setOnPageChangeListener in onCreateveiw both fire.
        pager.addOnPageChangeListener(underlineUtil.new MyOnPageChangeListener());
        ll_notdataH5.setOnClickListener(this);
        listener();
        detailfragmen.setRecommendAdapterJumpType(getIntent().getIntExtra("product_jump_type", RecommendAdapter.SINGLETASK));
        setColor(com.quarator.pay.R.color.theme_color);
        // onCreateveiw stores this key when the screen is opened from a deep link.
        String distributeId = MyApplication.getValueByKey("distributorId", "");
        TKUtil.upload(this, "detail", distributeId, mpid, "", 1);

        iv_menu.setVisibility(View.GONE);

        // Cleared here so that onPause and onResume work only with this screen's own video state.
        MyApplication.putBoolean("videoPlaying", false);
        MyApplication.putInt("videoPostion", 0);
    }

    /**
     * Title texts 0, 1 and 2 move the underline to pager pages 0, 1 and 2. The other views share
     * onClick, and this activity becomes the chat SDK listener, which destroy clears again.
     */
    void listener() {

        txt_produt.setOnClickListener(underlineUtil.new MyOnClickListener(0));
        txt_deatiles.setOnClickListener(underlineUtil.new MyOnClickListener(1));
        txt_evaluate.setOnClickListener(underlineUtil.new MyOnClickListener(2));

        iv_menu.setOnClickListener(this);
        Img_return.setOnClickListener(this);
        tvShowAddCar.setOnClickListener(this);
        tvBuyItNow.setOnClickListener(this);
        btn_goto_cart.setOnClickListener(this);
        btn_integral_.setOnClickListener(this);

        Ntalker.getInstance().setSDKListener(this);
        // The chat icon is optional, so the null check keeps the listener setup from failing when
        // no chat icon is set.
        if (iv_chat != null)
            iv_chat.setOnClickListener(view -> {
                // The chat setting id is looked up under "settingId" with the page code appended,
                // and an empty result shows the connection-failure toast instead of starting a
                // chat.
                String settingId = MyApplication.getValueByKey("settingId" + pageCode, "");
                if (settingId.length() > 0) {
                    ChatUtils.startChat(mContext, settingId, mpid);
                } else {
                    ToastUtils.showShort(getString(com.quarator.pay.R.string.connection_service_fail));
                }

            });

    }


    @Override
    public void resume() {

    }

    @Override
    public void destroy() {
        // The listener is removed before the SDK is destroyed so that no late callback reaches a
        // finished activity.
        Ntalker.getInstance().setSDKListener(null);
        Ntalker.getInstance().destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on page 1 or 2 returns to page 0 instead of finishing. The event is consumed in
        // every case, so super never sees a back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (pagepostion == 1) {
                pager.setCurrentItem(0);
            } else if (pagepostion == 2) {
                pager.setCurrentItem(0);
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Drops the cached product, comment, delivery, promotion and rating data so the fragment
     * reloads it; the cart number is reset to -1 only when selectCartNum is 1.
     */
    public void cleaDada(int selectCartNum) {
        setProductInfoData(null);

        setCommentToAllData(null);

        setDeliveMoney(null);

        setPromotionInfo(null);

        setCommendToRecentlyData(null, null, null);

        if (selectCartNum == 1)
            setCartnum(-1);
    }

    public int getCartnum() {
        return cartnum;
    }

    public void setCartnum(int cartnum) {
        this.cartnum = cartnum;
    }

    public ProductInfoBean getProductInfoData() {
        return productInfoData;
    }

    public void setProductInfoData(ProductInfoBean productInfoData) {
        this.productInfoData = productInfoData;
    }

    public ProductComment.Data.MpcList getCommendToRecentlyData() {
        return commendToRecentlyData;
    }

    public String getRatingUserCount() {
        return ratingUserCount;
    }

    public Integer getPositiveRate() {
        return positiveRate;
    }

    /**
     * Rating count and positive rate are stored together with the recent comments, so passing
     * three nulls clears all of them.
     */
    public void setCommendToRecentlyData(ProductComment.Data.MpcList commendToRecentlyData, String ratingUserCount, Integer positiveRate) {
        this.commendToRecentlyData = commendToRecentlyData;
        this.ratingUserCount=ratingUserCount;
        this.positiveRate=positiveRate;
    }

    public Recommedbean getBean() {
        return bean;
    }

    public void setBean(Recommedbean bean) {
        this.bean = bean;
    }

    public String getDeliveMoney() {
        return deliveMoney;
    }

    public void setDeliveMoney(String deliveMoney) {
        this.deliveMoney = deliveMoney;
    }

    public PromotionBean.Data.PromotionInfo getPromotionInfo() {
        return promotionInfo;
    }

    public void setPromotionInfo(PromotionBean.Data.PromotionInfo promotionInfo) {
        this.promotionInfo = promotionInfo;
    }

    /**
     * Resolves the product id: first the "sp_id" extra, then, when that is null or empty, the
     * router URL's mpId. A launch with a data URI then replaces the id with that URI's mpId query
     * parameter and stores its distributeId and shareCode. Afterwards the id is pushed to both
     * fragments and stored globally, and the pager and tab layout are set up.
     */
    protected void onCreateveiw() {

        mpid = getIntent().getStringExtra("sp_id");
        if (mpid == null || mpid.equals("")) {

            String keyUrl = getIntent().getStringExtra("key_and_activity_router_url");
            if (keyUrl != null && keyUrl.length() > 0) {
                UrlBean bean = JumpUtils.getUrlBean(keyUrl);
                if (bean != null)
                    mpid = bean.mpId;


            }
        }

        //初始化分销人id
        if (getIntent().getData() != null) {


            String distributeId = getIntent().getData().getQueryParameter("distributeId");
            String shareCode = getIntent().getData().getQueryParameter("shareCode");
            // getQueryParameter returns null when the parameter is absent, so with a data URI this
            // line decides the id even if an extra was present.
            mpid = getIntent().getData().getQueryParameter("mpId");
            MyApplication.putValueByKey("distributorId", distributeId);
            MyApplication.putValueByKey("shareCode", shareCode);
        }
        TAG = getIntent().getStringExtra("TAG");


        if (TAG != null && !"".equals(TAG)) {
            //后台服务
            String mrl = getIntent().getStringExtra("mrl");
            String vid = getIntent().getStringExtra("id");
            try {
                // Because the service class is loaded by name, a missing class only prints a stack
                // trace and no service starts.
                Class clzz = Class.forName("com.quarator.audience.live.PlayerService");
                Intent intent = new Intent(this, clzz);
                intent.setAction("small");
                intent.putExtra("id", vid);
                intent.putExtra("pullUrl", mrl);
                startService(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }


        }

        // The callback must be set before the id reaches the fragment, so that load results can be
        // reported back to this activity.
        detailfragmen.setIprodutDetailActivityCallback(this);
        MyApplication.putValueByKey("mpid", mpid);
        detailfragmen.setMpId(mpid);
        webfragment.setMpid(mpid);

        // Keeps one page on each side of the current page alive in the fragment manager.
        pager.setOffscreenPageLimit(1);
        pager.setAdapter(new MyViewPagerAdapter(
                getSupportFragmentManager()));

        initTabLayout();

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                // The recorded position drives the back key and the return button.
                pagepostion = i;

                // The appraise page is only initialised once the base load has succeeded, and it
                // is hidden before that check either way.
                if (i == 2) {
                    appraisefragment.setHide(true);
                    if (isState) appraisefragment.initAppraise(mpid);
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

    }


    // true while the tab position is changed from the scrolling content
    private boolean changTabByScoll = false;


    /**
     * Creates a ViewPager in code whose placeholder fragments exist only to give the TabLayout its
     * tabs: 4 when comments are shown, 3 otherwise. This matches the titles in
     * MyViewPagerAdapterForTitle. Selecting a tab scrolls the detail fragment to that section.
     */
    private void initTabLayout() {
        viewPager = new ViewPager(getContext());
        List<Fragment> fragments = new ArrayList<>();
        int pageCount;
        if (MyApplication.IS_SHOW_COMMENT) {
            pageCount = 4;
        } else {
            pageCount = 3;
        }

        for (int i = 0; i < pageCount; i++) {
            fragments.add(new Fragment());
        }
        viewPager.setAdapter(new MyViewPagerAdapterForTitle(getSupportFragmentManager(), fragments));
        tabLayout.setupWithViewPager(viewPager);
        // The tab views exist only after setupWithViewPager, so the width adjustment has to come
        // after it.
        reflex(tabLayout);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {

                // Skipped while changeTabByPos is moving the tab, so that a scroll in the content
                // does not scroll the content again.
                if (!changTabByScoll)
                    detailfragmen.scoll2Postion(i);


            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }


    /**
     * Called as the content scrolls. setCurrentItem fires onPageSelected before it returns, so the
     * flag is true during that call. For example, content reaching section 2 while tab 0 is
     * selected sets tab 2 without calling scoll2Postion(2). A position that is already current
     * does nothing.
     */
    public void changeTabByPos(int postion) {
        if (viewPager.getCurrentItem() != postion) {
            changTabByScoll = true;
            viewPager.setCurrentItem(postion);
            changTabByScoll = false;
        }


    }


    @Override
    public void onChatMsg(boolean isSelf, String uid, String name, String time, String msg, long chatMsgId) {

    }

    @Override
    public void onUnReadMsg(String fromId, String name, String imgUrl, String msg, int totalUnread) {

    }

    @Override
    public void onClickMatchedStr(String type, String matched) {
    }

    @Override
    public void onClickUrlorEmailorNumber(int type, String string) {
    }

    /**
     * Opens a product picked in the chat, using the same "sp_id" key that onCreateveiw reads.
     */
    @Override
    public void onClickShowGoods(int id, int num, String productId, String url, String title, String fromPage, String params, String price) {
        Bundle bundle = new Bundle();
        bundle.putString("sp_id", productId);
        JumpUtils.ToActivity("product_detail", bundle);
    }

    @Override
    public void onError(int errType) {
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }


    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * When isDown is set, the fragment's top margin goes back to the full title height once the
     * slide finishes; the animating flag is cleared either way.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        if (isDown) {
            detailfragmen.setMarginTop(product_title.getHeight());
        }
        mIsAnim = false;
    }

    public boolean mIsAnim = false;
    public boolean isDown = false;

    // 向上
    @Override
    public void showTitle() {


        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(product_title, "translationY", 0f, -search_layout.getHeight());

        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.setDuration(200);
        objectAnimator.start();
        // The listener is added right after start; it is still registered before the animation
        // ends, so onAnimationEnd runs.
        objectAnimator.addListener(this);

        detailfragmen.setMarginTop(product_title.getHeight() - search_layout.getHeight() * 2);

        pager.setNoScroll(true);

    }

    // 向下
    @Override
    public void hideTitle() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(product_title, "translationY", -search_layout.getHeight(), 0f);
        objectAnimator.setDuration(200);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.start();
        objectAnimator.addListener(this);
        pager.setNoScroll(false);
    }

    @Override
    public void changeFragment(int index) {
        pager.setCurrentItem(index);
    }

    /**
     * Passes the three detail URLs on to the web fragment.
     */
    @Override
    public void getH5Url(String detailUrl, String standardUrl, String saleUrl) {

        webfragment.setH5Url(detailUrl, standardUrl, saleUrl);
    }

    /**
     * A group product with combineType 1 hides the normal buttons and shows the combination
     * button. That button opens "selective_collocation" with the name, main picture and the
     * product as Gson JSON. Any other product, including null, shows the normal buttons.
     */
    @Override
    public void showSelCombination(ProductBean product) {
        if (product != null && product.isGroupProduct() && product.combineType == 1) {
            ll_common_btn.setVisibility(View.GONE);
            btn_sel_combination.setVisibility(View.VISIBLE);
            btn_sel_combination.setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                bundle.putString("name", product.name);
                bundle.putString("imgUrl", product.mainPictureUrl);
                bundle.putString("product", GsonUtils.buildGson().toJson(product));
                JumpUtils.ToActivity("selective_collocation", bundle);
            });
        } else {
            ll_common_btn.setVisibility(View.VISIBLE);
            btn_sel_combination.setVisibility(View.GONE);
        }
    }


    /**
     * Pager adapter over fragmentsList; page titles are only the position as text.
     */
    public class MyViewPagerAdapter extends FragmentPagerAdapter {

        @Override
        public Fragment getItem(int i) {
            return fragmentsList.get(i);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return String.valueOf(position);
        }

        MyViewPagerAdapter(FragmentManager fragmentManager) {

            super(fragmentManager);
        }

        @Override
        public int getCount() {


            return fragmentsList.size();
        }

    }


    /**
     * Sold-out state: both buttons are greyed and hidden, and the buy button is disabled and
     * carries the given sale text.
     */
    public void sokNumNull(String sale) {
        tvShowAddCar.setVisibility(View.GONE);
        tvBuyItNow.setBackgroundColor(getResources().getColor(R.color.grey));
        tvShowAddCar.setBackgroundColor(getResources().getColor(R.color.grey));
        tvBuyItNow.setTextColor(getResources().getColor(com.quarator.pay.R.color.white));
        tvBuyItNow.setText(sale);
        tvBuyItNow.setEnabled(false);
        tvBuyItNow.setVisibility(View.GONE);

    }

    /**
     * Undoes sokNumNull: both buttons become visible with their normal backgrounds and labels, and
     * buy is enabled.
     */
    public void sokNumToNull() {
        tvShowAddCar.setVisibility(View.VISIBLE);
        tvBuyItNow.setVisibility(View.VISIBLE);
        tvBuyItNow.setBackgroundResource(R.drawable.now_shop_card_background);
        tvShowAddCar.setBackgroundResource(R.drawable.add_shop_card_background);
        tvBuyItNow.setTextColor(getResources().getColor(com.quarator.pay.R.color.white));
        tvBuyItNow.setText(getResources().getString(R.string.nowBuy));
        tvShowAddCar.setText(R.string.addcart);
        tvBuyItNow.setEnabled(true);
    }


    /**
     * Adds to the running total rather than replacing it: a total of 3 plus 2 products shows 5.
     * The toast is posted to the UI thread, and an EventbusMessage with flag 10 is posted to
     * EventBus subscribers.
     */
    @Override
    public void addShopCarCode(int productNums) {

        cartCount += productNums;
        setShopCartNum(cartCount);
        runOnUiThread(() -> ToastUtils.showShort(getString(R.string.add_to_shopcart_succeeed)));
        EventbusMessage msg = new EventbusMessage();
        msg.flag = 10;
        EventBus.getDefault().post(msg);
    }

    /**
     * Updates the web fragment and this activity's id; the detail fragment is not told here.
     */
    @Override
    public void setpid(String mpid) {
        webfragment.setMpid(mpid);
        this.mpid = mpid;
    }

    /**
     * Replaces the count with the server value; addShopCarCode later adds to this base.
     */
    @Override
    public void CarCode(long data) {
        this.cartCount = data;
        setShopCartNum(cartCount);
    }

    public void setShopCartNum(long number) {
        UiUtils.setCareNum(number, 0, tv_incart);
    }

    //反射 实现宽度
    public void reflex(final TabLayout tabLayout) {
        //线的宽度是根据 tabView的宽度来设置的
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    int dp10 = Util.dip2px(tabLayout.getContext(), 10);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性  tab的字数不固定一定用反射取mTextView
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        tabView.setPadding(0, 0, 0, 0);

                        //字多宽线就多宽，所以测量mTextView的宽度
                        int width = 0;
                        width = mTextView.getWidth();
                        if (width == 0) {
                            // Measuring with 0, 0 uses UNSPECIFIED specs, which gives the text's
                            // natural width when it has not been laid out yet.
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距 注意这里不能使用Padding 因为线的宽度是根据 tabView的宽度来设置的
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int bindLayout() {
        return com.elrazo.supplychain.R.layout.integral_goodsdetail_activity_main;
    }

    /**
     * Order matters here. The detail fragment is created and set first, the web and appraise
     * fragments are created only if missing, and onCreateveiw runs only after both exist, because
     * it hands them the id. The video views and the event listener that moves video between the
     * small and large players are wired last.
     */
    @Override
    public void initView(View view) {
        mIntegralGoodsOnePageFragment=new IntegralGoodsOnePageFragment();
        setDetailfragmen(mIntegralGoodsOnePageFragment);
        pager = (NoScrollViewPager) view.findViewById(R.id.viewpager);
        product_title = (LinearLayout) view
                .findViewById(com.elrazo.supplychain.R.id.product_title);
        // top search layout
        search_layout = (LinearLayout) view
                .findViewById(R.id.search_layout);
        message_bottom_line = (ImageView) view
                .findViewById(com.elrazo.supplychain.R.id.message_bottom_line);
        txt_produt = (TextView) view.findViewById(com.elrazo.supplychain.R.id.txt_produt);
        txt_deatiles = (TextView) view.findViewById(com.elrazo.supplychain.R.id.txt_deatiles);
        txt_evaluate = (TextView) view.findViewById(com.elrazo.supplychain.R.id.txt_evaluate);

        tabLayout = (TabLayout) view.findViewById(com.elrazo.supplychain.R.id.tabLayout);
        iv_menu = (ImageButton) view.findViewById(R.id.iv_menu);
        Img_return = (ImageView) view.findViewById(com.elrazo.supplychain.R.id.Img_return);
        tv_incart = (TextView) view.findViewById(com.elrazo.supplychain.R.id.tv_incart);
        tvBuyItNow = (TextView) view.findViewById(com.elrazo.supplychain.R.id.tvBuyItNow);
        tvShowAddCar = (TextView) view.findViewById(com.elrazo.supplychain.R.id.tvShowAddCar);
        btn_goto_cart = view.findViewById(com.elrazo.supplychain.R.id.btn_goto_cart);
        bottom_layout = view.findViewById(com.elrazo.supplychain.R.id.bottom_layout);
        ll_common_btn = view.findViewById(com.elrazo.supplychain.R.id.ll_common_btn);
        btn_sel_combination = view.findViewById(com.elrazo.supplychain.R.id.btn_sel_combination);
        btn_integral_ = view.findViewById(com.elrazo.supplychain.R.id.btn_integral_);
        tvliList = new ArrayList<>();

        if (null == webfragment) {
            webfragment = new ProductDetailWebFragment();
        }
        if (null == appraisefragment) {
            appraisefragment = new ProductCommendFragment();
        }

        tvliList.add(txt_produt);

        fragmentsList = new ArrayList<>();
        fragmentsList.add(detailfragmen);

        // 初始化下划线
        underlineUtil = new UnderlineUtil(pager, this, message_bottom_line, tvliList);

        menuStr = new String[]{getString(R.string.home), getString(R.string.message), getString(R.string.share)};

        menuRes = new int[]{com.quarator.pay.R.drawable.ic_homepage,
                R.drawable.ic_message, R.drawable.ic_share};


        onCreateveiw();
        viewlin = (View) findViewById(com.elrazo.supplychain.R.id.viewlin);
        ll_notdataH5 = view.findViewById(com.elrazo.supplychain.R.id.ll_notdataH5);
        ll_collect = (LinearLayout) view.findViewById(com.elrazo.supplychain.R.id.ll_collect);
        ll_custom = (LinearLayout) view.findViewById(com.elrazo.supplychain.R.id.ll_custom);
        dvg_video_layout = view.findViewById(com.elrazo.supplychain.R.id.dvg_video_layout);
        // The close button moves the large video into the small player. needPlay is read before
        // recordVideoStatus, because that call pauses the player. Nothing changes if no small
        // video is bound or if the large layout is already hidden.
        view.findViewById(com.elrazo.supplychain.R.id.iv_close_video).setOnClickListener(v -> {
            boolean needPlay = main_videoView.isPlaying();
            recordVideoStatus();
            if (small_videoView == null) return;
            if (dvg_video_layout.getVisibility() == View.GONE) return;
            // 1003 makes the small player current, so recordVideoStatus and setVideoStatus take
            // their small-player branch.
            curShowStates = 1003;

            // start small videoVIew
            curVideoPostion = main_videoView.getCurrentPosition();
            main_videoView.pause();
            if (needPlay) {
                small_videoView.start();
                small_btn_play.setVisibility(View.GONE);

            }
            small_videoView.seekTo(curVideoPostion);
            small_videoView.requestFocus();
            small_video_layout.setVisibility(View.VISIBLE);
            small_videoView.setVisibility(View.VISIBLE);
            dvg_video_layout.setVisibility(View.GONE);

            main_videoView.setVisibility(View.INVISIBLE);
        });
        TextView tv_trans = view.findViewById(com.elrazo.supplychain.R.id.tv_trans);
        // An empty listener still makes the view clickable, so taps on it are consumed there.
        tv_trans.setOnClickListener(v -> {
        });
        main_videoView = view.findViewById(com.elrazo.supplychain.R.id.main_videoView);
        main_media_controller = view.findViewById(com.elrazo.supplychain.R.id.main_media_controller);
        ll_collect.setOnClickListener(this);
        ll_custom.setOnClickListener(this);
        ll_custom.setVisibility(View.GONE);
        // Only the unavailable answer does anything, and it hides the service entry that was
        // already hidden above.
        needCustomerService();
        // Flag 1000 saves and pauses, and 1001 restores. 1002 enlarges a small video that is
        // playing, and 1003 shrinks the large video into the small player. Any other flag binds
        // the event's views as the new small player and loads its URL into the large player.
        mIntegralGoodsOnePageFragment.setVideoStatesListener(event -> {
            if (event.getFlag() == 1000) {
                recordVideoStatus();
            } else if (event.getFlag() == 1001){
                setVideoStatus();
            }else if (event.getFlag() == 1002) {

                //从小窗口放大到大窗口
                if (small_videoView == null) return;
                // Enlarging happens only when the large layout is hidden and the small video is
                // actually playing.
                if (dvg_video_layout.getVisibility() == View.VISIBLE) return;
                boolean needPlay = this.small_videoView.isPlaying();
                if (!needPlay) return;
                curShowStates = 1002;
                //stop small videoView
                curVideoPostion = this.small_videoView.getCurrentPosition();
                this.small_videoView.pause();
                //big videoView start
                main_videoView.start();
                // Playback starts first and then seeks to the small player's position, so the
                // large player continues where the small one stopped.
                main_videoView.seekTo(curVideoPostion);
                main_videoView.requestFocus();
                small_video_layout.setVisibility(View.GONE);
                this.small_videoView.setVisibility(View.INVISIBLE);
                dvg_video_layout.setVisibility(View.VISIBLE);
                main_videoView.setVisibility(View.VISIBLE);
            } else if (event.getFlag()==1003){

                if (small_videoView == null) return;
                if (dvg_video_layout.getVisibility() == View.GONE) return;
                curShowStates = 1003;
                //stop big videoView
                curVideoPostion = main_videoView.getCurrentPosition();
                boolean needPlay = main_videoView.isPlaying();
                main_videoView.pause();
                // The small player resumes only if the large one was playing, but it seeks in both
                // cases so the position carries over.
                if (needPlay) {
                    this.small_videoView.start();
                    this.small_btn_play.setVisibility(View.GONE);

                }
                this.small_videoView.seekTo(curVideoPostion);
                this.small_videoView.requestFocus();
                small_video_layout.setVisibility(View.VISIBLE);
                this.small_videoView.setVisibility(View.VISIBLE);
                dvg_video_layout.setVisibility(View.GONE);
                main_videoView.setVisibility(View.INVISIBLE);

            } else {
                // release the previous small video and bind the one from the event
                if (small_iv_video != null) {
                    small_iv_video.setVisibility(View.VISIBLE);
                    small_iv_video = null;
                }
                if (small_btn_play != null) {
                    small_btn_play.setVisibility(View.VISIBLE);
                    small_btn_play = null;
                }
                if (small_videoView != null) {
                    small_videoView.pause();
                    small_videoView.setVisibility(View.GONE);
                    small_videoView = null;
                    main_videoView.pause();
                }
                small_iv_video = event.getIv_video();
                small_btn_play = event.getBtn_play();
                small_videoView = event.getUniversalVideoView();
                small_video_layout = event.getVideoLayout();
                main_videoView.setMediaController(main_media_controller);
                main_videoView.setVideoPath(event.getUrl());
            }
        });
    }

    /**
     * Return acts like the back key. The cart button opens the cart and finishes. The collect
     * button toggles the favourite, or opens login with "this_finish" and marks the fragment's
     * login type as 1. Add-to-cart, buy and redeem open arrival notice, the combo popup or spec
     * selection. The service entry picks one of two service policies from "service_toggle".
     */
    @Override
    public void onClick(View view) {
        if (view.equals(ll_notdataH5)) {
            detailfragmen.downloadBaseInfo(mpid);
        } else if (view.getId() == R.id.iv_menu) {

            menu.showAsDropDown(iv_menu, PxUtils.dipTopx(-55), 0);
        } else if (view.getId() == com.elrazo.supplychain.R.id.Img_return) {
            if (pagepostion == 1) {
                pager.setCurrentItem(0);
            } else if (pagepostion == 2) {
                pager.setCurrentItem(0);
            } else {
                finish();
            }
        } else if (view.getId() == com.elrazo.supplychain.R.id.btn_goto_cart) {
            JumpUtils.toHomeShopcartPage();
            finish();
        } else if (view.getId() == com.elrazo.supplychain.R.id.ll_collect) {
            if (!StringUtils.isEmpty(MyApplication.getValueByKey("token", null))) {
                // The view's selected state, set by setCollected, decides between uncollect and
                // collect.
                if (ll_collect.isSelected()) {
                    mIntegralGoodsOnePageFragment.uncollect();
                } else {
                    mIntegralGoodsOnePageFragment.collect();
                }
            } else {

                Bundle extra = new Bundle();
                extra.putString("this_finish", "100");
                JumpUtils.ToActivity("login", extra);
                detailfragmen.LoGonType = 1;
            }
        } else if (view.getId() == com.elrazo.supplychain.R.id.tvShowAddCar) {
            // The button's visible label is the state: when layout_addshoppingsetEnabled has set
            // the arrival-notice text, a tap opens the notice page with the cached product data.
            if (tvShowAddCar.getText().toString().trim().equals(getString(R.string.arrival_notif))) {
                Bundle bd = new Bundle();
                bd.putSerializable("product", getProductInfoData());
                JumpUtils.ToActivity("arrival_notice", bd);
            } else {
                if (mIntegralGoodsOnePageFragment.product.isGroupProduct())
                    mIntegralGoodsOnePageFragment.showComboPopWindow();
                else
                    mIntegralGoodsOnePageFragment.getSerialProducts(mIntegralGoodsOnePageFragment.propertyData);
            }
        } else if (view.getId() == com.elrazo.supplychain.R.id.ll_custom) {
            // "0", which is also the default when the key is missing, picks the first policy; any
            // other value picks the second.
            if (MyApplication.getString("service_toggle", "0").equals("0"))
                new ServiceManager().doPolicy(new AliServicePolicy(), getContext());
            else
                new ServiceManager().doPolicy(new QiYuServicePolicy(), getContext());
        } else if (view.getId() == com.elrazo.supplychain.R.id.tvBuyItNow) {
            if (mIntegralGoodsOnePageFragment.product.isGroupProduct())
                mIntegralGoodsOnePageFragment.showComboPopWindow();
            else
                mIntegralGoodsOnePageFragment.getSerialProducts(mIntegralGoodsOnePageFragment.propertyData);
        } else if (view.getId() == com.elrazo.supplychain.R.id.btn_integral_) {
            if (btn_integral_.getText().toString().trim().equals(getString(R.string.arrival_notif))) {
                Bundle bd = new Bundle();
                bd.putSerializable("product", getProductInfoData());
                JumpUtils.ToActivity("arrival_notice", bd);
            } else {
                if (mIntegralGoodsOnePageFragment.product.isGroupProduct())
                    mIntegralGoodsOnePageFragment.showComboPopWindow();
                else
                    mIntegralGoodsOnePageFragment.getSerialProducts(mIntegralGoodsOnePageFragment.propertyData);
            }
        }
    }

    /**
     * Applies only to normal goods (isPresell 0) and records status for addCart. Unavailable stock
     * with sale 1 switches to the sold-out layout; other unavailable values leave the buy buttons
     * unchanged. The redeem button is reset to white text and clickable first, so an earlier
     * disabled state does not carry over. Sale 100 and 2 then grey and disable it, 1 turns it into
     * arrival notice, and any other value shows redeem now.
     */
    @Override
    public void layout_addshoppingsetEnabled(boolean statu, int sale) {
        if (isPresell == 0) {
            bottom_layout.setVisibility(View.VISIBLE);
            status = statu;
            if (statu == false) {
                if (sale == 1) {
                    sokNumNull(getString(R.string.Sale));
                }

            } else {
                sokNumToNull();

            }
            btn_integral_.setTextColor(getResources().getColor(com.quarator.pay.R.color.white));
            btn_integral_.setClickable(true);
            // For example, sale 2 gives a grey, non-clickable button with the notment text, while
            // sale 0 gives the theme-colored redeem button.
            if (sale == 100) {
                btn_integral_.setBackgroundColor(getResources().getColor(R.color.grey));
                btn_integral_.setText(getString(R.string.no_sell));
                btn_integral_.setClickable(false);
            } else if (sale == 2) {
                btn_integral_.setBackgroundColor(getResources().getColor(R.color.grey));
                btn_integral_.setText(getString(com.elrazo.supplychain.R.string.notment));
                btn_integral_.setClickable(false);
            } else if (sale == 1) {
                viewlin.setVisibility(View.GONE);
                btn_integral_.setText(getString(R.string.arrival_notif));
                btn_integral_.setTextColor(getResources().getColor(com.quarator.pay.R.color.theme_color));
                btn_integral_.setBackgroundColor(Color.parseColor("#1AE60012"));
            } else {
                btn_integral_.setText(getString(com.quarator.pay.R.string.redeem_now));
                btn_integral_.setBackgroundColor(getResources().getColor(com.quarator.pay.R.color.theme_color));
            }
        }

    }


    /**
     * Stock availability from the last layout_addshoppingsetEnabled call; addCart reads it to
     * choose between adding and arrival notice.
     */
    public boolean status;

    /**
     * Acts only when ischeck is true: type 1 marks the product collected, type 0 marks it not
     * collected, and any other type changes nothing.
     */
    @Override
    public void collectChecked(boolean ischeck, int type) {
        if (ischeck && type == 1) {
            setCollected(true);
        }
        if (ischeck && type == 0) {
            setCollected(false);
        }
    }

    @Override
    public void setIfCollect(boolean ifcollect) {
        setCollected(ifcollect);
    }

    void setCollected(boolean ifcollect) {
        ll_collect.setSelected(ifcollect);

    }

    /**
     * Closes the popup and requires login. Normal goods are added only when in stock; otherwise a
     * stored token leads to arrival notice and no token leads to login. Presale values 1 and 2
     * always add. Any other presale value does nothing.
     */
    @Override
    public void addCart(int num) {
        nowBuyPopWindow.dismiss();
        if (!MyApplication.getIsLogin()) {
            JumpUtils.ToActivity("login");
        } else {

            if (isPresell == 0) {
                if (status == true) {
                    detailfragmen.addcarIng(num);
                } else {
                    MyApplication.getValueByKey("token", "");
                    if (!"".equals(MyApplication.getValueByKey("token", ""))) {
                        Bundle bd = new Bundle();
                        bd.putSerializable("product", getProductInfoData());
                        JumpUtils.ToActivity("arrival_notice", bd);
                    } else {
                        Bundle bd = new Bundle();
                        bd.putString("this_finish", "100");
                        JumpUtils.ToActivity("login", bd);
                    }
                }
            } else if (isPresell == 1) {
                detailfragmen.addcarIng(num);
            } else if (isPresell == 2) {
                detailfragmen.addcarIng(num);
            }
        }
    }

    /**
     * isPresell == 0 正常商品
     * isPresell != 0 预售
     */
    protected int isPresell;


    /**
     * Views of the small inline player, taken from the latest video event; they stay null until an
     * event binds them.
     */
    private UniversalVideoView small_videoView;
    private ImageView small_iv_video, small_btn_play;
    /**
     * Playing state captured by recordVideoStatus; setVideoStatus restarts playback only when it
     * is true.
     */
    private boolean curPaying = false;

    /**
     * Closes the popup, then requires login and a passed certification check. It opens order
     * confirmation with businessType 7 and a skus JSON: a group product gets its combined skus,
     * and any other product gets one entry. For example, mpid 123 and num 2 give
     * [{"mpId":123,"num":2,"isMain":0}], with the id written without quotes.
     */
    @Override
    public void buyNow(int num) {

        nowBuyPopWindow.dismiss();

        if (!MyApplication.getIsLogin()) {
            JumpUtils.ToActivity("login");
        } else {
            if (!CertificationCanUseUtils.initCanUse(getContext())) {
                ToastUtils.showShort(getContext().getString(com.quarator.pay.R.string.txt_please_certification));
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("businessType", 7);
            if (mIntegralGoodsOnePageFragment.product.isGroupProduct()) {
                String skus = ComboProductUtils.initOrdercombProduct2Skus(mpid, num, mIntegralGoodsOnePageFragment.product);
                bundle.putString("skus", skus);
            } else {
                bundle.putString("skus", "[{\"mpId\":" + mpid + ",\"num\":" + num + ",\"isMain\":0}]");
            }
            JumpUtils.ToActivity("order_confirm", bundle);
        }
    }

    /**
     * 判断客服系统是否可用
     */
    private void needCustomerService() {
        // Only the unavailable callback has an effect: it keeps the customer service entry hidden.
        CheckSwitchUtil.checkCustomServiceAvailable(new CheckSwitchUtil.CheckAvailableCallback() {
            @Override
            public void onAvailable() {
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
        // The video state is captured first so that the values written to MyApplication are this
        // pause's position and playing flag.
        recordVideoStatus();
        MyApplication.putBoolean("videoPlaying", curPaying);
        MyApplication.putInt("videoPostion", curVideoPostion);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the player chosen by the same rule that onPause used to record it.
        setVideoStatus();
    }

    /**
     * Value 2 makes recordVideoStatus and setVideoStatus use the large player.
     */
    private int curScreen = 1;
    private FrameLayout small_video_layout;
    private DragViewGroup dvg_video_layout;
    /**
     * Position taken from whichever player was active, shared by both so a video can move between
     * them without restarting.
     */
    private int curVideoPostion = 0;

    /**
     * The large player counts as active when curScreen is 2 or curShowStates is 1002; otherwise
     * the small player does. The small branch does nothing until a small video has been bound
     * by a video event.
     */
    private void recordVideoStatus() {
        if (curScreen == 2 || curShowStates == 1002) {
            if (this.main_videoView == null) return;
            curVideoPostion = main_videoView.getCurrentPosition();
            curPaying = main_videoView.isPlaying();
            main_videoView.pause();
        } else {
            if (small_videoView == null) return;
            curVideoPostion = small_videoView.getCurrentPosition();
            curPaying = small_videoView.isPlaying();
            small_videoView.pause();
        }
    }

    /**
     * Restarts playback only when it was playing, but always seeks, so a paused player shows the
     * saved position too. Nothing happens while the chosen player is null.
     */
    private void setVideoStatus() {
        if (curScreen == 2 || curShowStates == 1002) {
            if (this.main_videoView == null) return;
            if (curPaying) main_videoView.start();
            main_videoView.seekTo(curVideoPostion);
        } else {
            if (this.small_videoView == null) return;
            if (curPaying) small_videoView.start();
            small_videoView.seekTo(curVideoPostion);
        }
    }

    /**
     * 1002 selects the large player and 1003 the small one; the default of 0 behaves like the
     * small player.
     */
    private int curShowStates;


    /**
     * Adapter for the hidden tab ViewPager: its fragments are empty placeholders and only the
     * titles matter.
     */
    public class MyViewPagerAdapterForTitle extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        MyViewPagerAdapterForTitle(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions outside the known tabs fall through both switches and get an empty title.
            String title = "";
            // With comments shown, the appraise title is inserted at position 1 and the later
            // titles move up one place, matching the extra placeholder page created in
            // initTabLayout.
            if (MyApplication.IS_SHOW_COMMENT) {
                switch (position) {
                    case 0:
                        title = getResources().getString(R.string.product);
                        break;
                    case 1:
                        title = getResources().getString(R.string.appraise);
                        break;
                    case 2:
                        title = getResources().getString(R.string.recommend_pd);
                        break;
                    case 3:
                        title = getResources().getString(R.string.deatile);
                        break;
                    default:
                        break;
                }
            } else {
                switch (position) {
                    case 0:
                        title = getResources().getString(R.string.product);
                        break;
                    case 1:
                        title = getResources().getString(R.string.recommend_pd);
                        break;
                    case 2:
                        title = getResources().getString(R.string.deatile);
                        break;
                    default:
                        break;
                }
            }
            return title;
        }
    }
}
