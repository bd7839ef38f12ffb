package com.main.bbc.newlogin;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.elrazo.supplychain.R;
import com.quarator.Constants;
import com.quarator.base.BaseFragment;
import com.quarator.base.MyApplication;
import com.quarator.login.Bean.MyUnionLoginBean;
import com.quarator.login.utils.LoginRequest;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.StringUtils;
import com.quarator.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机号加密码登录（登录页第一个标签页，也是 sms_login 页的内容）；忘记密码去 forget_psd
 */
public class PwdLoginFragment extends BaseFragment implements View.OnClickListener {
    private EditText et_input_phone;
    private EditText et_input_psd;

    @Override
    public int bindLayout() {
        return R.layout.fragment_pwd_login;
    }

    @Override
    public void initView(View view) {
        et_input_phone = view.findViewById(R.id.et_input_phone);
        et_input_psd = view.findViewById(R.id.et_input_psd);
        view.findViewById(R.id.tv_login).setOnClickListener(this);
        view.findViewById(R.id.tv_forget_psd).setOnClickListener(this);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void doBusiness(Context mContext) {
        et_input_phone.setText(MyApplication.getString("loginPhone", ""));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_forget_psd) {
            JumpUtils.ToActivity("forget_psd");
            return;
        }
        String phone = et_input_phone.getText().toString().trim();
        if (!StringUtils.checkPhone(phone)) {
            ToastUtils.showShort(getString(com.quarator.R.string.input_phone));
            return;
        }
        if (StringUtils.isEmpty(et_input_psd.getText().toString())) {
            ToastUtils.showShort("请输入密码");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("password", et_input_psd.getText().toString());
        LoginRequest.login(Constants.PWD_LOGIN, map, phone, new LoginRequest.LoginCallBack() {
            @Override
            public void onLogin(MyUnionLoginBean bean) {
                JumpUtils.toHomePage();
                getActivity().finish();
            }
        });
    }
}
