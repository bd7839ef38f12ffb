package com.quarator.settings;

import static com.quarator.login.LoginTestSupport.events;
import static com.quarator.login.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.PopupWindow;

import com.elrazo.supplychain.R;
import com.elrazo.supplychain.server.MallServer;
import com.quarator.login.LoginTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: sign out in the settings (route setting).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() {
        LoginTestSupport.reset();
        LoginTestSupport.signInSeedUser();
    }

    @Test
    public void signOutClearsTheTokenAndPostsTheLoginChange() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.findViewById(R.id.tv_exit_login).performClick();
        PopupWindow popup = activity.exitPopwindow;
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(com.quarator.R.id.tv_second).performClick();
        waitFor(activity::isFinishing);

        assertFalse(LoginTestSupport.signedIn());
        assertEquals("", LoginTestSupport.token());
        assertTrue(events.contains(1000));
        assertFalse(popup.isShowing());
        assertTrue(MallServer.get().find("users", "ut", "ut-10001") == null);
    }
}
