package com.main.bbc.integralmall.order;

import android.view.View;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.main.bbc.order.MyConfirmOrderActivity;

/**
 * 确认兑换（route integral_order_confirm，businessType 120）：和确认订单一样，商品行显示积分，合计是积分加现金；
 * 积分兑换不用优惠券和优惠码。
 */
public class IntegralConfirmOrderAct extends MyConfirmOrderActivity {

    @Override
    public void initView(View view) {
        super.initView(view);
        ((TextView) findViewById(R.id.tv_name)).setText(R.string.integral_confirm_title);
        findViewById(R.id.ll_coupon).setVisibility(View.GONE);
        findViewById(R.id.ll_coupon_code).setVisibility(View.GONE);
    }

    @Override
    public void initPresenter() {
        presenter = new IntegralConfirmOrderImpl(this);
    }

    @Override
    protected IntegralConfirmOrderProductAdapter productAdapter() {
        return new IntegralConfirmOrderProductAdapter(this);
    }
}
