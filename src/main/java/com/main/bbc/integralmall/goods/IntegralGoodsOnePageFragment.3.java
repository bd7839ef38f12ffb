package com.main.bbc.integralmall.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.quarator.base.BaseFragment;
import com.quarator.base.BaseView;
import com.quarator.base.FuncBean;
import com.quarator.base.MyApplication;
import com.quarator.cmshome.homebean.SaleNumBean;
import com.quarator.commonaalitybean.Promotion;
import com.quarator.productdetail.photoamplification.ViewPagerActivity;
import com.quarator.productdetail.productdetail.adapter.CommendToLatelyAdapter;
import com.quarator.productdetail.productdetail.adapter.ProdutActionAdapter;
import com.quarator.productdetail.productdetail.adapter.RecommendAdapter;
import com.quarator.productdetail.productdetail.bean.CheckIsFavouriteBean;
import com.quarator.productdetail.productdetail.bean.MpCanSaleBean;
import com.quarator.productdetail.productdetail.bean.ProductComment;
import com.quarator.productdetail.productdetail.bean.UserAdressBean;
import com.quarator.productdetail.productdetail.frangment.productdetail.ProductOnePageImpl;
import com.quarator.productdetail.productdetail.frangment.productdetail.ProductOnePagePresent;
import com.quarator.productdetail.productdetail.frangment.productdetail.ProductOnePageView;
import com.quarator.productdetail.views.ProductSlideToAddress;
import com.quarator.recmmend.Recommedbean;
import com.quarator.recycleviewutils.RecycleUtils;
import com.quarator.retrofit.home.StockPriceBean;
import com.quarator.utils.PxUtils;
import com.quarator.utils.StringUtils;
import com.quarator.utils.ToastUtils;
import com.quarator.utils.UiUtils;
import com.quarator.views.basepopupwindow.ProductBean;
import com.quarator.views.basepopupwindow.ProductMediaModel;
import com.quarator.views.basepopupwindow.PropertyBean;
import com.quarator.views.basepopupwindow.PropertyWindow;
import com.quarator.views.flowLayout.FlowRadioLayout;
import com.quarator.views.scorllviews.ReScrollView;
import com.quarator.views.scorllviews.SnapPageLayout;
import com.quarator.views.slidepager.RecommendBannerPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import share.SharePopupWindow;

