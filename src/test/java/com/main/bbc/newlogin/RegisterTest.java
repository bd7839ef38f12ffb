package com.main.bbc.newlogin;

import static com.quarator.login.LoginTestSupport.started;
import static com.quarator.login.LoginTestSupport.type;
import static com.quarator.login.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.elrazo.supplychain.server.LoginApi;
import com.elrazo.supplychain.server.MallServer;
import com.main.bbc.login.ReLoginActivity;
import com.quarator.base.MyApplication;
import com.quarator.login.LoginTestSupport;
import com.quarator.login.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: register (register_first → register_set_pwd), then sign in with the new password.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private static final String PHONE = "13900139000";

    @Before
    public void setUp() {
        LoginTestSupport.reset();
    }

    private static Activity requestCode(String phone) {
        Activity activity = Robolectric.buildActivity(NewRegisterActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        type(root, R.id.et_input_phone, phone);
        root.findViewById(R.id.tv_get_captcha).performClick();
        MallServer.settle();
        return activity;
    }

    @Test
    public void newPhoneRegistersSetsPasswordAndSignsIn() {
        Activity first = requestCode(PHONE);
        View root = first.getWindow().getDecorView();
        type(root, R.id.et_input_validate_code, LoginApi.smsCode(PHONE));
        ((CheckBox) root.findViewById(R.id.checkebox_register)).setChecked(true);
        root.findViewById(R.id.tv_next).performClick();
        waitFor(first::isFinishing);

        Intent next = started();
        assertEquals(NewRegisterSetPwdActivity.class.getName(), next.getComponent().getClassName());
        Activity second = Robolectric.buildActivity(NewRegisterSetPwdActivity.class, next).setup().get();
        type(second.getWindow().getDecorView(), R.id.et_psd_first, "abc12345");
        type(second.getWindow().getDecorView(), R.id.et_psd_second, "abc12345");
        second.findViewById(R.id.tv_finish).performClick();
        waitFor(LoginTestSupport::signedIn);
        assertTrue(second.isFinishing());

        MyApplication.logout();
        started();
        assertTrue(PwdLoginTest.signIn(Robolectric.buildActivity(ReLoginActivity.class).setup().get(), PHONE, "abc12345"));
    }

    @Test
    public void registeredPhoneIsToldSo() {
        requestCode("13800138000");
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        assertNull(LoginApi.smsCode("13800138000"));
    }
}
