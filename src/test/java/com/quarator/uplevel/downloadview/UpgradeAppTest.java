package com.quarator.uplevel.downloadview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.elrazo.supplychain.server.MallServer;
import com.quarator.Constants;
import com.quarator.UpdateAppBean;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.utils.BitmapBlurUtil;
import com.squareup.okhttp.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Job: app upgrade as MainActivity runs it (presenter getUpgrade, then Upgrade/upDateApp/startDownload):
 * a newer version shows UpLevelDialog, "立即更新" downloads the installer from the server in PlanDialog
 * and installAPK opens the system installer.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeAppTest {

    private Activity activity;
    private boolean installPermissionAsked;

    @Before
    public void setUp() {
        MallServer.ensureStarted();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** MainPresenterImpl.getUpgrade */
    private UpdateAppBean.ResultBean upgrade(String appVersion) {
        Map<String, String> map = new HashMap<>();
        map.put("appVersion", appVersion);
        map.put("appType", "2");
        UpdateAppBean[] result = new UpdateAppBean[1];
        OkHttpManager.getAsyn(Constants.APP_UPGRADE, map, new OkHttpManager.ResultCallback<UpdateAppBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(UpdateAppBean response) {
                result[0] = response;
            }
        });
        for (int i = 0; i < 50 && result[0] == null; i++) {
            MallServer.settle();
        }
        return result[0].result;
    }

    /** MainActivity.upDateApp and startDownload, on WiFi */
    private UpLevelDialog showUpgrade(UpdateAppBean.ResultBean data) {
        UpLevelDialog dialog = new UpLevelDialog(activity, data.downloadUrl);
        dialog.tv_content.setText(data.updateContent);
        dialog.tv_update_title.setText(data.name);
        dialog.tv_update_version.setText(data.appVersion);
        dialog.setUpLevelBack(new UpLevelDialog.UpLevelBack() {
            @Override
            public void updataNo() {
            }

            @Override
            public void activityfinish() {
            }

            @Override
            public void startDialog() {
                PlanDialog planDialog = new PlanDialog(activity, data.downloadUrl, data.updateType, data.code,
                        () -> installPermissionAsked = true);
                planDialog.show();
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    @Test
    public void newVersionIsDownloadedAndInstalled() throws Exception {
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        UpdateAppBean.ResultBean data = upgrade("1.1.9");
        assertEquals("1.2.0", data.appVersion);

        UpLevelDialog dialog = showUpgrade(data);
        assertTrue(dialog.isShowing());
        assertEquals("1.2.0", dialog.tv_update_version.getText().toString());
        dialog.tv_updata.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PlanDialog);
        for (int i = 0; i < 50 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            MallServer.settle();
        }

        File apk = new File(BitmapBlurUtil.FILEPATH, data.code + ".apk");
        assertEquals("supplychain 1.2.0 installer", new String(Files.readAllBytes(apk.toPath()), "US-ASCII"));
        Intent install = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith(data.code + ".apk"));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutInstallPermissionTheSettingIsAskedFor() {
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(false);
        UpdateAppBean.ResultBean data = upgrade("1.1.9");
        showUpgrade(data).tv_updata.performClick();
        for (int i = 0; i < 50 && !installPermissionAsked; i++) {
            MallServer.settle();
        }
        assertTrue(installPermissionAsked);
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
    }

    @Test
    public void currentVersionGetsNoUpgrade() {
        UpdateAppBean.ResultBean data = upgrade("1.2.0");
        assertNull(data.updateType);
    }

    @Test
    public void forcedUpgradeCancelledDownloadReportsKillAll() {
        UpdateAppBean.ResultBean data = upgrade("1.0");
        data.updateType = "1";
        String[] reported = new String[1];
        PlanDialog planDialog = new PlanDialog(activity, data.downloadUrl, data.updateType, data.code, () -> { });
        planDialog.setCallback(new PlanDialog.ProgressDialogCallBack() {
            @Override
            public void stop() {
                reported[0] = "stop";
            }

            @Override
            public void killAll() {
                reported[0] = "killAll";
            }
        });
        planDialog.show();
        planDialog.findViewById(com.quarator.R.id.tv_plan_cancel).performClick();
        MallServer.settle();
        assertEquals("killAll", reported[0]);
        assertTrue(!planDialog.isShowing());
    }
}
