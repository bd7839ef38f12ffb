package com.quarator.productdetail.productdetail.frangment.productdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarator.PromotionInfo;
import com.quarator.base.BaseFragment;
import com.quarator.base.FuncBean;
import com.quarator.base.MyApplication;
import com.quarator.base.ShopMpCountBean;
import com.quarator.bean.CommissionBean;
import com.quarator.bean.CommissionProductBean;
import com.quarator.data.EventbusMessage;
import com.quarator.productdetail.ProductDetailActivity;
import com.quarator.productdetail.photoamplification.ViewPagerVideoActivity;
import com.quarator.productdetail.productdetail.adapter.CommendToLatelyAdapter;
import com.quarator.productdetail.productdetail.bean.AddressBean;
import com.quarator.productdetail.productdetail.bean.CheckIsFavouriteBean;
import com.quarator.productdetail.productdetail.bean.PicVideoBean;
import com.quarator.productdetail.productdetail.bean.ProductInfoBean;
import com.quarator.productdetail.productdetail.bean.ProductJBBean;
import com.quarator.productdetail.productdetail.bean.PromotionBean;
import com.quarator.productdetail.productdetail.bean.SpecificationProductBean;
import com.quarator.productdetail.store.bean.StoreOrgInfo;
import com.quarator.recmmend.Recommedbean;
import com.quarator.recmmend.RecommendAdapter;
import com.quarator.utils.CertificationCanUseUtils;
import com.quarator.utils.ComboProductUtils;
import com.quarator.utils.GlideUtil;
import com.quarator.utils.GoodsNumUtil;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.ToastUtils;
import com.quarator.utils.UiUtils;
import com.quarator.views.basepopupwindow.ProductBean;
import com.quarator.views.basepopupwindow.PropertyBean;
import com.quarator.views.basepopupwindow.PropertyWindow;
import com.quarator.retrofit.home.StockPriceBean;
import com.quarator.views.combpopupwindow.CombPopWindow;
import com.quarator.views.flowLayout.FlowRadioLayout;
import com.quarator.views.slidepager.BannerBean;
import com.quarator.views.slidepager.BannerPager;
import com.quarator.views.slidepager.RecommendBannerPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import share.SharePopupWindow;

/**
 * 商品详情的第一页：商品、价格、规格、收藏、加购和立即购买。子类给出布局并补充店铺、优惠券、咨询等。
 */
