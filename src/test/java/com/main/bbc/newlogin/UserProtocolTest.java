package com.main.bbc.newlogin;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.elrazo.supplychain.server.MallServer;
import com.quarator.login.LoginTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job: the user protocol (user_protocol) shows the terms the server gives for entryType 3 and 11.
 */
@RunWith(RobolectricTestRunner.class)
public class UserProtocolTest {

    @Before
    public void setUp() {
        LoginTestSupport.reset();
    }

    private static String title(int entryType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProtocolActivity.class).putExtra("entryType", entryType);
        UserProtocolActivity activity = Robolectric.buildActivity(UserProtocolActivity.class, intent).setup().get();
        MallServer.settle();
        return ((TextView) activity.findViewById(com.quarator.pay.R.id.tv_title)).getText().toString();
    }

    @Test
    public void termsAndPrivacyComeFromTheServer() {
        assertEquals("用户协议", title(3));
        assertEquals("隐私政策", title(11));
    }
}
