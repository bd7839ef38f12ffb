/*
 * Pop-up for setting a payment password, confirmed with an SMS code sent to the logged-in phone.
 * The user enters the password twice and requests a code, which starts a 60-second lock on the
 * button. On confirm, the code and both hashed passwords go to the server. After a success
 * response the optional callback runs and the window closes.
 */
package com.main.bbc.views;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quarator.Constants;
import com.quarator.R;
import com.quarator.base.BaseRequestBean;
import com.quarator.base.MyApplication;
import com.quarator.login.Bean.IsRepeatPhoneBean;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.utils.ToastUtils;
import com.quarator.views.PayPwdEditText;
import com.photo.photograph.utils.OtherUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置支付密码的弹出框
 */
public class SetPassWordPopupWindow extends PopupWindow {

    private Context mContext;
    private View view;
    private TextView mCancel;
    private TextView mConfirm;
    private PayPwdEditText mPayPwdEditText_1;
    private PayPwdEditText mPayPwdEditText_2;
    private TextView mPhone;
    private EditText mCode;
    private TextView mGetCode;
    private CountDownTimer mCountDownTimer;
    /**
     * Optional; called only after the server confirms the password was set.
     */
    private PassWordCallBack passWordCallBack;

    public PassWordCallBack getPassWordCallBack() {
        return passWordCallBack;
    }

    public void setPassWordCallBack(PassWordCallBack passWordCallBack) {
        this.passWordCallBack = passWordCallBack;
    }

    public SetPassWordPopupWindow(Context context) {
        super(context);
        mContext = context;
        view = LayoutInflater.from(context).inflate(R.layout.view_set_pay_password, null);
        setContentView(view);

        // 设置弹出窗体的宽和高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // initView must run after setContentView, because it finds every child in the inflated
        // layout.
        initView(view);
        // 设置弹出窗体可点击
        this.setTouchable(true);
        // 设置弹出窗体外部可点击
        this.setOutsideTouchable(true);
        // Setting a background lets outside touches and the back key dismiss the window on
        // platform versions that require one.
        this.setBackgroundDrawable(new BitmapDrawable());

        /* 设置弹出窗口特征 */
        this.setFocusable(true);
    }

