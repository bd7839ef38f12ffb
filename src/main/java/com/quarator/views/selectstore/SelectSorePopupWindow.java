/*
 * Callback that receives a chosen store's list position, name, id and code.
 */
package com.quarator.views.selectstore;

public interface SelectSorePopupWindow {
    public void showStoreName(int position,String storeName,long storeId,String storeCode);

}
