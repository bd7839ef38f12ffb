package com.main.bbc.newlogin;

import static com.quarator.login.LoginTestSupport.started;
import static com.quarator.login.LoginTestSupport.type;
import static com.quarator.login.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elrazo.supplychain.server.LoginApi;
import com.elrazo.supplychain.server.MallServer;
import com.main.bbc.login.ReLoginActivity;
import com.quarator.login.LoginTestSupport;
import com.quarator.login.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: forgot password (forget_psd → forget_psd_set_pwd), then sign in with the new password.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdTest {

    private static final String PHONE = "13800138000";

    @Before
    public void setUp() {
        LoginTestSupport.reset();
    }

    @Test
    public void resetWithCodeThenSignInWithNewPassword() {
        Activity first = Robolectric.buildActivity(NewForgetPwdActivity.class).setup().get();
        View root = first.getWindow().getDecorView();
        type(root, R.id.et_input_phone, PHONE);
        root.findViewById(R.id.tv_get_captcha).performClick();
        MallServer.settle();
        type(root, R.id.et_input_validate_code, LoginApi.smsCode(PHONE));
        root.findViewById(R.id.tv_next).performClick();
        waitFor(first::isFinishing);

        Intent next = started();
        assertEquals(NewForgetSetPwdActivity.class.getName(), next.getComponent().getClassName());
        Activity second = Robolectric.buildActivity(NewForgetSetPwdActivity.class, next).setup().get();
        type(second.getWindow().getDecorView(), R.id.et_psd_first, "newpass1");
        type(second.getWindow().getDecorView(), R.id.et_psd_second, "newpass1");
        second.findViewById(R.id.tv_finish).performClick();
        waitFor(second::isFinishing);

        assertFalse(PwdLoginTest.signIn(Robolectric.buildActivity(ReLoginActivity.class).setup().get(), PHONE, "123456"));
        assertTrue(PwdLoginTest.signIn(Robolectric.buildActivity(ReLoginActivity.class).setup().get(), PHONE, "newpass1"));
    }
}
