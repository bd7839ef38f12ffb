/*
 * Declares the registration actions the screen drives: the registered-phone check, image check,
 * SMS code request, Register submission, finishRegister and protocol loading.
 */
package com.quarator.login.newlogin.register;

import com.quarator.login.Bean.LoginDocument;

public interface RegisterPresenter {
    void checkImgVerificationAvailable(LoginDocument doc);

    void checkPhoneIsRegistered(LoginDocument loginDocument);

    void getValidateCode(LoginDocument doc);

    void Register(String phone, String validate_code);

    void finishRegister(String userId,String phone,int type);

    void getUserProtocol();
}
