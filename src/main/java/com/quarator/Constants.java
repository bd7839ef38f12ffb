package com.quarator;

import com.elrazo.supplychain.BuildConfig;

/**
 * 接口地址和常量。地址都是完整地址（BASEURL + 路径），OkHttpManager 不加前缀。
 */
public class Constants {

    public static String BASEURL = BuildConfig.BASEURL;

    // 地址、区域
    /** 后面直接拼 adcode */
    public static final String ADDRESS = BASEURL + "/api/address/address?adcode=";
    public static final String ADDRESS_LIST = BASEURL + "/api/address/addressList";
    public static final String REGION_ADDRESS = BASEURL + "/api/address/regionAddress";
    public static final String REGION_INFO = BASEURL + "/api/address/regionInfo";
    public static final String GET_WORK_AREA_BY_IDS = BASEURL + "/api/address/getWorkAreaByIds";
    public static final String GET_AREA = BASEURL + "/api/address/getArea";

    // 广告
    public static final String AD_BANNER = BASEURL + "/api/ad/adBanner";
    public static final String AD_LIST_NEW = BASEURL + "/api/ad/adListNew";
    public static final String HOME_AD_LIST = BASEURL + "/api/ad/homeAdList";
    public static final String GET_AD = BASEURL + "/api/ad/getAd";

    // 应用
    public static final String APP_UPGRADE = BASEURL + "/api/app/appUpgrade";
    public static final String CHECK_SWITCH_ENABLE = BASEURL + "/api/app/checkSwitchEnable";
    public static final String GET_ALIBC = BASEURL + "/api/app/getAlibc";
    public static final String BUNDLE_ALIAS = BASEURL + "/api/app/bundleAlias";
    public static final String RECORD_URL = BASEURL + "/api/app/record";

    // 首页 CMS
    public static final String CMS_HOMEPAGE = BASEURL + "/api/cms/cmsHomepage";
    public static final String CMS_TEMPLATE_CONFIG = BASEURL + "/api/cms/cmsTemplateConfig";
    public static final String GET_RELEASE_PAGEFOOTER = BASEURL + "/api/cms/getReleasePageFooter";
    public static final String PAGE_CMS_PAGELIST = BASEURL + "/api/cms/pageCmsPageList";
    public static final String PAGE_MODULE_REF_LIST = BASEURL + "/api/cms/pageModuleRefList";
    public static final String MODULE_DATA = BASEURL + "/api/cms/moduleData";
    public static final String MODULE_DATA_CATEGORY = BASEURL + "/api/cms/moduleDataCategory";
    public static final String HOME_BANNER = BASEURL + "/api/cms/homeBanner";
    public static final String HOME_GOODS_TAB = BASEURL + "/api/cms/homeGoodsTab";
    public static final String HOME_NOTIFICATION = BASEURL + "/api/cms/homeNotification";
    public static final String HOME_RECOMMEND = BASEURL + "/api/cms/homeRecommend";
    public static final String HOME_CLASSIFY = BASEURL + "/api/cms/homeClassify";
    public static final String HOME_TAB = BASEURL + "/api/cms/homeTab";
    public static final String CHOICENESS_LIST = BASEURL + "/api/cms/choicenessList";
    public static final String NO_TAB_CHOICENESS_LIST = BASEURL + "/api/cms/noTabChoicenessList";
    public static final String TOPIC_LIST = BASEURL + "/api/cms/topicList";
    public static final String CLICK_HOME_TOPIC = BASEURL + "/api/cms/clickHomeTopic";
    public static final String HEAD_LIST = BASEURL + "/api/cms/headList";
    public static final String NEW_CUSTOMER_GOODS = BASEURL + "/api/cms/newCustomerGoods";
    public static final String GET_MER_INDEX_PAGE = BASEURL + "/api/cms/getMerIndexPage";
    public static final String SHOPCART_RECOMMEND = BASEURL + "/api/cms/shopcartRecommend";

