/*
 * Subclasses the library's registration set-password screen only to supply this app's own
 * set-password layout.
 */
package com.main.bbc.newlogin;

import com.quarator.login.newlogin.register.RegisterSetPasswordActivity;
import com.elrazo.supplychain.R;

public class NewRegisterSetPwdActivity extends RegisterSetPasswordActivity {
    @Override
    public int bindLayout() {
        return R.layout.fragment_setpassword;
    }
}
