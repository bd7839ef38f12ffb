package com.rentelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.elrazo.supplychain.server.AnalyticsApi;
import com.elrazo.supplychain.server.MallServer;
import com.google.gson.JsonObject;
import com.quarator.base.MyApplication;
import com.rentelin.utils.SqlLiteDataBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecordBehaviourTest {

    private MallServer server;
    private Application app;

    @Before
    public void setUp() {
        MallServer.ensureStarted();
        server = MallServer.get();
        server.reset();
        app = RuntimeEnvironment.getApplication();
        // As App starts it: the base URL, then the recorder on the application.
        RecordHelper.getInstance().initBaseUrl(MyApplication.BASE_URL);
        RecordHelper.getInstance().init(app);
        MallServer.settle();
    }

    private void viewDetailPage() {
        RecordHelper.getInstance().viewDetailPage("五常大米", "1", "", "五常", "59.90", "1001", "home",
                "detail", "", "商品详情", null, "0", "121.47", "31.23", "s1");
    }

    @Test
    public void viewDetailPageArrivesAtTheServerWithItsFields() {
        viewDetailPage();

        JsonObject record = awaitRecords("2").get(0);
        assertEquals("五常大米", record.get("prn").getAsString());
        assertEquals("1001", record.get("pri").getAsString());
        assertEquals("59.90", record.get("prp").getAsString());
        assertEquals("商品详情", record.get("pn").getAsString());
        assertEquals("121.47", record.get("lot").getAsString());
        // Empty fields get the recorder's defaults: -1 for ids, "" for the rest.
        assertEquals("-1", record.get("bni").getAsString());
        assertEquals("", record.get("merchant_id").getAsString());
        // The common fields: the app key from the manifest's meta-data, the session, the send time.
        assertEquals("supplychain-android", record.get("ak").getAsString());
        assertEquals("supplychain", record.get("pl").getAsString());
        assertEquals(MyApplication.getValueByKey("sessionId", ""), record.get("gu").getAsString());
        assertTrue(record.has("ts"));
    }

    @Test
    public void aRecordThatCannotBeSentIsKeptAndGoesInTheNextBatchWithItsFailureTime() throws Exception {
        String serverAddress = System.getProperty("mall.server");
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("mall.server", "http://127.0.0.1:" + closed.getLocalPort());
        // A second look at the recorder's store (opened first, so only one of the two creates it).
        SqlLiteDataBase stored = new SqlLiteDataBase(app);
        assertEquals("", stored.select(10, 24));
        try {
            viewDetailPage();
            for (int i = 0; i < 200 && stored.select(10, 24).isEmpty(); i++) {
                Thread.sleep(50);
            }
        } finally {
            System.setProperty("mall.server", serverAddress);
        }
        assertTrue(AnalyticsApi.records(server, "2").isEmpty());

        RecordHelper.getInstance().upLoadingData();

        JsonObject record = awaitRecords("2").get(0);
        assertEquals("五常大米", record.get("prn").getAsString());
        assertEquals("supplychain-android", record.get("ak").getAsString());
        assertTrue(Long.parseLong(record.get("ddt").getAsString()) > 0);
        for (int i = 0; i < 200 && !stored.select(10, 24).isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals("", stored.select(10, 24));
    }

    /** The records of event ev, once the server has at least one (the recorder posts off the main thread). */
    private List<JsonObject> awaitRecords(String ev) {
        for (int i = 0; i < 200 && AnalyticsApi.records(server, ev).isEmpty(); i++) {
            MallServer.settle();
        }
        List<JsonObject> records = AnalyticsApi.records(server, ev);
        assertEquals(1, records.size());
        return records;
    }
}
