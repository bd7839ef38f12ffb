package com.quarator.settings.accountSafe;

import static com.quarator.login.LoginTestSupport.started;
import static com.quarator.login.LoginTestSupport.type;
import static com.quarator.login.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elrazo.supplychain.R;
import com.elrazo.supplychain.server.LoginApi;
import com.elrazo.supplychain.server.MallServer;
import com.quarator.base.MyApplication;
import com.quarator.login.LoginTestSupport;
import com.quarator.settings.SettingsActivity;
import com.quarator.settings.accountSafe.modifyPhone1.ModifyPhoneActivity;
import com.quarator.settings.accountSafe.modifyPhone2.ModifyPhoneSecondActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: change phone from the settings: verify the old phone's code, then bind a new phone with its
 * code; a wrong code is refused at each step.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneTest {

    private static final String OLD = "13800138000", NEW = "13600136000";

    @Before
    public void setUp() {
        LoginTestSupport.reset();
        LoginTestSupport.signInSeedUser();
    }

    private static void submit(View root, String code) {
        type(root, R.id.et_validate_code, code);
        root.findViewById(R.id.tv_next).performClick();
        MallServer.settle();
    }

    @Test
    public void verifyOldPhoneThenBindNewPhone() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.tv_modify_phone).performClick();
        Activity first = Robolectric.buildActivity(ModifyPhoneActivity.class, started()).setup().get();
        View root = first.getWindow().getDecorView();
        root.findViewById(R.id.tv_get_code).performClick();
        MallServer.settle();
        submit(root, "000000");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        submit(root, LoginApi.smsCode(OLD));
        waitFor(first::isFinishing);

        Intent next = started();
        assertEquals(ModifyPhoneSecondActivity.class.getName(), next.getComponent().getClassName());
        Activity second = Robolectric.buildActivity(ModifyPhoneSecondActivity.class, next).setup().get();
        root = second.getWindow().getDecorView();
        type(root, R.id.et_phone, NEW);
        root.findViewById(R.id.tv_get_code).performClick();
        MallServer.settle();
        submit(root, "000000");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        submit(root, LoginApi.smsCode(NEW));
        waitFor(second::isFinishing);

        assertEquals(NEW, MallServer.get().find("users", "userId", "10001").get("mobile").getAsString());
        assertEquals(NEW, MyApplication.getValueByKey("loginPhone", ""));
        assertEquals(SettingsActivity.class.getName(), started().getComponent().getClassName());
    }
}
