/*
 * Contract the bind-phone presenter uses to read the phone, code and captcha type from the screen
 * and to report send results and whether an image check is needed.
 */
package com.quarator.login.newlogin.bindphone;

import android.widget.TextView;

import com.quarator.base.BaseView;
import com.quarator.login.Bean.LoginDocument;

public interface BindPhoneView extends BaseView{
    int getCurrentType();
    String getVerificationCode();
    String getTelephone();

    TextView getCaptchaText();

    void onTelephoneUnregistered(LoginDocument document);

    void sendVerificationCodeSuccessful(LoginDocument document);

    void sendVerificationCodeFailed(LoginDocument document);
    void needCheckImgVerificationCode(LoginDocument document);

    void notNeedCheckImgVerificationCode(LoginDocument document);
}
