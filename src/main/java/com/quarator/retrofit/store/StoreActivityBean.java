package com.quarator.retrofit.store;

import com.quarator.base.BaseRequestBean;

/**
 * 店铺的全部活动
 */
public class StoreActivityBean extends BaseRequestBean {
}
