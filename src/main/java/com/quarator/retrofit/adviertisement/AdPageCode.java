/*
 * String codes that name app pages, each with a Chinese remark giving the page it stands for.
 */
package com.quarator.retrofit.adviertisement;

public class AdPageCode {
    /**
     * These fields are static but not final, so an assignment anywhere changes the code every
     * caller reads. Some values carry the APP_ prefix and some do not (HOME, CATEGORY_PAGE,
     * SHOPPING_CART_PAGE), so compare against the value, not the constant name.
     */
    public static String APP_HOME = "HOME";                             //首页
    public static String APP_CATEGORY_PAGE = "CATEGORY_PAGE";           //分类页
    public static String APP_PAYMENT_SUCCESS_PAGE = "APP_PAYMENT_SUCCESS_PAGE";//支付成功页
    public static String APP_SHOPPING_CART_PAGE = "SHOPPING_CART_PAGE";   //购物车页面
    public static String APP_SETTLEMENT_PAGE = "APP_SETTLEMENT_PAGE";      //结算页
    public static String APP_COMMUNITY_HOME_PAGE = "APP_COMMUNITY_HOME_PAGE";         //社区页
    public static String APP_COUPON_ZONE_PAGE = "APP_COUPON_ZONE_PAGE";            // 优惠券专区页
    public static String APP_GET_BRE = "APP_GET_BRE";            //领取BRE
    public static String APP_COMMODITY_DETAILS_PAGE = "APP_COMMODITY_DETAILS_PAGE";      //商品详情页
    /**
     * The value differs from the constant name: it is APP_PINTUAN_RULE_PAGE.
     */
    public static String APP_GROUP_RULE_PAGE = "APP_PINTUAN_RULE_PAGE";//拼团规则说明
    /**
     * 邀请好友计划
     */
    public static String APP_INVITE_FRIEND_PAGE = "APP_INVITE_FRIEND_PAGE";
}