public abstract class ProductOnePageFragment extends BaseFragment implements ProductOnePageView,
        PropertyWindow.PropertyBack, SharePopupWindow.RefreshUIListener, View.OnClickListener {

    /** 页面告诉宿主 Activity 的事：加载完成、按钮状态、收藏、购物车数量 */
    public interface IprodutDetailActivityCallback {
        void setDataSucceed(boolean isSucceed, int type);

        void layout_addshoppingsetEnabled(boolean status, int sale);

        void isAreaSaleProduct(boolean isAreaSaleProduct);

        void isNewCustomerGoods(boolean isNew);

        void LayoutShoppingCarsetEnabled(String merchantUnitPrice);

        void collectChecked(boolean ischeck, int type);

        void setIfCollect(boolean ifcollect);

        void CarCode(long count);
    }

    public IprodutDetailActivityCallback IprodutDetailActivityCallback;
    public ProductOnePagePresent mPressent;
    public ProductBean product;
    protected ProductInfoBean mCurrentGoodsData;
    public PropertyBean propertyData;
    public PropertyWindow propertywindow;
    protected SharePopupWindow shareindow;

    public TextView TxtProductprice, TxtProductName, TxtProductramark, mSerialTxt, Textchoose, txt_origina_price,
            tv_address, text_allapparies, text_recommend;
    public ImageView img_share, img_ilike, img_securitymore;
    public View layout_choose, layout_toadresses, ll_commend, ll_tequan;
    public LinearLayout ll_fullcut;
    public FlowRadioLayout produt_pingjia, ll_security;
    public RecommendBannerPager banner_grid;
    public CommendToLatelyAdapter adapter_commendAdapter;

    public String mpId = "";
    protected String merchantProductId;
    public String storeId = "";
    public String sotreUrl = "";
    public String goodsImage, goodsName, goodsPrice;
    protected String defaultpicurl = "";
    protected String defaultPhoto;
    public int ProductNums = 1;
    public Long stocknum;
    public static Map<String, String> map = new HashMap<>();
    public int serailType = 0;
    public int ShareType = 2;
    public boolean isNewAddress = true;
    public int isShareDistribution = -1;
    protected int isPresell = 0;
    protected int isSeckill = 0;
    public double preBuyPrice = -1;
    protected boolean needYuanjiaBtn = false;
    protected String productunitName = "";
    public boolean cardType;
    public int currentCardType;
    protected FuncBean.Data.AdSource group, cut;
    public int LoGonType = 0;
    protected boolean getChooseSerial = false;
    protected int themeColor = com.quarator.pay.R.color.theme_color;
    protected int textThemeColor = com.quarator.pay.R.color.white;
    protected int themebutoonbg = com.quarator.pay.R.color.theme_color;
    /** 0 加入购物车，1 立即购买：决定规格弹窗的确认做什么 */
    private int pressType;
    private BannerPager.VideoStatesListener videoStatesListener;

    @Override
    public void initView(View view) {
        TxtProductprice = view.findViewById(com.elrazo.supplychain.R.id.TxtProductprice);
        TxtProductName = view.findViewById(com.elrazo.supplychain.R.id.TxtProductName);
        TxtProductramark = view.findViewById(com.elrazo.supplychain.R.id.TxtProductramark);
        mSerialTxt = view.findViewById(com.elrazo.supplychain.R.id.mSerialTxt);
        Textchoose = view.findViewById(com.elrazo.supplychain.R.id.Textchoose);
        txt_origina_price = view.findViewById(com.elrazo.supplychain.R.id.txt_origina_price);
        tv_address = view.findViewById(com.elrazo.supplychain.R.id.tv_address);
        text_allapparies = view.findViewById(com.elrazo.supplychain.R.id.text_allapparies);
        text_recommend = view.findViewById(com.elrazo.supplychain.R.id.text_recommend);
        img_share = view.findViewById(com.elrazo.supplychain.R.id.img_share);
        img_ilike = view.findViewById(com.elrazo.supplychain.R.id.img_ilike);
        img_securitymore = view.findViewById(com.elrazo.supplychain.R.id.img_securitymore);
        layout_choose = view.findViewById(com.elrazo.supplychain.R.id.layout_choose);
        layout_toadresses = view.findViewById(com.elrazo.supplychain.R.id.layout_toadresses);
        ll_commend = view.findViewById(com.elrazo.supplychain.R.id.ll_commend);
        ll_tequan = view.findViewById(com.elrazo.supplychain.R.id.ll_tequan);
        ll_fullcut = view.findViewById(com.elrazo.supplychain.R.id.ll_fullcut);
        produt_pingjia = view.findViewById(com.elrazo.supplychain.R.id.produt_pingjia);
        ll_security = view.findViewById(com.elrazo.supplychain.R.id.ll_security);
        banner_grid = view.findViewById(com.elrazo.supplychain.R.id.banner_grid);
        adapter_commendAdapter = new CommendToLatelyAdapter(getActivity());
        img_share.setOnClickListener(this);
        img_ilike.setOnClickListener(this);
        layout_toadresses.setOnClickListener(this);
    }

    @Override
    public void initPresenter() {
        mPressent = new ProductOnePageImpl(this, 0);
    }

    @Override
    public void doBusiness(Context mContext) {
        IprodutDetailActivityCallback = (IprodutDetailActivityCallback) getActivity();
        mpId = ((ProductDetailActivity) getActivity()).mpid;
        downloadBaseInfo(mpId);
        mPressent.cartNum();
    }

    /** 商品信息、规格、收藏状态 */
    public void downloadBaseInfo(String mpId) {
        this.mpId = mpId;
        mPressent.selectProduct(mpId, 1);
        mPressent.getCollectionStatus(mpId);
    }

    @Override
    public void getAllData(ProductInfoBean mCurrentGoodsData, int requestCode) {
        this.mCurrentGoodsData = mCurrentGoodsData;
        product = mCurrentGoodsData.getData();
        mpId = product.mpId + "";
        merchantProductId = product.merchantProductId + "";
        storeId = product.storeId + "";
        goodsName = product.name;
        goodsImage = product.mainPictureUrl;
        defaultpicurl = product.mainPictureUrl;
        defaultPhoto = product.mainPictureUrl;
        goodsPrice = product.price + "";
        setViewValues(product);
        // 组合品连同子商品一起查价格库存，如 "4000,1004,1002"
        String mpIds = mpId;
        for (ProductBean.MpCombineGroupOutVO.MpCombineOutVO sub : comboSubs()) mpIds += "," + sub.getSubMpId();
        mPressent.getCurrentPrice(mpIds);
        IprodutDetailActivityCallback.setDataSucceed(true, requestCode);
    }

    public void setViewValues(ProductBean product) {
        TxtProductName.setText(product.name);
        TxtProductprice.setText(UiUtils.getMoneyOne(getActivity(), product.price));
        TxtProductramark.setText(product.subTitle);
        if (product.originalPrice > product.price) {
            txt_origina_price.setText(UiUtils.getMoney(getActivity(), product.originalPrice));
        } else {
            txt_origina_price.setText("");
        }
    }

    /** 按库存决定底部按钮：有货可买，无货为已售罄（sale 1） */
    protected void setProductStockNum(ProductBean product) {
        stocknum = product.stockNum;
        IprodutDetailActivityCallback.layout_addshoppingsetEnabled(product.stockNum > 0, product.stockNum > 0 ? 0 : 1);
    }

    @Override
    public void setCurrentPrice(StockPriceBean bean) {
        if (bean == null || bean.data == null || bean.data.plist == null) return;
        for (StockPriceBean.Price price : bean.data.plist) {
            if (mpId.equals(price.mpId)) {
                product.price = price.price;
                product.stockNum = price.stockNum;
                TxtProductprice.setText(UiUtils.getMoneyOne(getActivity(), price.price));
                setProductStockNum(product);
            }
            for (ProductBean.MpCombineGroupOutVO.MpCombineOutVO sub : comboSubs()) {
                if (String.valueOf(sub.getSubMpId()).equals(price.mpId)) sub.setStockNum(price.stockNum);
            }
        }
    }

    /** 组合品的全部子商品，非组合品为空 */
    private List<ProductBean.MpCombineGroupOutVO.MpCombineOutVO> comboSubs() {
        List<ProductBean.MpCombineGroupOutVO.MpCombineOutVO> subs = new ArrayList<>();
        if (product.isGroupProduct() && product.getMpCombineGroupList() != null) {
            for (ProductBean.MpCombineGroupOutVO item : product.getMpCombineGroupList()) {
                if (item.getMpCombineList() != null) subs.addAll(item.getMpCombineList());
            }
        }
        return subs;
    }

    public void SerialProducts() {
        mPressent.SerialProducts(mpId, product.isSeriesProduct() ? 1 : 2);
    }

    @Override
    public void SerialProducts(PropertyBean response) {
        propertyData = response;
    }

    public void showPropertyWindow() {
        if (!propertywindow.isShowing()) {
            propertywindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    public void setPressType(int pressType) {
        this.pressType = pressType;
    }

    public int getPressType() {
        return pressType;
    }

    public void collect() {
        if (mPressent == null) return;
        mPressent.Enshrine(1, mpId);
    }

    public void uncollect() {
        if (mPressent == null) return;
        mPressent.cancelEnshrine(mpId);
    }

    @Override
    public void doError(boolean ischeck, int type) {
        IprodutDetailActivityCallback.collectChecked(ischeck, type);
        if (type == 1) {
            ToastUtils.showToast(getString(ischeck ? com.quarator.R.string.collect_succeed : com.quarator.R.string.collect_faile));
        } else if (type == 0) {
            ToastUtils.showToast(getString(ischeck ? com.quarator.R.string.cancel_collect_succeed : com.quarator.R.string.cancel_collect_faile));
        }
    }

    @Override
    public void checkIsfavourite(CheckIsFavouriteBean checkIsFavouriteBean) {
        if (checkIsFavouriteBean != null && checkIsFavouriteBean.data != null) {
            img_ilike.setSelected(checkIsFavouriteBean.data.isFavorite == 1);
            IprodutDetailActivityCallback.setIfCollect(checkIsFavouriteBean.data.isFavorite == 1);
        }
    }

    /** 宿主的加入购物车：系列品先选规格，组合品先选子商品 */
    public void addcarIng(int stockNum) {
        if (product.isSeriesProduct()) {
            SerialProducts();
        } else if (product.isGroupProduct()) {
            showComboPopWindow();
        } else {
            mPressent.addShopCard(mpId, stockNum);
        }
    }

    public void showComboPopWindow() {
        CombPopWindow mMenuView = new CombPopWindow(getActivity(), product);
        mMenuView.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mMenuView.initGood(goodsImage, product.availablePrice + "", product.name);
        mMenuView.initGoodNum(GoodsNumUtil.getInstanse().judgingQuantityInit(product.orderStartNum, product.orderMultiple));
        mMenuView.setOnComboClickListener(new CombPopWindow.OnComboClickListener() {
            @Override
            public void confirmModify(int num, List<ProductBean.MpCombineGroupOutVO> mp) {
            }

            @Override
            public void addShopListener(int num, List<ProductBean.MpCombineGroupOutVO> mp) {
                ProductNums = num;
                product.setMpCombineGroupList(mp);
                mPressent.addCombo2ShopCart(mpId, ProductNums, product);
            }

            @Override
            public void bugNow(int num, List<ProductBean.MpCombineGroupOutVO> mp) {
                ProductNums = num;
                product.setMpCombineGroupList(mp);
                toPay(num);
            }
        });
    }

    @Override
    public void PropertyCallBack(ProductBean products, int num) {
        ProductNums = num;
        if (products != null && product.mpId != products.mpId) {
            downloadBaseInfo(products.mpId + "");
        } else {
            standardDispose(product);
        }
    }

    public void standardDispose(ProductBean product) {
    }

    @Override
    public void addToShopCart(ProductBean product, int count) {
        ProductBean chosen = product != null ? product : this.product;
        if (count > chosen.stockNum) {
            ToastUtils.showToast(getString(com.elrazo.supplychain.R.string.surpass));
        } else {
            mPressent.addShopCard(chosen.mpId + "", count);
        }
    }

    @Override
    public void bayNow(ProductBean product, int count) {
        ProductBean chosen = product != null ? product : this.product;
        if (count > chosen.stockNum) {
            ToastUtils.showToast(getString(com.elrazo.supplychain.R.string.surpass));
            return;
        }
        if (product != null && product.mpId != this.product.mpId) {
            this.product = product;
            this.mpId = product.mpId + "";
        }
        toPay(count);
    }

    @Override
    public void preBuy(ProductBean product, int count) {
        bayNow(product, count);
    }

    /** 立即购买：未登录去登录，否则带 businessType 7 和 skus 去确认订单 */
    public void toPay(int num) {
        if (!MyApplication.getIsLogin()) {
            Bundle bd = new Bundle();
            bd.putString("this_finish", "100");
            JumpUtils.ToActivity("login", bd);
            LoGonType = 1;
            return;
        }
        if (!CertificationCanUseUtils.initCanUse(getContext())) {
            ToastUtils.showShort(getString(com.quarator.pay.R.string.txt_please_certification));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("businessType", 7);
        if (product.isGroupProduct()) {
            bundle.putString("skus", ComboProductUtils.initOrdercombProduct2Skus(mpId, num, product));
        } else {
            bundle.putString("skus", "[{\"mpId\":" + mpId + ",\"num\":" + num + ",\"isMain\":0}]");
        }
        JumpUtils.ToActivity("order_confirm", bundle);
    }

    @Override
    public void toNoticeOfArrival() {
        Bundle bd = new Bundle();
        bd.putSerializable("product", mCurrentGoodsData);
        JumpUtils.ToActivity("arrival_notice", bd);
    }

    @Override
    public void selectPrice(String price, String markPrice) {
    }

    @Override
    public void addShopCarCode() {
        ToastUtils.showToast(getString(com.elrazo.supplychain.R.string.add_cart_success));
        EventbusMessage msg = new EventbusMessage();
        msg.flag = 10;
        EventBus.getDefault().post(msg);
    }

    @Override
    public void cartNum(int data) {
        IprodutDetailActivityCallback.CarCode(data);
    }

    @Override
    public void loadingError(String resultMsg) {
        ToastUtils.showToast(resultMsg);
    }

    @Override
    public Context context() {
        return getContext();
    }

    public ProductInfoBean mCurrentGoodsDataForHost() {
        return mCurrentGoodsData;
    }

    public String getmMerchantId() {
        return product == null ? "" : product.merchantId + "";
    }

    /** 轮播图：图片和视频；点图片打开大图浏览 */
    public void slideshowView(ArrayList<String> picuurl, ArrayList<BannerBean> videoUrls) {
        final ArrayList<PicVideoBean> pics = new ArrayList<>();
        List<View> pages = new ArrayList<>();
        for (BannerBean video : videoUrls) {
            if (video.videoUrl != null) pics.add(new PicVideoBean(video.image, video.videoUrl));
        }
        for (String url : picuurl) pics.add(new PicVideoBean(url, null));
        for (int i = 0; i < pics.size(); i++) {
            ImageView page = new ImageView(getActivity());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtil.display(getActivity(), page, pics.get(i).getImage());
            final int postion = i;
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ViewPagerVideoActivity.class);
                    intent.putExtra("PicVideoBean", pics);
                    intent.putExtra("postion", postion);
                    startActivity(intent);
                }
            });
            pages.add(page);
        }
        banner_grid.setEasyData(pages);
    }

    public void setVideoStatesListener(BannerPager.VideoStatesListener videoStatesListener) {
        this.videoStatesListener = videoStatesListener;
    }

    public void setTextcolor(int textcolor) {
        themeColor = textcolor;
    }

    public void setTextThemeColor(int textThemeColor) {
        this.textThemeColor = textThemeColor;
    }

    public void setThemebutoonbg(int themebutoonbg) {
        this.themebutoonbg = themebutoonbg;
    }

    public void setCommendThemeResource(int layout) {
    }

    public void ontoch() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void refreshUI() {
    }

    public void setJiaoBiaoData(List<ProductJBBean.DataBean> datas) {
    }

    public void setPromotionIcon(List<PromotionInfo> promotions) {
    }

    public void lookToGiftPromotion(PromotionBean.Data.PromotionInfo.Promotions promotions) {
    }

    public void initGuessYouLike(Recommedbean body) {
    }

    public RecommendAdapter.RecommendCallBack getRecommendCallBack() {
        return null;
    }

    public void getDelivetyTime(String arrivalTimeData) {
    }

    public void setOrderStartNum(String orderStartNum) {
    }

    @Override
    public void initStoreInfo(StoreOrgInfo response) {
    }

    @Override
    public void deliveryAddress(AddressBean addressBean) {
    }

    @Override
    public void isDistributor(CommissionBean commissionBean, CommissionProductBean commissionProductBean) {
    }

    @Override
    public void getIsSpecificationProduct(SpecificationProductBean specificationProductBean) {
    }

    @Override
    public void shopMpCount(ShopMpCountBean shopMpCountBean) {
    }
}
