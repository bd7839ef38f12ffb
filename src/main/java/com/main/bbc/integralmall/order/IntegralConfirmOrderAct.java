package com.main.bbc.integralmall.order;

import com.main.bbc.order.MyConfirmOrderActivity;

/**
 * 确认兑换（route integral_order_confirm，businessType 120）：和确认订单一样，商品行显示积分，合计是积分加现金。
 */
public class IntegralConfirmOrderAct extends MyConfirmOrderActivity {

    @Override
    public void initPresenter() {
        presenter = new IntegralConfirmOrderImpl(this);
    }

    @Override
    protected IntegralConfirmOrderProductAdapter productAdapter() {
        return new IntegralConfirmOrderProductAdapter(this);
    }
}
