/*
 * Holds a list of CityBean groups. Unlike the other wrappers, it does not extend BaseRequestBean.
 */
package com.quarator.retrofit.city;

import java.util.List;

public class GroupBean {

    public List<CityBean> data;
}
