package com.main.bbc.integralmall.goods;
import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quarator.Constants;
import com.quarator.base.BaseFragment;
import com.quarator.base.BaseView;
import com.quarator.base.MyApplication;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.productdetail.productdepreciate.ProductThepriceActivity;
import com.quarator.productdetail.productdetail.adapter.CommendToLatelyAdapter;
import com.quarator.productdetail.productdetail.adapter.ProdutActionAdapter;
import com.quarator.productdetail.productdetail.adapter.RecommendAdapter;
import com.quarator.productdetail.productdetail.frangment.productdetail.ProductOnePagePresent;
import com.quarator.productdetail.productdetail.frangment.productdetail.ProductOnePageView;
import com.quarator.productdetail.productrecommend.ProductAppriesActivity;
import com.quarator.productdetail.views.ProdutServiceSlide;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.PermissionUtils;
import com.quarator.utils.StringUtils;
import com.quarator.utils.TKUtil;
import com.quarator.utils.ToastUtils;
import com.quarator.views.basepopupwindow.MySettingsPopwindow;
import com.quarator.views.basepopupwindow.ProductBean;
import com.quarator.views.basepopupwindow.ProductDescriptionModel;
import com.quarator.views.basepopupwindow.PropertyBean;
import com.quarator.views.basepopupwindow.PropertyWindow;
import com.quarator.views.scorllviews.SnapPageLayout;
import com.quarator.views.scrollwebview.ScrollWebView;
import com.squareup.okhttp.Request;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import share.SharePopupWindow;

public class IntegralGoodsOnePageFragment extends BaseFragment implements PropertyWindow.PropertyBack, ProductOnePageView, SnapPageLayout.PageSnapedListener, View.OnClickListener, ProdutActionAdapter.PromotionBack, CommendToLatelyAdapter.AppriesAdapterCallBack, RecommendAdapter.RecommendAdapterCallBack, SharePopupWindow.RefreshUIListener, BaseView {
    public View layout_choose, layout_toadresses;
    public View ll_tequan;
    protected LinearLayout linear_buy_ask;
    public ProductBean product;
    public ImageView img_share, img_ilike;
    TextView text_spxq1, text_guige1;
    protected TextView text_shfw1;
    protected TextView text_shfw1_2;
    View view_spxq1, view_guige1, view_shfw1, view_spxq2, view_guige2, view_shfw2;
    protected String merchantProductId;
    public ProductOnePagePresent mPressent;
    protected ScrollWebView webView;
    public String mpId = "";
    public String storeId = "";
    public String sotreUrl = "";
    public PropertyBean propertyData;
    TextView text_spxq1_2, text_guige1_2;
    public TextView text_Billboard;
    public TextView text_recommend, txt_theprice, text_otherrecommend, txt_origina_price;

    protected TextView tv_ask_every;

    public boolean isNewAddress = true;

    private ArrayList<String> dataList = new ArrayList<>();
    private int isDistribution;
    private String shopContactsTel;
    String saleUrl;
    String branId;
    String brandName;
    String brand_icon;

