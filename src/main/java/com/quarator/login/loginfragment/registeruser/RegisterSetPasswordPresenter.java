/*
 * Completes registration from a phone, a password and an int addPsd value.
 */
package com.quarator.login.loginfragment.registeruser;

public interface RegisterSetPasswordPresenter {
    public void finishRegister(String phone,String psd,int addPsd);
}
