package com.quarator.settings.accountSafe.modifyPhone2;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.quarator.base.BaseActivity;
import com.quarator.base.MyApplication;
import com.quarator.settings.SettingsActivity;
import com.quarator.utils.StringUtils;
import com.quarator.utils.ToastUtils;

/**
 * 修改手机号第二步：新手机号和它的验证码
 */
public class ModifyPhoneSecondActivity extends BaseActivity implements ModifyPhoneSecondView, View.OnClickListener {
    private ModifyPhoneSecondPresenter mPresenter;
    private EditText et_phone;
    private EditText et_validate_code;
    private TextView tv_get_code;

    @Override
    public int bindLayout() {
        return R.layout.activity_modify_phone_second;
    }

    @Override
    public void initView(View view) {
        ((TextView) findViewById(R.id.tv_name)).setText("绑定新手机号");
        findViewById(R.id.rl_big_back).setOnClickListener(this);
        et_phone = findViewById(R.id.et_phone);
        et_validate_code = findViewById(R.id.et_validate_code);
        tv_get_code = findViewById(R.id.tv_get_code);
        tv_get_code.setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);
    }

    @Override
    public void initPresenter() {
        mPresenter = new ModifyPhoneSecondPresenterImpl(this);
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
        String phone = et_phone.getText().toString().trim();
        if (v.getId() == R.id.rl_big_back) {
            finish();
        } else if (!StringUtils.checkPhone(phone)) {
            ToastUtils.showShort("请输入正确的手机号");
        } else if (v.getId() == R.id.tv_get_code) {
            mPresenter.checkPhoneIsRegistered(phone);
        } else if (v.getId() == R.id.tv_next) {
            mPresenter.bindPhone(phone, et_validate_code.getText().toString().trim(), getUnionUt());
        }
    }

    @Override
    public String getUnionUt() {
        return MyApplication.getValueByKey("token", "");
    }

    @Override
    public void setValidateText(String text) {
        tv_get_code.setText(text);
    }

    @Override
    public void setValidateCodeClickable(boolean state) {
        tv_get_code.setClickable(state);
    }

    @Override
    public void getValidateFocus() {
        et_validate_code.requestFocus();
    }

    @Override
    public void toAccountSafeActivity() {
        startActivity(new Intent(this, SettingsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }

    @Override
    public void finishActivity() {
        finish();
    }
}
