package com.quarator.addressmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elrazo.supplychain.server.MallServer;
import com.quarator.R;
import com.quarator.addressmanage.location.ProvinceListActivity;
import com.quarator.base.MyApplication;
import com.quarator.eventbus.EventMessage;
import com.quarator.login.LoginTestSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Job: the province and city list (route location): provinces, then cities; a pick stores the area
 * code and posts the location change (EventMessage 1005).
 */
@RunWith(RobolectricTestRunner.class)
public class ProvinceListTest {
    private final List<Integer> flags = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMessage message) {
        flags.add(message.flag);
    }

    @Before
    public void setUp() {
        MallServer.get().reset();
        MyApplication.putValueByKey("token", "ut-10001");
        MyApplication.putValueByKey("loginState", true);
        EventBus.getDefault().register(this);
    }

    @Test
    public void pickProvinceCityAndDistrict() {
        ProvinceListActivity activity = Robolectric.buildActivity(ProvinceListActivity.class).setup().get();
        RecyclerView provinces = activity.findViewById(R.id.rv_province);
        LoginTestSupport.waitFor(() -> AddressListTest.row(provinces, 1) != null); // the addresses and the provinces both answered
        assertEquals("收货地址", name(provinces, 0, R.id.key));
        assertEquals("上海市上海市浦东新区世纪大道100号", name(provinces, 1, R.id.name));
        assertEquals("B\nG\nS\nZ", ((TextView) activity.findViewById(R.id.tv_index)).getText().toString());

        click(provinces, "广东省", R.id.name);
        RecyclerView cities = activity.findViewById(R.id.rv_second);
        assertEquals(2, cities.getAdapter().getItemCount());
        click(cities, "深圳市", R.id.cityName);
        click(cities, "福田区", R.id.districtName);

        assertEquals("440304", MyApplication.getValueByKey("areaCode", ""));
        assertEquals("深圳市", MyApplication.getValueByKey("city", ""));
        assertEquals("440000", MyApplication.getValueByKey("provinceCode", ""));
        assertTrue(flags.contains(1005));
        assertTrue(activity.isFinishing());
        EventBus.getDefault().unregister(this);
    }

    private static String name(RecyclerView rv, int position, int id) {
        return ((TextView) AddressListTest.row(rv, position).findViewById(id)).getText().toString();
    }

    private static void click(RecyclerView rv, String text, int id) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            android.view.View row = AddressListTest.row(rv, i);
            TextView view = row.findViewById(id);
            if (view != null && text.equals(view.getText().toString())) {
                row.performClick();
                MallServer.settle();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }
}
