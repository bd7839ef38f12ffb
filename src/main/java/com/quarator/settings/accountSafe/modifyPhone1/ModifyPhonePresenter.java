/*
 * Declares the presenter actions for the first phone-change step: requesting a validation code,
 * advancing with the entered code, and removeHd.
 */
package com.quarator.settings.accountSafe.modifyPhone1;

public interface ModifyPhonePresenter {
    void getValidateCode();
    void toNext(String validateCode);
    void removeHd();
}
