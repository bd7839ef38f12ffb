/*
 * Sets up the application process at startup and maps route keys to screens. attachBaseContext
 * installs MultiDex, then onCreate fixes the endpoint URLs, company id, scheme and version in
 * inherited static fields and in the current Environment. It then starts the activity and browser
 * routers, registers the instance on the default EventBus and initialises RecordHelper. Each
 * RecorderEventMessage it receives is an action name plus a string map, and onEventMainThread
 * forwards it to the matching RecordHelper call together with stored longitude and latitude. The
 * static initAlipay and initAliYunLog set up IM, log tracking and crash reporting; onCreate does
 * not call them.
 */
package com.main.bbc.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import cn.campusapp.router.Router;
import cn.campusapp.router.router.IActivityRouteTableInitializer;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.wxlib.util.SysUtil;
import com.quarator.Contact.ContactsActivity;
import com.quarator.RefoundInfo.LogisticsCompanyActivity;
import com.quarator.RefoundInfo.RefoundInfoActivity;
import com.quarator.RefoundList.RefoundListActivity;
import com.quarator.addressmanage.editaddress.EditAddressActivity;
import com.quarator.addressmanage.location.ProvinceListActivity;
import com.quarator.addressmanage.receiver.ReceiveAddressActivity;
import com.quarator.base.MyApplication;
import com.quarator.check.aftersale.AftersaleActivity;
import com.quarator.check.bill.BillActivity;
import com.quarator.check.coupon.AddCouponActivity;
import com.quarator.check.coupon.ChooseCouponCodeActivity;
import com.quarator.check.coupon.CouponActivity;
import com.quarator.check.giftcard.BindGiftCardActivity;
import com.quarator.check.giftcard.GiftCardActivity;
import com.quarator.check.giftcard.GiftCardConsumerActivity;
import com.quarator.check.giftcard.UsegiftcardActivity;
import com.quarator.check.myorder.ChoosePayWayActivity;
import com.quarator.check.orderlist.EvaluateActivity;
import com.quarator.check.orderlist.OrderListActivity;
import com.quarator.check.orderlist.ShowImageViewActivity;
import com.quarator.check.orderoinfo.LogisticsActivity;
import com.quarator.check.orderoinfo.OrderInfoActivity;
import com.quarator.check.ordersearch.OrdersearchActivity;
import com.quarator.cmshome.topicpage.TopicPageActivity;
import com.quarator.debug.ChangeEnvironmentActivity;
import com.quarator.debug.Environment;
import com.quarator.eventbus.RecorderEventMessage;
import com.quarator.productdetail.store.StoreDetailActivity;
import com.quarator.productdetail.store.storecategory.StoreCategoryActivity;
import com.quarator.scanhistory.ScanHistoryActivity;
import com.quarator.message.MessageCenterActivity;
import com.quarator.settings.SettingsActivity;
import com.quarator.settings.accountSafe.modifyPhone1.ModifyPhoneActivity;
import com.quarator.settings.aboutme.AboutMeActivity;
import com.quarator.shoucang.MylikeActivity;
import com.quarator.uplevel.UpLevelActivity;
import com.quarator.utils.LogSlsUtils;
import com.quarator.utils.SharePreferenceUtils;
import com.facebook.stetho.Stetho;
import com.elrazo.supplychain.BuildConfig;
import com.main.bbc.certification.CertificationInfoActivity;
import com.main.bbc.home.MainActivity;
import com.main.bbc.home.integral.IntegralHomeActivity;
import com.main.bbc.integralmall.goods.IntegralGoodsDetailActivity;
import com.main.bbc.integralmall.order.IntegralConfirmOrderAct;
import com.main.bbc.integralmall.search.IntegralProductSearchAct;
import com.main.bbc.integralmall.search.IntegralSearchResultActivity;
import com.main.bbc.kotlin.WebActivityKT;
import com.main.bbc.kotlin.category.CategoryActivityKT;
import com.main.bbc.login.ReLoginActivity;
import com.main.bbc.merchantpower.MerchantPowerActivity;
import com.main.bbc.newlogin.NewBindPhoneActivity;
import com.main.bbc.newlogin.NewForgetPwdActivity;
import com.main.bbc.newlogin.NewForgetSetPwdActivity;
import com.main.bbc.newlogin.NewRegisterActivity;
import com.main.bbc.newlogin.NewRegisterSetPwdActivity;
import com.main.bbc.newlogin.UserLoginActivity;
import com.main.bbc.newlogin.UserProtocolActivity;
import com.main.bbc.order.ChooseAddressActivity;
import com.main.bbc.order.ChooseCouponActivity;
import com.main.bbc.order.ChooseStoreActivity;
import com.main.bbc.order.CouponUseActivity;
import com.main.bbc.order.DistributionActivity;
import com.main.bbc.order.MyConfirmOrderActivity;
import com.main.bbc.pay.CashierStandActivity;
import com.main.bbc.pay.PayFailActivity;
import com.main.bbc.pay.PaySuccessActivity;
import com.main.bbc.personalCenter.ChangePhoneNumerAcitivty;
import com.main.bbc.personalCenter.EditNickNameActivity;
import com.main.bbc.personalCenter.PersonaInvitePartnersActivity;
import com.main.bbc.personalCenter.PersonalInfoActivity;
import com.main.bbc.personalCenter.PersonalWithdrawalActivity;
import com.main.bbc.productDetail.AskEveryActivity;
import com.main.bbc.productDetail.BuyConsultActivity;
import com.main.bbc.productDetail.MyProductDetailActivity;
import com.main.bbc.productDetail.PublishConsultActivity;
import com.main.bbc.productDetail.PublishQuestionActivity;
import com.main.bbc.productDetail.QuestionDetailActivity;
import com.main.bbc.productDetail.goodscombination.GoodsCombinationActivity;
import com.main.bbc.productDetail.notifacation.ArrivalNotifaActivity;
import com.main.bbc.scan.SweepActivity;
import com.main.bbc.search.ReSearchActivity;
import com.main.bbc.search.ReSearchResultActivity;
import com.main.bbc.shopcart.MyShoppingCartActivity;
import com.main.bbc.utils.AppStateTracker;
import com.main.bbc.webview.MyWebActivity;
import com.main.bbc.webview.RemoteMyWebActivity;
import com.photo.photograph.PhotoPickerActivity;
import com.rentelin.RecordHelper;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Application subclass whose statics, inherited from MyApplication, act as shared configuration;
 * code that reads BASE_URL, SCHEME or APP_KEY sees the values below only once onCreate has run.
 */
