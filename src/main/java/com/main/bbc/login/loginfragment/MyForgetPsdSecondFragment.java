/*
 * Subclasses the library's second forgot-password fragment only to supply this app's own
 * find-password layout resource.
 */
package com.main.bbc.login.loginfragment;

import com.quarator.login.loginfragment.forgertpasd.ForgetPsdSecondFragment;
import com.elrazo.supplychain.R;

public class MyForgetPsdSecondFragment extends ForgetPsdSecondFragment {
    @Override
    public int bindLayout() {
        return R.layout.fragment_findpassword;
    }
}