    // 分类
    public static final String NEW_ALL_CATEGORY = BASEURL + "/api/category/newAllCategory";
    public static final String NEW_CATEGORY_GOODS = BASEURL + "/api/category/newCategoryGoods";
    public static final String GOOD_COUNTS = BASEURL + "/api/category/goodCounts";
    public static final String GOOD_PRICE = BASEURL + "/api/category/goodPrice";
    public static final String IS_SELL = BASEURL + "/api/category/isSell";

    // 商品
    public static final String PRODUCT_CURRENT_PRICE = BASEURL + "/api/product/productCurrentPrice";
    public static final String PRODUCT_INFO = BASEURL + "/api/product/productInfo";
    public static final String PRODUCT_INFO_DESCRIPTION = BASEURL + "/api/product/productInfoDescription";
    public static final String PRODUCT_SECURITIES = BASEURL + "/api/product/productSecurities";
    public static final String PRODUCT_AFTER_SALE = BASEURL + "/api/product/productAfterSale";
    public static final String PROPERTY_PRODUCT = BASEURL + "/api/product/propertyProduct";
    public static final String GET_PRODUCT_MEDIA = BASEURL + "/api/product/getProductMedia";
    public static final String GET_MPSALE_NUM = BASEURL + "/api/product/getMpSaleNum";
    public static final String GET_MIN_PRICE = BASEURL + "/api/product/getMinPrice";
    public static final String CHECK_MP_SALE_AREA = BASEURL + "/api/product/checkMpSaleArea";
    public static final String GET_STORE_MULT = BASEURL + "/api/product/getStoreMult";
    public static final String GET_STORE_MULT_STORES = BASEURL + "/api/product/getStoreMultStores";
    public static final String GET_MERCHANT_INFO = BASEURL + "/api/product/getMerchantInfo";
    public static final String IDS_GETDETAIL = BASEURL + "/api/product/idsGetDetail";
    public static final String GET_PRE_COMMISSION = BASEURL + "/api/product/getPreCommission";
    public static final String GET_MERCHANT_PROMOTION_LIST_COUNT = BASEURL + "/api/product/getMerchantPromotionListCount";
    public static final String GET_COMMISSION_PRODUCT = BASEURL + "/api/product/getCommissionProduct";
    public static final String GET_IS_SPECIFICATION_PRODUCT = BASEURL + "/api/product/getIsSpecificationProduct";
    public static final String ADD_HISTORY = BASEURL + "/api/product/addHistory";
    public static final String PRODUCT_STANDARD = BASEURL + "/api/product/productStandard";
    public static final String LIST_MERCHANT_PRODUCT_SUPERSCRIPT = BASEURL + "/api/product/listMerchantProductSuperscript";
    public static final String LATELY_COMMEND = BASEURL + "/api/product/latelyCommend";
    public static final String DELIVERY_FEE_DESC = BASEURL + "/api/product/deliveryFeeDesc";

    // 购物车、常购
    public static final String ADD_SHOPPING_NEW = BASEURL + "/api/cart/addShoppingNew";
    public static final String SHOPPING_EDITNUM_NEW = BASEURL + "/api/cart/shoppingEditNumNew";
    public static final String PRODUCT_CARTCOUNT_NEW = BASEURL + "/api/cart/productCartCountNew";
    public static final String BUYLIST_HISTORY = BASEURL + "/api/cart/buyListHistory";
    public static final String FIND_USER_FAVORITE = BASEURL + "/api/cart/findUserFavorite";
    public static final String HISTORY_SYN = BASEURL + "/api/cart/historySyn";

    // 订单
    public static final String INIT_ORDER = BASEURL + "/api/order/initOrder";
    public static final String SHOW_ORDER = BASEURL + "/api/order/showOrder";
    public static final String IS_USER_FIRST_ORDER = BASEURL + "/api/order/isUserFirstOrder";

