package com.main.bbc.login;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.main.bbc.newlogin.PwdLoginFragment;
import com.quarator.base.BaseActivity;

/**
 * 密码登录页（路由 sms_login，JumpUtils.PWD_LOGIN）：标题栏加密码登录表单
 */
public class ReLoginActivity extends BaseActivity {

    @Override
    public int bindLayout() {
        return R.layout.activity_relogin;
    }

    @Override
    public void initView(View view) {
        ((TextView) findViewById(com.quarator.share.R.id.tv_name)).setText(com.quarator.R.string.lr_login);
        findViewById(com.quarator.share.R.id.rl_big_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_relogin, new PwdLoginFragment()).commitNow();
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
