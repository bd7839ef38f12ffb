/*
 * Callbacks that receive a shop category subtree bean and a parent category bean.
 */
package com.quarator.productdetail.store.storecategory;

public interface ShopCateView {
    void shopCateTree(ShopCateSubBean shopCateBean);
    void  cateIdresult(ShopCateParentBean cateParentBean);
}
