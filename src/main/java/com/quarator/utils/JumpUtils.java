/*
 * Turns route tags and web links into screen navigation through the Router library. Bare tags
 * become route URLs via MyApplication.getRouterUrl, tags already holding MyApplication.SCHEME +
 * "://" are used as they are, and http links open the web screen route with the link as "loadUrl".
 * linkJump decodes a link and sorts it by substring checks, in order: integral-shop pages,
 * login-gated order pages, home tabs, product detail and search pages, and finally a generic
 * ToActivity fallback. Tabs of the main screen are chosen by opening the "main" route with the
 * extras choose_item, choose_item_url and choose_item_h5. Integral-shop jumps wait for
 * CheckSwitchUtil to report the shop available. The only mutable shared state is the static
 * chooseLink, which toHomePage writes.
 */
package com.quarator.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import cn.campusapp.router.Router;
import cn.campusapp.router.route.ActivityRoute;

import com.quarator.Constants;
import com.quarator.base.FuncBean;
import com.quarator.base.MyApplication;
import com.quarator.bean.AccountBean;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.retrofit.adviertisement.Ad;
import com.quarator.webactivity.UrlBean;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static navigation helpers; most string constants are route tags handed to the ToActivity family,
 * where a bare tag such as "login" is turned into a full route URL by MyApplication.getRouterUrl.
 */
public class JumpUtils {
    public static final String HOME = "://home";
    public static final String CATEGORY = "category";
    public static final String CART = "://shoppingCart";
    public static final String MY = "://goMine";
    public static final String H5 = "h5";
    public static final String H5_FOR_MEIQIA = "h5_meiqia";

