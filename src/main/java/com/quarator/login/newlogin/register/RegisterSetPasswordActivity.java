package com.quarator.login.newlogin.register;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quarator.Constants;
import com.quarator.base.MyApplication;
import com.quarator.login.Bean.MyUnionLoginBean;
import com.quarator.login.R;
import com.quarator.login.utils.LoginRequest;
import com.quarator.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册第二步：用第一步的手机号和验证码（"mobile"、"identifying_code"）设置密码并登录
 */
public class RegisterSetPasswordActivity extends RegisterFirstActivity {
    private EditText et_psd_first;
    private EditText et_psd_second;

    @Override
    public int bindLayout() {
        return R.layout.fragment_setpassword;
    }

    @Override
    public void initView(View view) {
        ((TextView) findViewById(R.id.tv_name)).setText(R.string.set_password);
        findViewById(R.id.rl_big_back).setOnClickListener(this);
        et_psd_first = findViewById(R.id.et_psd_first);
        et_psd_second = findViewById(R.id.et_psd_second);
        findViewById(R.id.tv_finish).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_big_back) {
            finish();
        } else if (v.getId() == R.id.tv_finish
                && checkPsd(et_psd_first.getText().toString(), et_psd_second.getText().toString())) {
            final String phone = getTelephone();
            Map<String, String> map = new HashMap<>();
            map.put("mobile", phone);
            map.put("captchas", getVerificationCode());
            map.put("password", et_psd_first.getText().toString());
            LoginRequest.login(Constants.SET_PASSWORD, map, phone, new LoginRequest.LoginCallBack() {
                @Override
                public void onLogin(MyUnionLoginBean bean) {
                    mPresenter.finishRegister(bean.ut, phone, getCurrentType());
                }
            });
        }
    }

    @Override
    public boolean checkPsd(String psdFirst, String psdSecond) {
        if (psdFirst.length() < 6) {
            ToastUtils.showShort("密码至少6位");
            return false;
        }
        if (!psdFirst.equals(psdSecond)) {
            ToastUtils.showShort("两次输入的密码不一致");
            return false;
        }
        return true;
    }

    @Override
    public String getTelephone() {
        return MyApplication.getValueByKey("mobile", "");
    }

    @Override
    public String getVerificationCode() {
        return MyApplication.getValueByKey("identifying_code", "");
    }

    @Override
    public void afterTextChanged(android.text.Editable s) {
    }
}
