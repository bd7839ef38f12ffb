/*
 * Screen contract for setting a registration password: comparing two strings, toasts, closing,
 * alias and inviter mobile.
 */
package com.quarator.login.loginfragment.registeruser;

public interface RegisterSetPasswordView {
    boolean checkPsd(String s1 ,String s2);
    int getAddPsd();
    void showToast(String msg);
    void finishActivity();
    void setAlias(String alias);
    public String getInviterMobile();
}
