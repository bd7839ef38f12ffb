/*
 * Declares the second phone-change step: checking whether a phone is registered, binding it with a
 * code and unionUt, and removeHd.
 */
package com.quarator.settings.accountSafe.modifyPhone2;

public interface ModifyPhoneSecondPresenter {

    void checkPhoneIsRegistered(String phone);

    void bindPhone(String phone,String validateCode,String unionUt);

    void removeHd();

}
