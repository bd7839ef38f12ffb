/*
 * Declares what the second phone-change step needs from its screen: the unionUt value, the code
 * button's text and clickability, focus, and navigation to account safety or finishing.
 */
package com.quarator.settings.accountSafe.modifyPhone2;

public interface ModifyPhoneSecondView {
    String getUnionUt();

    void setValidateText(String text);

    void setValidateCodeClickable(boolean state);

    void getValidateFocus();

    void toAccountSafeActivity();

    void finishActivity();
}
