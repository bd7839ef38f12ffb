/*
 * View callbacks for a store activity screen: one takes the activity list bean, the other the
 * count bean.
 */
package com.quarator.productdetail.store.fragment;

import com.quarator.base.BaseView;
import com.quarator.retrofit.store.StoreActivityBean;
import com.quarator.retrofit.store.StoreActivityCountBean;

public interface StoreActivityView extends BaseView {
    void initStoreActivity(StoreActivityBean allStoreActivityBean);
    void getCount(StoreActivityCountBean storeActivityCountBean);
}