public class IntegralGoodsOnePageFragment extends BaseFragment implements PropertyWindow.PropertyBack,
        ProductOnePageView,
        SnapPageLayout.PageSnapedListener,
        View.OnClickListener,
        ProdutActionAdapter.PromotionBack,
        CommendToLatelyAdapter.AppriesAdapterCallBack,
        RecommendAdapter.RecommendAdapterCallBack,
        SharePopupWindow.RefreshUIListener, BaseView {

    /**
     * This map is static, so every fragment instance shares it and entries outlive the fragment.
     */
    public static Map<String, String> map = new HashMap<>();
    boolean isLoGin = false;
    public int LoGonType = 0;
    public String mpId = "";
    public PropertyWindow propertywindow;
    public RecommendBannerPager banner_grid;
    public FlowRadioLayout produt_pingjia;
    protected FuncBean.Data.AdSource cut;
    protected FuncBean.Data.AdSource group;
    protected int isPresell = 0;
    public IprodutDetailActivityCallback IprodutDetailActivityCallback;
    int commendThemeResource = 0;
    public int ProductNums = 1;
    public boolean cardType;
    public String goodsPrice, originPrice;
    public ReScrollView product_scrollview;
    public View ll_tuijian;
    public TextView txt_rating;
    public TextView txt_sales;
    public TextView text_allapparies;
    public View ll_commend;
    public ImageView img_ilike;
    public RecyclerView listview_content;
    public CommendToLatelyAdapter adapter_commendAdapter;
    TextView txt_appraisesum;
    protected Recommedbean recommedbean;
    protected boolean needYuanjiaBtn = false;


    /**
     * 跳转购物车页面及分享等的回调
     */
    public interface IprodutDetailActivityCallback {
        public void setIfCollect(boolean ischeck);

        public void CarCode(long carNums);//购物车数量回调

        public void showTitle();

        public void hideTitle();

        public void setDataSucceed(boolean isSucceed, int type);

        public void setPreSell(int isPresell, double preBuyPrice, boolean needYuanjiaBtn);

        public void collectChecked(boolean isAdd, final int type);

        public void getH5Url(String mpshareUrl, String downLine, String qrcode);

        public void changeFragment(int currentItem);

        public void showSelCombination(ProductBean product);

        public void layout_addshoppingsetEnabled(boolean isCanSale, int ProductNums);

        public void addShopCarCode(int num);

        public void setpid(String ProductID);
    }

    @Override
    public Context context() {
        return getContext();
    }

    /**
     * 产品属性
     */
    public PropertyBean propertyData;


    //滑动到底部弹出地址弹框
    public ProductSlideToAddress slideFromBottomPopup;


    public Long stocknum;//库存

    private TextView text_no_apparies;//没有评论
    RelativeLayout rl_main_layout;

    //秒杀
    protected int isSeckill = 0;
    RelativeLayout rl_skill;//秒杀布局
    TextView tv_origina_price, tv_kill_origin_price_text;//秒杀原价

    TextView tv_kill_price;//秒杀价格
    TextView produtdetail_produt_detail_layout_presell_price, tv_presell_book, tv_cast_money;


    //预售
    TextView produtdetail_produt_detail_layout_dj_price;

    TextView tv_lost_paymoney;

    /**
     * Stays -1 until a price has been applied.
     */
    public double preBuyPrice = -1;//预售


    //选择属性
    public ProductBean product;


    LinearLayout ll_bottom;


    public ProductOnePagePresent mPressent;

    private TextView tv_mp_unit;


    int canSale = 1;

    private void setProductPrice(StockPriceBean.Price pri) {
        this.product.price = pri.price;
        // promotionPrice arrives as text and must parse as a number; null or non-numeric text
        // throws here before any other field of the product is updated.
        this.product.promotionPrice = Double.parseDouble(pri.promotionPrice);
        this.product.availablePrice = pri.availablePrice;
        this.product.memberPrice = pri.membershipPrice;

        String promotionPrice = pri.promotionPrice;
        this.isSeckill = pri.isSeckill;
        this.isPresell = pri.isPresell;
        product.preBuyPrice = pri.presellDownPrice;
        this.preBuyPrice = pri.presellDownPrice;

        // The original price falls back to the market price only when the original price is not
        // positive; if both are zero or negative, the product keeps whatever original price it
        // already had.
        if (pri.originalPrice > 0) {
            product.originalPrice = pri.originalPrice;
        } else {
            if (pri.marketPrice > 0) {
                product.originalPrice = pri.marketPrice;
            }
        }

        goodsPrice = getString(com.quarator.pay.R.string.money_symbol) + pri.price;
        originPrice = getString(com.quarator.pay.R.string.money_symbol) + pri.originalPrice;
        // The original-price button is wanted only when the presell deposit is below the original
        // price, e.g. deposit 50 against original 200 gives true, while 200 against 200 gives
        // false.
        needYuanjiaBtn = pri.presellDownPrice >= pri.originalPrice ? false : true;

        //秒杀

        if (isSeckill == 1) {
            tv_kill_price.setText(UiUtils.getMoney(getActivity(), pri.availablePrice));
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
        // Icons are rebuilt and pushed to the presenter only for a non-empty list; a null or empty
        // list leaves the previous product.promotionIcon in place.
        if (pri.promotionIcon != null) {
            if (pri.promotionIcon.size() > 0) {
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

    @Override
    public void setGuessLikePrice(StockPriceBean bean) {
        // Every recommended item is matched against every returned price by mpId, so the cost is
        // items × prices. Items with no match keep their old prices, and the banner is refreshed
        // only when at least one price came back. recommedbean must already be loaded.
        if (bean.data != null && bean.data.plist != null && bean.data.plist.size() > 0) {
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

    private StockPriceBean.Price curPrice;


    /**
     * One label checkbox is built per entry in type().
     */
    public String[] mNames = {"", "", "", "", "", "", "",};


    @Override
    public void checkIsfavourite(CheckIsFavouriteBean checkIsFavouriteBean) {
        if (checkIsFavouriteBean != null && checkIsFavouriteBean.data != null) {
            if (checkIsFavouriteBean.data.isFavorite == 1) {
                isCheck(true);
                IprodutDetailActivityCallback.setIfCollect(true);
            } else {
                isCheck(false);
                IprodutDetailActivityCallback.setIfCollect(false);
            }
        }
    }


    @Override
    public void initGroupAd(FuncBean bean) {
        if (bean != null && bean.data != null && bean.data.kanjia_entry != null && bean.data.kanjia_entry.size() > 0) {
            // Only the first bargain entry is kept; a missing or empty list leaves the previous
            // value.
            cut = bean.data.kanjia_entry.get(0);
        }
        if (bean != null && bean.data != null && bean.data.pintuan_entry != null && bean.data.pintuan_entry.size() > 0) {
            // Only the first group-buy entry is kept; a missing or empty list leaves the previous
            // value.
            group = bean.data.pintuan_entry.get(0);
        }
    }

    @Override
    public void MpSaleNum(SaleNumBean response) {
        // Only the first entry's sale count is shown.
        if (response.getData() != null && response.getData().getDataList() != null && response.getData().getDataList().size() > 0) {
            txt_sales.setText(getContext().getResources().getString(com.quarator.R.string.already_sell) + response.getData().getDataList().get(0).getSaleNum() + getContext().getResources().getString(com.quarator.R.string.bi));
        }
    }


    @Override
    public void getProductMedia() {

    }

    @Override
    public void initProductMedia(List<ProductMediaModel.MerchantProdMediaOutDTO> data) {
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                // Only the main picture with sort value 1 is recorded, keyed by the media id as
                // text.
                if (data.get(i).isMainPicture != null && data.get(i).isMainPicture.equals("1") && data.get(i).sortValue == 1) {
                    map.put(data.get(i).id + "", data.get(i).pictureUrl);
                }
            }
        }
    }


    @Override
    public void scoll2Postion(int postion) {
        // The flag is set only for the duration of these scrollTo calls, so any scroll callback
        // raised synchronously by scrollTo sees it as true and can tell the scroll came from a tab
        // tap.
        changTabByHand = true;
        // Tab indices depend on whether comments are shown: with comments, 1 is comments, 2 is
        // recommendations and 3 is the bottom; without comments, recommendations move to 1 and the
        // bottom moves to 2. Indices outside these do nothing.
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
        changTabByHand = false;

    }

    boolean isRefresh = true;

    @Override
    public void startTheTimer(long startDate, long nowDate) {
        // Only the first call schedules the timer, because isRefresh is cleared here. The delay is
        // the start time minus now, e.g. 10,000 ms ahead fires after 10 s; a start already in the
        // past fires at once.
        if (isRefresh) {
            timeHandler.postDelayed(runnable, startDate - nowDate);
            isRefresh = false;
        }


    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The timer does not act directly but posts a message with what = 2 back through
            // timeHandler.
            Message message = Message.obtain();
            message.what = 2;
            timeHandler.sendMessage(message);
        }
    };

    private boolean changTabByHand = false;

    @Override
    public void setMpCanSale(MpCanSaleBean response) {
        if (response != null && response.getData() != null && response.getData().getDataList() != null && response.getData().getDataList().size() > 0) {
            // canSale keeps its previous value (initially 1) when the response is empty, but the
            // stock display is refreshed either way whenever a product exists.
            canSale = response.getData().getDataList().get(0).getCanSale();
        }
        if (product != null) {
            setProductStockNum(product);
        }
    }

    @Override
    public void setOrderStartNum(String orderStartNum) {
        tv_mp_unit.setVisibility(View.VISIBLE);
        // Shown with a leading slash, e.g. "/5".
        tv_mp_unit.setText("/" + orderStartNum);
    }

    @Override
    public boolean isIntegralGoods() {
        return true;
    }

    @Override
    public void promotionToPresentOnclik() {

    }

    protected String defaultpicurl = "";

    @Override
    public void toast(final boolean ischeck) {
        if (ischeck == true) {
            ToastUtils.showToast(getString(com.quarator.R.string.collect_succeed));
        } else {
            ToastUtils.showToast(getString(com.quarator.R.string.cancel_collect_succeed));
        }
        isCheck(ischeck);

    }

    void isCheck(boolean ifcollect) {
        img_ilike.setSelected(ifcollect);

    }

    public void SerialProducts() {
        int type = 2;

        // Series products are requested with type 1 and all others with type 2. mpId is re-read
        // from the stored "mpid" value before the request and overwrites the field.
        if (product.isSeriesProduct()) {
            type = 1;
        }
        mpId = MyApplication.getValueByKey("mpid", "");
        mPressent.SerialProducts(mpId, type);

    }


    @Override
    public void onResume() {
        super.onResume();
        // LoGonType is 1 only while cartNum and downloadBaseInfo run, and is reset to 0
        // afterwards.
        LoGonType = 1;
        isLoGin = MyApplication.getValueByKey("loginState", false);
        // The presenter is created lazily on the first resume and reused afterwards.
        if (mPressent == null) {
            mPressent = new ProductOnePageImpl(this, 0);
        }
        mPressent.cartNum();
        downloadBaseInfo(mpId);
        if (LoGonType == 1) {
            LoGonType = 0;
        }

    }

    @Override
    public void SerialProducts(PropertyBean response) {
        propertyData = response;

        // A product with serial variants builds the window from the property data. Otherwise it is
        // a single item priced at the promotion price when that is positive, else at the regular
        // price.
        if (propertyData.getData().getSerialProducts() != null && propertyData.getData().getSerialProducts().size() > 0) {//多类型商品
            propertywindow = new PropertyWindow(getActivity(), propertyData, ProductNums);
        } else {
            if (product != null && product.promotionPrice > 0) {//促销价格
                propertywindow = new PropertyWindow(getActivity(), defaultpicurl, product.promotionPrice, product.name, ProductNums, stocknum);
            } else {
                propertywindow = new PropertyWindow(getActivity(), defaultpicurl, product.price, product.name, ProductNums, stocknum);
            }

        }


        // Card products use window type 5; all others get the integral view with the point price
        // from curPrice.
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

    @Override
    public void toAddress(UserAdressBean adress) {
        // The popup is built once from the first address received; later calls reuse it and ignore
        // the new address.
        if (slideFromBottomPopup == null) {
            slideFromBottomPopup = new ProductSlideToAddress(getActivity(), adress.getData().getUsualAddress());
        }

        slideFromBottomPopup.showAtLocation(rl_main_layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    @Override
    public void setCommendData(ProductComment.Data.MpcList bean, String ratingUserCount, Integer positiveRate) {
        // The host activity must be IntegralGoodsDetailActivity, otherwise this cast throws.
        IntegralGoodsDetailActivity cardActivity = (IntegralGoodsDetailActivity) getActivity();
        cardActivity.setCommendToRecentlyData(bean, ratingUserCount, positiveRate);
        if (bean.listObj.size() > 0) {
            // ratingUserCount must parse as a long. The count is shown only when it is positive,
            // e.g. "(12)".
            if (!StringUtils.isEmpty(ratingUserCount) && Long.parseLong(ratingUserCount) > 0) {
                txt_appraisesum.setText("(" + ratingUserCount + ")");
            }

            // A rate of zero or below is shown as "0%".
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
            // At most three comments are shown. subList is a view backed by listObj, not a copy.
            if (bean.listObj.size() > 3) {
                adapter_commendAdapter.setDatas(bean.listObj.subList(0, 3));

            } else {
                adapter_commendAdapter.setDatas(bean.listObj);
            }
            // A zero theme resource means none was set, so the adapter keeps its default rating
            // style.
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

    @Override
    public void onclick() {
        IprodutDetailActivityCallback.changeFragment(2);
    }

    @Override
    public void clickPhoto(ProductComment.Data.MpcList.ListObj listObj, int postion) {
        // The picture list is copied into an ArrayList so it can travel in the Intent as a
        // Serializable extra.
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
        if (mNames != null) {
            produt_pingjia.removeAllViews();
            produt_pingjia.setHorizontalSpacing(PxUtils.pxTodip(100));
            produt_pingjia.setVerticalSpacing(PxUtils.pxTodip(100));

            for (int i = 0; i < mNames.length; i++) {
                CheckBox checkButton = (CheckBox) (LayoutInflater.from(getActivity()).inflate(com.elrazo.supplychain.R.layout.produtdetail_layout_textview, null));
                checkButton.setText(mNames[i]);
                // The tag holds the index so the click handler knows which box was chosen; the
                // first box starts checked.
                checkButton.setTag(i);
                if (i == 0) {
                    checkButton.setChecked(true);
                    checkButton.setTextColor(Color.WHITE);

                }
                checkButton.setOnClickListener(v -> reSetRadio(produt_pingjia, (Integer) v.getTag()));
                produt_pingjia.addView(checkButton);
            }

        }
    }




    /**
     * Leaves exactly one box checked and white, and resets all others to the title colour. Every
     * child must be a CheckBox.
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
}
