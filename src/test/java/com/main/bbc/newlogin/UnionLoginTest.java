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

import com.elrazo.supplychain.server.LoginApi;
import com.elrazo.supplychain.server.MallServer;
import com.quarator.base.MyApplication;
import com.quarator.login.LoginTestSupport;
import com.quarator.login.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: WeChat login on the SMS tab through the ShareSDK stand-in: the first time binds a phone
 * (union_bind_phone), the next time signs in directly.
 */
@RunWith(RobolectricTestRunner.class)
public class UnionLoginTest {

    private static final String PHONE = "13700137000";

    @Before
    public void setUp() {
        LoginTestSupport.reset();
    }

    private static void wechatLogin() {
        UserLoginActivity activity = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        activity.smsLoginFragment.getView().findViewById(R.id.ll_wechat).performClick();
        MallServer.settle();
    }

    @Test
    public void firstWechatLoginBindsPhoneThenSignsInDirectly() {
        wechatLogin();
        Intent bind = started();
        assertEquals(NewBindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        assertTrue(bind.getStringExtra("unionLoginId").length() > 0);

        Activity activity = Robolectric.buildActivity(NewBindPhoneActivity.class, bind).setup().get();
        View root = activity.getWindow().getDecorView();
        type(root, R.id.et_input_phone, PHONE);
        root.findViewById(R.id.tv_get_captcha).performClick();
        MallServer.settle();
        type(root, R.id.et_input_validate_code, LoginApi.smsCode(PHONE));
        root.findViewById(R.id.tv_login).performClick();
        waitFor(LoginTestSupport::signedIn);
        LoginTestSupport.startedHome();

        MyApplication.logout();
        wechatLogin();
        assertTrue(LoginTestSupport.signedIn());
        LoginTestSupport.startedHome();
        assertNull(started());
    }
}
