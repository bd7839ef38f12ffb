package com.quarator.productdetail.store.storecategory;

import com.quarator.base.BaseRequestBean;

/**
 * 店铺分类树
 */
public class ShopCateSubBean extends BaseRequestBean {
}