    public int LoGonType = 0;
    public String goodsImage, goodsName;
    /**
     * Static, so every instance of this fragment shares the same map.
     */
    public static Map<String, String> map = new HashMap<>();
    /**
     * These hold color resource ids, not color values. They are resolved through getColor or
     * ContextCompat.getColor where they are used.
     */
    int themeColor = com.quarator.pay.R.color.theme_color;
    int textThemeColor = com.quarator.pay.R.color.white;
    int themebutoonbg = com.quarator.pay.R.color.theme_color;



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.elrazo.supplychain.R.id.txt_theprice:
                Intent intent = new Intent(getActivity(), ProductThepriceActivity.class);
                startActivity(intent);
                break;
            case com.elrazo.supplychain.R.id.fragment_prodouction_info_ll_share:
            case com.elrazo.supplychain.R.id.img_share:
                // Under the "saas" scheme, sharing only shows a toast and the commission account
                // is not requested.
                if (MyApplication.SCHEME.equals("saas")){
                    ToastUtils.showToast(getString(com.quarator.R.string.waite_code));
                }else {
                    mPressent.getCommissionAccount(mpId);
                }
                break;
            case com.elrazo.supplychain.R.id.img_ilike:
                // A missing or empty token counts as logged out. LoGonType is set to 1 and the
                // method returns before the like state is toggled.
                if (MyApplication.getValueByKey("token", null) == null || "".equals(MyApplication.getValueByKey("token", null))) {
                    Bundle bd = new Bundle();
                    bd.putString("this_finish", "100");
                    JumpUtils.ToActivity("login", bd);
                    LoGonType = 1;
                    return;
                }
                // The selected state of the icon decides the action: selected removes the
                // collection, unselected adds it.
                if (img_ilike.isSelected()) {
                    isNotcollect();
                } else {
                    collect();
                }
                break;
            case com.elrazo.supplychain.R.id.ll_all_attention:
                if (StringUtils.isEmpty(sotreUrl)){
                    JumpUtils.ToWebActivity(this.getContext(),  MyApplication.H5URL + "/store/index.html?merchantId=" + storeId);
                }else {
                    JumpUtils.ToWebActivity(this.getContext(), "http:" + sotreUrl);
                }
                break;
            case com.elrazo.supplychain.R.id.ll_all_goods:
                if (StringUtils.isEmpty(sotreUrl)){
                    JumpUtils.ToWebActivity(this.getContext(),  MyApplication.H5URL + "/store/index.html?merchantId=" + storeId);
                }else {
                    JumpUtils.ToWebActivity(this.getContext(), "http:" + sotreUrl);
                }
                break;
            case com.elrazo.supplychain.R.id.ll_all_new:
                if (StringUtils.isEmpty(sotreUrl)){
                    JumpUtils.ToWebActivity(this.getContext(),  MyApplication.H5URL + "/store/index.html?merchantId=" + storeId);
                }else {
                    JumpUtils.ToWebActivity(this.getContext(), "http:" + sotreUrl);
                }
                break;
            case com.quarator.search.R.id.ll_brand:
                // Prefer the brand's own page when it is a web address, otherwise open the brand search
                if (product != null && !StringUtils.isEmpty(product.brandPageUrl) && product.brandPageUrl.contains("http")) {
                    JumpUtils.ToWebActivity(product.brandPageUrl, 4, -1, "");
                } else {
                    Bundle extra = new Bundle();
                    extra.putString("brandIds", "" + branId);
                    extra.putString("brandName", "" + brandName);
                    extra.putString("brandImgUrl", "" + brand_icon);
                    JumpUtils.ToActivity("search_result", extra);
                }
                break;
            case com.elrazo.supplychain.R.id.text_otherrecommend:
                Intent intent1 = new Intent(getActivity(), ProductAppriesActivity.class);
                startActivity(intent1);
                break;
            case com.elrazo.supplychain.R.id.text_Billboard:
                text_recommend.setTextColor(getActivity().getResources().getColor(com.quarator.pay.R.color.main_title_color));
                text_Billboard.setTextColor(getActivity().getResources().getColor(com.quarator.pay.R.color.theme_color));
                break;
            case com.elrazo.supplychain.R.id.text_recommend:
                text_recommend.setTextColor(getActivity().getResources().getColor(com.quarator.pay.R.color.theme_color));
                text_Billboard.setTextColor(getActivity().getResources().getColor(com.quarator.pay.R.color.main_title_color));
                break;

