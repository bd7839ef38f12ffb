package com.quarator.login.newlogin.bindphone;

import com.quarator.Constants;
import com.quarator.login.Bean.LoginDocument;
import com.quarator.login.Bean.MyUnionLoginBean;
import com.quarator.login.utils.LoginRequest;
import com.quarator.utils.JumpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 第三方登录绑定手机号：发验证码，再用验证码绑定并登录
 */
public class BindPhonePresenterIml implements BindPhonePresenter {
    BindPhoneView mView;

    public BindPhonePresenterIml(BindPhoneView view) {
        mView = view;
    }

    @Override
    public void bindPhone(String telephone, String validCode, String unionLoginId) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", telephone);
        map.put("captchas", validCode);
        map.put("unionLoginId", unionLoginId);
        LoginRequest.login(Constants.BIND_PHONE, map, telephone, new LoginRequest.LoginCallBack() {
            @Override
            public void onLogin(MyUnionLoginBean bean) {
                JumpUtils.toHomePage();
                ((android.app.Activity) mView).finish();
            }
        });
    }

    @Override
    public void checkPhoneIsRegisteredByForget(LoginDocument document) {
        LoginRequest.checkPhoneIsRegistered(document, new LoginRequest.DocumentCallBack() {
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
    public void checkImgVerificationAvailable(LoginDocument document) {
        LoginRequest.checkImgVerificationAvailable(document, new LoginRequest.DocumentCallBack() {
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
    public void getValidateCode(LoginDocument document) {
        LoginRequest.getValidateCode(document, new LoginRequest.DocumentCallBack() {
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
}