    public static final String MAIN = "main";
    public static final String JUMP_LOGIN = "://login";
    public static final String JUMP_REGISTER = "://register";
    public static final String JUMP_PAY = "://pay";
    public static final String JUMP_CATEGORY = "://category";
    public static final String FRAGMENT_LOGIN = "fragment_login";
    /**
     * Written only by toHomePage; an out-of-range tab index leaves the previous value in place, so
     * it is null until a valid tab has been chosen once.
     */
    private static String chooseLink;
    public static final String PRODUCT_DETAIL = "product_detail";
    public static final String ORDER_DETAIL = "order_detail";
    public static final String ABOUT_US = "about_us";
    public static final String CONFIRM_ORDER = "order_confirm";
    public static final String SHOW_IMAGE = "show_image";
    public static final String CHANGE_PHONE = "change_phone";
    public static final String CHANGE_PHONE_NUMBER = "change";
    public static final String MY_LIKE = "my_like";
    public static final String CASHIER = "cashier";
    public static final String CERTIFICATION_INFO = "certifiction_info";
    public static final String PAY_ONLINE = "pay";
    public static final String PAY_SUCCESS = "paySuccess";
    public static final String PAY_FAIL = "payFail";
    public static final String INTEGRAL_CONFIRM_ORDER = "integral_order_confirm";
    public static final String ADD_COUPON = "addCoupon";
    public static final String CHOOSE_PAY_WAY = "choose_pay_way";
    public static final String ADDRESS_MANAGER = "address_manager";
    public static final String JUMP_ADDRESS_MANAGER = "://addressManager";
    public static final String EDIT_ADDRESS = "edit_address";
    public static final String SELECT_ADDRESS = "select_address";
    public static final String DISTRIBUTION = "distribution";
    public static final String USE_COUPON = "use_coupon";
    public static final String INVOICE = "invoice";
    public static final String RED_PACKET = "red_packet";
    public static final String CHOOSE_CONTACTS = "contacts";
    public static final String QUESTION_DETAIL = "question_detail";
    public static final String ORDER_LIST = "order_list";
    public static final String EDIT_NICK_NAME = "nickname";
    public static final String ASK_EVERY = "ask_every";
    public static final String PUBLISH_QUESTION = "publish_question";
    public static final String PUBLISH_CONSULT = "publish_consult";
    public static final String AFTER_SALE = "after_sale";
    public static final String AFTER_SALE_INFO = "after_sale_info";
    public static final String BUY_CONSULT = "buy_consult";
    public static final String CHOOSE_STORE = "choose_store";
    public static final String CHOOSE_LOGISTICS = "choose_logistics";
    public static final String CHOOSE_COUPON = "my_choose_coupon";
    public static final String CHANGE_ENVIRONMENT = "change_environment";
    public static final String USE_GIFT_CARD = "use_gift_card";
    public static final String GIFT_CARD_CONSUMER = "gift_card_consumer";
    public static final String COUPON_CODE = "coupon_code";
    public static final String GIFT_CARD = "gift_card";
    public static final String ARRIVAL_NOTICE = "arrival_notice";
    public static final String REBUILD_LIST = "rebuild_list";
    public static final String COUPON = "coupon";
    public static final String COMMISSION_CODE = "commission_code";
    public static final String PERSAONL_WITHDRAWAL = "personalWithdrawal";
    public static final String PERSONAL_INFO = "personal_info";
    public static final String LOGIN = "login";
    public static final String SEARCH_RESULT = "search_result";
    public static final String PWD_LOGIN = "sms_login";
    public static final String FORGET_PSD = "forget_psd";
    public static final String FORGET_PSD_FIRST = "forget_psd_first";
    public static final String REGISTER_FIRST = "register_first";
    public static final String ORDER_SEARCH = "order_search";
    public static final String UNION_BIND_PHONE = "union_bind_phone";
    public static final String PIC_CHOOSE = "pic_choose";
    public static final String SETTING = "setting";
    public static final String SHOP_CART = "shopping_cart";
    public static final String INTEGRAL_PRODUCT_DETAIL = "integral_product_detail";
    public static final String INTEGRAL_PRODUCT_SEARCH = "integral_product_search";
    public static final String INTEGRAL_SEARCH_RESULT = "integral_search_result";
    public static final String BIND_GIFT_CARD = "bind_gift_card";
    public static final String KOTLIN_WEB = "kotlin_Web";
    public static final String PRECISION_SEARCH_RESULT = "precision_search_result";
    public static final String SEARCH = "search";
    public static final String FORGET_PSD_SET_PWD = "forget_psd_set_pwd";
    public static final String REGISTER_SET_PWD = "register_set_pwd";
    public static final String INTEGRAL_HOME = "INTEGRAL_HOME";
    public static final String PERSONAL_PARTNER = "personalPartner";
    public static final String UPLEVEL = "uplevel";
    public static final String MESSAGE = "message";
    public static final String YWT_PAY = "ywt_pay";
    public static final String SHOP_INFO = "shop_info";
    public static final String SHOP_CATEGORY = "shop_category";
    public static final String SHOP_EVALUATE = "shop_evaluate";
    public static final String CLICK_TOPIC = "CLICK_TOPIC";
    public static final String LOGISTICS = "logistics";
    public static final String LOCATION = "location";
    public static final String LIVE_LIST = "live_list";
    public static final String PERSONAL_MERCHANT_POWER = "PERSONAL_MERCHANT_POWER";
    public static final String SELECTIVE_COLLOCATION = "selective_collocation";
    public static final String SCAN_HISTORY="scan_history";
    public static final String SCAN_LIST = "scan_list";
    public static final String USER_PROTOCOL = "user_protocol";//用户协议
    public static final String SWEEP = "sweep";//扫码


    /**
     * The context argument is not used; the route is always built as SCHEME + "://h5" and the page
     * address travels as the "loadUrl" extra.
     */
    public static void ToWebActivity(Context mcontext, String url) {
        String s = MyApplication.SCHEME + "://" + H5;
        ActivityRoute route = (ActivityRoute) Router.getRoute(s);
        route.withParams("loadUrl", (String) url).open();
    }
    /**
     * Opens the "h5_meiqia" route with showType 4; linkJump sends links containing
     * "meiqa/index.html?mpId" here before any other check.
     */
    public static void ToRomoteWebActivity(String url){
        String s = MyApplication.SCHEME + "://" + H5_FOR_MEIQIA;
        ActivityRoute route = (ActivityRoute) Router.getRoute(s);
        route.withParams("loadUrl", (String) url)
                .withParams("showType", 4).open();
    }
    /**
     * activityTag is a bare tag appended to SCHEME + "://"; if no route is registered for it,
     * nothing opens. titleRes and titleContent let the web screen take its title from a resource
     * id or from text.
     */
    public static void ToWebActivity(String activityTag, String url, int showType, int resId, String title) {
        String s = MyApplication.SCHEME + "://" + activityTag;
        ActivityRoute route = (ActivityRoute) Router.getRoute(s);
        if (route != null)
            route.withParams("loadUrl", (String) url)
                    .withParams("showType", showType)
                    .withParams("titleRes", resId)
                    .withParams("titleContent", title)
                    .open();
    }

