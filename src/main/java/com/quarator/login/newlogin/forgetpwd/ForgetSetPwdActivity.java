package com.quarator.login.newlogin.forgetpwd;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quarator.base.MyApplication;
import com.quarator.login.R;

/**
 * 忘记密码第二步：用上一步的手机号和验证码设置新密码
 */
public class ForgetSetPwdActivity extends ForgetPwdActivity {
    private EditText et_psd_first;
    private EditText et_psd_second;

    @Override
    public int bindLayout() {
        return R.layout.fragment_findpassword;
    }

    @Override
    public void initView(View view) {
        ((TextView) findViewById(R.id.tv_name)).setText(R.string.reset_password);
        findViewById(R.id.rl_big_back).setOnClickListener(this);
        et_psd_first = findViewById(R.id.et_psd_first);
        et_psd_second = findViewById(R.id.et_psd_second);
        findViewById(R.id.tv_finish).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_big_back) {
            finish();
        } else if (v.getId() == R.id.tv_finish) {
            mPresenter.checkPsd(getTelephone(), getVerificationCode(),
                    et_psd_first.getText().toString(), et_psd_second.getText().toString());
        }
    }

    @Override
    public String getTelephone() {
        return MyApplication.getValueByKey("mobile", "");
    }

    @Override
    public String getVerificationCode() {
        return MyApplication.getValueByKey("identifying_code", "");
    }
}
