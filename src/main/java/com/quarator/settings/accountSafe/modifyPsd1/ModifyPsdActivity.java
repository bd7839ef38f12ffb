package com.quarator.settings.accountSafe.modifyPsd1;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.quarator.base.BaseActivity;
import com.quarator.base.MyApplication;
import com.quarator.utils.StringUtils;
import com.quarator.utils.ToastUtils;

/**
 * 修改密码第一步：验证登录手机号；验证码带到第二步（extra "code"）
 */
public class ModifyPsdActivity extends BaseActivity implements ModifyPsdView, View.OnClickListener {
    private ModifyPsdPresenter mPresenter;
    private EditText et_validate_code;
    private TextView tv_get_code;
    private String phone;

    @Override
    public int bindLayout() {
        return R.layout.activity_modify_verify;
    }

    @Override
    public void initView(View view) {
        ((TextView) findViewById(R.id.tv_name)).setText("修改密码");
        findViewById(R.id.rl_big_back).setOnClickListener(this);
        phone = MyApplication.getValueByKey("loginPhone", "");
        ((TextView) findViewById(R.id.tv_phone_tip)).setText("验证码将发送到手机号 " + phone);
        et_validate_code = findViewById(R.id.et_validate_code);
        tv_get_code = findViewById(R.id.tv_get_code);
        tv_get_code.setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);
    }

    @Override
    public void initPresenter() {
        mPresenter = new ModifyPsdPresenterImpl(this);
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
        mPresenter.removeHd();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_big_back) {
            finish();
        } else if (v.getId() == R.id.tv_get_code) {
            mPresenter.getValidateCode(phone);
        } else if (v.getId() == R.id.tv_next) {
            mPresenter.toNext(phone, et_validate_code.getText().toString().trim());
        }
    }

    @Override
    public void getValidateFocus() {
        et_validate_code.requestFocus();
    }

    @Override
    public void setValidateText(String time) {
        tv_get_code.setText(time);
    }

    @Override
    public void setValidateCodeClickable(boolean state) {
        tv_get_code.setClickable(state);
    }

    @Override
    public boolean checkValidateCode(String validateCode) {
        if (StringUtils.isEmpty(validateCode)) {
            ToastUtils.showShort("请输入验证码");
            return false;
        }
        return true;
    }

    @Override
    public void toActivity(Class cls) {
        startActivity(new Intent(this, cls).putExtra("code", et_validate_code.getText().toString().trim()));
        finish();
    }
}
