package com.main.bbc.integralmall.goods;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarator.Constants;
import com.quarator.base.BaseFragment;
import com.quarator.base.BaseRequestBean;
import com.quarator.base.BaseView;
import com.quarator.base.FuncBean;
import com.quarator.base.MyApplication;
import com.quarator.cmshome.homebean.WorkAreaByIdsBean;
import com.quarator.eventbus.EventMessage;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.productdetail.productdetail.adapter.CommendToLatelyAdapter;
import com.quarator.productdetail.productdetail.adapter.ProdutActionAdapter;
import com.quarator.productdetail.productdetail.adapter.RecommendAdapter;
import com.quarator.productdetail.productdetail.frangment.productdetail.ProductOnePagePresent;
import com.quarator.productdetail.productdetail.frangment.productdetail.ProductOnePageView;
import com.quarator.retrofit.RetrofitFactory;
import com.quarator.retrofit.adviertisement.AdData;
import com.quarator.retrofit.adviertisement.AdPageCode;
import com.quarator.retrofit.home.StockPriceBean;
import com.quarator.retrofit.subscribers.ApiSubscriber;
import com.quarator.retrofit.subscribers.SubscriberListener;
import com.quarator.utils.GlideUtil;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.NumberParseUtil;
import com.quarator.utils.NumberUtils;
import com.quarator.utils.StringUtils;
import com.quarator.utils.UiUtils;
import com.quarator.views.ProgressDialog.CustomDialog;
import com.quarator.views.basepopupwindow.ProductBean;
import com.quarator.views.basepopupwindow.ProductSecurityModel;
import com.quarator.views.basepopupwindow.PropertyWindow;
import com.quarator.views.flowLayout.FlowRadioLayout;
import com.quarator.views.scorllviews.SnapPageLayout;
import com.photo.util.BitmapUtils;
import com.squareup.okhttp.Request;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import share.DrawPhotoBean;
import share.SharePopupWindow;

/**
 * First page of an integral goods detail. It fills name, price, combined-product choice,
 * securities, sale area and sharing from a ProductBean.
 */
