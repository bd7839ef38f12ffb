/*
 * Pairs a presenter that requests one page of a merchant's store activity info with a view that
 * receives the result.
 */
package com.quarator.productdetail.store.fragment;

import com.quarator.base.BaseView;
import com.quarator.productdetail.store.bean.StoreActivityInfo;

public interface StoreActivityContract {
    interface View extends BaseView {
        void setStoreActivityInfo(StoreActivityInfo result);

    }

    interface Presenter {
        void getStoreActivityInfo(long merchantId, int page, int pageSize);

    }
}
