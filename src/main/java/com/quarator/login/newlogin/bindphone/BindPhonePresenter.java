/*
 * Presenter contract for binding a phone to a union login: requesting SMS codes, checking image
 * verification, and binding.
 */
package com.quarator.login.newlogin.bindphone;

import com.quarator.login.Bean.LoginDocument;

public interface BindPhonePresenter {

    void bindPhone(String telephone,String validCode,String unionLoginId);
    void checkPhoneIsRegisteredByForget(LoginDocument document);//检测号码是否注册

    void checkImgVerificationAvailable(LoginDocument document);
    void getValidateCode(LoginDocument document);

}
