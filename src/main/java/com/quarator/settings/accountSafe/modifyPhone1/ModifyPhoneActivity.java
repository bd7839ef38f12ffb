package com.quarator.settings.accountSafe.modifyPhone1;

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
 * 修改手机号第一步（ChangePhoneNumerAcitivty 以路由 change_phone 打开）：验证当前手机号
 */
public class ModifyPhoneActivity extends BaseActivity implements ModifyPhoneView, View.OnClickListener {
    private ModifyPhonePresenter mPresenter;
    private EditText et_validate_code;
    private TextView tv_get_code;

    @Override
    public int bindLayout() {
        return R.layout.activity_modify_verify;
    }

    @Override
    public void initView(View view) {
        ((TextView) findViewById(R.id.tv_name)).setText("修改手机号");
        findViewById(R.id.rl_big_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_phone_tip)).setText("验证码将发送到当前绑定的手机号 " + MyApplication.getValueByKey("loginPhone", ""));
        et_validate_code = findViewById(R.id.et_validate_code);
        tv_get_code = findViewById(R.id.tv_get_code);
        tv_get_code.setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);
    }

    @Override
    public void initPresenter() {
        mPresenter = new ModifyPhonePresenterImpl(this);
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
            mPresenter.getValidateCode();
        } else if (v.getId() == R.id.tv_next) {
            mPresenter.toNext(et_validate_code.getText().toString().trim());
        }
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
    public void toActivity(Class cls) {
        startActivity(new Intent(this, cls));
    }

    @Override
    public void finishActivity() {
        finish();
    }
}
