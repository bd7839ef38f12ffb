/*
 * Holds the response to the repeated-phone check, which adds a single integer flag to the base
 * request fields.
 */
package com.quarator.settings.accountSafe.modifyPhone2;

import com.quarator.base.BaseRequestBean;

public class IsRepeatPhoneBean extends BaseRequestBean {

    /**
     * flag : 1
     */


    public int flag;


}
