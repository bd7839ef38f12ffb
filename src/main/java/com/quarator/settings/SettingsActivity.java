package com.quarator.settings;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.quarator.base.BaseActivity;
import com.quarator.base.MyApplication;
import com.quarator.settings.accountSafe.modifyPhone1.ModifyPhoneActivity;
import com.quarator.settings.accountSafe.modifyPsd1.ModifyPsdActivity;
import com.quarator.utils.JumpUtils;
import com.quarator.views.basepopupwindow.MySettingsPopwindow;

/**
 * 设置（路由 setting）：修改密码、修改手机号、关于我们、版本更新、退出登录
 */
public class SettingsActivity extends BaseActivity implements SettingsView, View.OnClickListener {
    private SettingsPresenter mPresenter;
    MySettingsPopwindow exitPopwindow;

    @Override
    public int bindLayout() {
        return R.layout.activity_settings;
    }

    @Override
    public void initView(View view) {
        ((TextView) findViewById(R.id.tv_name)).setText("设置");
        findViewById(R.id.rl_big_back).setOnClickListener(this);
        findViewById(R.id.tv_modify_psd).setOnClickListener(this);
        findViewById(R.id.tv_modify_phone).setOnClickListener(this);
        findViewById(R.id.tv_about_us).setOnClickListener(this);
        findViewById(R.id.tv_uplevel).setOnClickListener(this);
        findViewById(R.id.tv_exit_login).setOnClickListener(this);
    }

    @Override
    public void initPresenter() {
        mPresenter = new SettingsPresenterImpl(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        boolean login = MyApplication.getIsLogin();
        findViewById(R.id.tv_modify_psd).setVisibility(login ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_modify_phone).setVisibility(login ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_exit_login).setVisibility(login ? View.VISIBLE : View.GONE);
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_big_back) {
            finish();
        } else if (id == R.id.tv_modify_psd) {
            startActivity(new Intent(this, ModifyPsdActivity.class));
        } else if (id == R.id.tv_modify_phone) {
            startActivity(new Intent(this, ModifyPhoneActivity.class));
        } else if (id == R.id.tv_about_us) {
            JumpUtils.ToActivity(JumpUtils.ABOUT_US);
        } else if (id == R.id.tv_uplevel) {
            JumpUtils.ToActivity(JumpUtils.UPLEVEL);
        } else if (id == R.id.tv_exit_login) {
            exitPopwindow = new MySettingsPopwindow(this, 1, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.exitAccount();
                }
            });
            exitPopwindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void closePopwindow() {
        if (exitPopwindow != null) exitPopwindow.dismiss();
    }
}
