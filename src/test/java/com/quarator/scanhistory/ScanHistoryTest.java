package com.quarator.scanhistory;

import static org.junit.Assert.assertEquals;

import com.quarator.dao.DaoMaster;
import com.quarator.dao.ScanHistoryEntityDao;
import com.quarator.entity.ScanHistoryEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job: the scan history (route scan_history) shows the kept entries, newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanHistoryTest {

    @Test
    public void keptEntriesShowNewestFirst() {
        ScanHistoryEntityDao dao = DaoMaster.open(RuntimeEnvironment.getApplication()).getScanHistoryEntityDao();
        dao.insert(new ScanHistoryEntity(null, "6901234567892"));
        dao.insert(new ScanHistoryEntity(null, "https://mall.example/detail.html?mpId=1001"));

        ScanHistoryActivity activity = Robolectric.buildActivity(ScanHistoryActivity.class).setup().get();
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals("https://mall.example/detail.html?mpId=1001", activity.adapter.getData().get(0).getContent());
        assertEquals("6901234567892", activity.adapter.getData().get(1).getContent());
    }
}
