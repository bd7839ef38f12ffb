/*
 * Declares the presenter calls that load the added list, the purchase history and price-and-stock
 * data.
 */
package com.main.bbc.oftenbuy.presenter;

import com.main.bbc.oftenbuy.bean.MyAddInfoBean;

public interface OftenBuyInfoPresenter {
    void getListMyAdd(String url,int page, int size);
    void getListMyAddHistory(int page, int size);
    void getPriceStock(MyAddInfoBean infoBean);
}
