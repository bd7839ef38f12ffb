/*
 * Contract for the forgot-password screen: its presenter reads the phone, code, type and captcha
 * button here and reports back through callbacks for an unregistered phone, code sending success
 * or failure, whether an image check is needed, and moving on.
 */
package com.quarator.login.newlogin.forgetpwd;

import android.content.Context;
import android.widget.TextView;

import com.quarator.base.BaseView;
import com.quarator.login.Bean.LoginDocument;

public interface ForgetPwdView extends BaseView {

    String getTelephone();

    String getVerificationCode();

    void finishActivity();

    int getCurrentType();

    Context getClassContext();

    void showToast(String str);

    void forgetPsdNext();

    void onTelephoneUnregistered(LoginDocument loginDocument);

    void sendVerificationCodeSuccessful(LoginDocument doc);

    void sendVerificationCodeFailed(LoginDocument doc);

    void notNeedCheckImgVerificationCode(LoginDocument doc);

    void needCheckImgVerificationCode(LoginDocument doc);

    TextView getCaptchaText();
}
