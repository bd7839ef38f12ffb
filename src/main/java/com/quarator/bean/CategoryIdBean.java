/*
 * Response holder with one public String field, data, added to BaseRequestBean.
 */
package com.quarator.bean;

import com.quarator.base.BaseRequestBean;

public class CategoryIdBean extends BaseRequestBean {
    public String data;
}
