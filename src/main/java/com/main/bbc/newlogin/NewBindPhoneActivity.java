/*
 * Uses the library bind-phone screen with this app's layout. After the base setup, it hides the
 * rl_phone_gjdq row and its divider and passes null to setCurGJDQbean.
 */
package com.main.bbc.newlogin;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.quarator.login.newlogin.bindphone.BindPhoneActivity;
import com.elrazo.supplychain.R;

public class NewBindPhoneActivity extends BindPhoneActivity {
    RelativeLayout rl_phone_gjdq;
    View v_divide_line_gjdq;

    @Override
    public int bindLayout() {
        return R.layout.fragment_union_bind_phone;
    }

    @Override
    public void doBusiness(Context mContext) {
        // The base doBusiness runs first so that its setup is complete before these views are
        // hidden and the selection is cleared.
        super.doBusiness(mContext);
        rl_phone_gjdq = findViewById(com.quarator.login.R.id.rl_phone_gjdq);
        v_divide_line_gjdq = findViewById(com.quarator.login.R.id.v_divide_line_gjdq);
        rl_phone_gjdq.setVisibility(View.GONE);
        v_divide_line_gjdq.setVisibility(View.GONE);
        setCurGJDQbean(null);
    }
}
