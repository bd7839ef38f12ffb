/*
 * Declares the calls a presenter makes on the SMS login screen: it reads the phone, the code, the
 * captcha type and the image code, reports code-send results, and triggers navigation such as
 * binding a third-party login or closing the screen.
 */
package com.quarator.login.newlogin.smslogin;

import android.content.Context;
import android.widget.TextView;

import com.quarator.base.BaseView;
import com.quarator.login.Bean.LoginDocument;

public interface SmsLoginView extends BaseView {

    void loginSuccess();

    void finishActivity();

    Context getClassContext();

    void setAlias(String alias);
    
    int getCurrentType();

    String getVerificationCode();

    String getTelephone();

    LoginDocument getLoginDocument();
    
    void onTelephoneUnregistered(LoginDocument document);
    
    void toBindThirdPlatform(String mUid);
    
    void sendVerificationCodeSuccessful(LoginDocument document);

    void sendVerificationCodeFailed(LoginDocument document);

    /**
     * 获取当前图片验证码
     */
    String getCheckImageCode();

    /**
     * 设置图片验证码
     */
    void setCheckImageCode(String checkImageCode);

    /**
     * SmsLoginActivity answers the first call by showing an image-code dialog and the second by
     * requesting the SMS code directly.
     */
    void needCheckImgVerificationCode(LoginDocument loginDocument);

    void notNeedCheckImgVerificationCode(LoginDocument loginDocument);

    TextView getCaptchaText();

}
