package com.quarator.login.newlogin.forgetpwd;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quarator.Constants;
import com.quarator.base.BaseActivity;
import com.quarator.base.MyApplication;
import com.quarator.login.Bean.LoginDocument;
import com.quarator.login.R;
import com.quarator.login.loginfragment.ImgVerificationCodeDialogFragment;
import com.quarator.login.utils.GjdqUtil;
import com.quarator.login.view.GJDQBean;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.StringUtils;
import com.quarator.utils.ToastUtils;

/**
 * 忘记密码第一步：手机号和短信验证码，校验通过后去设置新密码（forget_psd_set_pwd）
 */
public class ForgetPwdActivity extends BaseActivity implements ForgetPwdView, View.OnClickListener {
    protected EditText et_input_phone;
    protected EditText et_input_validate_code;
    protected TextView tv_get_captcha;
    protected TextView tv_next;
    protected ForgetPwdPresenter mPresenter;
    private GJDQBean curGJDQbean = null;
    private CountDownTimer mCountDownTimer;

    public void setCurGJDQbean(GJDQBean curGJDQbean) {
        this.curGJDQbean = curGJDQbean;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_my_forgetpsd;
    }

    @Override
    public void initView(View view) {
        ((TextView) findViewById(R.id.tv_name)).setText(R.string.forget_password);
        findViewById(R.id.rl_big_back).setOnClickListener(this);
        et_input_phone = findViewById(R.id.et_input_phone);
        et_input_validate_code = findViewById(R.id.et_input_validate_code);
        tv_get_captcha = findViewById(R.id.tv_get_captcha);
        tv_next = findViewById(R.id.tv_next);
        tv_get_captcha.setOnClickListener(this);
        tv_next.setOnClickListener(this);
    }

    @Override
    public void initPresenter() {
        mPresenter = new ForgetPwdPresenterImpl(this);
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_big_back) {
            finish();
        } else if (v.getId() == R.id.tv_get_captcha) {
            boolean ok = curGJDQbean != null ? GjdqUtil.chechGjdqPhone(curGJDQbean, getTelephone())
                    : StringUtils.checkPhone(getTelephone());
            if (!ok) return;
            mPresenter.checkPhoneIsRegisteredByForget(new LoginDocument().setTelephone(getTelephone())
                    .setCaptchasType(getCurrentType()).setVerificationCode(getVerificationCode()));
        } else if (v.getId() == R.id.tv_next) {
            if (StringUtils.isEmpty(getVerificationCode())) {
                ToastUtils.showShort(getString(R.string.input_verification_code));
                return;
            }
            mPresenter.checkCaptchas(getTelephone(), getVerificationCode());
        }
    }

    @Override
    public String getTelephone() {
        return et_input_phone.getText().toString().trim();
    }

    @Override
    public String getVerificationCode() {
        return et_input_validate_code.getText().toString().trim();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public int getCurrentType() {
        return Constants.FORGET_PWD_TYPE;
    }

    @Override
    public Context getClassContext() {
        return this;
    }

    @Override
    public void showToast(String str) {
        ToastUtils.showShort(str);
    }

    /** 第二步从 "mobile"、"identifying_code" 读手机号和验证码 */
    @Override
    public void forgetPsdNext() {
        MyApplication.putValueByKey("mobile", getTelephone());
        MyApplication.putValueByKey("identifying_code", getVerificationCode());
        JumpUtils.ToActivity("forget_psd_set_pwd");
        finish();
    }

    @Override
    public void onTelephoneUnregistered(LoginDocument loginDocument) {
        ToastUtils.showShort(loginDocument.getMessage());
    }

    @Override
    public void sendVerificationCodeSuccessful(LoginDocument doc) {
        ToastUtils.showShort(StringUtils.isEmpty(doc.getMessage()) ? getString(R.string.jrmf_rp_verify_code_suss) : doc.getMessage());
        if (mCountDownTimer != null) return;
        tv_get_captcha.setClickable(false);
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_get_captcha.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                tv_get_captcha.setText(R.string.re_get_verification_code);
                tv_get_captcha.setClickable(true);
                mCountDownTimer = null;
            }
        }.start();
    }

    @Override
    public void sendVerificationCodeFailed(LoginDocument doc) {
        ToastUtils.showShort(StringUtils.isEmpty(doc.getMessage()) ? getString(R.string.failure_to_obtain) : doc.getMessage());
    }

    @Override
    public void notNeedCheckImgVerificationCode(LoginDocument doc) {
        mPresenter.getValidateCode(doc);
    }

    @Override
    public void needCheckImgVerificationCode(final LoginDocument doc) {
        ImgVerificationCodeDialogFragment dialog = new ImgVerificationCodeDialogFragment();
        dialog.setOnBtnConfirmClickListener(new ImgVerificationCodeDialogFragment.OnBtnConfirmClickListener() {
            @Override
            public void onClick(String verificationCode) {
                doc.setImgVerificationCode(verificationCode);
                mPresenter.getValidateCode(doc);
            }
        });
        dialog.setImgVerification(doc.getImgVerificationCodeBytes());
        dialog.show(getSupportFragmentManager(), "ImgVerificationCodeDialogFragment");
    }

    @Override
    public TextView getCaptchaText() {
        return tv_get_captcha;
    }
}
