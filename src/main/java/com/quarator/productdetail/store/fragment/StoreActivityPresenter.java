/*
 * Presenter calls that load store activity counts and a typed activity list.
 */
package com.quarator.productdetail.store.fragment;

public interface StoreActivityPresenter {
    void getCount();
    void getAllStoreActivity(Integer type);
}
