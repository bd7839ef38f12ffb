/*
 * Response wrapper whose data field is a list of Address records.
 */
package com.quarator.retrofit.city;

import com.quarator.base.BaseRequestBean;

import java.util.List;

public class AddressBean extends BaseRequestBean {

    public List<Address> data;
}
