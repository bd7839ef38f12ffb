/*
 * Declares the view callbacks for the first password-change step: focus, the code button's text
 * and clickability, code checking, and navigation.
 */
package com.quarator.settings.accountSafe.modifyPsd1;

public interface ModifyPsdView {
    void getValidateFocus();
    void setValidateText(String time);
    void setValidateCodeClickable(boolean state);
    boolean checkValidateCode(String validateCode);
    void toActivity(Class cls);
}
