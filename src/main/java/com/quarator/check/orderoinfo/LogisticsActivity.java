package com.quarator.check.orderoinfo;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.quarator.base.BaseActivity;
import com.quarator.check.aftersale.Bean.ApplyAfterSaleCauseListBean;

import java.util.List;

/**
 * 物流（route logistics，extra orderCode）：订单的配送方式、状态和收货地址（订单详情的数据）。
 */
public class LogisticsActivity extends BaseActivity implements OrderInfoView {

    @Override
    public int bindLayout() {
        return R.layout.activity_logistics;
    }

    @Override
    public void initView(View view) {
        ((TextView) findViewById(R.id.tv_name)).setText(R.string.logistics_title);
        findViewById(R.id.rl_big_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void doBusiness(Context mContext) {
        new OrderInfoPressenterImpl(this).getOrderInfo(getIntent().getStringExtra("orderCode"));
    }

    @Override
    public void initOrderInfo(OrderInfoBean.DataBean dataBean) {
        ((TextView) findViewById(R.id.tv_order_status)).setText(dataBean.deliveryModeName + " · " + dataBean.orderStatusName);
        ((TextView) findViewById(R.id.tv_order_code)).setText(getString(R.string.cashier_order_code, dataBean.orderCode));
        ((TextView) findViewById(R.id.tv_receiver)).setText(dataBean.receiver.name + "  " + dataBean.receiver.mobile);
        ((TextView) findViewById(R.id.tv_address)).setText(dataBean.receiver.provinceName + dataBean.receiver.cityName
                + dataBean.receiver.areaName + dataBean.receiver.detailAddress);
    }

    @Override
    public void cancleOrder() {
    }

    @Override
    public void deleteOrder() {
    }

    @Override
    public void aftersaleReasonList(List<ApplyAfterSaleCauseListBean.OrderAfterSalesCauseVOs> orderAfterSalesCauseVOs) {
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