    // 优惠券
    public static final String APP_HOME_RECEIVE_COUPON = BASEURL + "/api/coupon/appHomeReceiveCoupon";
    public static final String RECEIVE_COUPON_CODE = BASEURL + "/api/coupon/receiveCouponCode";
    public static final String SAVE_COUPON = BASEURL + "/api/coupon/saveCoupon";
    public static final String SAVE_COUPON_CODE = BASEURL + "/api/coupon/saveCouponCode";
    public static final String GET_COUPON_THEME_LIST = BASEURL + "/api/coupon/getCouponThemeList";
    public static final String RECEIVE_COUPON = BASEURL + "/api/coupon/receiveCoupon";
    public static final String GET_COUPON = BASEURL + "/api/coupon/getCoupon";
    public static final String GET_COUPON_LIST = BASEURL + "/api/coupon/getCouponList";

    // 用户
    public static final String USER_INFO = BASEURL + "/api/user/userInfo";
    public static final String GET_USER_INFO = BASEURL + "/api/user/getUserInfo";
    public static final String UPDATE_USER_INFO = BASEURL + "/api/user/updateUserInfo";
    public static final String IS_NEW_USER = BASEURL + "/api/user/isNewUser";
    public static final String UNION_LOGIN = BASEURL + "/api/user/unionLogin";
    public static final String GET_CAPTCHA = BASEURL + "/api/user/getCaptcha";
    public static final String LEVEL_DETAIL = BASEURL + "/api/user/levelDetail";
    public static final String VALIDATE_USER_PERMISSIONS = BASEURL + "/api/user/validateUserPermissions";
    public static final String SET_USE_COMMISSION_PASSWORD = BASEURL + "/api/user/setUseCommissionPassword";
    /** 用户的佣金账户，与个人中心（PersonalPresenter）查的是同一个接口 */
    public static final String GET_COMMISSION_ACCOUNT = BASEURL + "/ouser-web/userAccount/getCommissionAccount";
    public static final String MESSAGE_MSGSUMMARY = BASEURL + "/api/user/messageMsgSummary";

    // 资质认证
    public static final String ADD_UPDATE_CERIFICATION = BASEURL + "/api/certification/addUpdateCerification";
    public static final String CHECK_CERIFICATION_INFO = BASEURL + "/api/certification/checkCerificationInfo";
    public static final String GET_CERIFICATION_INFO = BASEURL + "/api/certification/getCerificationInfo";
    public static final String GET_ENTRY_TERMS = BASEURL + "/api/certification/getEntryTerms";

    // 合伙人；GET_PARTNER_IN_BY_PHONE 后面拼 "/" + 手机号
    public static final String GET_PARTNER_IN_BY_PHONE = BASEURL + "/api/partner/getPartnerInByPhone";
    public static final String GET_PARTNER_USER_QRCODE = BASEURL + "/api/partner/getPartnerUserQrcode";
    public static final String GET_PARTNER_USER_SUNCODE = BASEURL + "/api/partner/getPartnerUserSuncode";

    // 问答、咨询
    public static final String ASK_THE_ANSWER = BASEURL + "/api/qa/askTheAnswer";
    public static final String GET_CONSULT_TYPE_LIST = BASEURL + "/api/qa/getConsultTypeList";
    public static final String GET_OWNER_CONSULT_AND_QALIST = BASEURL + "/api/qa/getOwnerConsultAndQaList";
    public static final String INSERT_NEWQA = BASEURL + "/api/qa/insertNewQa";
    public static final String INSERT_NEW_CONSULT = BASEURL + "/api/qa/insertNewConsult";

    // 底部 tab 的 link 里包含的页面，决定 tab 对应的页面（见 JumpUtils.linkJump）
    public static final String URL_INDEX = "/index.html";
    public static final String URL_CATEGORY = "category.html";
    public static final String URL_CART = "/cart.html";
    public static final String URL_MY_HOME = "/my/home.html";
    public static final String URL_BUY = "buy-list.html";
    /** H5 商品详情页，商品 id 在参数 itemId 里 */
    public static final String PRODUCT_DETAILS = "/detail.html";

    // 页面参数
    public static final String BUSINESS_TYPE = "businessType";
    public static final String PROMOTION_TYPE = "promotionType";
    public static final String IS_GIFT_CARD = "isGiftCard";

    // 验证码类型
    public static final int REGISTER_TYPE = 1;
    public static final int BIND_PHONE_TYPE = 3;
    public static final int LOGIN_TYPE = 4;

