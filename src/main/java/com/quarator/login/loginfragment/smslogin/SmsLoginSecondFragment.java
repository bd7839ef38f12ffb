package com.quarator.login.loginfragment.smslogin;

import android.content.Context;
import android.view.View;

import com.quarator.base.BaseFragment;
import com.quarator.login.R;

/**
 * 旧版分段登录流程的短信登录第二步页（只有 com.main.bbc.login.loginfragment 里换布局的子类用它）
 */
public class SmsLoginSecondFragment extends BaseFragment {
    @Override
    public int bindLayout() {
        return R.layout.fragment_my_sms_rigister;
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void doBusiness(Context mContext) {
    }
}
