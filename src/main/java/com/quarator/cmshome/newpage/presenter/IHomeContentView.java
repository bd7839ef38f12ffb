/*
 * Callback contract for a home content screen. It receives banner, ad, classify, notification and
 * recommendation lists and a new-customer goods list, and it carries navigation requests to a web
 * URL or a category.
 */
package com.quarator.cmshome.newpage.presenter;

import com.quarator.base.BaseView;
import com.quarator.cmshome.new_customer.bean.NewCustomerGoodsBean;
import com.quarator.cmshome.newpage.bean.BannerBean;
import com.quarator.cmshome.newpage.bean.HomeAdBean;
import com.quarator.cmshome.newpage.bean.HomeClassifyBean;
import com.quarator.cmshome.newpage.bean.HomeNotificationBean;
import com.quarator.cmshome.newpage.bean.RecommendBean;

import java.util.List;

public interface IHomeContentView extends BaseView {

    void onGetBannerSuc(List<BannerBean.BannerList> data);

    void onGetAdSuc(List<HomeAdBean.HomeAdList> data);

    void onGetClassifySuc(List<HomeClassifyBean.DataBean.HomeClassifyList> data);

    void onGetNotificationSuc(List<HomeNotificationBean.NotificationList> data);

    /**
     * Notification failures have their own callback, separate from the general onFail.
     */
    void onGetNotificationFail(String msg);

    void onGetRecommendSuc(List<RecommendBean> data);

    void onFail(String msg);

    /**
     * jumpToWeb and jumpToCategory let a presenter ask the view to navigate instead of opening
     * screens itself.
     */
    void jumpToWeb(String url);

    void jumpToCategory(String categoryId);

    void showNewCustomerData(List<NewCustomerGoodsBean.Result.ProductPage.Data> data, String pageUrl, int type);
}