public class App extends MyApplication {

    /**
     * Runs before onCreate, so anything done here is in place before any other startup code runs.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install comes after super.attachBaseContext so the base context exists, and
        // before onCreate so classes from secondary dex files can be loaded when onCreate first
        // touches them.
        MultiDex.install(base);
    }

    /**
     * The order matters: the static fields are assigned first, RecordHelper and the router read
     * them next, and the EventBus subscriber is registered last.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Stetho is started only in debug builds; release builds skip it entirely.
        if (BuildConfig.DEBUG) {
            Stetho.initializeWithDefaults(this);
        }
        // These statics are read later in this method, for example BASE_URL by
        // RecordHelper.initBaseUrl and SCHEME by the router, so they must be assigned before those
        // calls.
        BASE_URL = "https://mobile.example";
        COMPANY_ID = "2913";
        H5URL = "https://mobile.example";
        SCHEME = "prodcf";
        IS_ONLINE = true;

        // Falls back to an empty string when "app_key" has no value; initAlipay later passes this
        // field to YWAPI.init, so it should be read before that method runs.
        APP_KEY = MyApplication.getValueByKey("app_key", "");
        // The same version string is passed to the crash reporter in initAliYunLog; the two
        // literals have to be changed together to stay in agreement.
        VERSION_NAME = "1.1.9";
        // The current Environment is fetched, its fields are overwritten, and it is handed back
        // through setCurrentEnvironment so later readers see the updated values.
        Environment environment = getCurrentEnvironment();
        environment.setBaseUrl("https://mobile.example");
        environment.setNewBaseUrl("https://admin.example");
        environment.setNewBaseUrlDev("https://admin.example");
        environment.setParentUrl("https://www.portal.example");
        environment.setH5Url("https://mobile.example");
        environment.setThirdH5Url("https://transfer.example");
        environment.setCompanyId("2913");
        environment.setThirdH5UrlAdmin("http://admin.example");
        setCurrentEnvironment(environment);

        // Uses BASE_URL, which was assigned a few lines above; moving this call earlier would pass
        // the previous value of the field.
        RecordHelper.getInstance().initBaseUrl(BASE_URL);
        // Stores a fixed log tag in shared preferences so code elsewhere can read it back under
        // the "ALI_LOG_TAG" key.
        SharePreferenceUtils.getInstance().setValue("ALI_LOG_TAG", "shop-wxapp");
        // The activity router is keyed by SCHEME; its route table is supplied through this
        // callback, which simply delegates to initRouterTables.
        Router.initActivityRouter(getApplicationContext(), SCHEME,
                new IActivityRouteTableInitializer() {
                    @Override
                    public void initRouterTable(Map<String, Class<? extends Activity>> map) {
                        // Fills the map that the router passes in; the entries come from
                        // initRouterTables.
                        initRouterTables(map);
                    }
                }
        );
        // Sets up the router for browser links alongside the activity router started above.
        Router.initBrowserRouter(getApplicationContext());
        // EventBus.register throws when a class has no @Subscribe method, so onEventMainThread
        // must keep that annotation for this call to succeed.
        EventBus.getDefault().register(this);
        // Started after initBaseUrl, so the helper already has its base URL when it is
        // initialised.
        RecordHelper.getInstance().init(this);
    }

    /**
     * 初始化阿里 IM（仅在主进程中）
     */
    public static void initAlipay(final Application app) {
        // The application has to be handed to SysUtil before the process checks below, which rely
        // on it.
        SysUtil.setApplication(app);
        // In the TCMS service process nothing else is set up, and the method returns at once.
        if (SysUtil.isTCMSServiceProcess(app)) {
            return;
        }
        // YWAPI.init runs only in the main process, so other processes of the app do not start IM;
        // it uses APP_KEY, which onCreate assigns.
        if (SysUtil.isMainProcess()) { //主进程中初始化 IM
            YWAPI.init(app, APP_KEY);
        }
    }

