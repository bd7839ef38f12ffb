package com.quarator.settings.accountSafe;

import static com.quarator.login.LoginTestSupport.started;
import static com.quarator.login.LoginTestSupport.type;
import static com.quarator.login.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elrazo.supplychain.R;
import com.elrazo.supplychain.server.LoginApi;
import com.elrazo.supplychain.server.MallServer;
import com.main.bbc.login.ReLoginActivity;
import com.main.bbc.newlogin.PwdLoginTest;
import com.quarator.base.MyApplication;
import com.quarator.login.LoginTestSupport;
import com.quarator.settings.SettingsActivity;
import com.quarator.settings.accountSafe.modifyPsd1.ModifyPsdActivity;
import com.quarator.settings.accountSafe.modifyPsd2.ModifyPsdSecondActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: change password from the settings: verify with a code, set the new password, then sign in
 * with it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    @Before
    public void setUp() {
        LoginTestSupport.reset();
        LoginTestSupport.signInSeedUser();
    }

    @Test
    public void verifyWithCodeSetNewPasswordThenSignIn() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.tv_modify_psd).performClick();
        Activity first = Robolectric.buildActivity(ModifyPsdActivity.class, started()).setup().get();
        View root = first.getWindow().getDecorView();
        root.findViewById(R.id.tv_get_code).performClick();
        MallServer.settle();
        type(root, R.id.et_validate_code, LoginApi.smsCode("13800138000"));
        root.findViewById(R.id.tv_next).performClick();
        waitFor(first::isFinishing);

        Intent next = started();
        assertEquals(ModifyPsdSecondActivity.class.getName(), next.getComponent().getClassName());
        Activity second = Robolectric.buildActivity(ModifyPsdSecondActivity.class, next).setup().get();
        type(second.getWindow().getDecorView(), R.id.et_psd_new, "changed88");
        type(second.getWindow().getDecorView(), R.id.et_psd_confirm, "changed88");
        second.findViewById(R.id.tv_next).performClick();
        waitFor(second::isFinishing);

        MyApplication.logout();
        started();
        assertTrue(PwdLoginTest.signIn(Robolectric.buildActivity(ReLoginActivity.class).setup().get(), "13800138000", "changed88"));
    }
}
