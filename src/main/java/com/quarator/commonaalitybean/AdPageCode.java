package com.quarator.commonaalitybean;

public class AdPageCode {

    /**
     * This value is plain HOME, without the APP_ prefix the other codes carry.
     */
    public static String APP_HOME = "HOME";                         /** APP首页*/

    public static String APP_CATEGORY_PAGE = "APP_CATEGORY_PAGE";     /** APP 分类页 */

    public static String APP_PAYMENT_SUCCESS_PAGE = "APP_PAYMENT_SUCCESS_PAGE";  /** APP  付款成功页 */

    public static String APP_SHOPPING_CART_PAGE = "APP_SHOPPING_CART_PAGE";  /** APP  购物车页 */

    public static String APP_SETTLEMENT_PAGE = "APP_SETTLEMENT_PAGE";  /** APP 结算页 */

    public static String APP_COMMUNITY_HOME_PAGE = "APP_COMMUNITY_HOME_PAGE";      /** APP 社区首页 */

    public static String APP_COUPON_ZONE_PAGE = "APP_COUPON_ZONE_PAGE";             /** APP 领券区 */

    public static String APP_GET_BRE = "APP_GET_BRE";           /** APP 领助力币 */

    public static String APP_COMMODITY_DETAILS_PAGE = "APP_COMMODITY_DETAILS_PAGE";          /** APP 商品详情页 */

    /**
     * The value differs from the field name, so anything matching on the string must use
     * APP_PINTUAN_RULE_PAGE.
     */
    public static String APP_GROUP_RULE_PAGE = "APP_PINTUAN_RULE_PAGE";          /** APP 拼团规则 */

}
