package com.main.bbc.order;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.quarator.Constants;
import com.quarator.base.BaseActivity;
import com.quarator.base.MyApplication;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.receiver.MyConfirmOrderBean;
import com.quarator.utils.UiUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 配送方式（route distribution）：列出订单的配送方式（SHOW_ORDER），选一个保存后返回确认订单。
 */
public class DistributionActivity extends BaseActivity implements Distributionview {

    private RadioGroup radioGroup;
    private MyConfirmOrderBean.DataBean.MerchantDeliveryModeListBean merchant;
    private DistruibutionPresenter presenter;

    @Override
    public int bindLayout() {
        return R.layout.activity_distribution;
    }

    @Override
    public void initView(View view) {
        ((TextView) findViewById(R.id.tv_name)).setText(R.string.distribution_title);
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
                View checked = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                if (merchant != null && checked != null) {
                    presenter.saveDeliveryMode(String.valueOf(merchant.merchantId), (String) checked.getTag());
                }
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter = new DistruibutionPresenterImpl(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        Map<String, Object> params = new HashMap<>();
        params.put("ut", MyApplication.getValueByKey("token", null));
        OkHttpManager.postJsonAsyn(Constants.SHOW_ORDER, new OkHttpManager.ResultCallback<MyConfirmOrderBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(MyConfirmOrderBean response) {
                if (response == null || response.data == null || response.data.merchantDeliveryModeList == null
                        || response.data.merchantDeliveryModeList.isEmpty()) return;
                merchant = response.data.merchantDeliveryModeList.get(0);
                for (MyConfirmOrderBean.DataBean.MerchantDeliveryModeListBean.DeliveryModeListBean mode : merchant.deliveryModeList) {
                    RadioButton button = new RadioButton(DistributionActivity.this);
                    button.setText(mode.name + "  " + UiUtils.getMoneyDouble(mode.freight));
                    button.setTag(mode.code);
                    radioGroup.addView(button);
                    if (mode.isDefault == 1) radioGroup.check(button.getId());
                }
            }
        }, params);
    }

    @Override
    public void finishActivity() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
