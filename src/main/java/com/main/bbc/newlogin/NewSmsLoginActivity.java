/*
 * Uses the library SMS login screen with this app's layout and closes it once login succeeds.
 * After the base setup, it hides the rl_phone_gjdq row and its divider and passes null to
 * setCurGJDQbean.
 */
package com.main.bbc.newlogin;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.quarator.login.newlogin.smslogin.SmsLoginActivity;
import com.elrazo.supplychain.R;

public class NewSmsLoginActivity extends SmsLoginActivity {
    RelativeLayout rl_phone_gjdq;
    View v_divide_line_gjdq;

    @Override
    public int bindLayout() {
        return R.layout.fragment_my_sms_login;
    }

    @Override
    public void loginSuccess() {
        super.loginSuccess();
        // The base success handling runs first, and only then does this screen close itself
        // through finishActivity.
        finishActivity();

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
