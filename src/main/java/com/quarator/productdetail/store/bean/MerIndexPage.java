package com.quarator.productdetail.store.bean;

import com.quarator.base.BaseRequestBean;

/**
 * 店铺首页地址（GET_MER_INDEX_PAGE）
 */
public class MerIndexPage extends BaseRequestBean {

    private String data;

    public String getData() {
        return data;
    }
}
