package com.quarator.settings.accountSafe.modifyPsd2;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.quarator.base.BaseActivity;
import com.quarator.settings.SettingsActivity;
import com.quarator.utils.ToastUtils;

/**
 * 修改密码第二步：新密码两次
 */
public class ModifyPsdSecondActivity extends BaseActivity implements ModifyPsdSecondView, View.OnClickListener {
    private ModifyPsdSecondPresenter mPresenter;
    private EditText et_psd_new;
    private EditText et_psd_confirm;

    @Override
    public int bindLayout() {
        return R.layout.activity_modify_psd_second;
    }

    @Override
    public void initView(View view) {
        ((TextView) findViewById(R.id.tv_name)).setText("设置新密码");
        findViewById(R.id.rl_big_back).setOnClickListener(this);
        et_psd_new = findViewById(R.id.et_psd_new);
        et_psd_confirm = findViewById(R.id.et_psd_confirm);
        findViewById(R.id.tv_next).setOnClickListener(this);
    }

    @Override
    public void initPresenter() {
        mPresenter = new ModifyPsdSecondPresenterImpl(this);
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

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_big_back) {
            finish();
        } else if (v.getId() == R.id.tv_next) {
            mPresenter.confirmModifyPsd(null, et_psd_new.getText().toString(), et_psd_confirm.getText().toString());
        }
    }

    @Override
    public String getDsPsdModify() {
        return getIntent().getStringExtra("code");
    }

    @Override
    public boolean checkPsd(String dsPsdOld, String dsPsdNew, String dsPsdComfirm) {
        if (dsPsdNew.length() < 6) {
            ToastUtils.showShort("密码至少6位");
            return false;
        }
        if (!dsPsdNew.equals(dsPsdComfirm)) {
            ToastUtils.showShort("两次输入的密码不一致");
            return false;
        }
        return true;
    }

    @Override
    public void toAccountSafeActivity() {
        startActivity(new Intent(this, SettingsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