    /**
     * Same as the overload above, with one extra int extra named "help" for the web screen.
     */
    public static void ToHelpWebActivity(String activityTag, String url, int showType, int resId, String title,int help) {
        String s = MyApplication.SCHEME + "://" + activityTag;
        ActivityRoute route = (ActivityRoute) Router.getRoute(s);
        if (route != null)
            route.withParams("loadUrl", (String) url)
                    .withParams("showType", showType)
                    .withParams("titleRes", resId)
                    .withParams("titleContent", title)
                    .withParams("help", help)
                    .open();
    }

    public static void ToActivity(String activityTag) {
        // Tags may arrive percent-encoded; if decoding throws, the tag is used undecoded.
        try {
            activityTag = URLDecoder.decode(activityTag, "utf-8");
        } catch (UnsupportedEncodingException e) {

        }
        if (!StringUtils.isEmpty(activityTag)) {
            ActivityRoute route = null;
            if (activityTag.contains(MyApplication.SCHEME + "://")) {
                //如果包含所有的scheme，则直接跳转route
                route = (ActivityRoute) Router.getRoute(activityTag);
            } else if(activityTag.startsWith("http")) {
                //如果是地址则跳转到h5页面
                ToWebActivity(activityTag, 4, 0, "");
            }else {
                //如果除以上两种之外，则跳转到route中
                route = (ActivityRoute) Router.getRoute(MyApplication.getRouterUrl(activityTag));
            }
            if (route != null)
                route.open();
        }
    }

    /**
     * Works like ToActivity(String) but adds the bundle to the route; there is no empty-tag check.
     * For http links the bundle is dropped, because the web screen is opened by ToWebActivity and
     * route stays null.
     */
    public static void ToActivity(String activityTag, Bundle bundle) {
        try {
            activityTag = URLDecoder.decode(activityTag, "utf-8");
        } catch (UnsupportedEncodingException e) {

        }
        ActivityRoute route = null;
        if (activityTag.contains(MyApplication.SCHEME + "://")) {
            route = (ActivityRoute) Router.getRoute(activityTag);
        } else if(activityTag.startsWith("http")) {
            ToWebActivity(activityTag, 4, 0, "");
        }else {
            route = (ActivityRoute) Router.getRoute(MyApplication.getRouterUrl(activityTag));
        }
        if (route != null) {
            route.addExtras(bundle);
            route.open();
        }
    }

