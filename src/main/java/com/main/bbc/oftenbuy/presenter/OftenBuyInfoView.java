/*
 * Callbacks through which the presenter delivers the added-goods list or purchase history, or null
 * when empty.
 */
package com.main.bbc.oftenbuy.presenter;

import com.quarator.base.BaseView;
import com.main.bbc.oftenbuy.bean.BuyListHistoryBean;
import com.main.bbc.oftenbuy.bean.MyAddInfoBean;

public interface OftenBuyInfoView extends BaseView {
    void getMyAdd(MyAddInfoBean myAddInfoBean);
    void getMyHistory(BuyListHistoryBean historyBean);
}
