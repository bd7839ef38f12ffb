package com.main.bbc.home;

/**
 * Home screen actions. Each call starts one request and reports any result back through the view.
 */
public interface MainPresenter {

    /**
     * 首页 购物车数量
     */
    void initCartNum();

    /**
     * 首页  广告条
     */
    void getAds();


    /**
     * 检查版本升级
     */
    void getUpgrade(String versionName, String uniqueCode, String versionCode, String appChannel);


    /**
     * 首页  弹窗
     */
    void getTanPin(String adCode);

    /**
     * 新人优惠券  弹窗
     */
    void isNewUser(int flag);

    /**
     * 注册优惠券引导  弹窗
     */
    void firstLoginCoupon();

    /**
     * 首页  消息总数
     */
    void getMsgSummary();

    void getCmsTemplateConfig();

    void getDetail();

    void isFirstOrder(String userId);

    void getReleasePageFooter();

}
