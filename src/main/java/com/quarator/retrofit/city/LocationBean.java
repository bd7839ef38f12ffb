/*
 * Response wrapper whose data field is a list of keyed Group entries.
 */
package com.quarator.retrofit.city;

import com.quarator.base.BaseRequestBean;

import java.util.List;

public class LocationBean extends BaseRequestBean {

    public List<Group> data;
}