    // 商品类型：虚拟/实体礼品卡，虚拟/实体提货卡
    public static final int TYPE_V_GIFT_CARD = 5;
    public static final int TYPE_R_GIFT_CARD = 6;
    public static final int TYPE_V_PICK_UP_CARD = 7;
    public static final int TYPE_R_PICEK_UP_CARD = 8;

    /** 保存图片的目录（相册） */
    public static final String IMAGEPATH = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/supplychain/";

    public static final String wxAppID = "wx5c1b8a6f0d2e4b37";

    // web：扫一扫识别的码（商品条码、商品 id 或链接）→ ScanResultBean
    public static final String SCAN_CODE = BASEURL + "/api/web/scanCode";
    // 购物车、优惠券、礼品卡、收藏（cartcoupon）
    public static final String SHOPCART_LIST = BASEURL + "/api/cart/shopcartList";
    public static final String SHOPCART_CHECK = BASEURL + "/api/cart/shopcartCheck";
    public static final String SHOPCART_DELETE = BASEURL + "/api/cart/shopcartDelete";
    public static final String SHOPCART_CLEAR_INVALID = BASEURL + "/api/cart/shopcartClearInvalid";
    public static final String COUPON_LIST = BASEURL + "/api/coupon/couponList";
    public static final String COUPON_COUNT = BASEURL + "/api/coupon/couponCount";
    public static final String ADD_COUPON = BASEURL + "/api/coupon/addCoupon";
    public static final String GIFT_CARD_LIST = BASEURL + "/api/giftcard/giftCardList";
    public static final String GIFT_CARD_CONSUMER = BASEURL + "/api/giftcard/giftCardConsumer";
    public static final String BIND_GIFT_CARD = BASEURL + "/api/giftcard/bindGiftCard";
    public static final String MY_FAVORITE_LIST = BASEURL + "/api/favorite/myFavoriteList";
    public static final String DEL_FAVORITE = BASEURL + "/api/favorite/delFavorite";
    // 分类、搜索（catsearch）
    public static final String CATEGORY_LIST = BASEURL + "/api/category/categoryList";
    public static final String SEARCH_HOT_WORD = BASEURL + "/api/search/searchHotWord";
    public static final String SEARCH_LIST = BASEURL + "/api/search/searchList";
    public static final String INTEGRAL_FOOT_STEP = BASEURL + "/api/search/integralFootStep";
    public static final String AUDIO_RESULT = BASEURL + "/api/search/audioResult";
    // 登录、注册、密码与账号安全（登录服务）
    public static final String CHECK_PHONE_REGISTERED = BASEURL + "/api/login/checkPhoneRegistered";
    public static final String CHECK_IMG_VERIFICATION = BASEURL + "/api/login/checkImgVerification";
    public static final String QUICK_LOGIN = BASEURL + "/api/login/quickLogin";
    public static final String PWD_LOGIN = BASEURL + "/api/login/pwdLogin";
    public static final String REGISTER = BASEURL + "/api/login/register";
    public static final String CHECK_CAPTCHAS = BASEURL + "/api/login/checkCaptchas";
    public static final String SET_PASSWORD = BASEURL + "/api/login/setPassword";
    public static final String BIND_PHONE = BASEURL + "/api/login/bindPhone";
    public static final String MODIFY_PHONE = BASEURL + "/api/login/modifyPhone";
    public static final String LOGOUT = BASEURL + "/api/login/logout";
    public static final String MESSAGE_LIST = BASEURL + "/api/login/messageList";
    public static final int FORGET_PWD_TYPE = 2;
    public static final int MODIFY_TYPE = 5;
    // 账户：收货地址、地址标签、省份列表（account）
    public static final String SAVE_ADDRESS = BASEURL + "/api/account/saveAddress";
    public static final String SET_DEFAULT_ADDRESS = BASEURL + "/api/account/setDefaultAddress";
    public static final String DELETE_ADDRESS = BASEURL + "/api/account/deleteAddress";
    public static final String ADDRESS_LABEL_LIST = BASEURL + "/api/account/addressLabelList";
    public static final String ADD_ADDRESS_LABEL = BASEURL + "/api/account/addAddressLabel";
    public static final String PROVINCE_LIST = BASEURL + "/api/account/provinceList";
    // 商品详情（product）
    public static final String CHECK_IS_FAVORITE = BASEURL + "/api/product/checkIsFavorite";
    public static final String ADD_FAVORITE = BASEURL + "/api/product/addFavorite";
    public static final String CANCEL_FAVORITE = BASEURL + "/api/product/cancelFavorite";
    public static final String GET_STORE_ORG_INFO = BASEURL + "/api/product/getStoreOrgInfo";
    public static final String GET_SHOP_MP_COUNT = BASEURL + "/api/product/getShopMpCount";
    public static final String GET_SHOP_CATE_TREE = BASEURL + "/api/product/getShopCateTree";
    public static final String ADD_ARRIVAL_NOTICE = BASEURL + "/api/product/addArrivalNotice";
    // 订单、收银台、售后（orders）
    public static final String SUBMIT_ORDER = BASEURL + "/api/order/submitOrder";
    public static final String SAVE_RECEIVER = BASEURL + "/api/order/saveReceiver";
    public static final String ORDER_ADDRESS_LIST = BASEURL + "/api/order/addressList";
    public static final String SAVE_DELIVERY_MODE = BASEURL + "/api/order/saveDeliveryMode";
    public static final String GET_STORE_LIST = BASEURL + "/api/order/getStoreList";
    public static final String SAVE_PICK_SHOP = BASEURL + "/api/order/savePickShop";
    public static final String SAVE_INVOICE = BASEURL + "/api/order/saveInvoice";
    public static final String GET_PAY_LIST = BASEURL + "/api/pay/getPayList";
    public static final String GET_PAY_INFO = BASEURL + "/api/pay/getPayInfo";
    public static final String GET_PAY_TIME = BASEURL + "/api/pay/getPayTime";
    public static final String BILLING_PAY = BASEURL + "/api/pay/billingPay";
    public static final String PAY_WAY_LIST = BASEURL + "/api/pay/payWayList";
    public static final String SAVE_PAY_WAY = BASEURL + "/api/pay/savePayWay";
    public static final String PAY_SUCCESS_INFO = BASEURL + "/api/pay/paySuccessInfo";
    public static final String ORDER_IS_SHARE = BASEURL + "/api/pay/orderIsShare";
    public static final String ORDER_SHARE_INFO = BASEURL + "/api/pay/orderShareInfo";
    public static final String GUESS_YOU_LIKE = BASEURL + "/api/pay/guessYouLike";
    public static final String ORDER_LIST = BASEURL + "/api/order/orderList";
    public static final String ORDER_DETAIL = BASEURL + "/api/order/orderDetail";
    public static final String CANCEL_ORDER = BASEURL + "/api/order/cancelOrder";
    public static final String DELETE_ORDER = BASEURL + "/api/order/deleteOrder";
    public static final String CONFIRM_RECEIVE = BASEURL + "/api/order/confirmReceive";
    public static final String AFTER_SALE_REASON_LIST = BASEURL + "/api/aftersale/afterSaleReasonList";
    public static final String APPLY_REFUND = BASEURL + "/api/aftersale/applyRefund";
    public static final String REFUND_LIST = BASEURL + "/api/aftersale/refundList";
    public static final String REFUND_DETAIL = BASEURL + "/api/aftersale/refundDetail";
    public static final String CANCEL_RETURN = BASEURL + "/api/aftersale/cancelReturn";
    public static final String COURIER_NUMBER = BASEURL + "/api/aftersale/courierNumber";
    public static final String LOGISTICS_COMPANY_LIST = BASEURL + "/api/aftersale/logisticsCompanyList";
    public static final String INIT_EVALUATE = BASEURL + "/api/evaluate/initEvaluate";
    public static final String COMMIT_EVALUATE = BASEURL + "/api/evaluate/commitEvaluate";
    public static final String ADDITIONAL_EVALUATE = BASEURL + "/api/evaluate/additionalEvaluate";
}
