package com.main.bbc.pay;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.google.gson.Gson;
import com.quarator.Constants;
import com.quarator.base.BaseActivity;
import com.quarator.base.MyApplication;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.pay.payMode.payOnline.CancelTimeBean;
import com.quarator.pay.payMode.payOnline.PayFailBean;
import com.quarator.utils.JumpUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付失败（route payFail，extra orderCode）：订单号、应付金额（CancelTimeBean）和自动取消前的剩余时间
 * （PayFailBean，GET_PAY_TIME 的同一份答复）；"重新支付"回收银台，"查看订单"进订单详情。
 */
public class PayFailActivity extends BaseActivity implements View.OnClickListener {

    private String orderCode;

    @Override
    public int bindLayout() {
        return R.layout.activity_pay_fail;
    }

    @Override
    public void initView(View view) {
        ((TextView) findViewById(R.id.tv_name)).setText(R.string.pay_fail_title);
        findViewById(R.id.rl_big_back).setOnClickListener(this);
        findViewById(R.id.tv_pay_again).setOnClickListener(this);
        findViewById(R.id.tv_order_detail).setOnClickListener(this);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void doBusiness(Context mContext) {
        orderCode = getIntent().getStringExtra("orderCode");
        ((TextView) findViewById(R.id.tv_order_code)).setText(getString(R.string.cashier_order_code, orderCode));
        Map<String, String> params = new HashMap<>();
        params.put("ut", MyApplication.getValueByKey("token", ""));
        params.put("versionNo", orderCode);
        OkHttpManager.postAsyn(Constants.GET_PAY_TIME, new OkHttpManager.ResultCallback<PayFailBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(PayFailBean response) {
                if (response == null || response.data == null) return;
                long left = response.data.countDownSeconds;
                ((TextView) findViewById(R.id.tv_left_time)).setText(getString(R.string.pay_fail_left_time, left / 60, left % 60));
            }

            @Override
            public void onResponse(String json) {
                CancelTimeBean bean = new Gson().fromJson(json, CancelTimeBean.class);
                if (bean.data != null) {
                    ((TextView) findViewById(R.id.tv_pay_amount)).setText(getString(com.quarator.pay.R.string.money_symbol) + bean.data.paymentAmount);
                }
            }
        }, params);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("orderCode", orderCode);
        if (v.getId() == R.id.tv_pay_again) {
            JumpUtils.ToActivity(JumpUtils.PAY_ONLINE, bundle);
        } else if (v.getId() == R.id.tv_order_detail) {
            JumpUtils.ToActivity(JumpUtils.ORDER_DETAIL, bundle);
        }
        finish();
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
