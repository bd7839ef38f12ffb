package com.quarator.check.giftcard;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.quarator.Constants;
import com.quarator.base.BaseActivity;
import com.quarator.base.BaseRequestBean;
import com.quarator.base.MyApplication;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定礼品卡（路由 bind_gift_card）：输入卡号与密码绑定到当前用户，成功后返回
 */
public class BindGiftCardActivity extends BaseActivity {

    private EditText et_card_code, et_card_password;

    @Override
    public int bindLayout() {
        return R.layout.activity_bind_gift_card;
    }

    @Override
    public void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_name)).setText(R.string.gift_card_bind);
        view.findViewById(R.id.rl_big_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_card_code = view.findViewById(R.id.et_card_code);
        et_card_password = view.findViewById(R.id.et_card_password);
        view.findViewById(R.id.tv_bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bind();
            }
        });
    }

    private void bind() {
        String code = et_card_code.getText().toString().trim();
        String password = et_card_password.getText().toString().trim();
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(password)) {
            ToastUtils.showShort(getString(R.string.gift_card_input));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("ut", MyApplication.getString("token", ""));
        params.put("giftCardCode", code);
        params.put("password", password);
        showLoading();
        OkHttpManager.postJsonAsyn(Constants.BIND_GIFT_CARD, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShort("网络异常，请稍后重试");
            }

            @Override
            public void onFailed(String code, String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                ToastUtils.showShort(response.message);
                finish();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        }, params);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