    /**
     * 阿里云日志与 bugly 初始化
     */
    public static void initAliYunLog(Application app) {
        // Logs a "launch" record at once, before any foreground or background change is reported.
        LogSlsUtils.initAliYunLog("launch", "", App.class.getName());
        // The listener logs "show" when the app comes to the foreground and "hide" when it goes to
        // the background.
        AppStateTracker.track(app, new AppStateTracker.AppStateChangeListener() {
            @Override
            public void appTurnIntoForeground() {
                // Inside the anonymous listener, this.getClass() is the listener's own generated
                // class, not App, so that class name is what gets logged.
                LogSlsUtils.initAliYunLog("show", "", this.getClass().getName());
            }

            @Override
            public void appTurnIntoBackGround() {
                LogSlsUtils.initAliYunLog("hide", "", this.getClass().getName());
            }
        });

        //bugly初始化
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(app.getApplicationContext());
        // The channel and version are attached to every crash report sent under this strategy.
        strategy.setAppChannel("hsh_online");
        strategy.setAppVersion("1.1.9");
        // Uses the application context rather than the passed object so the reporter holds no
        // narrower context; the boolean passed is the inverse of BuildConfig.DEBUG.
        CrashReport.initCrashReport(app.getApplicationContext(), "YOUR_BUGLY_APP_ID", !BuildConfig.DEBUG, strategy);
    }