    private void initView(View view) {
        //初始化支付密码view部分
        mPayPwdEditText_1 = (PayPwdEditText) view.findViewById(R.id.view_pay_password_paypwdedittext_1);
        mPayPwdEditText_1.initStyle_GJ(com.quarator.pay.R.color.white, 6, R.color.black, 30, com.elrazo.supplychain.R.drawable.bg_f4f4f4_radius_6);
        mPayPwdEditText_2 = (PayPwdEditText) view.findViewById(R.id.view_pay_password_paypwdedittext_2);
        mPayPwdEditText_2.initStyle_GJ(com.quarator.pay.R.color.white, 6, R.color.black, 30, com.elrazo.supplychain.R.drawable.bg_f4f4f4_radius_6);

        //展示手机号
        mPhone = (TextView) view.findViewById(R.id.view_set_pay_password_phone);
        // Masks the stored login phone: digits at indices 3 to 6 become "****", e.g. 13812345678
        // turns into 138****5678. StringBuilder.replace clamps the end, so "12345" turns into
        // "123****". Numbers shorter than 3 characters are shown as they are.
        StringBuilder sb1 = new StringBuilder(MyApplication.getValueByKey("loginPhone", ""));
        mPhone.setText(sb1.length() >= 3 ? sb1.replace(3, 7, "****").toString() : sb1.toString());

        mCode = (EditText) view.findViewById(R.id.view_set_pay_password_phone_code);
        mGetCode = (TextView) view.findViewById(R.id.view_set_pay_password_get_code);
        mCancel = (TextView) view.findViewById(R.id.view_set_pay_password_cancel);
        mConfirm = (TextView) view.findViewById(R.id.view_set_pay_password_confirm);

        //设置点击事件
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //设置确认密码
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both entries must be non-empty and equal. If either is empty, the same
                // "passwords differ" toast is shown as for a mismatch.
                if (!TextUtils.isEmpty(mPayPwdEditText_1.getPwdText()) && !
                        TextUtils.isEmpty(mPayPwdEditText_2.getPwdText()) && mPayPwdEditText_1.getPwdText().equals(mPayPwdEditText_2.getPwdText())) {
                    if (!TextUtils.isEmpty(mCode.getText().toString())) {
                        //提交设置密码
                        setPasWord(mPayPwdEditText_1.getPwdText(), mPayPwdEditText_2.getPwdText(), mCode.getText().toString().trim());

                    } else {
                        ToastUtils.showToast("请输入验证码");
                    }
                } else {
                    ToastUtils.showToast("两次密码不一致");
                }
            }
        });
        //获取验证码
        mGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getValidateCode();
            }
        });

    }

    //获取验证码
    public void getValidateCode() {
        // Type "10" is also sent by setPasWord, so the code requested here matches the one checked
        // there.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("mobile", MyApplication.getValueByKey("loginPhone", ""));
        params.put("type", "10");
        params.put("companyId", MyApplication.COMPANY_ID);

        OkHttpManager.postJsonAsyn(Constants.GET_CAPTCHA,
                new OkHttpManager.ResultCallback<IsRepeatPhoneBean>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showToast("网络异常,获取验证码失败");
                    }

                    @Override
                    public void onFailed(String errorCode, String errorMsg) {
                        super.onFailed(errorCode, errorMsg);
                        ToastUtils.showShort(errorMsg);

                    }

                    @Override
                    public void onResponse(IsRepeatPhoneBean response) {
                        // The server message is shown whatever the result. The countdown starts
                        // only when code parses to 0; a non-numeric code would make
                        // Integer.valueOf throw.
                        ToastUtils.showShort(response.message);
                        if (Integer.valueOf(response.code) == 0) {
                            doCountDownTimeWork(mGetCode);
                        }
                    }

                }, params);


    }

    //倒计时的方法
    public void doCountDownTimeWork(final TextView tvView) {
        // Does nothing if a countdown is already running, so repeated successes cannot stack
        // timers.
        if (tvView == null) {
            return;
        }
        if (mCountDownTimer != null) {
            return;
        }
        tvView.setClickable(false);
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left by integer division, e.g. 42500 ms shows "42s".
                tvView.setText(millisUntilFinished / 1000 + "s");
            }

            public void onFinish() {
                tvView.setText(com.elrazo.supplychain.R.string.re_get_verification_code);
                tvView.setClickable(true);
                // Clearing the field is what allows doCountDownTimeWork to start a new countdown.
                mCountDownTimer = null;
            }
        }.start();
    }

    /**
     * 密码设置成功回调
     */
    public interface PassWordCallBack {
        public void succeed();
    }

    /**
     * Both passwords are hashed with hashKeyForDisk before sending; the plain text is not put in
     * the request. Success is decided by comparing code with the string "0".
     */
    public void setPasWord(String pwd_1, String pwd_2, String code) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("mobile", MyApplication.getValueByKey("loginPhone", ""));
        params.put("captchas", code);
        params.put("type", "10");
        params.put("companyId", MyApplication.COMPANY_ID);
        params.put("password1", OtherUtils.hashKeyForDisk(pwd_1));
        params.put("password2", OtherUtils.hashKeyForDisk(pwd_2));

        OkHttpManager.postJsonAsyn(Constants.SET_USE_COMMISSION_PASSWORD,
                new OkHttpManager.ResultCallback<BaseRequestBean>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showToast("网络异常,支付密码设置失败");
                    }

                    @Override
                    public void onFailed(String errorCode, String errorMsg) {
                        super.onFailed(errorCode, errorMsg);
                        ToastUtils.showShort(errorMsg);


                    }

                    @Override
                    public void onResponse(BaseRequestBean response) {
                        if (response.code.equals("0")) {
                            ToastUtils.showToast("支付密码设置成功!");
                            if (passWordCallBack != null) {
                                passWordCallBack.succeed();
                            }
                            // The window closes only on success; on a non-zero code it stays open
                            // and shows the server message.
                            dismiss();
                        } else {
                            ToastUtils.showToast(response.message);
                        }
                    }

                }, params);
    }


}
