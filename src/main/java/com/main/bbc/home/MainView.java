package com.main.bbc.home;

import android.content.Context;

import com.quarator.UpdateAppBean;
import com.quarator.base.BaseView;
import com.quarator.base.FuncBean;
import com.quarator.base.action.GrestCouponBean;
import com.quarator.message.MessageCenterBean;
import com.quarator.views.tablayout.TabSelectorBean;

import java.util.List;

/**
 * 首页（底部导航）页面接口
 */
public interface MainView extends BaseView {

    Context context();

    void initCartNum(int count);

    void showAds();

    void Upgrade(UpdateAppBean.ResultBean data);

    void initTanPin(FuncBean bean);

    void initIsNewUser(int newUser, int flag);

    void initFirstLoginCoupon(GrestCouponBean firstLoginCouponBean);

    void initMsgCount(MessageCenterBean.Data bean);

    void initTabData(List<TabSelectorBean.TabSelectorBeanData> mTabList);
}
