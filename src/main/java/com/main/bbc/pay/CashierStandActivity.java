package com.main.bbc.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.quarator.Constants;
import com.quarator.OrderDetailBean;
import com.quarator.base.BaseActivity;
import com.quarator.base.MyApplication;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.pay.payMode.payOnline.PayOnlinePresenter;
import com.quarator.pay.payMode.payOnline.PayOnlinePresenterImpl;
import com.quarator.pay.payMode.payOnline.PayOnlineView;
import com.quarator.pay.payMode.payOnline.PayResultBean;
import com.quarator.pay.payMode.payOnline.PayTypeListBean;
import com.quarator.pay.payMode.payOnline.PrePayInfoBean;
import com.quarator.pay.payMode.payOnline.SupportBean;
import com.quarator.pay.payMode.payOnline.WalletBean;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 收银台（route pay，extra orderCode）：应付金额、支付倒计时、支付方式；支付交给支付服务（BILLING_PAY），
 * 按它的答复进 paySuccess 或 payFail。
 */
public class CashierStandActivity extends BaseActivity implements PayOnlineView {

    private PayOnlinePresenter presenter;
    private String orderCode;
    private TextView tvAmount, tvCountdown;
    private RadioGroup rgPayTypes;
    private CountDownTimer timer;

    @Override
    public int bindLayout() {
        return R.layout.activity_cashier_stand;
    }

    @Override
    public void initView(View view) {
        ((TextView) findViewById(R.id.tv_name)).setText(R.string.cashier_title);
        tvAmount = findViewById(R.id.tv_pay_amount);
        tvCountdown = findViewById(R.id.tv_countdown);
        rgPayTypes = findViewById(R.id.rg_pay_types);
        findViewById(R.id.rl_big_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_pay_way).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.ToActivityFoResult(JumpUtils.CHOOSE_PAY_WAY, new Bundle(), 1, CashierStandActivity.this);
            }
        });
        findViewById(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View checked = rgPayTypes.findViewById(rgPayTypes.getCheckedRadioButtonId());
                if (checked == null) {
                    ToastUtils.showToast(getString(R.string.cashier_choose_pay_type));
                    return;
                }
                presenter.getPayInfo(orderCode, String.valueOf(checked.getTag()), "0", "0", "");
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter = new PayOnlinePresenterImpl(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        orderCode = getIntent().getStringExtra("orderCode");
        ((TextView) findViewById(R.id.tv_order_code)).setText(getString(R.string.cashier_order_code, orderCode));
        presenter.getPaytime(orderCode);
        presenter.getPayList(orderCode);
    }

    @Override
    public void setPayList(PayTypeListBean payTypeListBean) {
        tvAmount.setText(getString(com.quarator.pay.R.string.money_symbol) + payTypeListBean.data.paymentAmount);
        rgPayTypes.removeAllViews();
        for (PayTypeListBean.PayType type : payTypeListBean.data.payTypes) {
            RadioButton button = new RadioButton(this);
            button.setText(type.name);
            button.setTag(type.paymentId);
            rgPayTypes.addView(button);
            if (type.selected == 1) rgPayTypes.check(button.getId());
        }
    }

    @Override
    public void countdowntime(OrderDetailBean orderDetailBean) {
        if (timer != null) timer.cancel();
        timer = new CountDownTimer(orderDetailBean.data.countDownSeconds * 1000, 1000) {
            @Override
            public void onTick(long left) {
                tvCountdown.setText(getString(R.string.cashier_countdown, left / 60000, left / 1000 % 60));
            }

            @Override
            public void onFinish() {
                tvCountdown.setText(R.string.cashier_timeout);
            }
        }.start();
    }

    /** 支付服务的答复：已付款进 paySuccess，否则进 payFail。 */
    @Override
    public void startPay(PrePayInfoBean payInfoBean) {
        Map<String, String> params = new HashMap<>();
        params.put("ut", MyApplication.getValueByKey("token", ""));
        params.put("payId", payInfoBean.data.payId);
        OkHttpManager.postAsyn(Constants.BILLING_PAY, new OkHttpManager.ResultCallback<PayResultBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showToast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(PayResultBean response) {
                if (response == null || response.data == null) return;
                Bundle bundle = new Bundle();
                bundle.putString("orderCode", orderCode);
                JumpUtils.ToActivity(response.data.paid ? JumpUtils.PAY_SUCCESS : JumpUtils.PAY_FAIL, bundle);
                finish();
            }

            @Override
            public void onFailed(String code, String msg) {
                ToastUtils.showToast(msg);
            }
        }, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.getPayList(orderCode);
    }

    @Override
    public void getPayInfoError(int code) {
    }

    @Override
    public void setWalletMessage(WalletBean walletBean) {
    }

    @Override
    public void SupportPayment(SupportBean supportBean) {
    }

    @Override
    public void setQquityReceiveValue(String i) {
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
        if (timer != null) timer.cancel();
    }
}
