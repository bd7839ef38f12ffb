/*
 * A response wrapper whose data is a list of ProductBean.securityVOList entries.
 */
package com.quarator.views.basepopupwindow;

import com.quarator.base.BaseRequestBean;

import java.util.List;

public class ProductSecurityModel extends BaseRequestBean {
    public List<ProductBean.securityVOList> data;
}
