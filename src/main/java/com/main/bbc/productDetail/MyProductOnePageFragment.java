/*
 * Builds the store-specific product detail page on top of ProductOnePageFragment: initView binds
 * this layout's extra views, doBusiness applies the theme and loads two ad images, and
 * setViewValues and getAllData take the product data the base loads. From there the class fires
 * many independent requests (specifications, securities, sale area, merchant info, coupons,
 * questions, media, commission, delivery address), and each callback updates only its own part of
 * the screen. A few fields tie these steps together. dataList, filled by the pre-commission
 * request, feeds the share popup. specificationProductBean, once it holds entries, moves pricing
 * and add-to-cart onto the fresh-food specification path. The address flag decides whether the
 * next delivery-address reply only restores the label or opens a picker. All click handling goes
 * through one onClick switch that runs after the base handler.
 */
package com.main.bbc.productDetail;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quarator.Constants;
import com.quarator.CouponDetailBean;
import com.quarator.PromotionInfo;
import com.quarator.base.BaseRequestBean;
import com.quarator.base.BaseView;
import com.quarator.base.MyApplication;
import com.quarator.base.ShopMpCountBean;
import com.quarator.bean.CommissionBean;
import com.quarator.bean.CommissionProductBean;
import com.quarator.cmshome.homebean.WorkAreaByIdsBean;
import com.quarator.eventbus.EventMessage;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.productdetail.productdetail.bean.AddressBean;
import com.quarator.productdetail.productdetail.bean.ProductInfoBean;
import com.quarator.productdetail.productdetail.bean.ProductJBBean;
import com.quarator.productdetail.productdetail.bean.PromotionBean;
import com.quarator.productdetail.productdetail.bean.SpecificationProductBean;
import com.quarator.productdetail.productdetail.frangment.productdetail.ProductOnePageFragment;
import com.quarator.productdetail.productdetail.frangment.productdetail.ProductOnePagePresent;
import com.quarator.productdetail.store.bean.StoreOrgInfo;
import com.quarator.productdetail.views.AfterSalePopupwindLayout;
import com.quarator.productdetail.views.ProdutServiceSlide;
import com.quarator.recmmend.Recommedbean;
import com.quarator.recmmend.RecommendAdapter;
import com.quarator.retrofit.RetrofitFactory;
import com.quarator.retrofit.adviertisement.AdData;
import com.quarator.retrofit.adviertisement.AdPageCode;
import com.quarator.retrofit.coupon.CouponThemeBean;
import com.quarator.retrofit.home.StockPriceBean;
import com.quarator.retrofit.store.PreCommissionBean;
import com.quarator.retrofit.store.ReceiveCouponBean;
import com.quarator.retrofit.store.StoreActivityCountBean;
import com.quarator.retrofit.subscribers.ApiSubscriber;
import com.quarator.retrofit.subscribers.SubscriberListener;
import com.quarator.utils.BitmapUtil;
import com.quarator.utils.GlideUtil;
import com.quarator.utils.GoodsPriceUtil;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.LocaleUtils;
import com.quarator.utils.LocationManager;
import com.quarator.utils.PermissionUtils;
import com.quarator.utils.PxUtils;
import com.quarator.utils.StringUtils;
import com.quarator.utils.TKUtil;
import com.quarator.utils.ToastUtils;
import com.quarator.utils.UiUtils;
import com.quarator.views.ProgressDialog.CustomDialog;
import com.quarator.views.ProgressDialog.ReminderDialog;
import com.quarator.views.basepopupwindow.GetCouponWindow;
import com.quarator.views.basepopupwindow.MerchantInfoModel;
import com.quarator.views.basepopupwindow.MySettingsPopwindow;
import com.quarator.views.basepopupwindow.ProductBean;
import com.quarator.views.basepopupwindow.ProductSecurityModel;
import com.quarator.views.basepopupwindow.PropertyBean;
import com.quarator.views.basepopupwindow.PropertyWindow;
import com.quarator.views.slidepager.BannerBean;
import com.main.bbc.bean.AskEveryBean;
import com.main.bbc.productDetail.adapter.FreshFoodSpecificationsAdapter;
import com.main.bbc.productDetail.adapter.SpecificationDetailAdapter;
import com.main.bbc.productDetail.productbean.MinConsumePriceBean;
import com.main.bbc.productDetail.productbean.ProductMediaBean;
import com.main.bbc.store.CouponListPopWindow;
import com.photo.util.BitmapUtils;
import com.squareup.okhttp.Request;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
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
 * Fields such as product, mpId, mPressent, propertywindow and TxtProductprice are not declared
 * here and come from ProductOnePageFragment. This class reads and writes them directly, so the
 * order in which the base and these overrides run decides what values they see.
 */
public class MyProductOnePageFragment extends ProductOnePageFragment implements BaseView {
    private ImageView img_or_refunded;
    private LinearLayout ll_store;
    private TextView tv_shop_name;
    private TextView tv_shop_score;
    private ImageView tv_shop_score_next;
    private TextView tv_attention;
    private TextView tv_all_goods;
    private TextView tv_up_new;
    private TextView tv_contact_merchant;
    private TextView tv_enter_shop;
    TextView afterSaleContent;
    /**
     * Filled from stored preferences only in the enter-shop click, and only when the stored value
     * is non-empty. Otherwise the field keeps its earlier value, which is null until first set and
     * then appears as the text null in the store URL.
     */
    String processStatus;
    String ut;
    private ImageView iv_shop;
    private TextView tv_shop_label;
    private LinearLayout ll_coupon;
    private TextView tv_coupon_one;
    private TextView tv_coupon_two;
    private TextView tv_coupon_three;
    private RelativeLayout ReProductramark;
    private DrawPhotoBean drawPhotoBean;
    ImageView iv_ziying;
    LinearLayout ll_member_price;
    TextView tv_member_price;
    private TextView description;
    RelativeLayout re_low_buy;
    private TextView tv_low_consumption;
    protected LinearLayout linear_buy_ask;
    View view_shfw1, view_guige1, view_spxq1, spec_line;
    View view_shfw2, view_guige2, view_spxq2;
    private LinearLayout ll_all_attention;
    private LinearLayout ll_all_new;
    private LinearLayout ll_all_goods;
    private RelativeLayout ll_shop;
    TextView tv_presell_jiage;
    TextView tv_presell_dingjin;
    TextView tv_presell_yuanjia;
    /**
     * Assigned only by the first getIsSpecificationProduct reply; later replies are ignored. Once
     * its data list holds entries, setProductPrice returns early and the spec row adds
     * specificationBean straight to the cart instead of opening the property window.
     */
    private SpecificationProductBean specificationProductBean;
    /**
     * The fresh-food specification in use: the first entry of the specification list at first,
     * then whichever item the user taps in freshRecycler.
     */
    private SpecificationProductBean.DataBean specificationBean;
    private RecyclerView freshRecycler;
    private FreshFoodSpecificationsAdapter freshFoodSpecificationsAdapter;
    private RecyclerView spec_recycler;
    private SpecificationDetailAdapter specificationDetailAdapter;
    ImageView img_scripts, img_about_price, img_mark_price_illustration;
    protected TextView tv_ask_every, tv_ask_content, tv_ask_answer, tv_no_ask, tv_ask_num;
    TextView txt_drop_price;
    RelativeLayout rl_main_layout;
    private TextView TxtNoGuiGe;
    LinearLayout lin_activity;
    ImageView img_stock;
    TextView txt_sto;
    ImageView img_brandimg;
    LinearLayout ll_brand;
    ImageView ImgProductramarkLoadMore;
    TextView tv_product_tips;
    RelativeLayout ll_price;
    LinearLayout ll_presell_price;
    RelativeLayout re_safeguard;
    RelativeLayout re_after_sale;
    private TextView tv_new_safeguard;
    private TextView store_tv_share;
    private LinearLayout lin_or_refunded;
    LinearLayout fragment_prodouction_info_ll_share;
    private String shopContactsTel;
    private String mpAfterSaleContent;
    private MySettingsPopwindow mMySettingsPopwindow;
    private CouponListPopWindow couponListPopWindow;
    ReminderDialog reminderDialog;
    TextView tv_warehouseName;
    TextView tv_origina_price;
    String branId;
    String brandName;
    String brand_icon;
    /**
     * Commission amounts as text, rebuilt by getPreCommission and passed to the share popup. It
     * stays empty until that request answers with one to three entries, so a share opened earlier
     * gets an empty list.
     */
    private ArrayList<String> dataList = new ArrayList<>();
    private boolean freshFoodSpecificationsPosition = false;
    /**
     * Created in getLocation during initView and stopped in onDestroy; it is null only if initView
     * never ran.
     */
    LocationManager locationManager;

    private TextView tv_mp_unit;

    @Override
    public int bindLayout() {
        // Every id looked up in initView must exist in this layout; findViewById returns null for
        // a missing id, and the later setOnClickListener calls would then throw.
        return com.elrazo.supplychain.R.layout.fragment_prdouctinfo_my_onepagedeatil;
    }