    /**
     * The checks run in a fixed order and each match returns, so earlier substring checks win. For
     * example, the integral-shop pages are caught before the http/non-http split, whatever the
     * scheme.
     */
    public static void linkJump(String link) {
        if (TextUtils.isEmpty(link)) {
            return;
        }
        try {
            String url = URLDecoder.decode(link, "utf-8");
            if (url.startsWith("//")) {
                url = "http:" + url;
            }
            // Every special page below is found by a substring anywhere in the URL, so query text
            // can also trigger a match.
            if (url.contains("meiqa/index.html?mpId")) {
                ToRomoteWebActivity(url);
                return;
            }
            if (url.contains("/search.html?pageType=18")) {
                toIntegralSearchPage();
                return;
            }
            if (url.contains("/search.html?canConversion=true")) {
                toMyIntegralSearchResultPage();
                return;
            }
            if (url.contains("category.html?pageType=18")) {
                jump2IntegralCategory();
                return;
            }
            if (url.contains("/pointShop.html")) {
                toIntegralHomePage();
                return;
            }
            if (url.contains("http") && url.startsWith("http")) {
                // The order page needs a login; when logged in, the link is not returned here and
                // goes on to the checks below, ending in the web screen.
                if (url.contains("my/my-order.html")) {
                    if (!MyApplication.getIsLogin()) {
                        ToActivity(JumpUtils.LOGIN);
                        return;
                    }
                }
                if (url.contains("/my/home.html")) {
                    toHomePage(3);
                    return;
                }

                // temp[1] is the text between the first and second '=', cut at the next '&'.
                // "detail.html?mpId=12&x=3" gives "12".
                String[] temp = null;
                if (url.contains("=")) {
                    temp = url.split("=");
                }
                if (url.contains("/detail.html")) {
                    Bundle bd = new Bundle();
                    bd.putString("sp_id", temp[1].split("&")[0]);
                    ToActivity(PRODUCT_DETAIL, bd);
                    return;
                }
                if (url.contains("/search.html")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("keyword", temp[1].split("&")[0]);
                    ToActivity(JumpUtils.SEARCH_RESULT, bundle);
                    return;
                }
                // Any other http link reaches the http branch of ToActivity and opens the web
                // screen with showType 4.
                ToActivity(url, null);
            } else {
                // Non-http links first get their parameter names and pay path rewritten and a host
                // prefix added; a link that now starts with http still stays in this branch.
                url = doSomeThingForUrl(url);
                if (interceptUrl(url)) {
                    return;
                }
                Uri uri = Uri.parse(url);
                String body = uri.getQueryParameter("body");
                String[] temp = null;
                if (url.contains("=")) {
                    temp = url.split("=");
                }
                // A "body" query parameter holding JSON becomes string extras, one per key, plus
                // isHtml=true, and the whole URL is used as the route. Example: body={"sp_id":"5"}
                // gives the extra sp_id "5".
                if (!TextUtils.isEmpty(body)) {
                    JSONObject jsonObject = new JSONObject(body);
                    Bundle bundle = new Bundle();
                    Iterator<String> it = jsonObject.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        String value = jsonObject.getString(key);
                        bundle.putString(key, value);
                    }
                    bundle.putBoolean("isHtml",true);
                    ToActivity(url, bundle);
                } else if (url.contains("/search.html")) {
                    // Assumes the id is the first query parameter and the name the second.
                    // Example: "search.html?categoryId=3&categoryName=tea" gives navCategoryIds
                    // "3" and navCategoryNames "tea". A "navCategoryNames" parameter has already
                    // been renamed to "keyword" by doSomeThingForUrl.
                    if ((url.contains("categoryId") || url.contains("CategoryId") || url.contains("categoryName")) && url.contains("?") && url.contains("&") && url.contains("=")) {
                        String[] tempFirst = url.split("\\?");
                        String[] tempt = tempFirst[1].split("&");
                        String[] tempthre = tempt[0].split("=");
                        String[] tempthret = tempt[1].split("=");
                        Bundle bundle = new Bundle();
                        bundle.putString("navCategoryIds", tempthre[1]);
                        bundle.putString("navCategoryNames", tempthret[1]);
                        ToActivity(JumpUtils.SEARCH_RESULT, bundle);
                    } else if (url.contains("promotionId")) {
                        String[] tempFirst = url.split("\\?");
                        String[] tempt = tempFirst[1].split("&");
                        String[] tempthre = tempt[0].split("=");
                        Bundle bundle = new Bundle();
                        bundle.putString("promotionid", tempthre[1]);
                        ToActivity(JumpUtils.SEARCH_RESULT, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        // The keyword is the "keyword" parameter, or else everything after the
                        // last '='. "?keyword=tea" gives "tea".
                        String keyword = uri.getQueryParameter("keyword");
                        bundle.putString("keyword", keyword != null ? keyword : url.substring(url.lastIndexOf("=") + 1));
                        ToActivity(JumpUtils.SEARCH_RESULT, bundle);
                    }
                } else if (url.contains("/cms/view/h5/")) {
                    // CMS h5 pages are opened in the web screen with the full rewritten URL as
                    // loadUrl.
                    JumpUtils.ToWebActivity(MyApplication.gainContext(), url);
                } else if (url.contains("/cart.html")) {
                    toHomeShopcartPage();
                } else if (url.contains("/login.html")) {
                    ToActivity(JumpUtils.LOGIN);
                } else if (url.contains("/regis.html")) {
                    ToActivity(JumpUtils.REGISTER_FIRST);
                } else if (url.contains("/my/home.html")) {
                    toHomePage(3);
                } else if (url.contains("/detail.html")) {
                    Bundle bd = new Bundle();
                    // sp_id is everything after the first '=' up to the next '&'.
                    // "detail.html?sp_id=88" gives "88".
                    bd.putString("sp_id", url.substring(url.indexOf("=") + 1, url.length()).split("&")[0]);
                    ToActivity(PRODUCT_DETAIL, bd);
                } else if (url.contains("my/my-order.html")) {
                    if (!MyApplication.getIsLogin()) {
                        ToActivity(JumpUtils.LOGIN);
                        return;
                    }
                    ToActivity(url);
                } else if (url.contains("category.html") && !url.contains("pageType=18")) {
                    toHomePage(1);
                } else {
                    // Live-list links show a toast instead of opening a screen.
                    if (url.contains("/live/list/index")) {
                        ToastUtils.showShort("暂无开通此功能，请前往小程序体验");
                        return;
                    }
                    if (url.contains("/my/home.html")) {
                        toHomePage(3);
                        return;
                    }

                    if (url.contains("/detail.html")) {
                        Bundle bd = new Bundle();
                        bd.putString("sp_id", temp[1]);
                        ToActivity(PRODUCT_DETAIL, bd);
                        return;
                    }
                    if (url.contains("/search.html")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("keyword", temp[1]);
                        ToActivity(JumpUtils.SEARCH_RESULT, bundle);
                        return;
                    }
                    // Anything unmatched is handed to ToActivity, which uses it as a scheme route,
                    // opens it in the web screen, or treats it as a bare tag.
                    ToActivity(url);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 跳转到积分商品的搜索界面
     */
    protected static void toIntegralSearchPage() {
        // When the shop is unavailable the callback does nothing, so the link opens no screen.
        CheckSwitchUtil.checkIntegralShopAvailable(new CheckSwitchUtil.CheckAvailableCallback() {
            @Override
            public void onAvailable() {
                JumpUtils.ToActivity(INTEGRAL_PRODUCT_SEARCH);
            }

            @Override
            public void onUnAvailable() {

            }
        });
    }

    /**
     * 跳转到我的积分搜索界面
     */
    protected static void toMyIntegralSearchResultPage() {
        // The login check runs before the availability check, so a logged-out user is sent to
        // login even if the shop is off.
        if(!MyApplication.getIsLogin()){
            ToActivity(JumpUtils.LOGIN);
            return;
        }
        CheckSwitchUtil.checkIntegralShopAvailable(new CheckSwitchUtil.CheckAvailableCallback() {
            @Override
            public void onAvailable() {
                openMyIntegralSearchResultPage();
            }

            @Override
            public void onUnAvailable() {

            }
        });
    }

    /**
     * Posts an empty parameter map to the account summary endpoint; the screen opens only inside
     * onResponse, after the request ends, with pointBalance passed as a string extra. An error or
     * a null data field opens nothing.
     */
    private static void openMyIntegralSearchResultPage() {
        Map<String, Object> params = new HashMap<>();
        OkHttpManager.postJsonAsyn(Constants.BASEURL + "/api/my/accountSummary", new OkHttpManager.ResultCallback<AccountBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(AccountBean accountBean) {
                if (accountBean.getData() != null) {
                    Bundle extras = new Bundle();
                    extras.putString("pointBalance", "" + accountBean.getData().getPointBalance());
                    JumpUtils.ToActivity(INTEGRAL_SEARCH_RESULT, extras);
                }
            }
        }, params);
    }

    /**
     * 积分首页
     */
    private static void toIntegralHomePage() {
        // Opens the integral home only if the availability check reports the shop available.
        CheckSwitchUtil.checkIntegralShopAvailable(new CheckSwitchUtil.CheckAvailableCallback() {
            @Override
            public void onAvailable() {
                openIntegralHomePage();
            }

            @Override
            public void onUnAvailable() {

            }
        });
    }

    private static void openIntegralHomePage() {
        ToActivity(INTEGRAL_HOME);
    }

    /**
     * 拦截goMine链接，直接进入用户中心
     */
    private static boolean interceptUrl(String url) {
        // Matches "goMine" anywhere in the URL, so a link containing it in its path or query
        // always goes to the user center tab.
        if (url.contains("goMine")) {
            toHomeUserCenterPage();
            return true;
        }
        return false;
    }

    /**
     * 进入首页
     */
    public static void toHomePage() {
        // Selects the home tab by its URL alone; no choose_item index is sent, unlike
        // toHomePage(int).
        toHomeByUrl(Constants.URL_INDEX);
    }

    /**
     * 进入分类
     */
    public static void toHomeClassifyPage() {
        toHomeByUrl(Constants.URL_CATEGORY);
    }

    /**
     * 进入购物车
     */
    public static void toHomeShopcartPage() {
        toHomeByUrl(Constants.URL_CART);
    }

    /**
     * 进入用户中心
     */
    public static void toHomeUserCenterPage() {
        toHomeByUrl(Constants.URL_MY_HOME);
    }

    /**
     * Shared by the four toHome*Page methods: it opens the "main" route with choose_item_url set
     * to the given URL and choose_item_h5 set to 1.
     */
    private static void toHomeByUrl(String url) {
        Bundle extras = new Bundle();
        extras.putString("choose_item_url", url);
        extras.putInt("choose_item_h5", 1);
        ToActivity("main", extras);
    }

    /**
     * Maps index to URL, then sends both. Example: tabPosition 3 sets chooseLink to
     * Constants.URL_MY_HOME and sends choose_item 3 with that URL.
     */
    private static void toHomePage(int tabPosition) {
        if (tabPosition == 0)
            chooseLink = Constants.URL_INDEX;
        else if (tabPosition == 1)
            chooseLink = Constants.URL_CATEGORY;
        else if (tabPosition == 2)
            chooseLink = Constants.URL_CART;
        else if (tabPosition == 3)
            chooseLink = Constants.URL_MY_HOME;

        Bundle extras = new Bundle();
        extras.putInt("choose_item", tabPosition);
        extras.putString("choose_item_url", chooseLink);
        extras.putInt("choose_item_h5", 1);
        ToActivity("main", extras);
    }

    /**
     * The chooseLink parameter hides the static field, so this variant leaves the field unchanged
     * and sends the caller's URL as is.
     */
    private static void toHomePageUrl(int tabPostion, String chooseLink) {
        Bundle extras = new Bundle();
        extras.putInt("choose_item", tabPostion);
        extras.putString("choose_item_url", chooseLink);
        extras.putInt("choose_item_h5", 1);
        ToActivity("main", extras);
    }

    private static String doSomeThingForUrl(String url) {
        if (url.contains("navCategoryNames")) {
            url = url.replace("navCategoryNames", "keyword");
        }
        if (url.contains("mpId")) {
            url = url.replace("mpId", "sp_id");
        }
        if (url.contains("orderType")) {
            url = url.replace("orderType", "order_id");
        }
        // The paySuccess and payFail paths also begin with "//pay", so they are excluded to keep
        // their own routes.
        if (url.contains("//pay") && !url.contains("//paySuccess") && !url.contains("//payFail")) {
            url = url.replace("//pay", "//cashier");
        }
        // A relative path such as "/p/x.html" gets MyApplication.H5URL in front of it.
        if (url.startsWith("/")) {
            url = MyApplication.H5URL + url;
        }
        return url;
    }

    /**
     * Only URLs starting with http or with the app scheme are opened; any other URL is ignored
     * silently. Web links use the "h5" tag, the same value as the H5 constant.
     */
    public static void ToWebActivity(String url, int showType, int resId, String title) {
        if (url.startsWith("http")) {
            ToWebActivity("h5", url, showType, resId, title);
        } else if (url.startsWith(MyApplication.SCHEME)) {
            ActivityRoute route = (ActivityRoute) Router.getRoute(url);
            if (route != null)
                route.withParams("showType", showType)
                        .withParams("titleRes", resId)
                        .withParams("titleContent", title)
                        .open();
        }
    }

    /**
     * The tag is always passed through getRouterUrl, so it must be a bare tag; the result returns
     * to the given activity with the given request code.
     */
    public static void ToActivityFoResult(String activityTag, Bundle bundle, int code, Activity activity) {
        ActivityRoute route = (ActivityRoute) Router.getRoute(MyApplication.getRouterUrl(activityTag));
        if (route != null) {
            if (bundle != null)
                route.addExtras(bundle);
            route.withOpenMethodStartForResult(activity, code).open();
        }
    }

    /**
     * Same as the activity overload, but the result is delivered to the fragment.
     */
    public static void ToActivityFoResult(String activityTag, Bundle bundle, int code, Fragment fragment) {
        ActivityRoute route = (ActivityRoute) Router.getRoute(MyApplication.getRouterUrl(activityTag));
        if (route != null) {
            route.addExtras(bundle);
            route.withOpenMethodStartForResult(fragment, code).open();
        }
    }

    /**
     * Takes the text after the first "body=" and stops at any later "body=". JSON is parsed only
     * when braces are present; otherwise, or on any exception, an empty UrlBean is returned, so
     * the result is never null. Example: "x?body={"a":1}" parses {"a":1}.
     */
    public static UrlBean getUrlBean(String url) {
        try {
            url = URLDecoder.decode(url, "utf-8");
            if (url.contains("body=")) {
                String[] split = url.split("body=");
                url = split[1];
            }
            Gson gson = new Gson();

            if (url != null && url.length() > 0 && url.contains("{") && url.contains("}")) {
                return gson.fromJson(url, UrlBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new UrlBean();
    }

    /**
     * Returns "" when there is no body parameter, when the body is not valid JSON, or when the key
     * is absent, because optString gives "" for a missing key.
     */
    public static String getValueFromUrl(String url, String key) {
        try {
            url = URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Uri uri = Uri.parse(url);
        String body = uri.getQueryParameter("body");
        try {
            if (!StringUtils.isEmpty(body)) {
                JSONObject jsonObject = new JSONObject(body);
                return jsonObject.optString(key);
            }
        } catch (JSONException e) {

        }
        return "";
    }

    /**
     * Any link containing "http" anywhere opens the web screen with resId -1 and the ad name as
     * its title; other links go to ToActivity as route tags.
     */
    public static void toActivity(FuncBean.Data.AdSource bean) {
        if (bean == null || StringUtils.isEmpty(bean.linkUrl)) {
            return;
        }
        if (bean.linkUrl.contains("http")) {
            JumpUtils.ToWebActivity(bean.linkUrl, 4, -1, bean.name);
        } else {
            JumpUtils.ToActivity(bean.linkUrl);
        }
    }

    /**
     * Unlike the AdSource overload, ad links go through the full linkJump rules.
     */
    public static void toActivity(Ad bean) {
        if (bean == null || StringUtils.isEmpty(bean.linkUrl)) {
            return;
        }
        JumpUtils.linkJump(bean.linkUrl);
    }

    /**
     * 重启main
     */
    public static void toMainActivity(Activity activity) {
        ActivityRoute route = (ActivityRoute) Router.getRoute(MyApplication.getRouterUrl(MAIN));
        if (route != null) {
            // FLAG_ACTIVITY_CLEAR_TOP is added to the calling activity's current intent before the
            // main route is opened from that activity.
            Intent intent = activity.getIntent();
            if(intent==null){
                intent = new Intent();
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.setIntent(intent);
            route.withOpenMethodStart(activity).open();
            // The app's own process is killed right after the main route is opened.
            android.os.Process.killProcess(android.os.Process.myPid());
        }

    }


    /**
     * Opens the category screen with categoryType "18", the same value that linkJump detects as
     * pageType=18, and only when the integral shop is available.
     */
    public static void jump2IntegralCategory() {
        CheckSwitchUtil.checkIntegralShopAvailable(new CheckSwitchUtil.CheckAvailableCallback() {
            @Override
            public void onAvailable() {
                Bundle bd = new Bundle();
                bd.putString("categoryType", "18");
                ToActivity(CATEGORY, bd);
            }

            @Override
            public void onUnAvailable() {

            }
        });
    }

}
