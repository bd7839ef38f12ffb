/*
 * Declares the second forgotten-password step: checking the new password with phone and captcha,
 * phone registration, and the captcha itself.
 */
package com.quarator.login.loginfragment.forgertpasd;

public interface ForgetPsdSecondPresenter {
    public void checkPsd(String newPsd, String falgPsd, String phone, String captcha);

    public void checkPhoneIsRegistered(String phone);//检测号码是否注册

    public void checkCaptchas(String phone, String captcha);//检测输入验证码是否正确

}
