/*
 * Callbacks for an order detail screen: it receives the order's data, notice that cancellation or
 * deletion finished, and the after-sale causes to choose from.
 */
package com.quarator.check.orderoinfo;

import com.quarator.base.BaseView;
import com.quarator.check.aftersale.Bean.ApplyAfterSaleCauseListBean;

import java.util.List;

public interface OrderInfoView extends BaseView {
    void initOrderInfo(OrderInfoBean.DataBean dataBean);

    void cancleOrder();

    void deleteOrder();

    void aftersaleReasonList(List<ApplyAfterSaleCauseListBean.OrderAfterSalesCauseVOs> orderAfterSalesCauseVOs);
}
