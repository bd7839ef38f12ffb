/*
 * Finishes a registration step from a password and a captcha string.
 */
package com.quarator.login.loginfragment.smslogin;

public interface SmsLoginSecondPresenter {
    public void finishRegister(String psd,String captchas);
}
