/*
 * Keeps the library forgot-password fragment's behaviour and only changes the layout resource it
 * inflates to one from this app.
 */
package com.main.bbc.login.loginfragment;

import com.quarator.login.loginfragment.forgertpasd.ForgetPsdFragment;
import com.elrazo.supplychain.R;

public class MyForgetPsdFragment extends ForgetPsdFragment {
    @Override
    public int bindLayout() {
        return R.layout.fragment_my_forgetpsd;
    }
}
