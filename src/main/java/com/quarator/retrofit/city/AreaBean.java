/*
 * Response wrapper whose data field is a list of Area entries.
 */
package com.quarator.retrofit.city;

import com.quarator.base.BaseRequestBean;

import java.util.List;

public class AreaBean extends BaseRequestBean {

    public List<Area> data;
}