    /**
     * 初始化控件
     *
     * @param convertView
     */
    @Override
    public void initView(View convertView) {
        // The base binds its own views first; ll_commend, text_allapparies and TxtProductprice are
        // used below without being looked up here, so this call must come before the listeners are
        // attached.
        super.initView(convertView);
        tv_product_tips = convertView.findViewById(com.quarator.produtdetail.R.id.tv_product_tips);

        rl_main_layout = convertView.findViewById(com.elrazo.supplychain.R.id.rl_main_layout);
        img_mark_price_illustration = convertView.findViewById(com.elrazo.supplychain.R.id.img_mark_price_illustration);
        img_about_price = convertView.findViewById(com.elrazo.supplychain.R.id.img_about_price);
        img_or_refunded = convertView.findViewById(com.elrazo.supplychain.R.id.img_or_refunded);
        txt_sto = convertView.findViewById(com.elrazo.supplychain.R.id.txt_sto);
        img_scripts = convertView.findViewById(com.elrazo.supplychain.R.id.img_scripts);
        img_stock = convertView.findViewById(com.elrazo.supplychain.R.id.img_stock);
        tv_warehouseName = convertView.findViewById(com.elrazo.supplychain.R.id.tv_warehouseName);
        tv_origina_price = convertView.findViewById(com.elrazo.supplychain.R.id.tv_origina_price);
        TxtNoGuiGe = convertView.findViewById(com.elrazo.supplychain.R.id.TxtNoGuiGe);
        ll_brand = convertView.findViewById(com.quarator.search.R.id.ll_brand);
        txt_drop_price = convertView.findViewById(com.quarator.produtdetail.R.id.txt_drop_price);
        // setFlags replaces the paint's whole flag set, so strike-through is combined with the
        // existing flags.
        txt_drop_price.getPaint().setFlags(txt_drop_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        img_brandimg = convertView.findViewById(com.elrazo.supplychain.R.id.img_brandimg);
        ll_price = convertView.findViewById(com.quarator.pay.R.id.ll_price);
        ll_presell_price = convertView.findViewById(com.elrazo.supplychain.R.id.ll_presell_price);
        re_safeguard = convertView.findViewById(com.elrazo.supplychain.R.id.re_safeguard);
        re_after_sale = convertView.findViewById(com.elrazo.supplychain.R.id.re_after_sale);
        afterSaleContent = convertView.findViewById(com.elrazo.supplychain.R.id.afterSaleContent);
        tv_low_consumption = convertView.findViewById(com.elrazo.supplychain.R.id.tv_low_consumption);
        re_low_buy = convertView.findViewById(com.elrazo.supplychain.R.id.re_low_buy);
        ReProductramark = convertView.findViewById(com.elrazo.supplychain.R.id.ReProductramark);
        tv_presell_dingjin = convertView.findViewById(com.elrazo.supplychain.R.id.tv_presell_dingjin);
        tv_presell_jiage = convertView.findViewById(com.elrazo.supplychain.R.id.tv_presell_jiage);
        tv_presell_yuanjia = convertView.findViewById(com.elrazo.supplychain.R.id.tv_presell_yuanjia);
        // Both views route to onClick in this class. ll_brand is later hidden in doBusiness, so
        // its branch runs only if something makes it visible again.
        ll_brand.setOnClickListener(this);
        ReProductramark.setOnClickListener(this);
        ll_shop = convertView.findViewById(com.elrazo.supplychain.R.id.ll_shop);
        ll_store = convertView.findViewById(com.elrazo.supplychain.R.id.ll_store);
        tv_shop_name = convertView.findViewById(com.elrazo.supplychain.R.id.tv_shop_name);
        tv_shop_score = convertView.findViewById(com.elrazo.supplychain.R.id.tv_shop_score);
        tv_shop_score_next = convertView.findViewById(com.elrazo.supplychain.R.id.tv_shop_score_next);
        tv_attention = convertView.findViewById(com.elrazo.supplychain.R.id.tv_attention);
        tv_all_goods = convertView.findViewById(com.elrazo.supplychain.R.id.tv_all_goods);
        tv_up_new = convertView.findViewById(com.elrazo.supplychain.R.id.tv_up_new);
        tv_contact_merchant = convertView.findViewById(com.elrazo.supplychain.R.id.tv_contact_merchant);
        tv_enter_shop = convertView.findViewById(com.elrazo.supplychain.R.id.tv_enter_shop);
        iv_shop = convertView.findViewById(com.elrazo.supplychain.R.id.iv_shop);
        tv_shop_label = convertView.findViewById(com.elrazo.supplychain.R.id.tv_shop_label);
        tv_new_safeguard = convertView.findViewById(com.elrazo.supplychain.R.id.tv_new_safeguard);

        ll_coupon = convertView.findViewById(com.elrazo.supplychain.R.id.ll_coupon);
        tv_coupon_one = convertView.findViewById(com.elrazo.supplychain.R.id.tv_coupon_one);
        tv_coupon_two = convertView.findViewById(com.elrazo.supplychain.R.id.tv_coupon_two);
        tv_coupon_three = convertView.findViewById(com.elrazo.supplychain.R.id.tv_coupon_three);

        iv_ziying = convertView.findViewById(com.quarator.produtdetail.R.id.iv_ziying);

        ll_member_price = convertView.findViewById(com.quarator.pay.R.id.ll_member_price);
        tv_member_price = convertView.findViewById(com.quarator.pay.R.id.tv_member_price);

        ImgProductramarkLoadMore = convertView.findViewById(com.elrazo.supplychain.R.id.ImgProductramarkLoadMore);
        //分享按钮
        store_tv_share = convertView.findViewById(com.elrazo.supplychain.R.id.store_tv_share);
        //商品咨询
        tv_ask_every = convertView.findViewById(com.elrazo.supplychain.R.id.tv_ask_every);
        tv_no_ask = convertView.findViewById(com.elrazo.supplychain.R.id.tv_no_ask);
        tv_ask_content = convertView.findViewById(com.elrazo.supplychain.R.id.tv_ask_content);
        tv_ask_num = convertView.findViewById(com.elrazo.supplychain.R.id.tv_ask_num);
        tv_ask_answer = convertView.findViewById(com.elrazo.supplychain.R.id.tv_ask_answer);
        //购买咨询
        linear_buy_ask = convertView.findViewById(com.elrazo.supplychain.R.id.linear_buy_ask);
        // layout_choose is bound from this layout, so the property window or combo popup opens
        // through the layout_choose case in onClick.
        layout_choose = convertView.findViewById(com.elrazo.supplychain.R.id.layout_choose);
        // Every click on the spec row reaches onClick, which picks the combo popup, the fresh-food
        // add-to-cart or the property window.
        layout_choose.setOnClickListener(this);

        //规格
        description = convertView.findViewById(com.elrazo.supplychain.R.id.fragment_prdouctinfo_pagedetail_description);
        // Attribute chips scroll horizontally. The adapter is attached only in doBusiness, so
        // until then the list has no adapter and draws nothing.
        spec_recycler = convertView.findViewById(com.elrazo.supplychain.R.id.spec_recycler);
        spec_recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        tv_mp_unit = convertView.findViewById(com.quarator.produtdetail.R.id.tv_mp_unit);
        lin_activity = convertView.findViewById(com.elrazo.supplychain.R.id.lin_activity);
        view_shfw1 = convertView.findViewById(com.elrazo.supplychain.R.id.view_shfw1);
        view_guige1 = convertView.findViewById(com.elrazo.supplychain.R.id.view_guige1);
        view_spxq1 = convertView.findViewById(com.elrazo.supplychain.R.id.view_spxq1);
        spec_line = convertView.findViewById(com.elrazo.supplychain.R.id.spec_line);

        view_shfw2 = convertView.findViewById(com.elrazo.supplychain.R.id.view_shfw2);
        view_guige2 = convertView.findViewById(com.elrazo.supplychain.R.id.view_guige2);
        view_spxq2 = convertView.findViewById(com.elrazo.supplychain.R.id.view_spxq2);
        ll_all_attention = convertView.findViewById(com.elrazo.supplychain.R.id.ll_all_attention);
        ll_all_goods = convertView.findViewById(com.elrazo.supplychain.R.id.ll_all_goods);
        ll_all_new = convertView.findViewById(com.elrazo.supplychain.R.id.ll_all_new);
        freshRecycler = convertView.findViewById(com.elrazo.supplychain.R.id.freshRecycler);
        lin_or_refunded = convertView.findViewById(com.elrazo.supplychain.R.id.lin_or_refunded);
        // Created empty here; getIsSpecificationProduct fills it once the server reports
        // fresh-food specifications.
        freshFoodSpecificationsAdapter = new FreshFoodSpecificationsAdapter(requireActivity());
        freshRecycler.setAdapter(freshFoodSpecificationsAdapter);
        // The click targets below all land in the single onClick switch, which dispatches on view
        // id, so a view left out here never reaches its case.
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
        re_safeguard.setOnClickListener(this);
        re_after_sale.setOnClickListener(this);
        ImgProductramarkLoadMore.setOnClickListener(this);
        fragment_prodouction_info_ll_share = convertView.findViewById(com.elrazo.supplychain.R.id.fragment_prodouction_info_ll_share);
        fragment_prodouction_info_ll_share.setOnClickListener(this);
        img_or_refunded.setOnClickListener(this);
        //查看全部评价
        ll_commend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mpId is read when the click happens, not when the listener is set, so the review
                // list opens for the product loaded by then.
                Intent intent = new Intent(getActivity(), MyProductAssessActivity.class);
                intent.putExtra("mpId", mpId);
                startActivity(intent);
            }
        });
        //查看全部评价
        text_allapparies.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same review screen as ll_commend, passing mpId the same way, so the
                // two views are two entry points to one list.
                Intent intent = new Intent(getActivity(), MyProductAssessActivity.class);
                intent.putExtra("mpId", mpId);
                startActivity(intent);
            }
        });
        // The review block's visibility follows the application-wide flag, whatever review data
        // the base loads.
        if (MyApplication.IS_SHOW_COMMENT) {
            ll_commend.setVisibility(View.VISIBLE);
        } else {
            ll_commend.setVisibility(View.GONE);
        }
        // Stores the tapped specification before the permission check, so add-to-cart through
        // getSerialProducts uses the tapped item even while its price is masked.
        freshFoodSpecificationsAdapter.setOnItemClickListener((view, holder, position, data) -> {
            specificationBean = data;
            // Without the stored authentication permission, the price label shows a masked amount
            // and the product id is left unchanged.
            if (!MyApplication.getValueByKey("authentication_can_use", false)) {
                TxtProductprice.setText("¥****");
                return;
            }
            // Switches product.mpId to the chosen specification's id. Long.parseLong throws
            // NumberFormatException if that id is not numeric text.
            product.mpId = Long.parseLong(specificationBean.id);
            SpannableString span = UiUtils.getMoneyOne(requireActivity(), GoodsPriceUtil.getInstanse()
                    .doubleValueOf(specificationBean.price));
            // Loads the typeface from assets on every tap, then shows the specification price
            // through UiUtils.getMoneyOne in that font.
            Typeface mtf = Typeface.createFromAsset(requireActivity().getAssets(), "fonts/DIN_Alternate.ttf");
            TxtProductprice.setText(span);
            TxtProductprice.setTypeface(mtf);
        });
        // Starts a one-shot location request whose result overwrites the delivery address label.
        getLocation();
    }

    /**
     * Takes the price from specificationBean, so it throws a NullPointerException unless a
     * specification was chosen or set by getIsSpecificationProduct first.
     */
    public void setFreshFoodSpecificationsPrice(String productPrice) {
        SpannableString span = UiUtils.getMoneyOne(requireActivity(), GoodsPriceUtil.getInstanse()
                .doubleValueOf(this.specificationBean.price));
        Typeface mtf = Typeface.createFromAsset(requireActivity().getAssets(), "fonts/DIN_Alternate.ttf");
        TxtProductprice.setText(span);
        TxtProductprice.setTypeface(mtf);
    }

    @Override
    public void doBusiness(Context mContext) {
        // The base setup runs first; the theme colours, visibilities and share type set below
        // override what it applied.
        super.doBusiness(mContext);
        setTextcolor(com.quarator.pay.R.color.theme_color);
        text_recommend.setTextColor(ContextCompat.getColor(getContext(), com.quarator.R.color.black));
        //隐藏为我推荐
        text_recommend.setEnabled(false);
        setTextThemeColor(com.quarator.pay.R.color.theme_color);
        setThemebutoonbg(com.quarator.pay.R.color.theme_color);
        //隐藏喜欢
        img_ilike.setVisibility(View.GONE);
        ProductOnePagePresent mPressent = this.mPressent;
        // isNewAddress false makes a click on layout_toadresses call getAddress, which opens the
        // address picker.
        serailType = 2;
        isNewAddress = false;
        layout_toadresses.setVisibility(View.VISIBLE);
        produt_pingjia.setVisibility(View.GONE);
        setCommendThemeResource(com.elrazo.supplychain.R.layout.layout_ratingbar);
        // ShareType is later passed to SharePopupWindow in goToDistributorsShare.
        ShareType = 8;
        ll_security.setSingle(true);
        ll_brand.setVisibility(View.GONE);
        //规格
        specificationDetailAdapter = new SpecificationDetailAdapter(getActivity());
        // getAllData calls setData on this adapter, so it depends on doBusiness having run before
        // product data arrives; otherwise specificationDetailAdapter is still null there.
        spec_recycler.setAdapter(specificationDetailAdapter);
        adapter_commendAdapter.setViewLayout(com.elrazo.supplychain.R.layout.item_myproduct_evaluate);
        // Requests two ad slots in one call as a comma-separated code list; the reply's
        // mark_price_illustration and about_price fields drive the two images handled in
        // getProductAdData.
        getProductAdData("mark_price_illustration,about_price");
    }

    /**
     * Fetches commission amounts for mpId at the given sale price on the io scheduler and handles
     * the reply on the main thread. getAllData calls it with product.price as text.
     */
    private void getPreCommission(String mpId, String salePrice) {
        RetrofitFactory.getPreCommission(mpId, salePrice).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new SubscriberListener<PreCommissionBean>() {
                    @Override
                    public void onNext(PreCommissionBean preComissionBean) {
                        // A null or empty reply leaves dataList exactly as it was, including any
                        // amounts from an earlier call.
                        if (preComissionBean != null && preComissionBean.getData() != null && preComissionBean
                                .getData().size() > 0) {
                            List<PreCommissionBean.DataBean> dataList1 = preComissionBean.getData();
                            // Cleared before copying so repeated calls do not stack old amounts.
                            // Entries are copied only when the reply holds one, two or three of
                            // them; each money value goes through UiUtils.getDoubleForDouble
                            // before being turned into text.
                            dataList.clear();
                            if (dataList1.size() == 1) {
                                dataList.add(String.valueOf(UiUtils.getDoubleForDouble(dataList1.get(0).getMoney())));
                            }
                            if (dataList1.size() == 2) {
                                dataList.add(String.valueOf(UiUtils.getDoubleForDouble(dataList1.get(0).getMoney())));
                                dataList.add(String.valueOf(UiUtils.getDoubleForDouble(dataList1.get(1).getMoney())));
                            }
                            if (dataList1.size() == 3) {
                                dataList.add(String.valueOf(UiUtils.getDoubleForDouble(dataList1.get(0).getMoney())));
                                dataList.add(String.valueOf(UiUtils.getDoubleForDouble(dataList1.get(1).getMoney())));
                                dataList.add(String.valueOf(UiUtils.getDoubleForDouble(dataList1.get(2).getMoney())));
                            }
                        }
                    }
                }));
    }

    /**
     * Counts the store's promotions of types 2, 3 and 4 for the merchant and keeps only the total,
     * as text, in storeActivity. A null reply or null data leaves the field unchanged.
     */
    private void getMerchantPromotionListCount(long merchantId) {
        RetrofitFactory.getMerchantPromotionListCount(String.valueOf(merchantId), "2,3,4", 1, true,
                        false).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new SubscriberListener<StoreActivityCountBean>() {
                    @Override
                    public void onNext(StoreActivityCountBean storeActivityCountBean) {
                        if (storeActivityCountBean != null && storeActivityCountBean.getData() != null) {
                            storeActivity = storeActivityCountBean.getData().getTotal() + "";
                        }
                    }
                }));
    }

    /**
     * Set from product.isDistribution in setViewValues. A non-zero value shows store_tv_share
     * instead of img_share, and the value is passed to the share popup.
     */
    private int isDistribution;
    /**
     * Copied from product.merchantId in setViewValues. A value of 0 or less hides the store block,
     * but the promotion count request is still sent with that id.
     */
    private long merchantId;
    private String storeActivity;

    @Override
    public void showPropertyWindow() {
        // The spec row may have been made unclickable elsewhere; it is re-enabled before the base
        // shows the window.
        layout_choose.setClickable(true);
        super.showPropertyWindow();
        // Set after showing, so later setViewValues calls skip SerialProducts and do not rebuild
        // the selection.
        getChooseSerial = true;
    }

    @Override
    public void ontoch() {
        super.ontoch();
    }

    /**
     * Each image is shown only when its slot has at least one entry and BitmapUtil.isImage accepts
     * the first entry's URL; any further entries are ignored. A null reply hides both images.
     */
    public void getProductAdData(String adCode) {
        RetrofitFactory.getAd(AdPageCode.APP_COMMODITY_DETAILS_PAGE, adCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new SubscriberListener<AdData>() {
                    @Override
                    public void onNext(AdData adData) {
                        if (adData != null) {
                            if ((adData.mark_price_illustration != null && adData.mark_price_illustration.size() > 0 && BitmapUtil.isImage(adData.mark_price_illustration.get(0).imageUrl))) {
                                img_mark_price_illustration.setVisibility(View.VISIBLE);
                                GlideUtil.display(getContext(), adData.mark_price_illustration.get(0).imageUrl).into(img_mark_price_illustration);
                            } else {
                                img_mark_price_illustration.setVisibility(View.GONE);
                            }
                            if ((adData.about_price != null && adData.about_price.size() > 0 && BitmapUtil.isImage(adData.about_price.get(0).imageUrl))) {
                                img_about_price.setVisibility(View.VISIBLE);
                                GlideUtil.display(getContext(), adData.about_price.get(0).imageUrl).into(img_about_price);
                            } else {
                                img_about_price.setVisibility(View.GONE);
                            }
                        } else {
                            img_mark_price_illustration.setVisibility(View.GONE);
                            img_about_price.setVisibility(View.GONE);
                        }
                    }
                }));
    }

    private CouponThemeBean mCouponThemeBean;

    /**
     * Loads coupon themes with the stored token. The reply replaces mCouponThemeBean, refreshes
     * the coupon list window and updates up to three coupon labels.
     */
    private void getCouponThemeList() {
        RetrofitFactory.getCouponThemeList(MyApplication.getValueByKey("token", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new SubscriberListener<CouponThemeBean>() {
                    @Override
                    public void onNext(CouponThemeBean couponThemeBean) {
                        if (couponThemeBean != null) {
                            mCouponThemeBean = couponThemeBean;

                            // Must run before refreshUI, because on the first reply it creates
                            // couponListPopWindow; calling refreshUI first would dereference null.
                            initCouponWindow(mCouponThemeBean);
                            couponListPopWindow.refreshUI();

                            // Labels exist only for the first three themes; later entries are
                            // skipped. A label with no matching entry keeps its previous
                            // visibility and text, because nothing here hides it.
                            if (couponThemeBean.getData() != null && couponThemeBean.getData().getListObj() != null && couponThemeBean.getData().getListObj().size() > 0) {
                                List<CouponThemeBean.DataBean.ListObjBean> listObj = couponThemeBean.getData()
                                        .getListObj();
                                // Each label text comes from the coupon_hint format string filled
                                // with the theme's use limit and coupon amount.
                                for (int i = 0; i < listObj.size(); i++) {
                                    CouponThemeBean.DataBean.ListObjBean listObjBean = listObj.get(i);
                                    if (i == 0) {
                                        tv_coupon_one.setVisibility(View.VISIBLE);
                                        tv_coupon_one.setText(String.format(getString(com.elrazo.supplychain.R.string.coupon_hint), listObjBean
                                                .getUseLimit(), listObjBean.getCouponAmount()));
                                    }
                                    if (i == 1) {
                                        tv_coupon_two.setVisibility(View.VISIBLE);
                                        tv_coupon_two.setText(String.format(getString(com.elrazo.supplychain.R.string.coupon_hint), listObjBean
                                                .getUseLimit(), listObjBean.getCouponAmount()));
                                    }
                                    if (i == 2) {
                                        tv_coupon_three.setVisibility(View.VISIBLE);
                                        tv_coupon_three.setText(String.format(getString(com.elrazo.supplychain.R.string.coupon_hint), listObjBean
                                                .getUseLimit(), listObjBean.getCouponAmount()));
                                    }
                                }
                            }
                        }
                    }
                }));
    }

    /**
     * Builds the list window once and afterwards only swaps its data, so one window instance is
     * reused across reloads.
     */
    private void initCouponWindow(CouponThemeBean couponThemeBean) {
        if (couponListPopWindow == null) {
            couponListPopWindow = new CouponListPopWindow(getContext(), couponThemeBean);
        } else {
            couponListPopWindow.setData(couponThemeBean);
        }
        // The listener is set again on every call, and the newest one replaces any earlier one; a
        // tap on a coupon claims it through receiveCoupon.
        couponListPopWindow.setCouponItemClickListener(new CouponListPopWindow.CouponItemClickListener() {
            @Override
            public void couponItemClick(int position, String couponId) {
                receiveCoupon(position, couponId);
            }
        });
    }

    /**
     * Claims a coupon with the stored token. Code "0" shows the success text and any other code
     * shows the server message; both paths then reload the theme list so the window and labels
     * show the new state.
     */
    private void receiveCoupon(int position, String couponId) {
        RetrofitFactory.receiveCoupon(MyApplication.getValueByKey("token", ""), couponId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new SubscriberListener<ReceiveCouponBean>() {
                    @Override
                    public void onNext(ReceiveCouponBean receiveCouponBean) {
                        if (receiveCouponBean != null) {
                            if (receiveCouponBean.getCode().equals("0")) {
                                ToastUtils.showLongToast(getString(com.elrazo.supplychain.R.string.receive_success));
                            } else {
                                ToastUtils.showLongToast(receiveCouponBean.getMessage());
                            }
                            getCouponThemeList();
                        }
                    }
                }));
    }

    @Override
    public void initStoreInfo(StoreOrgInfo storeOrgInfo) {
        StoreOrgInfo.DataBean data = storeOrgInfo.getData();
        if (data != null) {
            // 商家存储ID
            MyApplication.putValueByKey("storeId", String.valueOf(data.getStoreId()));
            // English locales use the second-language store name. An empty name in the chosen
            // language leaves the label's previous text instead of falling back to the other
            // language.
            if (LocaleUtils.isEN(MyApplication.gainContext())) {
                if (!StringUtils.isEmpty(data.getStoreNameLan2())) {
                    tv_shop_name.setText(data.getStoreNameLan2());
                }
            } else {
                if (!StringUtils.isEmpty(data.getStoreName())) {
                    tv_shop_name.setText(data.getStoreName());
                }
            }
            // Logo, phone and store id are each updated only when present, so a field missing from
            // the reply keeps what an earlier call set. storeOrgInfo itself must not be null,
            // because getData is called on it first.
            if (!StringUtils.isEmpty(data.getLogoUrl())) {
                GlideUtil.display(getContext(), data.getLogoUrl()).into(iv_shop);
            }
            // shopContactsTel gates the contact-merchant click: when it stays empty, that click
            // shows a no-phone toast instead of the call popup.
            if (!StringUtils.isEmpty(data.getContactsMobile())) {
                shopContactsTel = data.getContactsMobile();
            }
        }
    }

    /**
     * After the base records the chosen item and quantity, this updates the selection summary from
     * the property window's state.
     */
    @Override
    public void PropertyCallBack(ProductBean products, int num) {
        super.PropertyCallBack(products, num);
        if (propertywindow != null) {
            // A selection count of 0 shows the no-specification text. Otherwise the summary shows
            // the window's serial string followed by the piece unit.
            if (propertywindow.getProductSelect() == 0) {
                TxtNoGuiGe.setVisibility(View.VISIBLE);
            } else {
                Textchoose.setVisibility(View.VISIBLE);
                TxtNoGuiGe.setVisibility(View.GONE);
                mSerialTxt.setText(propertywindow.getSerialString() + getString(com.quarator.R.string.piece));
            }

        }
    }

    @Override
    public void toNoticeOfArrival() {
        super.toNoticeOfArrival();
    }

    /**
     * 商品规格相关信息处理
     *
     * @param product
     */
    @Override
    public void standardDispose(ProductBean product) {

    }

    /**
     * True only between getAllData's getAddress call and the matching deliveryAddress reply. While
     * it is set, the reply restores the saved address label instead of opening the picker, and the
     * reply clears it.
     */
    private boolean address;
    @Override
    public void onClick(View v) {
        // The base handler runs first for every click, so an id handled by both runs the base code
        // and then the case below.
        super.onClick(v);
        switch (v.getId()) {
            case com.elrazo.supplychain.R.id.fragment_prodouction_info_ll_share:
            case com.elrazo.supplychain.R.id.img_share:
                // Sharing is blocked with a toast when the scheme is "saas". Otherwise the
                // presenter loads the commission account, and the share popup opens later from
                // isDistributor.
                if (MyApplication.SCHEME.equals("saas")) {
                    ToastUtils.showToast(getString(com.quarator.R.string.waite_code));
                    return;
                }
                mPressent.getCommissionAccount(mpId);
                break;
            case com.elrazo.supplychain.R.id.ReProductramark:
                // The popup's title is a fixed text and its body is subTitle of the loaded goods
                // data. getAllData shows this row only when product.subTitle is non-empty.
                AfterSalePopupwindLayout ProductramarkPopupwindLayout = new AfterSalePopupwindLayout(getActivity(),
                        "商品属性", mCurrentGoodsData.getData().subTitle);
                ProductramarkPopupwindLayout.showAtLocation(rl_main_layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case com.elrazo.supplychain.R.id.img_or_refunded:
                // Shows a fixed text explaining that weight differences found during sorting are
                // refunded or charged. The row that opens it is visible only when the product has
                // fresh-food specifications.
                AfterSalePopupwindLayout orRefunded = new AfterSalePopupwindLayout(getActivity(),
                        "多退少补规则", "商品分拣时可能出现重量差异，将按照实际重量多退少补。\n" +
                        "\n" +
                        "1、若实收重量小于下单重量，将为您原路退换差额。\n" +
                        "\n" +
                        "2、若实收重量大于下单重量，需您补交差额。");
                orRefunded.showAtLocation(rl_main_layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case com.elrazo.supplychain.R.id.layout_choose://  商品属性点击
                // 检查是否为组合商品
                if (product != null && product.isGroupProduct()) {
                    // Combination products open the combo popup. Every other product goes through
                    // getSerialProducts with the base's propertyData.
                    super.showComboPopWindow();
                } else {
                    getSerialProducts(propertyData);
                }
                break;
            case com.elrazo.supplychain.R.id.layout_toadresses:
                // isNewAddress is set false in doBusiness, so this branch calls getAddress; with
                // the address flag false, deliveryAddress then opens the picker.
                if (!isNewAddress) {
                    getAddress();
                }
                break;
            case com.elrazo.supplychain.R.id.linear_buy_ask:
                // Without a login, the login screen opens with isKeepPage true and the handler
                // returns; only logged-in users reach the purchase consultation screen, which
                // receives merchantProductId.
                if (MyApplication.getIsLogin()) {
                    Bundle bd = new Bundle();
                    bd.putString("merchantProductId", merchantProductId);
                    JumpUtils.ToActivity("buy_consult", bd);
                } else {
                    Bundle bd1 = new Bundle();
                    bd1.putBoolean("isKeepPage", true);
                    JumpUtils.ToActivity("login", bd1);
                    return;
                }
                break;
            case com.elrazo.supplychain.R.id.ll_all_attention:
                // When sotreUrl is empty, the store page URL carries storeId in its merchantId
                // parameter. Otherwise "http:" is prefixed to sotreUrl, which expects a
                // scheme-less address such as //host/path.
                if (StringUtils.isEmpty(sotreUrl)) {
                    JumpUtils.ToWebActivity(getContext(), MyApplication.H5URL + "/store/index" +
                            ".html" + "?merchantId=" + storeId);
                } else {
                    JumpUtils.ToWebActivity(getContext(), "http:" + sotreUrl);
                }
                break;
            case com.elrazo.supplychain.R.id.ll_all_goods:
                if (StringUtils.isEmpty(sotreUrl)) {
                    JumpUtils.ToWebActivity(getContext(), MyApplication.H5URL + "/store/index" +
                            ".html" + "?merchantId=" + storeId);
                } else {
                    JumpUtils.ToWebActivity(getContext(), "http:" + sotreUrl);
                }
                break;
            case com.elrazo.supplychain.R.id.ll_all_new:
                if (StringUtils.isEmpty(sotreUrl)) {
                    JumpUtils.ToWebActivity(getContext(), MyApplication.H5URL + "/store/index" +
                            ".html" + "?merchantId=" + storeId);
                } else {
                    JumpUtils.ToWebActivity(getContext(), "http:" + sotreUrl);
                }
                break;
            case com.quarator.search.R.id.ll_brand:
                // A brand page URL containing "http" opens directly. Otherwise a brand search
                // opens; concatenating with "" turns a null id, name or icon into the text null.
                if (product != null && !StringUtils.isEmpty(product.brandPageUrl) && product.brandPageUrl.contains
                        ("http")) {
                    JumpUtils.ToWebActivity(product.brandPageUrl, 4, -1, "");
                } else {
                    Bundle bd = new Bundle();
                    bd.putString("brandIds", "" + branId);
                    bd.putString("brandName", "" + brandName);
                    bd.putString("brandImgUrl", "" + brand_icon);
                    JumpUtils.ToActivity("search_result", bd);
                }
                break;
            case com.elrazo.supplychain.R.id.ll_coupon:
                // Needs a login, then both a merchant id and mpId. getCouponList with source page
                // "0" and "true" opens the coupon window, or shows a toast when no coupons come
                // back.
                if (!MyApplication.getIsLogin()) {
                    JumpUtils.ToActivity("login");
                    return;
                }
                if (!TextUtils.isEmpty(getmMerchantId()) && !TextUtils.isEmpty(mpId)) {
                    getCouponList(getmMerchantId(), "0", mpId, "true");
                } else {
                    ToastUtils.showLongToast(MyApplication.gainContext(), getString(com.elrazo.supplychain.R.string.storeid_is_null));
                }

                break;
            case com.elrazo.supplychain.R.id.re_after_sale:
                // The popup has no title and shows mpAfterSaleContent, which getAllData sets only
                // when the content is non-empty; that is also the only case in which the row is
                // shown.
                AfterSalePopupwindLayout afterSalePopupwindLayout = new AfterSalePopupwindLayout(getActivity(),
                        null, mpAfterSaleContent);
                afterSalePopupwindLayout.showAtLocation(rl_main_layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case com.elrazo.supplychain.R.id.re_safeguard:
                // The service popup lists product.mpSecuritys; re_safeguard is visible only when
                // setProductSecurities found a non-empty list.
                ProdutServiceSlide srviceAssuranceTominus = new ProdutServiceSlide(getActivity(),
                        product.mpSecuritys, themebutoonbg, textThemeColor);
                srviceAssuranceTominus.showAtLocation(rl_main_layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case com.elrazo.supplychain.R.id.store_tv_share:
                // For a logged-in user, the click is reported through TKUtil with the stored
                // distributor id, then the share popup opens with the default values 0 and 0.00
                // instead of waiting for the commission lookup.
                if (MyApplication.getIsLogin()) {
                    String distributorId = MyApplication.getValueByKey("distributorId", "");
                    TKUtil.upload(MyApplication.gainContext(), "click_default_share", distributorId,
                            "", "", 2);
                    goToDistributorsShare(dataList, isDistribution, 0, 0.00);
                } else {
                    JumpUtils.ToActivity("login");
                    return;
                }
                break;
            // The three tab pairs (spec, after-sale, details) work as one group: each case shows
            // its own two indicator views and hides the other four, so exactly one pair is visible
            // after any tab click.
            case com.elrazo.supplychain.R.id.text_guige:
            case com.elrazo.supplychain.R.id.text_guige_2:
                //规格
                view_guige1.setVisibility(View.VISIBLE);
                view_guige2.setVisibility(View.VISIBLE);
                view_shfw1.setVisibility(View.GONE);
                view_shfw2.setVisibility(View.GONE);
                view_spxq1.setVisibility(View.GONE);
                view_spxq2.setVisibility(View.GONE);
                break;
            case com.elrazo.supplychain.R.id.text_shfw:
            case com.elrazo.supplychain.R.id.text_shfw_2:
                //售后服务
                view_guige1.setVisibility(View.GONE);
                view_guige2.setVisibility(View.GONE);
                view_shfw1.setVisibility(View.VISIBLE);
                view_shfw2.setVisibility(View.VISIBLE);
                view_spxq1.setVisibility(View.GONE);
                view_spxq2.setVisibility(View.GONE);
                break;
            case com.elrazo.supplychain.R.id.text_spxq:
            case com.elrazo.supplychain.R.id.text_spxq_2:
                //商品详情
                view_guige1.setVisibility(View.GONE);
                view_guige2.setVisibility(View.GONE);
                view_shfw1.setVisibility(View.GONE);
                view_shfw2.setVisibility(View.GONE);
                view_spxq1.setVisibility(View.VISIBLE);
                view_spxq2.setVisibility(View.VISIBLE);
                break;
            case com.elrazo.supplychain.R.id.tv_ask_every:
                if (MyApplication.getIsLogin()) {
                    Bundle bd = new Bundle();
                    bd.putString("merchantProductId", merchantProductId);
                    bd.putString("goodsImage", goodsImage);
                    bd.putString("goodsName", goodsName);
                    bd.putString("mpId", mpId);
                    JumpUtils.ToActivity("ask_every", bd);
                } else {
                    Bundle bd1 = new Bundle();
                    bd1.putBoolean("isKeepPage", true);
                    JumpUtils.ToActivity("login", bd1);
                    return;
                }
                break;
            case com.elrazo.supplychain.R.id.txt_origina_price:
                // Looks up the price explanation ad. The reply opens either a dialog or the H5
                // price explanation page.
                getAdData("PRICE_INTRODUCE");
                break;
            case com.elrazo.supplychain.R.id.tv_contact_merchant:
                // The call popup opens only when the store reply supplied a phone number. Its
                // button asks for CALL_PHONE, and the dial intent is started only when permission
                // is granted.
                if (!StringUtils.isEmpty(shopContactsTel)) {
                    mMySettingsPopwindow = new MySettingsPopwindow(getContext(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PermissionUtils.checkPermission(getContext(), Manifest.permission.CALL_PHONE)
                                    .subscribe(new Observer<Boolean>() {
                                        @Override
                                        public void onSubscribe(Disposable disposable) {

                                        }

                                        @Override
                                        public void onNext(Boolean aBoolean) {
                                            // Boolean.TRUE.equals also treats a null emission as a
                                            // denial, so no call is started unless the permission
                                            // result is exactly true.
                                            if (!Boolean.TRUE.equals(aBoolean)) return;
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


                    }, getString(com.quarator.R.string.call_phone), shopContactsTel);
                    // The popup is anchored to the window's decor view rather than rl_main_layout,
                    // so it shows at the bottom of the whole screen.
                    mMySettingsPopwindow.showAtLocation(getContext().getWindow().getDecorView(), Gravity
                            .BOTTOM, 0, 0);
                } else {
                    Toast.makeText(getContext(), com.elrazo.supplychain.R.string.sorry_business_not_phone, Toast.LENGTH_SHORT)
                            .show();
                    return;
                }

                break;
            case com.elrazo.supplychain.R.id.tv_enter_shop:
                if (StringUtils.isEmpty(sotreUrl)) {
                    // The H5 store page gets the stored area code, token and authentication status
                    // as query parameters, each read from preferences at click time.
                    String areaCode = MyApplication.getValueByKey("areaCode", "");
                    // ut is overwritten only when a token is stored, so after a logout it can
                    // still hold the earlier token.
                    if (!StringUtils.isEmpty(MyApplication.getValueByKey("token", ""))) {
                        ut = MyApplication.getValueByKey("token", "");
                    }
                    if (!StringUtils.isEmpty(MyApplication.getValueByKey("authentication_status_data", ""))) {
                        processStatus = MyApplication.getValueByKey("authentication_status_data", "");
                    }
                    // Built only when sotreUrl is empty; a configured store URL opens as-is,
                    // without these extra parameters.
                    JumpUtils.ToWebActivity(getContext(), MyApplication.H5URL + "/store/index" +
                            ".html" + "?merchantId=" + storeId + "&ut=" + ut + "&processStatus=" + processStatus + "&areaCode=" + areaCode);
                } else {
                    JumpUtils.ToWebActivity(getContext(), "http:" + sotreUrl);
                }
                break;
            case com.elrazo.supplychain.R.id.tv_shop_score:
            case com.elrazo.supplychain.R.id.tv_shop_score_next:
                if (StringUtils.isEmpty(sotreUrl)) {
                    JumpUtils.ToWebActivity(getContext(), MyApplication.H5URL + "/store/index" +
                            ".html" + "?merchantId=" + storeId);
                } else {
                    JumpUtils.ToWebActivity(getContext(), "http:" + sotreUrl);
                }
                break;
        }
    }


    /**
     * Shows the share popup for this product. The method is called from the store share click with
     * 0 and 0.00 and from isDistributor with computed values.
     */
    private void goToDistributorsShare(ArrayList<String> dataList, int isDistribution, int i, double money) {
        // Any open share popup is dismissed and dropped first, so at most one share popup is
        // alive.
        if (shareindow != null) {
            shareindow.dismiss();
            shareindow = null;
        }
        // drawPhotoBean is reused across shares; every field set below overwrites the previous
        // share's value, except the original price.
        if (drawPhotoBean == null) {
            drawPhotoBean = new DrawPhotoBean();
        }
        drawPhotoBean.setName(TxtProductName.getText().toString().trim());
        drawPhotoBean.setDescription(TxtProductramark.getText().toString().trim());
        drawPhotoBean.setPrice(product.availablePrice + "");
        drawPhotoBean.setProductunitName(productunitName);
        drawPhotoBean.setLogo(BitmapFactory.decodeResource(getResources(), com.quarator.pay.R.drawable.ic_launcher));
        // The original price is set only while its label has text. Otherwise the bean keeps
        // whatever original price an earlier share stored.
        if (!StringUtils.isEmpty(txt_origina_price.getText().toString().trim())) {
            drawPhotoBean.setOriginalPrice(String.valueOf(product.originalPrice));
        }
        // The product photo is decoded on a separate thread and set on the bean when done, so the
        // popup created below can be shown before the photo is present.
        new Thread(new Runnable() {
            @Override
            public void run() {
                drawPhotoBean.setPhoto(BitmapUtils.getNewBitmap(defaultPhoto));
            }
        }).start();
        //添加二维码分享的URL
        drawPhotoBean.setQRImage(BitmapUtils.createQRImage(MyApplication.BASE_URL + "/detail" +
                ".html" + "?itemId=" + mpId, 300, 300));

        // Long.parseLong needs mpId to be numeric text, or it throws. The QR image set just above
        // encodes the detail page URL with itemId set to mpId, drawn at 300 by 300.
        shareindow = new SharePopupWindow(getContext(), ShareType, Long.parseLong(mpId), dataList, isDistribution
                , drawPhotoBean, product.constituteProduct);
        shareindow.setIsShareDistribution(isShareDistribution);
        shareindow.setIsDistributorProductDetail(true);
        shareindow.setRefreshUIListener(this);
        // The two values computed by isDistributor arrive here; a call from the store share button
        // passes 0 and 0.00.
        shareindow.setFenXiaoUI(i, money);
        shareindow.setProductunitName(productunitName);
        shareindow.showAtLocation(rl_main_layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * Shows the first PRICE_INTRODUCE entry's name in a dialog. When the slot is missing or empty,
     * the H5 price explanation page opens instead.
     */
    public void getAdData(String adCode) {
        RetrofitFactory.getAd(AdPageCode.APP_COMMODITY_DETAILS_PAGE, adCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new SubscriberListener<AdData>() {
                    @Override
                    public void onNext(AdData adData) {
                        if (adData != null && adData.PRICE_INTRODUCE != null && adData.PRICE_INTRODUCE.size() >
                                0) {
                            CustomDialog pricerDialog = new CustomDialog(getContext(), adData
                                    .PRICE_INTRODUCE.get(0).name, 2);
                            pricerDialog.show();
                        } else {
                            JumpUtils.ToWebActivity("h5", MyApplication.H5URL + "/priceCaption.html", 2, -1,
                                    null);
                        }
                    }
                }));
    }

    /**
     * An EventBus 3 subscriber with the default POSTING mode, so it runs on the posting thread
     * whatever the method name says; it receives events only while this fragment is registered.
     */
    @Subscribe
    public void onEventMainThread(EventMessage event) {
        // Only flag 1005 is handled: it reloads the address label from the stored
        // areaCode_address. Other flags are ignored.
        switch (event.flag) {
            case 1005:
                tv_address.setText(MyApplication.getString("areaCode_address", ""));
                break;
        }
    }

    /**
     * The presenter loads delivery addresses and answers through deliveryAddress, whose behaviour
     * depends on the address flag at that moment.
     */
    public void getAddress() {
        mPressent.getDeliveryAddress();
    }

    /**
     * 设置数据
     *
     * @param product
     */
    @Override
    public void setViewValues(ProductBean product) {
        // The base fills the common views first; this override then adjusts sharing, store,
        // specification, price, security, stock and sale-area parts from the same product.
        super.setViewValues(product);
        // A non-zero value selects the store share text button, and 0 selects the image share
        // button.
        isDistribution = product.isDistribution;
        if (isDistribution != 0) {
            img_share.setVisibility(View.GONE);
            store_tv_share.setVisibility(View.VISIBLE);
        } else {
            img_share.setVisibility(View.VISIBLE);
            store_tv_share.setVisibility(View.GONE);
        }
        // The id is kept in a field as well as used here; a value of 0 or less hides the whole
        // store block.
        merchantId = product.merchantId;
        if (merchantId <= 0) {
            ll_store.setVisibility(View.GONE);
        }
        // Sent even when merchantId is 0 or less, so the count request goes out with that value.
        getMerchantPromotionListCount(merchantId);
        // Runs SerialProducts only until the property window has been shown once;
        // showPropertyWindow sets the flag.
        if (!getChooseSerial) {
            SerialProducts();
        }
        // Mirrors the update in PropertyCallBack. Here a count of 0 also hides Textchoose, while a
        // non-zero count leaves TxtNoGuiGe as it was.
        if (propertywindow != null) {
            if (propertywindow.getProductSelect() == 0) {
                Textchoose.setVisibility(View.GONE);
                TxtNoGuiGe.setVisibility(View.VISIBLE);
            } else {
                Textchoose.setVisibility(View.VISIBLE);
                mSerialTxt.setText(propertywindow.getSerialString() + getString(com.quarator.R.string.piece));
            }
        }

        // 组合商品显示已选的子商品名称
        if (product.isGroupProduct() && product.combineType == 0) {
            // For a combination product with combineType 0, the summary lists every child's
            // Chinese name across all groups, in order.
            Textchoose.setVisibility(View.VISIBLE);
            String yixuan = "";
            if (product.getMpCombineGroupList() != null && product.getMpCombineGroupList().size() > 0) {
                for (ProductBean.MpCombineGroupOutVO group : product.getMpCombineGroupList()) {
                    if (group.getMpCombineList() != null && group.getMpCombineList().size() > 0) {
                        for (ProductBean.MpCombineGroupOutVO.MpCombineOutVO item : group.getMpCombineList()) {
                            // Names are joined with "、". For example, groups [A, B] and [C] give
                            // "A、B、C". An empty or missing list gives an empty summary.
                            if (yixuan.equals("")) {
                                yixuan = item.getChineseName();
                            } else {
                                yixuan += "、" + item.getChineseName();
                            }
                        }
                    }
                }
            }
            mSerialTxt.setText(yixuan);
        } else if (product != null && product.isGroupProduct() && product.combineType == 1) {
            layout_choose.setVisibility(View.GONE);
        }

        // Runs after the specification summary; it returns early when fresh-food specifications
        // are loaded.
        setProductPrice(product);
        //已经拿到数据在这里判断需不需要分享
        isShareDistribution = product.isDistribution;
        // Only the value 1 swaps the share image to the distribution icon; other non-zero values
        // keep the image but still hide img_share.
        if (product.isDistribution == 1)
            img_share.setImageResource(com.quarator.login.R.drawable.ic_distribution);
        // Securities load asynchronously; the section is drawn in that request's onFinish, not
        // here.
        getProductSecurities(product.mpId);

        if (!StringUtils.isEmpty(product.warehouseName)) {
            tv_warehouseName.setVisibility(View.VISIBLE);
            tv_warehouseName.setText(product.warehouseName);
        } else {
            // INVISIBLE keeps the label's space, so the layout does not shift when there is no
            // warehouse name.
            tv_warehouseName.setVisibility(View.INVISIBLE);
        }

        // Starts the sale-area check, which can disable add-to-cart and show a reminder dialog
        // once it answers.
        checkMpSaleArea(product.mpId + "");
        ll_price.setVisibility(View.VISIBLE);
        // Text built from a number is never empty, so only isSeckill == 1 decides this branch, and
        // it hides the price row that was made visible just above.
        if (!TextUtils.isEmpty(product.isSeckill + "") && !TextUtils.isEmpty(product.isForcast + "") && product.isSeckill == 1) {
            // The platform price is added to the original price label only when it is above the
            // available price; for example, 99 versus 79 shows it and 79 versus 79 does not.
            if (product.price > product.availablePrice) {
                tv_origina_price.setText(getString(com.elrazo.supplychain.R.string.platform_price) + " " + UiUtils.getMoneyDouble(product.price));
            }
            ll_price.setVisibility(View.GONE);
        }
    }

    /**
     * Without a stored token, the sale-area check runs at once with an empty work-area list and no
     * location lookup.
     */
    private void checkMpSaleArea(String mpid) {
        if (MyApplication.getValueByKey("token", null) == null || "".equals(MyApplication.getValueByKey("token", null))) {
            initcheckMpSaleArea(mpid, "");
            return;
        }
        Map<String, String> param = new HashMap<>();
        // Stored coordinates that are empty or the text "null" are sent as "0", so the request
        // always carries both parameters.
        if (!MyApplication.getString("longitude", "").equals("") && !MyApplication.getString("longitude", "").equals("null")) {
            param.put("longitude", MyApplication.getString("longitude", ""));
        } else {
            param.put("longitude", "0");
        }
        if (!MyApplication.getString("latitude", "").equals("") && !MyApplication.getString("latitude", "").equals("null")) {
            param.put("latitude", MyApplication.getString("latitude", ""));
        }else {
            param.put("latitude", "0");
        }
        // Errors are ignored here, so a failed lookup skips the sale-area check and add-to-cart
        // keeps its current state.
        OkHttpManager.getAsyn(Constants.GET_WORK_AREA_BY_IDS, param, new OkHttpManager.ResultCallback<WorkAreaByIdsBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(WorkAreaByIdsBean response) {
                List<String> result = response.result;
                // Work-area ids are joined with commas; for example, ["12", "34"] becomes "12,34".
                // A null result list makes String.join throw before the check is sent.
                String join = String.join(",", result);
                initcheckMpSaleArea(mpid, join);
            }
        });

    }

    /**
     * 设置产品价格
     */
    private void setProductPrice(ProductBean product) {
        // With fresh-food specifications loaded, the price comes from the chosen specification
        // (see the freshRecycler item listener), so this method leaves the price views alone.
        if (specificationProductBean != null && specificationProductBean.data.size() > 0) {
            return;
        }

        // The available price is set first; initPriceView below can then overwrite the label with
        // the price it chooses among the promotion, member, original and available prices.
        TxtProductprice.setText(UiUtils.getMoney(getActivity(), product.availablePrice));
        product.canShowOldPrice = true;
        // When prices are shown only after login and the user is logged out, the price is hidden,
        // canShowOldPrice is cleared and the login tip appears.
        if (MyApplication.IS_LOGN_SHOW_PRICE && !MyApplication.getIsLogin()) {
            TxtProductprice.setVisibility(View.GONE);
            product.canShowOldPrice = false;
            if (tv_product_tips != null) {
                tv_product_tips.setText(getResources().getString(com.quarator.pay.R.string.is_login_show_price_txt));
            }
        } else {
            TxtProductprice.setVisibility(View.VISIBLE);
            if (tv_product_tips != null) {
                tv_product_tips.setText("");
            }
            GoodsPriceUtil.getInstanse().initPriceView(getActivity(), "", "" + product.promotionPrice, product
                    .memberPrice, "" + product.originalPrice, ""
                    + product.availablePrice, TxtProductprice, txt_origina_price, 0);

        }
        // isPresell 0 shows the normal price row. Any other value shows the presale block, with
        // deposit, price and optional original price.
        if (isPresell == 0) {
            ll_price.setVisibility(View.VISIBLE);
            ll_presell_price.setVisibility(View.GONE);
        } else {
            ll_price.setVisibility(View.GONE);
            ll_presell_price.setVisibility(View.VISIBLE);
            // The deposit is parsed from goodsPrice after removing the currency symbol; for
            // example, "¥12.50" becomes 12.5. Text that is not a number is caught and printed, and
            // the deposit label keeps its old text.
            try {
                String dingjin = goodsPrice.replace(getActivity().getResources().getString(com.quarator.pay.R.string.money_symbol),
                        "");
                tv_presell_dingjin.setText(UiUtils.getMoney(getActivity(), Double.valueOf(dingjin)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            tv_presell_jiage.setText(UiUtils.getMoney(getActivity(), product.availablePrice));
            // needYuanjiaBtn decides whether the crossed-out original price appears in the presale
            // block.
            if (!needYuanjiaBtn) {
                tv_presell_yuanjia.setVisibility(View.GONE);
            } else {
                tv_presell_yuanjia.setVisibility(View.VISIBLE);
                tv_presell_yuanjia.setText(UiUtils.getMoneyDouble(product.originalPrice));
                // This call keeps only the strike-through flag on this label's paint, so any other
                // flags the paint carried are cleared.
                tv_presell_yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
    }

    /**
     * 设置商品保障
     */
    private void setProductSecurities(ProductBean product) {
        // With at least one security item, the privilege row is hidden and the safeguard row
        // shown. An empty or null list hides both rows.
        if (product.mpSecuritys != null && product.mpSecuritys.size() > 0) {
            ll_tequan.setVisibility(View.GONE);
            re_safeguard.setVisibility(View.VISIBLE);
            // The more icon appears from four items up, while at most four items are drawn; for
            // example, six items draw four views and show the icon.
            if (product.mpSecuritys.size() > 3) {
                ll_security.setVisibility(View.VISIBLE);
                img_securitymore.setVisibility(View.VISIBLE);
            } else {
                ll_security.setVisibility(View.VISIBLE);
                img_securitymore.setVisibility(View.GONE);
            }
            // Cleared first so that repeated calls, such as each securities reply, do not append
            // duplicate item views.
            ll_security.removeAllViews();
            StringBuilder stringBuilder = new StringBuilder();
            // The count is capped at four. An item with no URL gets the default safety icon
            // instead of a loaded image.
            for (int i = 0; i < (product.mpSecuritys.size() > 4 ? 4 : product.mpSecuritys.size()); i++) {
                View root = LayoutInflater.from(getActivity()).inflate(com.quarator.produtdetail.R.layout.produtdetail_securit_item, null);
                TextView txt_text = root.findViewById(com.quarator.produtdetail.R.id.txt_text);
                ImageView img_img = root.findViewById(com.quarator.produtdetail.R.id.img_img);
                txt_text.setText(product.mpSecuritys.get(i).title);
                if ((product.mpSecuritys.get(i).url != null && !"".equals(product.mpSecuritys.get(i).url))) {
                    GlideUtil.display(getContext(), "" + product.mpSecuritys.get(i).url).into(img_img);
                } else {
                    img_img.setImageResource(com.quarator.R.drawable.icon_safrtydefault);
                }
                ll_security.addView(root);
                root.setTag(i);
                stringBuilder.append(product.mpSecuritys.get(i).title + "·");
            }
            // Titles are joined with "·" and the trailing separator is cut off; for example,
            // "A·B·" becomes "A·B". The list is known to be non-empty here, so the separator
            // exists.
            String securityTxt = stringBuilder.substring(0, stringBuilder.lastIndexOf("·"));
            tv_new_safeguard.setText(securityTxt);
        } else {
            ll_tequan.setVisibility(View.GONE);
            re_safeguard.setVisibility(View.GONE);
        }

        // The full-cut row is shown whenever security items exist, and is not hidden here
        // otherwise.
        if (product.mpSecuritys != null && product.mpSecuritys.size() > 0) {
            ll_fullcut.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 获取商品保障
     */
    private void getProductSecurities(long id) {
        // The request body holds a single-id list under mpIds. The reply is written to the field
        // product, not to any parameter.
        List<Long> mpIds = new ArrayList<>();
        mpIds.add(id);
        Map<String, Object> param = new HashMap<>();
        param.put("mpIds", mpIds);
        OkHttpManager.postJsonAsyn(Constants.PRODUCT_SECURITIES, new OkHttpManager.ResultCallback<ProductSecurityModel>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(ProductSecurityModel obj) {
                // The reply's data replaces product.mpSecuritys; a reply with null data clears the
                // list.
                product.mpSecuritys = obj.data;
            }

            @Override
            public void onFailed(String returnCode, String errorMsg) {
                super.onFailed(returnCode, errorMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Drawing happens in onFinish rather than onResponse, so the section is drawn from
                // whatever product.mpSecuritys holds at that point.
                setProductSecurities(product);
            }

            @Override
            public void onResponse(String response) {

            }
        }, param);
    }


    /**
     * False until showPropertyWindow runs; setViewValues reads it to decide whether to call
     * SerialProducts.
     */
    boolean getChooseSerial = false;

    /**
     * 校验商品销售区域
     */
    protected void initcheckMpSaleArea(String mpid, String idList) {
        // Sends the product id, the stored area code and the comma-joined work-area ids as form
        // parameters; idList is empty when there is no token.
        Map<String, String> params = new HashMap<>();
        params.put("mpIds", mpid);
        params.put("areaCode", MyApplication.getValueByKey("areaCode", ""));
        params.put("workAreaIds", idList);
        // The result is read from the raw JSON body, where data maps each product id to a boolean;
        // for example, {"code":"0","data":{"123":true}} marks product 123 as sold in the area.
        OkHttpManager.postAsyn(Constants.CHECK_MP_SALE_AREA, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(BaseRequestBean obj) {

            }

            @Override
            public void onFailed(String returnCode, String errorMsg) {
                super.onFailed(returnCode, errorMsg);
            }

            @Override
            public void onResponse(String json) {
                // A reply with a non-"0" code changes nothing. A missing key or malformed JSON
                // raises JSONException, which is caught, and add-to-cart stays as it was.
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if ("0".equals(jsonObject.getString("code"))) {
                        JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                        // The id text sent in the request is the key read back, so both must match
                        // exactly.
                        product.isAreaSale = dataJsonObject.getBoolean(mpid);
                        checkIsAreaSale(product);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, params);
    }

    /**
     * 校验商品销售地区
     */
    private void checkIsAreaSale(ProductBean product) {
        // Runs only for products that can be sold at all; otherwise the area result is stored but
        // nothing on screen changes.
        if (product.isCanSale()) {
            if (!product.isAreaSale) {
                // The reminder dialog is created once and reused, so repeated checks reuse the
                // same instance.
                if (reminderDialog == null)
                    reminderDialog = new ReminderDialog(getContext(), getString(com.elrazo.supplychain.R.string.reminder), "该商品在该地区暂不支持销售\n非常抱歉", com.quarator.R.style
                            .NoBgCustomDialog);
                reminderDialog.show();
                // Tells the host activity the area is not supported and disables add-to-cart with
                // the value 100.
                IprodutDetailActivityCallback.isAreaSaleProduct(false);
                //不支持销售不给点击加入购物车
                IprodutDetailActivityCallback.layout_addshoppingsetEnabled(false, 100);
            } else {
                // In a supported area, add-to-cart is enabled only when stock is above zero; stock
                // decides between the values 1000 and 1.
                IprodutDetailActivityCallback.isAreaSaleProduct(true);
                // sold in this area: the stock still decides (sold out stays sale 1)
                IprodutDetailActivityCallback.layout_addshoppingsetEnabled(product.stockNum > 0, product.stockNum > 0 ? 1000 : 1);
            }
        }
    }

    /**
     * After the base updates stock, the out-of-stock image is hidden whenever stock is above zero.
     */
    @Override
    protected void setProductStockNum(ProductBean product) {
        super.setProductStockNum(product);
        // At zero stock the image appears, except for combination products sold as single items;
        // for those, its visibility is left as it was.
        if (product.stockNum > 0) {
            img_stock.setVisibility(View.GONE);
        } else if (!(product.isGroupProduct() && product.combineType == 1)) {
            // 组合商品为单品出售时销售数量显示为0时不做提示
            img_stock.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Store counters come from the reply, except the attention count, which is set to 0 every
     * time.
     */
    @Override
    public void shopMpCount(ShopMpCountBean response) {
        if (response != null && response.getData() != null) {
            tv_attention.setText(0 + "");
            tv_all_goods.setText(response.getData().getMpNum() + "");
            tv_up_new.setText(response.getData().getNewMpNum() + "");
        }

    }

    /**
     * Runs when the base has loaded the goods data. The requests below are independent, and each
     * callback updates only its own views.
     */
    @Override
    public void getAllData(ProductInfoBean mCurrentGoodsData, int frome) {
        // The base call comes first so that product and mpId, used by every request below, are
        // filled.
        super.getAllData(mCurrentGoodsData, frome);
        // The host is told the product is a new-customer item only when constituteProduct equals
        // "1".
        IprodutDetailActivityCallback.isNewCustomerGoods("1".equals(mCurrentGoodsData.getData().constituteProduct));
        // The answer arrives in getIsSpecificationProduct, which decides between the fresh-food
        // specification list and the normal spec row.
        mPressent.getIsSpecificationProduct(mpId);
        getMinconsumePrice();
        getMerchantInfo(product.merchantId);
        MyApplication.putValueByKey("merchantId", product.merchantId + "");
        mPressent.getMerchantShopDetail("" + product.merchantId, "" + product.storeId);

        // The drop price label is hidden on every load; the brand image loads only when brand_icon
        // was set beforehand.
        txt_drop_price.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(brand_icon)) {
            GlideUtil.display(getContext(), "" + brand_icon).into(img_brandimg);
        }

        // Uses product.price as text; the reply fills dataList for the share popup.
        getPreCommission(mpId, product.price + "");
        //保存到sp
        MyApplication.putValueByKey("mpid", mpId);

        // Fills the coupon row and up to two coupon labels; claiming coupons goes through
        // getCouponList from the click handler.
        getCouponListInit(getmMerchantId(), "0", mpId, "true");
        //咨询
        getOwnerConsultAndQalist("1", mCurrentGoodsData.getData().merchantProductId + "");

        //商品多媒体信息
        List<String> listmtId = new ArrayList<>();
        // The media list holds only this product's id; pictures are requested first and videos
        // after them.
        listmtId.add(mpId);
        getProductPhotoMedia(listmtId);

        // 当商品为组合商品并且出售方式为单品出售时隐藏规格选项框
        if (product != null && product.isGroupProduct() && product.combineType == 1) {
            // Combination products sold as single items hide the spec row, matching the
            // combineType 1 case in setViewValues.
            layout_choose.setVisibility(View.GONE);
        }

        // Four card types set cardType and keep the type, which getSerialProducts uses to put the
        // property window into gift-card mode.
        if (mCurrentGoodsData.getData().type == Constants.TYPE_V_GIFT_CARD || mCurrentGoodsData.getData().type ==
                Constants.TYPE_R_GIFT_CARD || mCurrentGoodsData.getData()
                .type == Constants.TYPE_V_PICK_UP_CARD || mCurrentGoodsData.getData().type == Constants
                .TYPE_R_PICEK_UP_CARD) {
            cardType = true;
            currentCardType = mCurrentGoodsData.getData().type;
        } else {
            cardType = false;
        }

        // The attribute chips show only when attributes exist; otherwise the list is hidden.
        if (mCurrentGoodsData.getData().getAttrs() != null && mCurrentGoodsData.getData().getAttrs().size() >
                0) {
            spec_recycler.setVisibility(View.VISIBLE);
            List<ProductBean.Attrs> attrs = mCurrentGoodsData.getData().getAttrs();
            specificationDetailAdapter.setData(attrs);
        } else {
            spec_recycler.setVisibility(View.GONE);
        }


        // The after-sale row and its popup content are set together, so the popup opened from the
        // row always has the same content as the row.
        if (!TextUtils.isEmpty(mCurrentGoodsData.getData().getMpAfterSaleContent())) {
            mpAfterSaleContent = mCurrentGoodsData.getData().getMpAfterSaleContent();
            re_after_sale.setVisibility(View.VISIBLE);
            afterSaleContent.setText(Html.fromHtml(mCurrentGoodsData.getData().getMpAfterSaleContent()));
        } else {
            re_after_sale.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(product.subTitle)) {
            ReProductramark.setVisibility(View.VISIBLE);
        } else {
            ReProductramark.setVisibility(View.GONE);
        }
        // Must run after both visibilities above are set, because the divider depends on either
        // the subtitle row or the attribute list being visible.
        if (ReProductramark.getVisibility() == View.VISIBLE || spec_recycler.getVisibility() == View
                .VISIBLE) {
            spec_line.setVisibility(View.VISIBLE);
        } else {
            spec_line.setVisibility(View.GONE);
        }

        // Badges are drawn only when the list is present. setNewJiaoBiao also needs at least one
        // entry.
        if (mCurrentGoodsData != null && mCurrentGoodsData.getData() != null && mCurrentGoodsData.getData()
                .getMpSuperscripts() != null) {
            setNewJiaoBiao(mCurrentGoodsData.getData().getMpSuperscripts());
        }

        //获取当前的地址
        address = true;
        // The address flag is set just before this call, so the reply only restores the saved
        // address label instead of opening the picker.
        getAddress();
    }

    /**
     * Looks up the store's minimum order amount using storeId as orgId.
     */
    private void getMinconsumePrice() {
        Map<String, Object> param = new HashMap<>();
        param.put("orgId", storeId);
        OkHttpManager.postJsonAsyn(Constants.GET_MIN_PRICE, new OkHttpManager.ResultCallback<MinConsumePriceBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(MinConsumePriceBean obj) {
                // A non-"0" code, missing data, or an amount of zero or less hides the text and
                // its row; only a positive amount shows the notice with that amount.
                if ("0".equals(obj.getCode())) {
                    if (obj.getData() != null && obj.getData().getPricingMinAmount() > 0) {
                        tv_low_consumption.setVisibility(View.VISIBLE);
                        tv_low_consumption.setText("本店铺订单最低消费为￥" + obj.getData().getPricingMinAmount() + "起");
                        re_low_buy.setVisibility(View.VISIBLE);
                    } else {
                        tv_low_consumption.setVisibility(View.GONE);
                        re_low_buy.setVisibility(View.GONE);
                    }
                } else {
                    tv_low_consumption.setVisibility(View.GONE);
                    re_low_buy.setVisibility(View.GONE);
                }
            }
        }, param);
    }

    /**
     * Draws only the first badge. The list must hold at least one entry, because get(0) on an
     * empty list throws.
     */
    public void setNewJiaoBiao(List<ProductBean.JBDataBean> proSuperscripts) {
        ProductBean.JBDataBean dataBean = proSuperscripts.get(0);

        // The badge is shown only when the icon URL passes BitmapUtil.checkCanSend; otherwise it
        // is hidden.
        if (dataBean != null && dataBean.getIconUrl() != null && BitmapUtil.checkCanSend(dataBean.getIconUrl())) {
            GlideUtil.display(getContext(), dataBean.getIconUrl()).into(img_scripts);
            img_scripts.setVisibility(View.VISIBLE);
            // The cast needs the badge's parent to be a FrameLayout, or getLayoutParams returns
            // another type and the cast throws.
            FrameLayout.LayoutParams rl = (FrameLayout.LayoutParams) img_scripts.getLayoutParams();
            // Margins are reset first so a previous bottom-right offset does not carry over to
            // another position.
            rl.setMargins(0, 0, 0, 0);
            // Display type 0 is top-left, 1 top-right and 3 bottom-right raised by 40dp; any other
            // value falls back to bottom-left.
            if (dataBean.getDisplayType() == 0) {
                rl.gravity = Gravity.TOP | Gravity.LEFT;
            } else if (dataBean.getDisplayType() == 1) {
                rl.gravity = Gravity.TOP | Gravity.RIGHT;
            } else if (dataBean.getDisplayType() == 3) {
                rl.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                rl.setMargins(0, 0, 0, PxUtils.dipTopx(40));
            } else {
                rl.gravity = Gravity.BOTTOM | Gravity.LEFT;
            }
            img_scripts.setLayoutParams(rl);
        } else {
            img_scripts.setVisibility(View.GONE);
        }
    }

    /**
     * 角标
     *
     * @param proSuperscripts
     */
    @Override
    public void setJiaoBiaoData(List<ProductJBBean.DataBean> proSuperscripts) {
        // The base handles badge data first; this method then places the first badge on this
        // page's image.
        super.setJiaoBiaoData(proSuperscripts);
        // The list must hold at least one entry, because get(0) on an empty list throws.
        ProductJBBean.DataBean dataBean = proSuperscripts.get(0);
        if (dataBean != null && dataBean.getIconUrl() != null && BitmapUtil.checkCanSend(dataBean.getIconUrl())) {
            GlideUtil.display(getContext(), dataBean.getIconUrl()).into(img_scripts);
            img_scripts.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams rl = (FrameLayout.LayoutParams) img_scripts.getLayoutParams();
            rl.setMargins(0, 0, 0, 0);
            if (dataBean.getDisplayType() == 0) {
                rl.gravity = Gravity.TOP | Gravity.LEFT;
            } else if (dataBean.getDisplayType() == 1) {
                rl.gravity = Gravity.TOP | Gravity.RIGHT;
            } else if (dataBean.getDisplayType() == 2) {
                rl.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                rl.setMargins(0, 0, 0, PxUtils.dipTopx(40));
            } else {
                rl.gravity = Gravity.BOTTOM | Gravity.LEFT;
            }
            img_scripts.setLayoutParams(rl);
        } else {
            img_scripts.setVisibility(View.GONE);
        }

    }

    /**
     * Loads the merchant's type into product.merchantType; the badge is then refreshed in
     * onFinish.
     */
    private void getMerchantInfo(long id) {
        Map<String, Object> param = new HashMap<>();
        param.put("merchantId", id);
        OkHttpManager.postJsonAsyn(Constants.GET_MERCHANT_INFO, new OkHttpManager.ResultCallback<MerchantInfoModel>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(MerchantInfoModel obj) {
                // A reply without data leaves merchantType unchanged.
                if (obj.data != null)
                    product.merchantType = obj.data.merchantType;
            }

            @Override
            public void onFailed(String returnCode, String errorMsg) {
                super.onFailed(returnCode, errorMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Called from onFinish, so the badge is refreshed from the current merchantType
                // even when no new value arrived.
                setMerchantInfo();
            }

            @Override
            public void onResponse(String json) {

            }
        }, param);
    }

    private void setMerchantInfo() {
        // Text built from a number is never empty, so only merchantType equal to 10 shows
        // iv_ziying.
        if (!StringUtils.isEmpty(product.merchantType + "") && (product.merchantType + "").equals("10")) {
            iv_ziying.setVisibility(View.VISIBLE);
        } else {
            iv_ziying.setVisibility(View.GONE);
        }
    }

    @Override
    public void addShopCarCode() {
        super.addShopCarCode();
    }

    /**
     * Content types 2001 and 2002 open the group target and 3001 the cut target, each only when
     * set. Any other type opens a search filtered by promotion id and merchant.
     */
    @Override
    public void lookToGiftPromotion(PromotionBean.Data.PromotionInfo.Promotions promotions) {
        if (promotions.contentType == 2001 || promotions.contentType == 2002) {
            if (group != null)
                JumpUtils.toActivity(group);
        } else if (promotions.contentType == 3001) {
            if (cut != null)
                JumpUtils.toActivity(cut);
        } else {
            Bundle bd = new Bundle();
            bd.putString("promotionid", promotions.promotionId + "");
            bd.putString("merchantId", product.merchantId + "");
            JumpUtils.ToActivity("search_result", bd);
        }
    }

    @Override
    public void setPromotionIcon(List<PromotionInfo> promotions) {
        super.setPromotionIcon(promotions);
        // The activity row follows the promotion list: shown when the list has entries, hidden for
        // null or empty.
        if (promotions != null && promotions.size() > 0) {
            lin_activity.setVisibility(View.VISIBLE);
        } else {
            lin_activity.setVisibility(View.GONE);
        }
    }

    @Override
    public void initGuessYouLike(Recommedbean body) {
        // The base builds the recommendation banner first; the background, padding, indicator and
        // gravity set here restyle it.
        super.initGuessYouLike(body);
        banner_grid.setBackgroundResource(com.quarator.pay.R.color.background_color);
        banner_grid.linear.setPadding(PxUtils.dipTopx(15), 0, PxUtils.dipTopx(15), 0);
        banner_grid.setIndicatorPosition(PxUtils.dipTopx(10));
        banner_grid.linear.setGravity(Gravity.CENTER_VERTICAL);
    }

    @Override
    public RecommendAdapter.RecommendCallBack getRecommendCallBack() {
        // Both callbacks are empty, so add-to-cart actions in the recommendation list do nothing
        // on this page.
        return new RecommendAdapter.RecommendCallBack() {
            @Override
            public void addCart() {
            }

            @Override
            public void addCart(Recommedbean.DataList list) {

            }
        };
    }

    /**
     * Holds the most recent address picker; each picker-mode reply replaces it with a new
     * instance.
     */
    LcoationAddressPopWindow window;

    /**
     * Works in two modes chosen by the address flag: picker mode opens a selection popup, and
     * restore mode only updates the label.
     */
    @Override
    public void deliveryAddress(AddressBean bean) {
        // Picker mode: a reply without data still opens the popup, passing null instead of the
        // bean.
        if (!address) {
            if (bean != null && bean.getData() != null) {
                window = new LcoationAddressPopWindow(getContext(), bean);
            } else {
                window = new LcoationAddressPopWindow(getContext(), null);
            }
            // A chosen address is saved to preferences under several keys, shown in the label, and
            // triggers a reload of the product's base info for the new location.
            window.setmCallBack(new LcoationAddressPopWindow.chooseCallBack() {
                @Override
                public void chooseAddress(AddressBean.Address address) {
                    if (address != null) {
                        String add = address.getProvinceName() + "  " + address.getCityName() + "  "
                                + address.getRegionName() + "  " + address.getDetailAddress();
                        Log.i("A1111", "chooseAddress: " + address.getLongitude() + ":" + address.getLatitude());
                        // Coordinates are stored before downloadBaseInfo runs, so a later
                        // checkMpSaleArea reads the new longitude and latitude.
                        MyApplication.putString("latitude", address.getLatitude());
                        MyApplication.putString("longitude", address.getLongitude());
                        tv_address.setText(add);
                        MyApplication.putString("areaCode_address", add);
                        MyApplication.putString("areaCode", address.getRegionCode());
                        MyApplication.putString("area_name", address.getRegionName());
                        MyApplication.putString("province", address.getProvinceName());
                        MyApplication.putString("city", address.getCityName());
                        MyApplication.putString("address_id", address.getId());
                        // The product id is sent as text; a null choice from the picker does
                        // nothing.
                        downloadBaseInfo(product.mpId + "");
                    }
                }
            });
            // The picker is anchored to this fragment's root view at the bottom centre.
            window.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            // Restore mode clears the flag first, so the next reply opens the picker again.
            address = false;
            // Looks for the address whose id matches the saved address_id. With no match, or an
            // empty list, the label keeps its current text.
            String id = MyApplication.getString("address_id", "");
            if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                for (int i = 0; i < bean.getData().size(); i++) {
                    if (bean.getData().get(i).getId().equals(id)) {
                        String add = bean.getData().get(i).getProvinceName() + "  " + bean.getData().get(i)
                                .getCityName() + "  " + bean.getData().get(i).getRegionName() + "  "
                                + bean.getData().get(i).getDetailAddress();
                        tv_address.setText(add);
                        break;
                    }
                }
            }

        }


    }

    @Override
    public void getDelivetyTime(String bean) {
        super.getDelivetyTime(bean);
    }

    @Override
    public void setCurrentPrice(StockPriceBean product) {
        // After the base applies the stock and price reply, the price views are rebuilt from
        // this.product, because the parameter named product is the price bean, not the product.
        super.setCurrentPrice(product);
        setProductPrice(this.product);
    }

    /**
     * Refers to a shown window or to one closed through the close callback, which sets it back to
     * null.
     */
    GetCouponWindow cuponWindow;

    /**
     * 显示优惠劵弹窗
     *
     * @param bean
     */
    private void showChooseCoupon(CouponDetailBean bean) {
        // While the window is showing, only its data is replaced. Otherwise a new window is built,
        // given the callbacks and shown.
        if (null != cuponWindow && cuponWindow.isShowing()) {
            cuponWindow.setData(bean);
        } else {
            cuponWindow = new GetCouponWindow(getActivity(), bean);
            cuponWindow.setmGetCouponCallBack(new GetCouponWindow.GetCouponCallBack() {
                @Override
                public void callBack(String couponThemeId, int which) {
                    // Callback value 1 claims the coupon theme; value 2 opens the search page for
                    // the theme's products, or shows a toast when the id is empty.
                    if (which == 1) {
                        getCoupon(couponThemeId);
                    } else if (which == 2) {
                        if (!TextUtils.isEmpty(couponThemeId)) {
                            String url = MyApplication.H5URL + "/search.html?promotionType=2&promotionId="
                                    + couponThemeId;
                            JumpUtils.ToWebActivity(getContext(), url);
                        } else {
                            ToastUtils.showStr(getString(com.elrazo.supplychain.R.string.no_coupon_goods));
                        }
                    }

                }

                @Override
                public void onCloseClick() {
                    // The reference is cleared on close so the next call builds a fresh window
                    // instead of updating a dismissed one.
                    cuponWindow.dismiss();
                    cuponWindow = null;
                }
            });

            cuponWindow.showAtLocation(rl_main_layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

    }

    /**
     * Claims a coupon with the stored token. On success the list reloads, and because the window
     * is still showing it gets the new data instead of a second window.
     */
    public void getCoupon(String couponId) {
        RetrofitFactory.getCoupon(couponId, MyApplication.getValueByKey("token", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new SubscriberListener<BaseRequestBean>() {
                    @Override
                    public void onNext(BaseRequestBean baseRequestBean) {
                        // Any code other than "0" shows the server message, and the list is not
                        // reloaded.
                        if (baseRequestBean.code.equals("0")) {
                            getCouponList(getmMerchantId(), "0", mpId, "true");
                            ToastUtils.showLongToast(MyApplication.gainContext(), getString(com.elrazo.supplychain.R.string.receive_success));
                        } else {
                            ToastUtils.showLongToast(MyApplication.gainContext(), baseRequestBean.message);
                        }
                    }
                }));
    }

    /**
     * Uses an untyped listener and casts the reply to CouponDetailBean; a reply of another type
     * throws ClassCastException.
     */
    public void getCouponList(String merchantId, String sourcePage, String mpId, String returnCond) {
        RetrofitFactory.getCouponList(merchantId, sourcePage, mpId, returnCond)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new SubscriberListener() {
                    @Override
                    public void onNext(Object o) {
                        CouponDetailBean bean = (CouponDetailBean) o;
                        if (bean.code.equals("0")) {
                            // An empty list shows the no-coupon toast instead of a window; a
                            // non-"0" code shows the server message.
                            if (bean.data.size() > 0) {
                                showChooseCoupon(bean);
                            } else {
                                ToastUtils.showLongToast(MyApplication.gainContext(), getString(com.quarator.R.string.no_coupon));
                            }
                        } else {
                            ToastUtils.showLongToast(MyApplication.gainContext(), bean.message);
                        }
                    }
                }));
    }

    /**
     * Loads coupons for the initial display, without opening any window. A non-"0" code leaves the
     * coupon row as it was.
     */
    public void getCouponListInit(String merchantId, String sourcePage, String mpId, String returnCond) {
        RetrofitFactory.getCouponList(merchantId, sourcePage, mpId, returnCond)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new SubscriberListener() {
                    @Override
                    public void onNext(Object o) {
                        CouponDetailBean bean = (CouponDetailBean) o;
                        if (bean.code.equals("0")) {
                            // The row shows whenever coupons exist. Only the first entry's
                            // available themes fill labels, and at most two of them: tv_coupon_one
                            // and tv_coupon_two.
                            if (bean.data.size() > 0) {
                                ll_coupon.setVisibility(View.VISIBLE);
                                if (bean.data.get(0).availableCouponTheme != null && bean.data.get(0)
                                        .availableCouponTheme.size() > 0) {
                                    // Entries past the second are skipped, and tv_coupon_three is
                                    // not touched here.
                                    for (int i = 0; i < bean.data.get(0).availableCouponTheme.size(); i++) {
                                        if (i == 0) {
                                            tv_coupon_one.setVisibility(View.VISIBLE);
                                            tv_coupon_one.setText(bean.data.get(0).availableCouponTheme.get(i)
                                                    .useRule);
                                        }
                                        if (i == 1) {
                                            tv_coupon_two.setVisibility(View.VISIBLE);
                                            tv_coupon_two.setText(bean.data.get(0).availableCouponTheme.get(i)
                                                    .useRule);
                                        }
                                    }
                                }
                            } else {
                                ll_coupon.setVisibility(View.GONE);
                            }
                        }
                    }
                }));
    }

    /**
     * Opens the property window for the current product, or adds the chosen fresh-food
     * specification to the cart directly.
     */
    public void getSerialProducts(PropertyBean propertyData) {
        // propertyData is stored even when no product is loaded, so a later call can reuse it.
        this.propertyData = propertyData;
        if (product == null)
            return;
        // A missing stock count is treated as 0 before it is passed to the property window.
        if (stocknum == null)
            stocknum = 0L;
        // With fresh-food specifications loaded, the chosen specification is added to the cart
        // with quantity 1 and no window opens.
        if (specificationProductBean != null && specificationProductBean.data.size() > 0) {
            mPressent.addShopCard(specificationBean.id, 1);
            return;
        } else if (this.propertyData != null && this.propertyData.getData() != null && this.propertyData.getData()
                .getSerialProducts() != null && this.propertyData.getData().getSerialProducts().size() > 0) {
            // A product with serial products gets the full selection window, with product.price
            // set afterwards.
            propertywindow = new PropertyWindow(getActivity(), defaultpicurl, this.propertyData, ProductNums,
                    stocknum);
            propertywindow.setPrice(product.price);
        } else if (product != null && product
                .promotionPrice > 0.00) {
            // Without serial products, a promotion price above 0 is used together with the order
            // start count and unit name. Otherwise the plain price window below is used.
            propertywindow = new PropertyWindow(getActivity(), defaultpicurl, product.promotionPrice, product.name, ProductNums, stocknum, product.orderStartNum, productunitName);
        } else {
            propertywindow = new PropertyWindow(getActivity(), defaultpicurl, product.price
                    , product.name, ProductNums, stocknum);
        }

        // Gift and pick-up card types put the window into mode 5.
        if (cardType) {
            //礼品卡
            propertywindow.setTYPE(5);
        }

        // The order start count and multiple, and the map, are applied whichever constructor built
        // the window.
        propertywindow.setOrderStartNum(product.orderStartNum, product.orderMultiple);
        propertywindow.setMap(map);

        if (propertywindow != null) {
            //预售
            if (isPresell == 1 || isPresell == 2) {
                // For presale products, a preBuyPrice of -1 returns before the window is shown, so
                // nothing appears.
                if (preBuyPrice == -1) {
                    return;
                }
                // Press type 0 shows the presale view with preBuyPrice; any other type shows the
                // pay view with the price from getShowPrice.
                if (getPressType() == 0) {
                    propertywindow.showPreBuyView(preBuyPrice);
                } else {
                    propertywindow.showPreBuyPayView(GoodsPriceUtil.getInstanse().getShowPrice("" + product.promotionPrice, product.memberPrice, "" + product
                            .memberPrice, "" + product.availablePrice), preBuyPrice);
                }
            }
            // Seckill products get extra bottom buttons: add-to-cart for press type 0, and buy at
            // the available price otherwise.
            if (isSeckill == 1) {//秒杀商品底部增加按钮
                if (getPressType() == 0) {
                    propertywindow.showKillAddCar();
                } else {
                    propertywindow.showKillBuyView(product.availablePrice);
                }
            }
            // The limit defaults to 0 and is taken from product.individualLimitNum; product is
            // never null at this point.
            int limitNum = 0;
            if (product != null) {
                limitNum = product.individualLimitNum;
            }
            propertywindow.setIndividualLimitNum(limitNum);
            // This fragment receives the selection through PropertyCallBack; showPropertyWindow
            // then shows the window and sets getChooseSerial.
            propertywindow.setPropertyBack(this);
            showPropertyWindow();
        }
    }

    /**
     * Loads the first page of questions, ten per page, for the merchant product id. Only the first
     * question and its first answer are shown.
     */
    private void getOwnerConsultAndQalist(String currentPage, String merchantProductId) {
        Map<String, Object> params = new HashMap<>();
        params.put("currentPage", currentPage);//    当前页
        params.put("fullReturn", true);
        params.put("headerType", "1");
        params.put("itemsPerPage", "10");
        params.put("merchantProductId", merchantProductId);  //商品sku

        OkHttpManager.postJsonAsyn(Constants.GET_OWNER_CONSULT_AND_QALIST, new OkHttpManager.ResultCallback<AskEveryBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(AskEveryBean obj) {
                // A null reply or a non-"0" code shows the same empty state as a reply with no
                // questions.
                if (obj != null && obj.getCode().equals("0")) {
                    if (obj.getData() != null && obj.getData().getListObj() != null && obj.getData()
                            .getListObj().size() > 0) {
                        tv_no_ask.setVisibility(View.GONE);
                        tv_ask_content.setVisibility(View.VISIBLE);
                        tv_ask_num.setVisibility(View.VISIBLE);
                        tv_ask_answer.setVisibility(View.VISIBLE);
                        tv_ask_content.setText(obj.getData().getListObj().get(0).getContent());
                        if (obj.getData().getListObj().get(0).getListObj() != null) {
                            // The answer count is the size of the first question's answer list;
                            // for example, three answers fill several_answer with 3. A null list
                            // leaves the count and answer text unchanged.
                            tv_ask_num.setText(String.format(getString(com.elrazo.supplychain.R.string
                                    .several_answer), obj.getData().getListObj().get(0).getListObj().size()));
                            if (obj.getData().getListObj().get(0).getListObj().size() > 0) {
                                tv_ask_answer.setText(obj.getData().getListObj().get(0).getListObj().get(0)
                                        .getContent());
                            }
                        }
                        // With at least one question the link reads as view all; without questions
                        // it reads as ask a question.
                        tv_ask_every.setText(com.elrazo.supplychain.R.string.look_all_ask);
                    } else {
                        tv_no_ask.setVisibility(View.VISIBLE);
                        tv_ask_content.setVisibility(View.GONE);
                        tv_ask_num.setVisibility(View.GONE);
                        tv_ask_answer.setVisibility(View.GONE);
                        tv_ask_every.setText(com.elrazo.supplychain.R.string.go_ask);
                    }
                } else {
                    tv_no_ask.setVisibility(View.VISIBLE);
                    tv_ask_content.setVisibility(View.GONE);
                    tv_ask_num.setVisibility(View.GONE);
                    tv_ask_answer.setVisibility(View.GONE);
                    tv_ask_every.setText(com.elrazo.supplychain.R.string.go_ask);
                }
            }
        }, params);
    }

    /**
     * 获取商品多媒体
     */
    private void getProductPhotoMedia(List<String> mpIds) {
        // Requests images (type "0") for the given ids. Only a non-empty reply continues to the
        // video request.
        Map<String, Object> param = new HashMap<>();
        param.put("mpIds", mpIds);
        param.put("type", "0");
        OkHttpManager.postJsonAsyn(Constants.GET_PRODUCT_MEDIA, new OkHttpManager.ResultCallback<ProductMediaBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(ProductMediaBean productMediaBean) {
                // Picture URLs are collected in reply order. An empty reply makes neither a video
                // request nor a slideshow update.
                if (productMediaBean != null && productMediaBean.getData() != null && productMediaBean.getData()
                        .size() > 0) {
                    ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < productMediaBean.getData().size(); i++) {
                        list.add(productMediaBean.getData().get(i).getPictureUrl());
                    }
                    // The picture list is handed on, so the slideshow is built once both images
                    // and videos are known.
                    getProductVideoMedia(mpIds, list);
                }
            }
        }, param);
    }

    /**
     * 获取商品多媒体视频
     */
    private void getProductVideoMedia(List<String> mpIds, ArrayList<String> list) {
        // Requests videos (type "1") for client type "1". Pictures gathered earlier are passed
        // through unchanged.
        Map<String, Object> param = new HashMap<>();
        param.put("mpIds", mpIds);
        param.put("type", "1");
        param.put("clientType", "1");
        // Created before the request and filled in onResponse; onFinish reads it, so it holds
        // whatever onResponse added by then.
        ArrayList<BannerBean> list_url = new ArrayList<BannerBean>();
        OkHttpManager.postJsonAsyn(Constants.GET_PRODUCT_MEDIA, new OkHttpManager.ResultCallback<ProductMediaBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                // The slideshow is built in onFinish, so it is built with the pictures even when
                // the video reply is empty or fails.
                slideshowView(list, list_url);
            }

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(ProductMediaBean productMediaBean) {
                if (productMediaBean != null && productMediaBean.getData() != null && productMediaBean.getData()
                        .size() > 0) {
                    for (int i = 0; i < productMediaBean.getData().size(); i++) {
                        BannerBean info = new BannerBean();
                        info.image = productMediaBean.getData().get(i).getPictureUrl();
                        info.videoUrl = productMediaBean.getData().get(i).getVideoUrl();
                        // Each video entry gets a title of the form video plus its index, for
                        // example video0 and video1.
                        info.title = "video" + i;
                        list_url.add(info);
                    }
                }
            }
        }, param);
    }

    /**
     * Requests one location fix and writes province, city and district into the address label.
     */
    public void getLocation() {
        locationManager = new LocationManager(getActivity()).setOnceLocation(true).setLocationListener(new LocationManager.LocationListener() {
            @Override
            public void onLocationChanged(LocationManager.MapLocation result) {
                // A null result is ignored and the label keeps its text.
                if (result == null) {
                    return;
                }
                // The label takes the form province, city and district separated by two spaces,
                // which can overwrite an address restored by deliveryAddress.
                tv_address.setText(result.province + "  " + result.city + "  " + result.district);
            }
        });
        locationManager.setOnceLocation(true);
        locationManager.startLocation(getActivity());
    }

    /**
     * Called with the commission lookup started from the share click. It picks a mode value and an
     * amount, then opens the share popup.
     */
    @Override
    public void isDistributor(CommissionBean commissionBean, CommissionProductBean commissionProductBean) {
        super.isDistributor(commissionBean, commissionProductBean);
        double money = 0;
        int i;
        // When both the account and the product have commission enabled, the mode is 1. A
        // comCalcType of 1 uses primarySaleCom as a fixed amount; other types treat it as a
        // percentage of the original price.
        if (commissionBean != null && commissionBean.data != null && commissionBean.data.isCommission) {
            if (commissionProductBean != null && commissionProductBean.getData() != null && commissionProductBean
                    .getData()
                    .isFlag()) {
                i = 1;
                if (commissionProductBean.getData().getComCalcType() == 1) {
                    money = commissionProductBean.getData().getPrimarySaleCom();
                } else {
                    // The percentage has a minimum of 0.01; for example, 5 * 0.01 * 200 = 10.0,
                    // and 0.1 * 0.01 * 5 = 0.005 becomes 0.01. An original price of 0 or less
                    // leaves the amount at 0.
                    if (product.originalPrice > 0) {
                        money = Math.max(0.01, commissionProductBean.getData()
                                .getPrimarySaleCom() * 0.01 * product.originalPrice);
                    }
                }
            } else {
                i = 0;
            }
        } else {
            // With account commission off, a flagged product gives mode 2; every other case gives
            // mode 0. The amount stays 0 outside mode 1.
            if (commissionProductBean != null && commissionProductBean.getData() != null && commissionProductBean
                    .getData()
                    .isFlag()) {
                i = 2;
            } else {
                i = 0;
            }
        }
        // dataList holds whatever the pre-commission request stored by then.
        goToDistributorsShare(dataList, isDistribution, i, money);
    }

    /**
     * Decides between the fresh-food specification list and the normal spec row.
     */
    @Override
    public void getIsSpecificationProduct(SpecificationProductBean specificationProductBean) {
        // Only the first reply is accepted; later replies are ignored even if they differ.
        if (this.specificationProductBean == null) {
            this.specificationProductBean = specificationProductBean;
            // No specifications: the refund rule row is hidden and the normal spec row shown.
            if (specificationProductBean.data.size() <= 0) {
                lin_or_refunded.setVisibility(View.GONE);
                layout_choose.setVisibility(View.VISIBLE);

            } else {
                // With specifications, the spec row is hidden, the first entry becomes
                // specificationBean, the refund rule row appears and the list is filled.
                layout_choose.setVisibility(View.GONE);
                specificationBean = specificationProductBean.data.get(0);
                lin_or_refunded.setVisibility(View.VISIBLE);
                freshFoodSpecificationsAdapter.setData(specificationProductBean.data);

                // The host receives the first specification's merchant unit price to update its
                // cart controls.
                IprodutDetailActivityCallback.LayoutShoppingCarsetEnabled(specificationProductBean
                        .data.get(0).merchantUnitPrice);

            }
        }
    }

    /**
     * Keeps the unit name for the property window and the share popup, which both read
     * productunitName.
     */
    @Override
    public void setOrderStartNum(String productunitName) {
        super.setOrderStartNum(productunitName);
        //拿到最小起定数量的右边规格名称
        this.productunitName = productunitName;
    }

    @Override
    public void onDestroy() {
        // Stops the location request started in getLocation before the base teardown; when
        // initView never ran, the manager is null and this step is skipped.
        if (locationManager != null) {
            locationManager.stopLocation();
        }
        super.onDestroy();
    }
}
