/*
 * Operations the home screen calls to load certification state, channel tabs and per-channel goods
 * tabs.
 */
package com.quarator.cmshome.newpage.presenter;

import android.content.Context;

public interface IHomePresenter {

    void getUserCertification();

    void getUserCertificationInfo();

    void getHomeTab();

    void getHomeGoodsTab(String channelCode, Context context);

}
