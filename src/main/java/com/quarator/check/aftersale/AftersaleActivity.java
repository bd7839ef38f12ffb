package com.quarator.check.aftersale;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.quarator.base.BaseActivity;
import com.quarator.check.aftersale.Bean.ApplyAfterSaleCauseListBean;
import com.quarator.check.orderoinfo.OrderInfoBean;
import com.quarator.check.orderoinfo.OrderInfoPressenter;
import com.quarator.check.orderoinfo.OrderInfoPressenterImpl;
import com.quarator.check.orderoinfo.OrderInfoView;
import com.quarator.utils.ToastUtils;

import java.util.List;

/**
 * 申请售后（route after_sale，extra orderCode）：选一个售后原因，提交后回到上一页。
 */
public class AftersaleActivity extends BaseActivity implements OrderInfoView {

    private OrderInfoPressenter presenter;
    private RadioGroup radioGroup;
    private String orderCode;

    @Override
    public int bindLayout() {
        return R.layout.activity_distribution;
    }

    @Override
    public void initView(View view) {
        ((TextView) findViewById(R.id.tv_name)).setText(R.string.order_refund);
        radioGroup = findViewById(R.id.rg_distribution);
        findViewById(R.id.rl_big_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RadioButton checked = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                if (checked != null) presenter.applyRefund(orderCode, checked.getText().toString());
                else ToastUtils.showToast(getString(R.string.order_info_refund_reason));
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter = new OrderInfoPressenterImpl(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        orderCode = getIntent().getStringExtra("orderCode");
        presenter.afterSaleReasonlist();
    }

    @Override
    public void aftersaleReasonList(List<ApplyAfterSaleCauseListBean.OrderAfterSalesCauseVOs> orderAfterSalesCauseVOs) {
        for (ApplyAfterSaleCauseListBean.OrderAfterSalesCauseVOs cause : orderAfterSalesCauseVOs) {
            RadioButton button = new RadioButton(this);
            button.setText(cause.cause);
            radioGroup.addView(button);
        }
    }

    /** 申请成功后 presenter 重新取订单：这时关闭 */
    @Override
    public void initOrderInfo(OrderInfoBean.DataBean dataBean) {
        finish();
    }

    @Override
    public void cancleOrder() {
    }

    @Override
    public void deleteOrder() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
