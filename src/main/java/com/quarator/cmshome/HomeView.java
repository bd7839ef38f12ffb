/*
 * Declares the callbacks a home screen exposes so that other code can push home page data into it.
 * Page layout, goods by category, ads, image maps, headlines, coupons, stock, price and sales
 * refreshes, popups, search default words and language switching each get their own entry point.
 * The interface holds no state, but an implementer must supply a current refresh id, a way to
 * change it and the selected page id. initHomePage receives a refreshId alongside the page bean.
 */
package com.quarator.cmshome;

import com.quarator.base.FuncBean;
import com.quarator.cmshome.homebean.GetAllHomePageBean;
import com.quarator.cmshome.homebean.HomeBean;
import com.quarator.cmshome.homebean.HomeCouponBean;
import com.quarator.cmshome.homebean.HomeProductBean;
import com.quarator.cmshome.homebean.ModuleDataCategoryBean;
import com.quarator.cmshome.homebean.SaleNumBean;
import com.quarator.commonaalitybean.StockPriceBean;
import com.quarator.views.scrollbanner.HeadLinesBean;

import java.util.List;

public interface HomeView {
    void initHomePage(HomeBean.AppHomePageBean appHomePageBean, int refreshId);

    /**
     * isFirstLoad lets the implementer tell an initial fill of categories and goods from a later
     * one.
     */
    void initAllCategoryAndGoods(HomeBean.AppHomePageBean.HomeData homeData, HomeProductBean productBean, List<ModuleDataCategoryBean.CategoryBean> moduleData, boolean isFirstLoad);
    void freshGoods(HomeBean.AppHomePageBean.HomeData homeData, HomeProductBean productBean);

    void initHomeProduct(HomeBean.AppHomePageBean.HomeData homeData, String categoryName, HomeProductBean productBean);

    void initCategoryData(HomeBean.AppHomePageBean.HomeData homeData, List<ModuleDataCategoryBean.CategoryBean> content);
    void initAdData(String name, FuncBean funcBean);
    void initImageMapData(HomeBean.AppHomePageBean.HomeData homeData);
    void initHeadlinesData(HeadLinesBean headLinesBean);

    void initCouponList(List<HomeCouponBean.ListObj> couponList, String category);
    void ReceiveCoupon(String couponID);
    void onReceiveCouponSuccess(HomeCouponBean.ListObj couponBean);

    /**
     * The no-argument form refreshes the whole adapter, while the overload is given the one
     * HomeData module that changed.
     */
    void notifyHomeAdapter();
    void notifyHomeAdapter(HomeBean.AppHomePageBean.HomeData homeData);
    void refreshProductStockPrice(HomeBean.AppHomePageBean.HomeData homeData, StockPriceBean stockPriceBean);
    void refreshProductSaleNum(HomeBean.AppHomePageBean.HomeData homeData, SaleNumBean saleNumBean);

    void checkIfAddFooter();
    void setCertificationEntry(boolean isSupportCertificate);

    void setHomePagePopBean(List<GetAllHomePageBean.GetAllHomePageDataBean> getAllHomePageDataBeans);

    /**
     * getCurRefreshId reads the current id and changeRefreshId returns an int, so callers get the
     * id back from either call.
     */
    int getCurRefreshId();
    int changeRefreshId();

    /**
     * Default search words come either as one string or as a list of ad sources.
     */
    void setDefaultWord(String word);
    void setDefaultWord(List<FuncBean.Data.AdSource> word);

    String getSelectPageId();

    void showSwitchLanguageButton();
    void hideSwitchLanguageButton();

    void switchLanguageSuccess();
}