            case com.elrazo.supplychain.R.id.layout_choose:
                // Group products open the combo popup and return early, so the normal spec lookup
                // is skipped.
                if (product != null && product.isGroupProduct()) {
                    showComboPopWindow();
                    return;
                }
                getSerialProducts(propertyData);
                break;
            case com.elrazo.supplychain.R.id.layout_toadresses:
                // While isNewAddress is true, taps on the address row do nothing.
                if (isNewAddress)
                    return;
                getAddress();
                break;
            // Both copies of the tab row, the views ending in 1 and in 1_2, are recolored together
            // so they always show the same selection.
            case com.elrazo.supplychain.R.id.text_spxq:
            case com.elrazo.supplychain.R.id.text_spxq_2:
                NOW_H5URL = 0;
                text_spxq1.setTextColor(getContext().getResources().getColor(themeColor));
                text_guige1.setTextColor(getContext().getResources().getColor(com.quarator.pay.R.color.main_title_color));
                text_shfw1.setTextColor(getContext().getResources().getColor(com.quarator.pay.R.color.main_title_color));
                text_spxq1_2.setTextColor(getContext().getResources().getColor(themeColor));
                text_guige1_2.setTextColor(getContext().getResources().getColor(com.quarator.pay.R.color.main_title_color));
                text_shfw1_2.setTextColor(getContext().getResources().getColor(com.quarator.pay.R.color.main_title_color));

                // The spec list is hidden here. The web view is updated once the description
                // arrives.
                guige_list.setVisibility(View.GONE);
                getProductDescription(mpId);

                view_guige1.setVisibility(View.GONE);
                view_guige2.setVisibility(View.GONE);
                view_shfw1.setVisibility(View.GONE);
                view_shfw2.setVisibility(View.GONE);
                view_spxq1.setVisibility(View.VISIBLE);
                view_spxq2.setVisibility(View.VISIBLE);
                break;
            case com.elrazo.supplychain.R.id.text_guige:
            case com.elrazo.supplychain.R.id.text_guige_2:
                NOW_H5URL = 1;
                text_guige1.setTextColor(ContextCompat.getColor(getContext(), themeColor));
                text_shfw1.setTextColor(ContextCompat.getColor(getContext(), com.quarator.pay.R.color.main_title_color));
                text_spxq1.setTextColor(ContextCompat.getColor(getContext(), com.quarator.pay.R.color.main_title_color));
                text_guige1_2.setTextColor(ContextCompat.getColor(getContext(), themeColor));
                text_shfw1_2.setTextColor(ContextCompat.getColor(getContext(), com.quarator.pay.R.color.main_title_color));
                text_spxq1_2.setTextColor(ContextCompat.getColor(getContext(), com.quarator.pay.R.color.main_title_color));

                // The specification tab hides the web view. The presenter call below supplies the
                // spec content.
                webView.setVisibility(View.GONE);
                mPressent.productStandard(mpId); //商品规格
                view_guige1.setVisibility(View.VISIBLE);
                view_guige2.setVisibility(View.VISIBLE);
                view_shfw1.setVisibility(View.GONE);
                view_shfw2.setVisibility(View.GONE);
                view_spxq1.setVisibility(View.GONE);
                view_spxq2.setVisibility(View.GONE);
                break;
            case com.elrazo.supplychain.R.id.text_shfw:
            case com.elrazo.supplychain.R.id.text_shfw_2:
                // Set before the request, so setProductAfterSale renders only while this tab is
                // still selected.
                NOW_H5URL = 2;
                text_shfw1.setTextColor(getContext().getResources().getColor(themeColor));
                text_spxq1.setTextColor(getContext().getResources().getColor(com.quarator.pay.R.color.main_title_color));
                text_guige1.setTextColor(getContext().getResources().getColor(com.quarator.pay.R.color.main_title_color));
                text_shfw1_2.setTextColor(getContext().getResources().getColor(themeColor));
                text_spxq1_2.setTextColor(getContext().getResources().getColor(com.quarator.pay.R.color.main_title_color));
                text_guige1_2.setTextColor(getContext().getResources().getColor(com.quarator.pay.R.color.main_title_color));

                guige_list.setVisibility(View.GONE);
                getProductAfterSale(mpId); //售后服务

                view_guige1.setVisibility(View.GONE);
                view_guige2.setVisibility(View.GONE);
                view_shfw1.setVisibility(View.VISIBLE);
                view_shfw2.setVisibility(View.VISIBLE);
                view_spxq1.setVisibility(View.GONE);
                view_spxq2.setVisibility(View.GONE);
                break;
            case com.elrazo.supplychain.R.id.linear_buy_ask:

