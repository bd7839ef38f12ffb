package com.quarator.productdetail.store.bean;

import com.quarator.base.BaseRequestBean;

/**
 * 店铺的促销活动（分页）
 */
public class StoreActivityInfo extends BaseRequestBean {
}
