/*
 * Declares the one presenter action of the second password step, which confirms a change from old,
 * new and confirmation entries.
 */
package com.quarator.settings.accountSafe.modifyPsd2;

public interface ModifyPsdSecondPresenter {
    void confirmModifyPsd(String dsPsdOld,String dsPsdNew,String dsPsdComfirm);
}
