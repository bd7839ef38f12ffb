/*
 * Response of saving an address: BaseRequestBean fields plus id and data strings.
 */
package com.quarator.addressmanage.bean;

import com.quarator.base.BaseRequestBean;

/**
 * 新增地址返回
 */
public class SaveAddressBackBean extends BaseRequestBean {
    public String id;
    public String data;
}
