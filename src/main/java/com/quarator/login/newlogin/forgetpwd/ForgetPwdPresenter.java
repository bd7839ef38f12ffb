/*
 * Declares the forgot-password actions: an image-check availability test, a registered-phone
 * check, an SMS code request, code verification with checkCaptchas and password submission with
 * checkPsd.
 */
package com.quarator.login.newlogin.forgetpwd;

import com.quarator.login.Bean.LoginDocument;

public interface ForgetPwdPresenter {

    void checkImgVerificationAvailable(LoginDocument doc);

    void checkPhoneIsRegisteredByForget(LoginDocument loginDocument);

    void getValidateCode(LoginDocument doc);

    void checkCaptchas(String username, String verification_code);

    void checkPsd(String username, String verification_code,String et_psd_first, String et_psd_second);
}
