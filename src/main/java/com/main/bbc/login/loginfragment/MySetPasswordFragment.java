/*
 * Subclasses the library's set-password registration fragment only to point it at this app's own
 * set-password layout resource.
 */
package com.main.bbc.login.loginfragment;

import com.quarator.login.loginfragment.registeruser.RegisterSetPasswordFragment;
import com.elrazo.supplychain.R;

public class MySetPasswordFragment extends RegisterSetPasswordFragment {
    @Override
    public int bindLayout() {
        return R.layout.fragment_setpassword;
    }
}
