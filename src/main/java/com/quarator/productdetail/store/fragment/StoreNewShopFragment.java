/*
 * Fragment that only supplies its layout resource; the presenter, view setup and business hooks
 * that the base fragment requires are empty, so it adds nothing beyond that layout.
 */
package com.quarator.productdetail.store.fragment;

import android.content.Context;
import android.view.View;

import com.quarator.base.BaseFragment;
import com.quarator.produtdetail.R;

public class StoreNewShopFragment extends BaseFragment {

    @Override
    public int bindLayout() {
        return R.layout.fragment_store_new_shop;
    }

    @Override
    public void initPresenter() {
        
    }

    @Override
    public void initView(View view) {
        
    }

    @Override
    public void doBusiness(Context mContext) {

    }

}
