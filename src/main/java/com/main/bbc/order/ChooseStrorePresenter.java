/*
 * Declares loading stores for a type, merchant and coordinates, and saving a chosen shop.
 */
package com.main.bbc.order;

public interface ChooseStrorePresenter {

    void getStoreList(int type,String merchantId,String Latitide,String Longitude);

    void saveShop(String merchantId,String pick, String shopId, String consignee );

}
