/*
 * Contract between the registration screen and its presenter: getters for the phone, code, type
 * and captcha button, plus callbacks for an already-registered phone, code sending success or
 * failure, whether an image check must come first, and moving to the next step.
 */
package com.quarator.login.newlogin.register;

import android.widget.TextView;

import com.quarator.base.BaseView;
import com.quarator.login.Bean.LoginDocument;

public interface RegisterView extends BaseView {

    void finishActivity();

    int getCurrentType();

    boolean checkPsd(String psdFirst, String psdSecond);


    String getInviterMobile();

    String getTelephone();

    String getVerificationCode();

    void showToast(String str);

    void registerNext();

    int getAddPsd();

    void setPoolUrl(String url);

    void onTelephoneAlreadyRegistered(LoginDocument loginDocument);

    void sendVerificationCodeSuccessful(LoginDocument doc);

    void sendVerificationCodeFailed(LoginDocument doc);

    void notNeedCheckImgVerificationCode(LoginDocument doc);

    void needCheckImgVerificationCode(LoginDocument doc);

    TextView getCaptchaText();

    void setAlias(String mobile);
}
