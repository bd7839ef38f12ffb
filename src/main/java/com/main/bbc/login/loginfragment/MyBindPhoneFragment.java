/*
 * Reuses the library bind-phone fragment, overriding only bindLayout so that it inflates this
 * app's own union bind-phone layout.
 */
package com.main.bbc.login.loginfragment;

import com.quarator.login.loginfragment.bindphone.BindPhoneFragment;
import com.elrazo.supplychain.R;

public class MyBindPhoneFragment extends BindPhoneFragment {
    @Override
    public int bindLayout() {
        return R.layout.fragment_union_bind_phone;
    }
}
