package com.quarator.login.newlogin.register;

import com.quarator.Constants;
import com.quarator.base.MyApplication;
import com.quarator.login.Bean.LoginDocument;
import com.quarator.login.Bean.MyUnionLoginBean;
import com.quarator.login.utils.LoginRequest;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册：未注册的手机号取验证码，用验证码注册，下一步设置密码后登录
 */
public class RegisterPresenterImpl implements RegisterPresenter {
    RegisterView mView;

    public RegisterPresenterImpl(RegisterView view) {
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
    public void checkPhoneIsRegistered(LoginDocument loginDocument) {
        LoginRequest.checkPhoneIsRegistered(loginDocument, new LoginRequest.DocumentCallBack() {
            @Override
            public void onResult(boolean registered, LoginDocument document) {
                if (registered) {
                    mView.onTelephoneAlreadyRegistered(document);
                } else {
                    checkImgVerificationAvailable(document);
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
    public void Register(String phone, String validate_code) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("captchas", validate_code);
        OkHttpManager.postAsyn(Constants.REGISTER, new OkHttpManager.ResultCallback<MyUnionLoginBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShort("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(MyUnionLoginBean response) {
                if (!"0".equals(response.code)) {
                    ToastUtils.showShort(response.message);
                    return;
                }
                mView.registerNext();
            }

            @Override
            public void onFailed(String code, String msg) {
                ToastUtils.showShort(msg);
            }
        }, map);
    }

    /** 设置密码后已登录：记下手机号，回到首页 */
    @Override
    public void finishRegister(String userId, String phone, int type) {
        MyApplication.putValueByKey("mobile", phone);
        mView.setAlias(phone);
        JumpUtils.toHomePage();
        mView.finishActivity();
    }

    /** 注册页的协议链接：用户协议页 */
    @Override
    public void getUserProtocol() {
        mView.setPoolUrl(MyApplication.getRouterUrl("user_protocol") + "?entryType=3");
    }
}
