/*
 * Subclasses the library's forgot-password set-password screen only to supply this app's
 * find-password layout.
 */
package com.main.bbc.newlogin;

import com.quarator.login.newlogin.forgetpwd.ForgetSetPwdActivity;
import com.elrazo.supplychain.R;

public class NewForgetSetPwdActivity extends ForgetSetPwdActivity {
    @Override
    public int bindLayout() {
        return R.layout.fragment_findpassword;
    }
}
