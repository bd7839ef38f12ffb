/*
 * Subclasses the library's second SMS login fragment only to supply a layout from this app's own
 * resources in its place.
 */
package com.main.bbc.login.loginfragment;

import com.quarator.login.loginfragment.smslogin.SmsLoginSecondFragment;
import com.elrazo.supplychain.R;

public class MySmsLoginSecondFragment extends SmsLoginSecondFragment {
    @Override
    public int bindLayout() {
        return R.layout.fragment_my_sms_rigister;
    }
}
