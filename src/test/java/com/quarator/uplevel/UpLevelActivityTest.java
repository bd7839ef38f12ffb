package com.quarator.uplevel;

import static com.quarator.login.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.elrazo.supplychain.server.MallServer;
import com.quarator.base.MyApplication;
import com.quarator.uplevel.downloadview.PlanDialog;
import com.quarator.utils.BitmapBlurUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * Job: the upgrade screen (route uplevel): a newer version on the server is offered and downloaded
 * (off WiFi, after the mobile-data question); the same version says there is none.
 */
@RunWith(RobolectricTestRunner.class)
public class UpLevelActivityTest {

    private final String version = MyApplication.VERSION_NAME;

    @Before
    public void setUp() {
        MallServer.get().reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
    }

    @After
    public void tearDown() {
        MyApplication.VERSION_NAME = version;
    }

    private static UpLevelActivity open() {
        UpLevelActivity activity = Robolectric.buildActivity(UpLevelActivity.class).setup().get();
        MallServer.settle();
        return activity;
    }

    @Test
    public void newerVersionIsOfferedAndDownloaded() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(false);
        MyApplication.VERSION_NAME = "1.1.9";
        UpLevelActivity activity = open();
        assertEquals("发现新版本 1.2.0", ((TextView) activity.findViewById(R.id.tv_uplevel_result)).getText().toString());
        assertTrue(activity.dialog.isShowing());
        activity.dialog.tv_updata.performClick();
        MallServer.settle();
        ShadowDialog.getLatestDialog().findViewById(com.quarator.R.id.tv_network_continue).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PlanDialog);
        File apk = new File(BitmapBlurUtil.FILEPATH, "120.apk");
        waitFor(apk::exists);

        // without the install permission its settings page opens; allowed there, the update installs
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void sameVersionSaysThereIsNone() {
        MyApplication.VERSION_NAME = "1.2.0";
        UpLevelActivity activity = open();
        assertEquals("已是最新版本", ((TextView) activity.findViewById(R.id.tv_uplevel_result)).getText().toString());
        assertNull(activity.dialog);
    }
}
