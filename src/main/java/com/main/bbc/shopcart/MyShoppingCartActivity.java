/*
 * Hosts the shared cart activity and supplies MyShopCartFragment as its cart fragment.
 */
package com.main.bbc.shopcart;

import com.quarator.shopcart.ShoppingCartActivity;
import com.quarator.shopcart.ShoppingCartFragment;

public class MyShoppingCartActivity extends ShoppingCartActivity {

    @Override
    protected ShoppingCartFragment getShoppingCartFragment() {
        return new MyShopCartFragment();
    }
}
