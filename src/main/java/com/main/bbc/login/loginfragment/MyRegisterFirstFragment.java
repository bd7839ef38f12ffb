/*
 * Subclasses the library's first registration fragment only to return this app's own register
 * layout resource.
 */
package com.main.bbc.login.loginfragment;

import com.quarator.login.loginfragment.registeruser.RegisterFirstFragment;
import com.elrazo.supplychain.R;

public class MyRegisterFirstFragment extends RegisterFirstFragment {
    @Override
    public int bindLayout() {
        return R.layout.fragment_register;
    }
}