    /**
     * Each route key goes through getRouterUrl before use as a map key. Because the entries are
     * added with Map.put, a key repeated further down would replace the earlier class rather than
     * add a second route.
     */
    private void initRouterTables(Map<String, Class<? extends Activity>> router) {
        // Routes to the Kotlin web and category screens, listed apart from the rest of the table.
        router.put(getRouterUrl("kotlin_Web"), WebActivityKT.class);
        router.put(getRouterUrl("category"), CategoryActivityKT.class);

        router.put(getRouterUrl("selective_collocation"), GoodsCombinationActivity.class);
        router.put(getRouterUrl("search_result"), ReSearchResultActivity.class);
        router.put(getRouterUrl("integral_search_result"), IntegralSearchResultActivity.class);//积分商城搜索结果页
        router.put(getRouterUrl("arrival_notice"), ArrivalNotifaActivity.class);
        // The "main" key leads to the home screen, MainActivity.
        router.put(getRouterUrl("main"), MainActivity.class);//主界面页
        router.put(getRouterUrl("INTEGRAL_HOME"), IntegralHomeActivity.class);//积分页
        router.put(getRouterUrl("login"), UserLoginActivity.class);//登录页
        router.put(getRouterUrl("union_bind_phone"), NewBindPhoneActivity.class);//绑定手机页
        router.put(getRouterUrl("register_first"), NewRegisterActivity.class);//注册页
        router.put(getRouterUrl("register_set_pwd"), NewRegisterSetPwdActivity.class);//设置密码页
        router.put(getRouterUrl("forget_psd"), NewForgetPwdActivity.class);//忘记密码页
        router.put(getRouterUrl("forget_psd_set_pwd"), NewForgetSetPwdActivity.class);//设置密码页
        // The "sms_login" key opens ReLoginActivity, not UserLoginActivity, which is registered
        // under "login".
        router.put(getRouterUrl("sms_login"), ReLoginActivity.class);
        router.put(getRouterUrl("shopping_cart"), MyShoppingCartActivity.class);
        router.put(getRouterUrl("search"), ReSearchActivity.class);
        router.put(getRouterUrl("payFail"), PayFailActivity.class);
        router.put(getRouterUrl("paySuccess"), PaySuccessActivity.class);
        router.put(getRouterUrl("product_detail"), MyProductDetailActivity.class);
        router.put(getRouterUrl("integral_product_detail"), IntegralGoodsDetailActivity.class);
        router.put(getRouterUrl("order_confirm"), MyConfirmOrderActivity.class);
        router.put(getRouterUrl("integral_order_confirm"), IntegralConfirmOrderAct.class);//确认兑换页
        router.put(getRouterUrl("select_address"), ChooseAddressActivity.class);
        router.put(getRouterUrl("about_us"), AboutMeActivity.class);
        router.put(getRouterUrl("setting"), SettingsActivity.class);
        router.put(getRouterUrl("pay"), CashierStandActivity.class);
        router.put(getRouterUrl("order_list"), OrderListActivity.class);
        router.put(getRouterUrl("order_detail"), OrderInfoActivity.class);
        router.put(getRouterUrl("scan_history"), ScanHistoryActivity.class);
        router.put(getRouterUrl("logistics"), LogisticsActivity.class);
        router.put(getRouterUrl("after_sale"), AftersaleActivity.class);
        router.put(getRouterUrl("my_like"), MylikeActivity.class);
        router.put(getRouterUrl("rebuild_list"), RefoundListActivity.class);
        router.put(getRouterUrl("coupon"), CouponActivity.class);
        router.put(getRouterUrl("coupon_code"), ChooseCouponCodeActivity.class);
        router.put(getRouterUrl("use_coupon"), CouponUseActivity.class);
        router.put(getRouterUrl("my_choose_coupon"), ChooseCouponActivity.class);
        router.put(getRouterUrl("addCoupon"), AddCouponActivity.class);
        router.put(getRouterUrl("address_manager"), ReceiveAddressActivity.class);
        router.put(getRouterUrl("edit_address"), EditAddressActivity.class);
        router.put(getRouterUrl("after_sale_info"), RefoundInfoActivity.class);
        router.put(getRouterUrl("show_image"), ShowImageViewActivity.class);
        router.put(getRouterUrl("choose_pay_way"), ChoosePayWayActivity.class);
        router.put(getRouterUrl("sweep"), SweepActivity.class);
        router.put(getRouterUrl("order_search"), OrdersearchActivity.class);
        router.put(getRouterUrl("shop_evaluate"), EvaluateActivity.class);
        router.put(getRouterUrl("invoice"), BillActivity.class);
        router.put(getRouterUrl("pic_choose"), PhotoPickerActivity.class);
        router.put(getRouterUrl("choose_logistics"), LogisticsCompanyActivity.class);
        router.put(getRouterUrl("gift_card"), GiftCardActivity.class);      //礼品卡
        router.put(getRouterUrl("bind_gift_card"), BindGiftCardActivity.class);      //礼品卡
        router.put(getRouterUrl("use_gift_card"), UsegiftcardActivity.class);//立即使用礼品卡
        router.put(getRouterUrl("gift_card_consumer"), GiftCardConsumerActivity.class);//礼品卡消费记录
        router.put(getRouterUrl("location"), ProvinceListActivity.class);
        router.put(getRouterUrl("distribution"), DistributionActivity.class);
        // Two web routes: "h5" opens MyWebActivity and "h5_meiqia" opens RemoteMyWebActivity, so
        // callers pick the screen by key.
        router.put(getRouterUrl("h5"), MyWebActivity.class); // 原生传h5的链接
        router.put(getRouterUrl("h5_meiqia"), RemoteMyWebActivity.class); // 美恰h5的链接
        router.put(getRouterUrl("choose_store"), ChooseStoreActivity.class);
        router.put(getRouterUrl("contacts"), ContactsActivity.class);
        router.put(getRouterUrl("uplevel"), UpLevelActivity.class);
        router.put(getRouterUrl("nickname"), EditNickNameActivity.class);
        router.put(getRouterUrl("personal_info"), PersonalInfoActivity.class);
        // "change" and "change_phone" are distinct keys bound to two different activities;
        // renaming either breaks only the callers that use that key.
        router.put(getRouterUrl("change"), ChangePhoneNumerAcitivty.class);
        router.put(getRouterUrl("change_phone"), ModifyPhoneActivity.class);
        router.put(getRouterUrl("message"), MessageCenterActivity.class);
        router.put(getRouterUrl("shop_info"), StoreDetailActivity.class);
        router.put(getRouterUrl("shop_category"), StoreCategoryActivity.class);
        //商品詳情
        router.put(getRouterUrl("ask_every"), AskEveryActivity.class);
        router.put(getRouterUrl("buy_consult"), BuyConsultActivity.class);
        router.put(getRouterUrl("publish_question"), PublishQuestionActivity.class);
        router.put(getRouterUrl("publish_consult"), PublishConsultActivity.class);
        router.put(getRouterUrl("question_detail"), QuestionDetailActivity.class);
        //用户协议页
        router.put(getRouterUrl("user_protocol"), UserProtocolActivity.class);
        //开发者环境切换页面
        router.put(getRouterUrl("change_environment"),ChangeEnvironmentActivity.class);
        //积分商品搜索
        router.put(getRouterUrl("integral_product_search"), IntegralProductSearchAct.class);
        //资质信息页面
        router.put(getRouterUrl("certifiction_info"),CertificationInfoActivity.class);
        //佣金提现
        router.put(getRouterUrl("personalWithdrawal"), PersonalWithdrawalActivity.class);
        //邀请合伙人
        router.put(getRouterUrl("personalPartner"), PersonaInvitePartnersActivity.class);
        //专题页
        router.put(getRouterUrl("CLICK_TOPIC"), TopicPageActivity.class);
        //商家头衔
        router.put(getRouterUrl("PERSONAL_MERCHANT_POWER"), MerchantPowerActivity.class);

    }

