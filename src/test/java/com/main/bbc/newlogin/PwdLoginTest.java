package com.main.bbc.newlogin;

import static com.quarator.login.LoginTestSupport.started;
import static com.quarator.login.LoginTestSupport.type;
import static com.quarator.login.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elrazo.supplychain.R;
import com.elrazo.supplychain.server.MallServer;
import com.main.bbc.login.ReLoginActivity;
import com.quarator.login.LoginTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: password sign-in, on the login screen's password tab and on the route sms_login.
 */
@RunWith(RobolectricTestRunner.class)
public class PwdLoginTest {

    @Before
    public void setUp() {
        LoginTestSupport.reset();
    }

    /** Signs in with the password form of the screen; true when signed in. */
    public static boolean signIn(Activity activity, String phone, String password) {
        View form = activity.findViewById(R.id.et_input_psd).getRootView();
        type(form, R.id.et_input_phone, phone);
        type(form, R.id.et_input_psd, password);
        form.findViewById(R.id.tv_login).performClick();
        MallServer.settle();
        return LoginTestSupport.signedIn();
    }

    @Test
    public void passwordTabSignsIn() {
        UserLoginActivity activity = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        signIn(activity, "13800138000", "123456");
        waitFor(LoginTestSupport::signedIn);
        assertEquals("ut-10001", LoginTestSupport.token());
        LoginTestSupport.startedHome();
    }

    @Test
    public void wrongPasswordIsRefusedOnRouteSmsLogin() {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        login.smsLoginFragment.getView().findViewById(R.id.tv_psd_login).performClick();
        Intent route = started();
        assertEquals(ReLoginActivity.class.getName(), route.getComponent().getClassName());
        ReLoginActivity activity = Robolectric.buildActivity(ReLoginActivity.class, route).setup().get();
        assertFalse(signIn(activity, "13800138000", "654321"));
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(started());
    }
}
