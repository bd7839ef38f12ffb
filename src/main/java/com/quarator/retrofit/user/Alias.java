/*
 * Data holder that adds one string payload field to the base bean.
 */
package com.quarator.retrofit.user;

import com.quarator.base.BaseRequestBean;

public class Alias extends BaseRequestBean {
    public String data;
}
