/*
 * Screen contract for comparing two password strings, showing toasts and closing.
 */
package com.quarator.login.loginfragment.smslogin;

public interface SmsLoginSecondView {
    boolean checkPsd(String s1, String s2);

    void showToast(String msg);

    void finishActivity();
}
