/*
 * Carries an action name and an optional map of string extras for an event to be recorded. Callers
 * pick the action from the string constants below. These come in two naming styles: snake_case
 * names for clicks and jumps, and camelCase names for page, cart, account, order and view events.
 * Both setters return this, so a message can be built in one chained expression.
 */
package com.quarator.eventbus;

import java.util.Map;

/**上传事件
 */

public class RecorderEventMessage {
    /**
     * The string values, not the constant names, are what getAction returns. Renaming a value
     * changes the action that other code sees.
     */
    public final static String EVENT_HOME = "click_home";
    public final static String EVENT_PROM = "click_prom";
    public final static String EVENT_CATEGORY = "click_category";
    public final static String EVENT_SHARE_DEFAULT = "click_default_share";
    public final static String EVENT_SHARE_PRODUCT = "click_product_share";
    public final static String EVENT_SHARE_INFO = "click_info_share";
    public final static String EVENT_SHARE_BRAND = "click_brand_share";
    public final static String EVENT_PAY_SUCCESS = "click_pay_success";
    public final static String EVENT_PAY_FAILED = "click_pay_failed";
    public final static String EVENT_JUMP_ACTIVITY = "jump_activity";

    public final static String EVENT_TRACE_PAGE = "tracePage";
    public final static String EVENT_TRACE_CMS_PAGE = "traceCMSPage";
    public final static String EVENT_UPLOAD = "upload";
    public final static String EVENT_APPSLEEP = "appSleep";
    public final static String EVENT_APPCLOSE = "appClose";
    public final static String EVENT_BANNER_CLICK = "bannerClick";
    public final static String EVENT_MENU_CLICK = "menuClick";
    public final static String EVENT_NEW_SHARE_PRODUCT = "shareProduct";//新分享相关
    public final static String EVENT_SEARCH_PRODUCT = "searchProduct";
    public final static String EVENT_PLUS_CART = "plusCart";
    public final static String EVENT_MINUS_CART = "minusCart";
    public final static String EVENT_PAGE_LOAD = "pageLoad";
    public final static String EVENT_DELETE_CART = "deleteCart";
    public final static String EVENT_ADD_CART = "addCart";
    /**
     * BUY_NOW lacks the EVENT_ prefix but is one of the same action strings.
     */
    public final static String BUY_NOW = "buyNow";
    public final static String EVENT_SIGN_IN = "signIn";
    public final static String EVENT_SIGN_UP = "signUp";

    public final static String EVENT_FAVORITE = "favorite";
    public final static String EVENT_UNDO_FAVORITE = "undoFavorite";
    public final static String EVENT_CANCEL_ORDER = "cancelOrder";
    public final static String EVENT_REFUND = "refund";
    public final static String EVENT_SUBMITORDER = "submitOrder";//提交订单
    public final static String EVENT_DETAIL_SKU = "detailSku";//商品和套餐规格
    public final static String EVENT_PAY_ORDER = "payOrder";// 支付订单
    public final static String EVENT_VIEW_HOME_PAGE = "viewHomePage";
    public final static String EVENT_VIEW_DETAIL_PAGE = "viewDetailPage";

    /**
     * This stays null until setAction is called.
     */
    private String action = null;
    /**
     * This stays null until setExtra is called.
     */
    private Map<String, String> extra;

    public String getAction() {
        return this.action;
    }

    public RecorderEventMessage setAction(String action) {
        this.action = action;
        return this;
    }

    public Map<String, String> getExtra() {
        return this.extra;
    }

    /**
     * Takes a raw Map and stores that same map as Map<String, String> without checking its
     * contents. Any non-String key or value fails only when it is read as a String.
     */
    public RecorderEventMessage setExtra(Map extra) {
        this.extra = extra;
        return this;
    }
}
