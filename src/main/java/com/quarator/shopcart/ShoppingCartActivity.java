package com.quarator.shopcart;

import android.content.Context;
import android.view.View;

import com.elrazo.supplychain.R;
import com.quarator.base.BaseActivity;

/**
 * 购物车页面（路由 shopping_cart）：装入子类给出的购物车 Fragment
 */
public abstract class ShoppingCartActivity extends BaseActivity {

    protected ShoppingCartFragment fragment;

    protected abstract ShoppingCartFragment getShoppingCartFragment();

    @Override
    public int bindLayout() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    public void initView(View view) {
        fragment = getShoppingCartFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_shopping_cart, fragment).commitNow();
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
