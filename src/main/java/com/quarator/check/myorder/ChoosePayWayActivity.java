package com.quarator.check.myorder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.elrazo.supplychain.R;
import com.quarator.Constants;
import com.quarator.base.BaseActivity;
import com.quarator.base.BaseRequestBean;
import com.quarator.base.MyApplication;
import com.quarator.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 选择支付方式（route choose_pay_way）：列出支付方式，选一个保存为常用方式（SAVE_PAY_WAY）后返回。
 */
public class ChoosePayWayActivity extends BaseActivity implements PayWayView {

    private RadioGroup radioGroup;
    private PayWayPresenter presenter;

    @Override
    public int bindLayout() {
        return R.layout.activity_distribution;
    }

    @Override
    public void initView(View view) {
        ((TextView) findViewById(R.id.tv_name)).setText(R.string.choose_pay_way_title);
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
                if (checked != null) savePayWay(String.valueOf(checked.getTag()));
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter = new PayWayPresenterImpl(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        presenter.paywaylist();
    }

    @Override
    public void paywaylist(PayWayBean payWayBean) {
        radioGroup.removeAllViews();
        for (PayWayBean.DataEntity.PaywaylistEntity way : payWayBean.data.paywaylist) {
            RadioButton button = new RadioButton(this);
            button.setText(way.name);
            button.setTag(way.id);
            radioGroup.addView(button);
            if (way.checked == 1) radioGroup.check(button.getId());
        }
    }

    private void savePayWay(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("ut", MyApplication.getValueByKey("token", ""));
        params.put("id", id);
        OkHttpManager.postAsyn(Constants.SAVE_PAY_WAY, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(ChoosePayWayActivity.this, "保存失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                if (response != null && "0".equals(response.code)) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }
        }, params);
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