public class IntegralGoodsOnePageFragment extends BaseFragment implements PropertyWindow.PropertyBack, ProductOnePageView, SnapPageLayout.PageSnapedListener
        , View.OnClickListener, ProdutActionAdapter.PromotionBack, CommendToLatelyAdapter.AppriesAdapterCallBack
        , RecommendAdapter.RecommendAdapterCallBack, SharePopupWindow.RefreshUIListener, BaseView {
    /**
     * Static, so every instance of this fragment shares the same map, and it outlives them.
     */
    public static Map<String, String> map;

    static {
        map = new HashMap<>();
    }

    public TextView TxtProductName;
    public TextView Textchoose;
    public TextView TxtProductprice;
    public TextView TxtProductramark;
    public ImageView img_securitymore;
    public View ll_tequan;
    public TextView tv_address;
    public TextView mSerialTxt;
    protected SharePopupWindow shareindow;
    protected String defaultPhoto;
    protected int isPresell = 0;
    protected boolean needYuanjiaBtn = false;
    protected FuncBean.Data.AdSource group;
    public PropertyWindow propertywindow;
    public ProductOnePagePresent mPressent;
    public TextView pointTip;
    public View layout_choose;
    public TextView txt_origina_price;
    public ImageView img_share;
    public String goodsName;
    public String goodsImage;
    public String goodsUrl;
    public String goodsPrice;
    public int ShareType = 2;
    public String mpId = "";
    public FlowRadioLayout ll_security;
    public ProductBean product;
    boolean getChooseSerial = false;
    private ArrayList<String> dataList = new ArrayList<>();
    private TextView TxtNoGuiGe;
    private int isDistribution;
    private TextView store_tv_share;
    private DrawPhotoBean drawPhotoBean;
    private StockPriceBean.Price curPrice;
    LinearLayout ll_member_price;
    TextView tv_member_price;
    TextView tv_origina_price;
    LinearLayout ll_presell_price;
    TextView tv_presell_jiage;
    TextView tv_presell_dingjin;
    TextView tv_presell_yuanjia;
    LinearLayout ll_price;
    private LinearLayout ll_store;
    TextView tv_product_tips;
    View viewLine;
    RelativeLayout rl_main_layout;
    TextView tv_warehouseName;
    String htmlName;
    /**
     * -1 until setViewValues copies product.isDistribution into it, and then it is passed to the
     * share popup.
     */
    public int isShareDistribution = -1;


    private void goToDistributorsShare(ArrayList<String> list, int isDistribution, int fenxiao_Type, double money) {
        // Only one share popup is kept; any earlier one is dismissed and dropped before building a
        // new one.
        if (shareindow != null) {
            shareindow.dismiss();
            shareindow = null;
        }
        if (drawPhotoBean == null) {
            drawPhotoBean = new DrawPhotoBean();
        }
        drawPhotoBean.setName(TxtProductName.getText().toString().trim());
        drawPhotoBean.setDescription(TxtProductramark.getText().toString().trim());
        drawPhotoBean.setPrice(product.availablePrice + "");
        drawPhotoBean.setLogo(BitmapFactory.decodeResource(getResources(), com.quarator.pay.R.drawable.ic_launcher));
        // The original price goes on the share image only when the struck-through original price
        // text is not empty.
        if (!StringUtils.isEmpty(txt_origina_price.getText().toString().trim())) {
            drawPhotoBean.setOriginalPrice(String.valueOf(product.originalPrice));
        }
        if (curPrice != null) {
            drawPhotoBean.setPointPrice(curPrice.pointPrice);
        }
        // The photo is decoded on a separate thread that is not awaited. The popup below gets this
        // same bean instance, so the photo is set on it whenever decoding finishes.
        new Thread(() -> drawPhotoBean.setPhoto(BitmapUtils.getNewBitmap(defaultPhoto))).start();
        // The QR code encodes the H5 detail URL for this mpId at 300 by 300 pixels.
        drawPhotoBean.setQRImage(BitmapUtils.createQRImage(MyApplication.BASE_URL + "/detail.html?itemId=" + mpId, 300, 300));
        // mpId starts as "" and Long.parseLong throws NumberFormatException on that, so it must
        // hold a numeric id before any share popup is built.
        shareindow = new SharePopupWindow(getContext(), ShareType, Long.parseLong(mpId), list, isDistribution, drawPhotoBean);
        shareindow.setIsShareDistribution(isShareDistribution);
        shareindow.setIsDistributorProductDetail(true);
        shareindow.setRefreshUIListener(this);
        shareindow.setFenXiaoUI(fenxiao_Type, money);
        shareindow.showAtLocation(rl_main_layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    public void getAdData(String code) {
        RetrofitFactory.getAd(AdPageCode.APP_COMMODITY_DETAILS_PAGE, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<>(new SubscriberListener<AdData>() {
                    @Override
                    public void onNext(AdData adData) {
                        // Only the first price-introduction ad's name is shown. With no such ad,
                        // the H5 price caption page is opened instead.
                        if (adData != null && adData.PRICE_INTRODUCE != null && adData.PRICE_INTRODUCE.size() > 0) {//价格简介广告
                            CustomDialog PricerDialog = new CustomDialog(getContext(), adData.PRICE_INTRODUCE.get(0).name, 2);
                            PricerDialog.show();
                        } else {
                            JumpUtils.ToWebActivity("h5", MyApplication.H5URL + "/priceCaption.html", 2,-1,null);

                        }
                    }

                }));
    }

    @Subscribe
    public void onEventMainThread(EventMessage msg) {
        // Flag 1005 refreshes the delivery address from the stored "areaCode_address" value.
        if (msg.flag == 1005) {
            tv_address.setText(MyApplication.getString("areaCode_address", ""));
        }
    }

    public void getAddress() {
        mPressent.getDeliveryAddress();
    }

    public void setViewValues(final ProductBean product) {
        goodsName = product.name;
        // goodsPrice is the money symbol plus preferentialPrice. setProductPrice later shows it as
        // the presell deposit, so it must be set before setProductPrice runs.
        goodsPrice = getString(com.quarator.pay.R.string.money_symbol) + product.preferentialPrice;
        goodsUrl = product.h5DetailUrl;
        // When there is no main picture URL, the previous goodsImage is kept.
        if (product.mainPictureUrl != null) {
            goodsImage = product.mainPictureUrl;
        }
        img_share.setVisibility(View.VISIBLE);

        getImageLunbo(product);
        if (!StringUtils.isEmpty(product.name)) {
            htmlName = "<img src=\"%s\" /> %s";
            // The sale icon takes precedence over the first title icon. When the name is empty,
            // the title view is not touched.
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
        if (product.isGroupProduct()) {//判断是否有组合商品，获取该组合商品的最新价
            // Builds one id list for the price request: the main id first, then every sub id of
            // every group. For example, main 100 with subs 201 and 202 gives "100,201,202".
            String mpids = product.mpId + "";
            if (product.getMpCombineGroupList() != null && product.getMpCombineGroupList().size() > 0) {
                for (ProductBean.MpCombineGroupOutVO mapcombine : product.getMpCombineGroupList()) {
                    if (mapcombine.getMpCombineList() != null && mapcombine.getMpCombineList().size() > 0) {
                        for (ProductBean.MpCombineGroupOutVO.MpCombineOutVO combineOutVO : mapcombine.getMpCombineList()) {
                            mpids += "," + combineOutVO.getSubMpId();
                        }
                    }
                }
            }
            mPressent.getCurrentPrice(mpids);
        } else {
            // Non-combined products are priced by the mpId field, not by product.mpId.
            mPressent.getCurrentPrice(mpId);
        }

        isDistribution = product.isDistribution;
        // 0 shows the icon share button. Any other value shows the text share button instead.
        if (isDistribution == 0) {
            img_share.setVisibility(View.VISIBLE);
            store_tv_share.setVisibility(View.GONE);
        } else {
            img_share.setVisibility(View.GONE);
            store_tv_share.setVisibility(View.VISIBLE);
        }
        if (product.merchantId <= 0L) {
            ll_store.setVisibility(View.GONE);
        }
        // Serial products are loaded only while no serial has been chosen.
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
        // This runs after the property-window block and overrides its "chosen" text. combineType 0
        // lists every sub product name joined by "、" (for example "A、B"), and combineType 1 hides
        // the chooser entirely.
        if (product.isGroupProduct() && product.combineType == 0) {
            Textchoose.setVisibility(View.VISIBLE);
            Textchoose.setText(getResources().getString(com.quarator.R.string.already_choose));
            TxtNoGuiGe.setVisibility(View.GONE);
            String yixuan = "";//已选
            if (product.getMpCombineGroupList() != null && product.getMpCombineGroupList().size() > 0) {
                for (ProductBean.MpCombineGroupOutVO mapcombine : product.getMpCombineGroupList()) {
                    if (mapcombine.getMpCombineList() != null && mapcombine.getMpCombineList().size() > 0) {
                        for (ProductBean.MpCombineGroupOutVO.MpCombineOutVO combineOutVO : mapcombine.getMpCombineList()) {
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
        this.isShareDistribution = product.isDistribution;
        if (product.isDistribution == 1) {
            img_share.setImageResource(com.quarator.login.R.drawable.ic_distribution);
        }
        getProductSecurities(product.mpId);
        if (!StringUtils.isEmpty(product.warehouseName)) {
            tv_warehouseName.setVisibility(View.VISIBLE);
            tv_warehouseName.setText(product.warehouseName);
        } else {
            // INVISIBLE rather than GONE keeps the warehouse row's space in the layout.
            tv_warehouseName.setVisibility(View.INVISIBLE);
        }
        checkMpSaleArea(product.mpId + "");
        // Only isSeckill == 1 decides this branch, because a number concatenated with "" is never
        // empty.
        if (!TextUtils.isEmpty(product.isSeckill + "") && !TextUtils.isEmpty(product.isForcast + "") && product.isSeckill == 1) {
            // The platform price is shown only when it is above the price actually charged.
            if (product.price > product.availablePrice) {
                tv_origina_price.setText(getString(com.elrazo.supplychain.R.string.platform_price) + " " + UiUtils.getMoneyDouble(product.price));
            }
            ll_price.setVisibility(View.GONE);
        }
    }

    private void checkMpSaleArea(final String mppId) {
        // Without a token the sale-area check is sent with no work areas. With a token, work areas
        // are fetched first using the stored coordinates.
        if (MyApplication.getValueByKey("token", null) == null || "".equals(MyApplication.getValueByKey("token", null))) {
            initcheckMpSaleArea(mppId, "");
        } else {
            HashMap<String, String> map = new HashMap<>();
            // A stored coordinate that is missing or is the literal text "null" is sent as "0".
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
                // On a network error the sale-area check is not sent at all.
                @Override
                public void onError(Request request, Exception e) {

                }

                @Override
                public void onResponse(WorkAreaByIdsBean result) {
                    List<String> workAreaIds = result.result;
                    // For example, ["3","7"] becomes "3,7", and an empty list becomes "".
                    String join = String.join(",", workAreaIds);
                    initcheckMpSaleArea(mppId, join);
                }
            });

        }
    }

    private void setProductPrice(ProductBean product) {
        TxtProductprice.setText(UiUtils.getMoney(getActivity(), product.availablePrice));
        // canShowOldPrice is reset on every call. It is cleared again when price is hidden until
        // login or when the member price takes over.
        product.canShowOldPrice = true;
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
            // The member price row appears only for a logged-in user with a positive member price
            // not above availablePrice. The main price then switches to originalPrice. For
            // example, available 90 and member 80 gives originalPrice on top and 80 in the member
            // row.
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

        // 0 means not presell. Any other value swaps the normal price row for deposit, presell
        // price and, when needYuanjiaBtn is set, a struck-through original price.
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

    private void setProductSecurities(ProductBean product) {
        if (product.mpSecuritys != null && product.mpSecuritys.size() > 0) {
            ll_tequan.setVisibility(View.VISIBLE);
            // The "more" arrow appears above 3 entries, yet up to 4 rows are drawn. With exactly 4
            // entries, all 4 rows show and so does the arrow.
            if (product.mpSecuritys.size() > 3) {
                ll_security.setVisibility(View.VISIBLE);
                img_securitymore.setVisibility(View.VISIBLE);
            } else {
                ll_security.setVisibility(View.VISIBLE);
                img_securitymore.setVisibility(View.GONE);
            }
            // Cleared first so that repeated calls do not stack duplicate rows.
            ll_security.removeAllViews();
            for (int i = 0; i < (product.mpSecuritys.size() > 4 ? 4 : product.mpSecuritys.size()); i++) {//最多展示四条信息
                View layout = LayoutInflater.from(getActivity()).inflate(com.quarator.produtdetail.R.layout.produtdetail_securit_item, null);
                TextView txt_text = (TextView) layout.findViewById(com.quarator.produtdetail.R.id.txt_text);
                ImageView img_img = (ImageView) layout.findViewById(com.quarator.produtdetail.R.id.img_img);
                txt_text.setText(product.mpSecuritys.get(i).title);
                if (product.mpSecuritys.get(i).url == null || "".equals(product.mpSecuritys.get(i).url)) {
                    img_img.setImageResource(com.quarator.R.drawable.icon_safrtydefault);
                } else {
                    GlideUtil.display(getContext(), product.mpSecuritys.get(i).url + "").into(img_img);
                }
                ll_security.addView(layout);

                // The tag holds the row's index into mpSecuritys.
                layout.setTag(i);
            }
        } else {
            ll_tequan.setVisibility(View.GONE);
        }
    }

    /**
     * The result is stored on the field product, not on a copy tied to mpId. onFinish renders from
     * that field after success and after failure alike, so the section shows whatever mpSecuritys
     * then holds and is hidden when it is null or empty.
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

            @Override
            public void onFinish() {
                super.onFinish();
                setProductSecurities(product);
            }

        }, param);
    }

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

            @Override
            public void onResponse(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    // Only code "0" updates the sale-area flag. Any other code leaves the product
                    // untouched.
                    if ("0".equals(object.getString("code"))) {//返回成功
                        JSONObject object1 = object.getJSONObject("data");
                        // The response's data object is keyed by the id string sent in mpIds. If
                        // the key is missing, getBoolean throws, the exception is caught, and
                        // isAreaSale is left unchanged.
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

}
