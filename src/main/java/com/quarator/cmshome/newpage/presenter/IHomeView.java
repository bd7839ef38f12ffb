/*
 * Callbacks through which the home presenter reports certification updates, channel tabs with
 * their industry id, goods tabs and failure messages.
 */
package com.quarator.cmshome.newpage.presenter;

import com.quarator.base.BaseView;
import com.quarator.cmshome.newpage.bean.GoodsIndicatorBean;
import com.quarator.cmshome.newpage.bean.HomeTabBean;

import java.util.List;

public interface IHomeView extends BaseView {

    void onGetCertification();

    void onFail(String msg);

    void onGetGoodsTabSuc(List<GoodsIndicatorBean.GoodsIndicatorList> data);

    void onGetHomeTabSuc(List<HomeTabBean.DataBean.HomeTabList> data, String storeTypeLevel1Id);
}
