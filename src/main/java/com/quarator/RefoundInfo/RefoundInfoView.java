/*
 * Screen callbacks that receive after-sale detail data, a status message, and save or cancel
 * results.
 */
package com.quarator.RefoundInfo;

import com.quarator.base.BaseView;

public interface RefoundInfoView extends BaseView {
    void getData(AfterSaleDetailBean.Data data);
    void isAftersale(String msg);

    void saveOK();
    void cancel();
}
