package com.quarator.login.newlogin.forgetpwd;

import com.quarator.Constants;
import com.quarator.base.BaseRequestBean;
import com.quarator.login.Bean.LoginDocument;
import com.quarator.login.utils.LoginRequest;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码：已注册的手机号取验证码、校验验证码，再用验证码设置新密码
 */
public class ForgetPwdPresenterImpl implements ForgetPwdPresenter {
    ForgetPwdView mView;

    public ForgetPwdPresenterImpl(ForgetPwdView view) {
        mView = view;
    }

    @Override
    public void checkImgVerificationAvailable(LoginDocument doc) {
        LoginRequest.checkImgVerificationAvailable(doc, new LoginRequest.DocumentCallBack() {
            @Override
            public void onResult(boolean need, LoginDocument document) {
                if (need) {
                    mView.needCheckImgVerificationCode(document);
                } else {
                    mView.notNeedCheckImgVerificationCode(document);
                }
            }
        });
    }

    @Override
    public void checkPhoneIsRegisteredByForget(LoginDocument loginDocument) {
        LoginRequest.checkPhoneIsRegistered(loginDocument, new LoginRequest.DocumentCallBack() {
            @Override
            public void onResult(boolean registered, LoginDocument document) {
                if (registered) {
                    checkImgVerificationAvailable(document);
                } else {
                    mView.onTelephoneUnregistered(document);
                }
            }
        });
    }

    @Override
    public void getValidateCode(LoginDocument doc) {
        LoginRequest.getValidateCode(doc, new LoginRequest.DocumentCallBack() {
            @Override
            public void onResult(boolean sent, LoginDocument document) {
                if (sent) {
                    mView.sendVerificationCodeSuccessful(document);
                } else {
                    mView.sendVerificationCodeFailed(document);
                }
            }
        });
    }

    @Override
    public void checkCaptchas(String username, String verification_code) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", username);
        map.put("captchas", verification_code);
        post(Constants.CHECK_CAPTCHAS, map, new Runnable() {
            @Override
            public void run() {
                mView.forgetPsdNext();
            }
        });
    }

    @Override
    public void checkPsd(String username, String verification_code, String et_psd_first, String et_psd_second) {
        if (et_psd_first.length() < 6) {
            ToastUtils.showShort("密码至少6位");
            return;
        }
        if (!et_psd_first.equals(et_psd_second)) {
            ToastUtils.showShort("两次输入的密码不一致");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", username);
        map.put("captchas", verification_code);
        map.put("password", et_psd_first);
        post(Constants.SET_PASSWORD, map, new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort("密码设置成功，请重新登录");
                mView.finishActivity();
            }
        });
    }

    private static void post(String url, Map<String, String> map, final Runnable onSuccess) {
        OkHttpManager.postAsyn(url, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShort("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                if (!"0".equals(response.code)) {
                    ToastUtils.showShort(response.message);
                    return;
                }
                onSuccess.run();
            }

            @Override
            public void onFailed(String code, String msg) {
                ToastUtils.showShort(msg);
            }
        }, map);
    }
}
