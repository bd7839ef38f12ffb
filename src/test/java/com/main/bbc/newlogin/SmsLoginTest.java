package com.main.bbc.newlogin;

import static com.quarator.login.LoginTestSupport.events;
import static com.quarator.login.LoginTestSupport.started;
import static com.quarator.login.LoginTestSupport.type;
import static com.quarator.login.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.elrazo.supplychain.server.LoginApi;
import com.elrazo.supplychain.server.MallServer;
import com.quarator.Constants;
import com.quarator.base.MyApplication;
import com.quarator.login.LoginTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: SMS sign-in on the login screen's SMS tab (route login → UserLoginActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {

    private static final String PHONE = "13800138000";
    private View sms;

    @Before
    public void setUp() {
        LoginTestSupport.reset();
        UserLoginActivity activity = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        sms = activity.smsLoginFragment.getView();
    }

    private void requestCode(String phone) {
        type(sms, R.id.et_input_phone, phone);
        sms.findViewById(R.id.tv_get_captcha).performClick();
        MallServer.settle();
    }

    private void signIn(String code, boolean agree) {
        type(sms, R.id.et_input_validate_code, code);
        ((CheckBox) sms.findViewById(R.id.checkebox_register)).setChecked(agree);
        sms.findViewById(R.id.tv_login).performClick();
        MallServer.settle();
    }

    @Test
    public void smsSignIn() {
        requestCode(PHONE);
        String code = LoginApi.smsCode(PHONE);
        assertTrue(code != null);
        TextView captcha = sms.findViewById(R.id.tv_get_captcha);
        assertEquals("60s", captcha.getText().toString());
        assertFalse(captcha.isClickable());

        signIn(code, true);
        waitFor(LoginTestSupport::signedIn);
        assertEquals("ut-10001", LoginTestSupport.token());
        assertEquals(PHONE, MyApplication.getValueByKey("loginPhone", ""));
        assertTrue(events.contains(1000));
        LoginTestSupport.startedHome();
    }

    @Test
    public void badPhoneWrongCodeAndUntickedAgreementAreRefused() {
        requestCode("1380013");
        assertTrue(MallServer.get().requests(Constants.GET_CAPTCHA).isEmpty());

        requestCode(PHONE);
        signIn(LoginApi.smsCode(PHONE), false);
        assertEquals("请勾选并同意《用户协议》和《隐私协议》", ShadowToast.getTextOfLatestToast());
        assertTrue(MallServer.get().requests(Constants.QUICK_LOGIN).isEmpty());

        signIn("000000", true);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginTestSupport.signedIn());
        assertNull(started());
    }
}
