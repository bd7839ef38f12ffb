/*
 * Declares the view callbacks for the first phone-change step: checking the entered code, setting
 * the code button's text and clickability, moving focus, opening another activity, and finishing.
 */
package com.quarator.settings.accountSafe.modifyPhone1;

public interface ModifyPhoneView {
    boolean checkValidateCode(String validateCode);
    void getValidateFocus();
    void setValidateText(String time);
    void setValidateCodeClickable(boolean state);
    void toActivity(Class cls);
    void finishActivity();
}
