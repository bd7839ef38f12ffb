package com.main.bbc.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.elrazo.supplychain.server.AnalyticsApi;
import com.elrazo.supplychain.server.MallServer;
import com.main.bbc.home.MainActivity;
import com.quarator.eventbus.RecorderEventMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import cn.campusapp.router.Router;

/** App as the manifest's Application: its route table and its recorder subscription. */
@RunWith(RobolectricTestRunner.class)
public class AppRoutesTest {

    /** Every route of App's table opens its activity through the Router, and the manifest declares it. */
    @Test
    public void everyRouteOpensItsActivity() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        Map<String, Class<? extends Activity>> table = new LinkedHashMap<>();
        Method init = App.class.getDeclaredMethod("initRouterTables", Map.class);
        init.setAccessible(true);
        init.invoke(app, table);
        assertTrue(table.size() >= 79);
        assertEquals(MainActivity.class, table.get("prodcf://main"));
        for (Map.Entry<String, Class<? extends Activity>> route : table.entrySet()) {
            Router.getRoute(route.getKey()).open();
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(route.getKey(), route.getValue().getName(), started.getComponent().getClassName());
            assertNotNull(route.getKey() + " not in the manifest", app.getPackageManager().resolveActivity(started, 0));
        }
    }

    /** A RecorderEventMessage on EventBus reaches the server through App.onEventMainThread and RecordHelper. */
    @Test
    public void recorderEventReachesServer() {
        MallServer server = MallServer.get();
        server.reset();
        RecorderEventMessage msg = new RecorderEventMessage();
        msg.setAction(RecorderEventMessage.EVENT_ADD_CART);
        Map<String, String> extra = new HashMap<>();
        extra.put("productId", "1001");
        extra.put("productNum", "2");
        msg.setExtra(extra);
        EventBus.getDefault().post(msg);
        for (int i = 0; i < 100 && AnalyticsApi.records(server, "4").isEmpty(); i++) MallServer.settle();
        assertEquals("1001", AnalyticsApi.records(server, "4").get(0).get("pri").getAsString());
    }
}
