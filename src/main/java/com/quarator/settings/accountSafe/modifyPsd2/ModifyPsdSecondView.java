/*
 * Declares what the second password step needs from its view: getDsPsdModify, a check of the three
 * password entries, and navigation to account safety.
 */
package com.quarator.settings.accountSafe.modifyPsd2;

public interface ModifyPsdSecondView {
    String getDsPsdModify();
    boolean checkPsd(String dsPsdOld,String dsPsdNew,String dsPsdComfirm);
    void toAccountSafeActivity();
}
