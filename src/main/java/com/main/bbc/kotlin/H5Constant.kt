/*
 * Holds relative web page paths for the personal center and its distribution pages as compile-time
 * constants, which Kotlin inlines at each use site. Most are complete paths. Entries ending in "?"
 * or "=" only become usable once the caller concatenates a value onto them.
 */
package com.main.bbc.kotlin

class H5Constant {
    companion object  {
        const val INTEGRAL = "/my/integral.html"  //积分界面
        const val COUPONS_LIST = "/my/coupons-list.html"  //（我的优惠券）界面
        const val CARD_BAG = "/membership-equity/card-bag.html"  //（卡包）界面
        const val MY_ORDER = "/my/my-order.html"  //（我的订单）界面
        const val PERSONAL_INFO = "/setting/personal.html" //个人资料
        const val PERSONAL_COLLECTION = "/my/collect.html" //我的收藏
        const val PERSONAL_FOOT_MARK = "/my/footprint.html" //我的足迹
        const val PERSONAL_TRIAL_CENTER = "/trial/trial-center.html" //我的试用中心
        /**
         * The "?" sits after a hash route, so any query appended here belongs to the fragment and
         * not to the server request.
         */
        const val PERSONAL_ORDER_FORM = "/club-h5/#/pages/addSingle/chooseOrder?"//我的分销订单
        /**
         * Ends with an empty ut parameter, so the caller must append its value.
         */
        const val PERSONAL_PAYPAGE_URL = "/crm-h5/#/orderManagement/mineCoping?ut=" //我的代付订单
        /**
         * Ends with an empty hlPersonId parameter that the caller fills by concatenation.
         */
        const val PERSONAL_PARTNER_URL = "/agent/indexNoFilter/hhrBecomePartnerPage?hlPersonId=" //成为合伙人
        /**
         * The partnerId parameter is inside the "#/" fragment, so only the page's own routing sees
         * it.
         */
        const val PERSONAL_PARTNER_RECOMMEND_URL = "/agent/indexNoFilter/accurateRecommend#/?partnerId=" //精准推荐id
        const val PERSONAL_PARTNER_COCKPIT_URL = "/agent/indexNoFilter/hhrProceedsPageHL#/partnerCockpitIndex/in?partnerId="  //合伙人驾驶舱
        /**
         * Same open partnerId suffix as the partner constants above, under a different path.
         */
        const val PERSONAL_PARTNER_WITHDRAWAL_URL = "/crm/web/crmApp/crmApp.html#/myPerformance?partnerId="
        const val PERSONAL_MY_GIFT_CARD = "/my/my-giftCard.html"//我的的礼品卡和实体卡
        const val PERSONAL_MY_DELIVERY_CARD = "/my/my-pickupCard.html"//我的自提卡
        const val DISTRIBUTION_CENTER = "/distribution-center/index.html"//分销中心
        const val APPLY_DISTRIBUTION_CENTER = "/distribution-center/apply/index.html"//申请分销员
        const val MY_SIGN_IN = "/community/my-signIn.html"//我的签到
        const val VIP_LEVEL = "/membership-equity/vip-level.html"//VIP等级
        const val PERSONAL_QES_AND_AWS = "/my/my-answer.html" //答疑
        const val PERSONAL_REGIMENT = "/group/my-group.html" //我的拼单
        /**
         * Already carries a query, so any extra parameter must be joined with "&", not "?".
         */
        const val SETTING = "/setting/setting.html?from=home" //设置
        const val PERSONAL_SPECIAL_INTEREST = "/membership-equity/vip-card-area.html" //专项权益
        const val PERSONAL_EVALUATION = "/evaluate/evaluate.html" // 评论
        const val PERSONAL_ONE_SUPPLY_MARKETING = "/web/appWithdrawSeposit/appWithdrawSeposit.html#/userearnings" //一供提现
        /**
         * Differs from PERSONAL_ONE_SUPPLY_MARKETING only by the "/transactionmanage" prefix, with
         * the same fragment.
         */
        const val PERSONAL_ONE_SUPPLY_MARKETING_TEST = "/transactionmanage/web/appWithdrawSeposit/appWithdrawSeposit.html#/userearnings" //一供提现
        /**
         * These four status pages repeat the MY_ORDER path as separate literals with different t
         * values, so changing MY_ORDER does not change them.
         */
        const val PENDING_PAYMENT = "/my/my-order.html?t=1010" //待付款
        const val PERSONAL_SHIPPED = "/my/my-order.html?t=1050" //待发货
        const val PERSONAL_RECEIVED = "/my/my-order.html?t=1060" //待收货
        const val PERSONAL_EVALUATED= "/my/my-order.html?t=1070" //待评价
        const val PERSONAL_REFUND= "/my/aftersale-list.html" //退款、售后（退款）
        const val PERSONAL_LUCKY_DRAW = "/my/my-awards.html" //幸运大抽奖
        const val PERSONAL_BARGAINING_LIST = "/cut/my-bargain.html" //拼砍价
        const val PERSONAL_SUPPLY_MARKETING = "/web/appWithdrawSeposit/appWithdrawSeposit.html#/supplierEarnings"  //供货商提现
        /**
         * Differs from PERSONAL_SUPPLY_MARKETING only by the "/transactionmanage" prefix.
         */
        const val PERSONAL_SUPPLY_MARKETING_TEST = "/transactionmanage/web/appWithdrawSeposit/appWithdrawSeposit.html#/supplierEarnings"  //供货商提现

        /************************** 個人中心 - 分銷中心  ******************************/
        const val PROMOTION_PRODUCT= "/distribution-center/promotion-product/index.html"  //推廣產品
        /**
         * Shares the "/distribution-center/" prefix with DISTRIBUTION_CENTER and
         * APPLY_DISTRIBUTION_CENTER, while MY_INCOME below sits under "/distribution/" instead.
         */
        const val INCOME= "/distribution-center/income/index.html"  //分銷佣金明細
        const val INVITATION= "/distribution-center/invitation/index.html"  //邀請好友
        const val MY_INCOME= "/distribution/my-income.html"  //我的分銷收益

        /**
         * Like most personal pages, this path has no query and can be used as it stands.
         */
        const val GROWTH_RECORD= "/my/growth-record.html"  //成長值紀錄
        const val MESSAGE_CENTER= "/message/message-center.html"  //消息中心

    }
}
