/*
 * Subclasses the library's SMS login fragment only to supply this app's own SMS login layout
 * resource in its place.
 */
package com.main.bbc.login.loginfragment;

import com.quarator.login.loginfragment.smslogin.SmsLoginFragment;
import com.elrazo.supplychain.R;

public class MySmsLoginFragment extends SmsLoginFragment {
    @Override
    public int bindLayout() {
        return R.layout.fragment_my_sms_login;
    }
}
