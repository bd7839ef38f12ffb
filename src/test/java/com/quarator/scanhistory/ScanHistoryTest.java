package com.quarator.scanhistory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.elrazo.supplychain.server.MallServer;
import com.main.bbc.scan.SweepActivity;
import com.quarator.utils.JumpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.scan.CodeScanner;

/**
 * Job: the scan history (route scan_history) lists each code the scan screen (route sweep) read,
 * newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanHistoryTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void scannedCodesAreListedNewestFirst() {
        MallServer.get().reset();
        scan("6901234567004");
        scan("可口可乐");

        JumpUtils.ToActivity(JumpUtils.SCAN_HISTORY);
        Intent history = shadowOf(app).getNextStartedActivity();
        assertEquals(ScanHistoryActivity.class.getName(), history.getComponent().getClassName());
        ScanHistoryActivity activity = Robolectric.buildActivity(ScanHistoryActivity.class, history).setup().get();
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals("可口可乐", activity.adapter.getData().get(0).getContent());
        assertEquals("6901234567004", activity.adapter.getData().get(1).getContent());
    }

    private void scan(String code) {
        JumpUtils.ToActivity(JumpUtils.SWEEP);
        Intent sweep = shadowOf(app).getNextStartedActivity();
        assertEquals(SweepActivity.class.getName(), sweep.getComponent().getClassName());
        CodeScanner.put(code);
        Robolectric.buildActivity(SweepActivity.class, sweep).setup();
        MallServer.settle();
        shadowOf(app).clearNextStartedActivities(); // the product or search the code opened
    }
}