    @Subscribe
    public void onEventMainThread(RecorderEventMessage message) {
        // extra stays null only when message is null, and then the method returns below. A message
        // without extras gets an empty map instead, so every extra.get returns null and each call
        // still runs with null arguments.
        Map<String, String> extra = null;
        if (message != null) {
            extra = message.getExtra();
            if (extra == null) {
                extra = new HashMap<>();
            }
        }
        if (extra == null) {
            return;
        }
        Map<String, Object> extMap = new HashMap<>();
        // Any action not listed falls through to default and is ignored.
        switch (message.getAction()) {
            case "viewHomePage":
                // Most cases pass the page trail (prePage, curPage, targetPage, pageName) and the
                // merchant fields, then the stored longitude and latitude (empty string when
                // unset), then a trailing value, here an empty string.
                RecordHelper.getInstance().viewHomePage(extra.get("prePage"), extra.get("curPage"), extra.get("targetPage"), extra.get("pageName") ,extra.get("merchant_id")
                        ,extra.get("if_in_merchant") ,   getString("longitude", "") ,  getString("latitude", "") ,  "");
                break;
            case "viewDetailPage":
                // Unlike most cases, the last argument here is the "storeId" extra rather than an
                // empty string.
                RecordHelper.getInstance().viewDetailPage(extra.get("productName"), extra.get("productType"), extra.get("brandId"), extra.get("brandName"), extra.get("productPrice"), extra.get("productId"), extra.get("prePage"), extra.get("curPage"), extra.get("targetPage"), extra.get("pageName") ,  extra.get("merchant_id")
                        ,extra.get("if_in_merchant") ,   getString("longitude", "") ,  getString("latitude", "") ,extra.get("storeId"));
                break;
            case "buyNow":
                // The map lookups are case-sensitive: this case reads "ProductTypeId", while
                // addCart and favorite read "productTypeId", so a sender has to use the key each
                // case expects.
                RecordHelper.getInstance().buyNow(extra.get("productName"), extra.get("productType"), extra.get("ProductTypeId")
                        , extra.get("productNum"), extra.get("brandId"), extra.get("brandName"), extra.get("productPrice"), extra.get("productId"), extra.get("productVId")
                        , extra.get("prePage"), extra.get("curPage"), extra.get("targetPage"), extra.get("pageName") ,  extra.get("merchant_id")
                        ,extra.get("if_in_merchant") ,   getString("longitude", "") ,  getString("latitude", "") ,  "");
                break;
            case "plusCart":
                // plusCart, minusCart and deleteCart take the same argument list in the same
                // order; only the RecordHelper method differs.
                RecordHelper.getInstance().plusCart(extra.get("productId"), extra.get("productName"), extra.get("productPrice"), extra.get("productNum"), extra.get("productCount"), extra.get("prePage"), extra.get("curPage"), extra.get("targetPage"), extra.get("pageName") ,   extra.get("merchant_id")
                        ,extra.get("if_in_merchant") ,   getString("longitude", "") ,  getString("latitude", "") ,  "");
                break;
            case "minusCart":
                RecordHelper.getInstance().minusCart(extra.get("productId"), extra.get("productName"), extra.get("productPrice"), extra.get("productNum"), extra.get("productCount"), extra.get("prePage"), extra.get("curPage"), extra.get("targetPage"), extra.get("pageName") ,   extra.get("merchant_id")
                        ,extra.get("if_in_merchant") ,   getString("longitude", "") ,  getString("latitude", "") ,  "");
                break;
            case "deleteCart":
                RecordHelper.getInstance().deleteCart(extra.get("productId"), extra.get("productName"), extra.get("productPrice"), extra.get("productNum"), extra.get("productCount"), extra.get("prePage"), extra.get("curPage"), extra.get("targetPage"), extra.get("pageName") ,   extra.get("merchant_id")
                        ,extra.get("if_in_merchant") ,   getString("longitude", "") ,  getString("latitude", "") ,  "");
                break;
            case "addCart":
                // Here "productVId" comes after pageName and before merchant_id, which is not
                // where buyNow puts it, so argument positions must be checked per method.
                RecordHelper.getInstance().addCart(extra.get("productName"), extra.get("productType"), extra.get("productTypeId"), extra.get("productNum"), extra.get("productCount"), extra.get("brandId"), extra.get("brandName"), extra.get("productPrice"), extra.get("productId"), extra.get("prePage"), extra.get("curPage"), extra.get("targetPage"), extra.get("pageName") , extra.get("productVId") , extra.get("merchant_id")
                        ,extra.get("if_in_merchant") ,   getString("longitude", "") ,  getString("latitude", "") ,  "");
                // Beyond the RecordHelper call, the product id, price and quantity are copied into
                // extMap under the keys mpId, price and quantity.
                extMap.put("mpId", extra.get("productId"));
                extMap.put("price", extra.get("productPrice"));
                extMap.put("quantity", extra.get("productNum"));
                break;
            case "signUp":
                RecordHelper.getInstance().signUp(extra.get("prePage"), extra.get("curPage"), extra.get("targetPage"), extra.get("pageName") ,   extra.get("merchant_id")
                        ,extra.get("if_in_merchant") ,   getString("longitude", "") ,  getString("latitude", "") ,  "");
                break;
            case "submitOrder":
                // submitOrder also passes the "sourceType" extra right after pageName.
                RecordHelper.getInstance().submitOrder(extra.get("orderID"), extra.get("orderTotalPrice"), extra.get("shipPrice")
                        , extra.get("products"), extra.get("productCount"), extra.get("prePage")
                        , extra.get("curPage"), extra.get("targetPage"), extra.get("pageName") ,extra.get("sourceType")   ,   extra.get("merchant_id")
                        ,extra.get("if_in_merchant") ,   getString("longitude", "") ,  getString("latitude", "") ,  "");
                // For the three order actions the order total goes into extMap under "amount".
                extMap.put("amount", extra.get("orderTotalPrice"));
                break;
            case "payOrder":
                RecordHelper.getInstance().payOrder(extra.get("orderID"), extra.get("orderTotalPrice"), extra.get("shipPrice")
                        , extra.get("paymentMethod"), extra.get("products"), extra.get("productCount")
                        , extra.get("prePage"), extra.get("curPage"), extra.get("targetPage"), extra.get("pageName") ,extra.get("merchant_id")
                        ,extra.get("if_in_merchant") ,   getString("longitude", "") ,  getString("latitude", "") ,  "");
                extMap.put("amount", extra.get("orderTotalPrice"));
                break;
            case "cancelOrder":
                RecordHelper.getInstance().cancelOrder(extra.get("orderID"), extra.get("orderTotalPrice"), extra.get("shipPrice")
                        , extra.get("prePage"), extra.get("curPage"), extra.get("targetPage"), extra.get("pageName") ,extra.get("merchant_id")
                        ,extra.get("if_in_merchant") ,   getString("longitude", "") ,  getString("latitude", "") ,  "");
                extMap.put("amount", extra.get("orderTotalPrice"));
                break;
            case "appClose":
                // appClose and appSleep send no merchant fields, only the page trail, location and
                // a trailing empty string.
                RecordHelper.getInstance().appClose(extra.get("prePage"), extra.get("curPage"), extra.get("targetPage"), extra.get("pageName") , getString("longitude", "") ,  getString("latitude", "") ,  "");
                break;
            case "appSleep":
                RecordHelper.getInstance().appSleep(extra.get("prePage"), extra.get("curPage"), extra.get("targetPage"), extra.get("pageName") , getString("longitude", "") ,  getString("latitude", "") ,  "");
                break;
            case "searchProduct":
                RecordHelper.getInstance().searchProduct(extra.get("keyWord"), extra.get("prePage"), extra.get("curPage"), extra.get("targetPage"), extra.get("pageName") ,   extra.get("merchant_id") ,
                        extra.get("if_in_merchant") ,   getString("longitude", "") ,  getString("latitude", "") ,  "");
                break;
            case "menuClick":
                // In org.json, put with a null value removes the key, so a missing "position"
                // extra yields "{}" rather than an error; the JSONException is only caught and
                // printed.
                JSONObject menuObject = new JSONObject();
                try {
                    menuObject.put("position", extra.get("position"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The event is sent as the serialized JSON text, for example {"position":"2"} when
                // the extra position is "2".
                RecordHelper.getInstance().onEvent("1279", "menuClick", menuObject.toString());
                break;
            case "bannerClick":
                // Built the same way as menuClick: a one-key JSON object holding the "position"
                // extra.
                JSONObject personObject = new JSONObject();
                try {
                    personObject.put("position", extra.get("position"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RecordHelper.getInstance().onEvent("1278", "bannerClick", personObject.toString());
                break;
            case "favorite":
                // favorite reports full product details, while undoFavorite below sends only the
                // product id with the page and merchant fields.
                RecordHelper.getInstance().favorite(extra.get("productName") ,extra.get("productType") ,extra.get("productTypeId") , extra.get("brandId") ,extra.get("brandName") ,extra.get("productPrice") ,
                        extra.get("productId") ,extra.get("prePage") ,extra.get("curPage") ,extra.get("targetPage") ,extra.get("pageName") ,   extra.get("merchant_id") ,
                        extra.get("if_in_merchant") ,   getString("longitude", "") ,  getString("latitude", "") ,  "");
                break;
            case "undoFavorite":
                RecordHelper.getInstance().undoFavorite(extra.get("productId") ,extra.get("prePage") ,extra.get("curPage") ,extra.get("targetPage") ,extra.get("pageName") ,   extra.get("merchant_id") ,
                        extra.get("if_in_merchant") ,   getString("longitude", "") ,  getString("latitude", "") ,  "");
                break;
            case "refund":
                // The eighth argument is passed as an empty string rather than taken from the
                // extras.
                RecordHelper.getInstance().refund(extra.get("orderID") ,extra.get("prePage") ,extra.get("curPage") ,extra.get("targetPage") ,extra.get("pageName") ,extra.get("productId") ,extra
                        .get("productNum") ,"", extra.get("merchant_id") , extra.get("if_in_merchant") ,
                        getString("longitude", "") ,getString("latitude", "") ,
                        "");
                break;
            case "tracePage":
                // The page arguments are in a different order here (curPage, targetPage, prePage),
                // and "page_id" is passed after the trailing empty string.
                RecordHelper.getInstance().tracePage(extra.get("curPage") ,extra.get("targetPage") ,extra.get("prePage") ,extra.get("pageName") , extra.get("merchant_id") ,
                        extra.get("if_in_merchant") , getString("longitude", "") , getString("latitude", "") ,  "",extra.get("page_id"));
                break;
            // Unlisted actions are dropped without any record being made.
            default:
                break;
        }
    }
}
