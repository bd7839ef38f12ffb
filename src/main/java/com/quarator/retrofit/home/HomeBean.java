/*
 * Pairs the base request fields with a home page payload held in data.
 */
package com.quarator.retrofit.home;

import com.quarator.base.BaseRequestBean;
import com.quarator.cmshome.homebean.HomeBean.AppHomePageBean;

public class HomeBean extends BaseRequestBean {
    public AppHomePageBean data;
}