                // Logged-out users go to login with isKeepPage true, and the consult page is not
                // opened.
                if (MyApplication.getIsLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("merchantProductId", merchantProductId);
                    JumpUtils.ToActivity("buy_consult", bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isKeepPage", true);
                    JumpUtils.ToActivity("login", bundle);

                }

                break;
            case com.elrazo.supplychain.R.id.img_totop_button:
                // Scrolls back to the top of whichever content view is showing: the web view, or
                // else the spec list.
                if (webView.getVisibility() == View.VISIBLE) {
                    webView.scrollTo(0, 0);
                } else {
                    guige_list.smoothScrollToPosition(0);
                }
                break;

            case com.elrazo.supplychain.R.id.tv_ask_every:

                if (MyApplication.getIsLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("merchantProductId", merchantProductId);
                    bundle.putString("goodsImage", goodsImage);
                    bundle.putString("goodsName", goodsName);
                    bundle.putString("mpId", mpId);
                    JumpUtils.ToActivity("ask_every", bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isKeepPage", true);
                    JumpUtils.ToActivity("login", bundle);
                }

                break;

            case com.elrazo.supplychain.R.id.tvShowAddCar:

                // A product with attributes opens spec selection first. Without attributes, one
                // unit is added straight to the cart.
                if (product.getAttrs() != null && !" ".equals(product.getAttrs()) && product.getAttrs().size() > 0) {
                    SerialProducts();
                } else {
                    mPressent.addShopCard(mpId, 1);
                }

                break;
            case com.elrazo.supplychain.R.id.tvBuyItNow:
                // With attributes, spec selection is shown first, as for add-to-cart. Otherwise
                // the "addCoupon" route is opened.
                if (product.getAttrs() != null && !" ".equals(product.getAttrs()) && product.getAttrs().size() > 0) {
                    SerialProducts();
                } else {
                    JumpUtils.ToActivity("addCoupon");
                }
                break;

            case com.elrazo.supplychain.R.id.store_tv_share:
                if (MyApplication.getIsLogin()) {
                    // The click is reported with the stored distributor id, which defaults to "",
                    // before the share screen opens.
                    String distributorId = MyApplication.getValueByKey("distributorId", "");
                    TKUtil.upload(MyApplication.gainContext(), "click_default_share", distributorId, "", "", 2);
                    goToDistributorsShare(dataList, isDistribution, 0, 0);
                } else {
                    JumpUtils.ToActivity("login");
                }
                break;
            case com.elrazo.supplychain.R.id.ll_coupon:
                // Coupons need a login, and both the merchant id and mpId must be non-empty.
                // Otherwise the method returns after a redirect or a long toast.
                if (!MyApplication.getIsLogin()) {
                    JumpUtils.ToActivity("login");
                    return;
                }
                if (TextUtils.isEmpty(getmMerchantId()) || TextUtils.isEmpty(mpId)) {
                    ToastUtils.showLongToast(MyApplication.gainContext(), getString(com.elrazo.supplychain.R.string.storeid_is_null));
                    return;
                }
                // Arguments are passed as strings: "0" and "true".
                getCouponList(getmMerchantId(), "0", mpId, "true");
                break;
            case com.elrazo.supplychain.R.id.tv_enter_shop:
            case com.elrazo.supplychain.R.id.tv_shop_score_next:
            case com.elrazo.supplychain.R.id.tv_shop_score:
                if (StringUtils.isEmpty(sotreUrl)){
                    JumpUtils.ToWebActivity(this.getContext(),  MyApplication.H5URL + "/store/index.html?merchantId=" + storeId);
                }else {
                    JumpUtils.ToWebActivity(this.getContext(), "http:" + sotreUrl);
                }
                break;
            case com.elrazo.supplychain.R.id.tv_contact_merchant:
                // The call dialog is offered only when a contact number exists. Dialing starts
                // from the CALL_PHONE permission check's onNext.
                if (!StringUtils.isEmpty(shopContactsTel)){
                    MySettingsPopwindow mySettingsPopwindow = new MySettingsPopwindow(getContext(), new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            PermissionUtils.checkPermission(getContext(), Manifest.permission.CALL_PHONE).subscribe(new Observer<Boolean>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onNext(Boolean aBoolean) {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_CALL);
                                    intent.setData(Uri.parse("tel:" + shopContactsTel));
                                    startActivity(intent);
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                        }
                    }, getString(com.quarator.R.string.call_phone),shopContactsTel);
                    // The popup is anchored to the bottom of the window's decor view.
                    mySettingsPopwindow.showAtLocation(getContext().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }else {
                    Toast.makeText(getContext(),com.elrazo.supplychain.R.string.sorry_business_not_phone,Toast.LENGTH_SHORT).show();
                }
                break;
            case com.elrazo.supplychain.R.id.ll_tequan:

                // Shows the product's security items in a bottom slide, using the button
                // background and text colors defined above.
                ProdutServiceSlide srviceAssuranceTominus  = new ProdutServiceSlide(getActivity(),product.mpSecuritys,themebutoonbg,textThemeColor);
                srviceAssuranceTominus.showAtLocation(rl_main_layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                break;
            case com.elrazo.supplychain.R.id.txt_origina_price:
                // Loads ad content under the "PRICE_INTRODUCE" key for the original-price
                // explanation.
                getAdData("PRICE_INTRODUCE");
                break;
        }
    }

    /**
     * 获取商品售后服务
     */
    private void getProductAfterSale(String mpid) {
        // This local request body hides the static field of the same name. Only "mpId" is sent.
        Map<String, Object> map = new HashMap<>();
        map.put("mpId", mpid);

        OkHttpManager.postJsonAsyn(Constants.PRODUCT_AFTER_SALE, new OkHttpManager.ResultCallback<ProductDescriptionModel>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(ProductDescriptionModel response) {
                // A reply without data changes nothing, so the previous view state stays. Errors
                // and failures are not shown to the user.
                if (response.data !=null) {
                    setProductAfterSale(response.data.content);
                }
            }

            @Override
            public void onResponse(String response) {

            }

            @Override
            public void onFailed(String code, String message) {
                super.onFailed(code, message);
            }
        }, map);

    }


