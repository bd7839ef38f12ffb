package com.quarator.check.myorder;

import com.quarator.base.BaseView;
import com.quarator.receiver.ConfirmOrderBean;

/**
 * 确认订单页：订单（INIT_ORDER / SHOW_ORDER）、提交结果、失败提示。
 */
public interface ConfirmOrderView extends BaseView {
    void showOrder(ConfirmOrderBean.DataEntity data);

    void submitOrder(SubmitOrderBean.Data data);

    void showError(String message);
}
