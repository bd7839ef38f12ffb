/*
 * Declares presenter actions for the first password-change step: sending a code to a phone,
 * advancing with phone and code, and removeHd.
 */
package com.quarator.settings.accountSafe.modifyPsd1;

public interface ModifyPsdPresenter {
    void getValidateCode(String phone);
    void toNext(String phone,String validateCode);
    void removeHd();
}