    /**
     * Selected detail tab: 0 is description, 1 is specification, 2 is after-sale. It is set before
     * the matching request is sent so that asynchronous callbacks can check it.
     */
    int NOW_H5URL = 0;

    RecyclerView guige_list;
    private LinearLayout ll_coupon;
    LinearLayout ll_brand;
    private TextView store_tv_share;
    RelativeLayout rl_main_layout;
    LinearLayout ll_notH5,fragment_prodouction_info_ll_share;
    ImageView img_totop_button;

    /**
     * Caches any non-null content even when another tab is showing, so saleUrl can be reused
     * later. The render step below runs only while the after-sale tab (NOW_H5URL 2) is selected,
     * so a reply that arrives after the user has switched tabs does not cover the other tab's
     * content.
     */
    private void setProductAfterSale(String url) {
        if (url != null)
            saleUrl = url;
        if (NOW_H5URL != 2)
            return;
        if (saleUrl != null && !saleUrl.equals("")) {
            ll_notH5.setVisibility(View.INVISIBLE);

            // Paragraph tags are removed before loading. replaceAll takes a regex, but these
            // literals hold no special characters and match as plain text. The charset sits in the
            // MIME type, so null is passed as the encoding.
            saleUrl = saleUrl.replaceAll("</p>", "");
            saleUrl = saleUrl.replaceAll("<p>", "");
            webView.loadData(saleUrl, "text/html; charset=UTF-8", null);
            webView.scrollTo(0, 0);
            webView.setVisibility(View.VISIBLE);
        } else {
            // No content, or an empty one, hides both content views and shows the "not H5"
            // placeholder instead.
            webView.setVisibility(View.GONE);
            guige_list.setVisibility(View.GONE);
            ll_notH5.setVisibility(View.VISIBLE);
        }


    }


}
