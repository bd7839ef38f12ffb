package com.quarator.addressmanage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.elrazo.supplychain.server.MallServer;
import com.quarator.R;
import com.quarator.addressmanage.choosemap.AreaInfo;
import com.quarator.addressmanage.choosemap.ChooseMapActivity;
import com.quarator.addressmanage.choosemap.NearbyAddressAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * Job: the map pick (ChooseMapActivity) from a POI: the region and address come back in the result
 * bundle. AMap's tiles and POI search are outside services, so the POI is put in the nearby list.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseMapTest {

    @Before
    public void setUp() {
        MallServer.get().reset();
    }

    @Test
    public void poiPickReturnsRegionAndAddress() {
        Intent intent = new Intent().putExtra("Latitude", 23.1250).putExtra("Longitude", 113.3600).putExtra("RegionName", "广州市");
        ChooseMapActivity activity = Robolectric.buildActivity(ChooseMapActivity.class, intent).setup().get();
        RecyclerView nearby = activity.findViewById(R.id.nearbyAddressRecycler);
        PoiItem poi = new PoiItem("B0001", new LatLonPoint(23.1250, 113.3600), "天河城", "天河路208号");
        ((NearbyAddressAdapter) nearby.getAdapter()).setData(Collections.singletonList(poi));
        AddressListTest.row(nearby, 0).performClick();
        MallServer.settle();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bundle bundle = shadowOf(activity).getResultIntent().getBundleExtra("bundle");
        AreaInfo.DataBean area = bundle.getParcelable("areaInfo");
        assertEquals("440106", area.regionCode);
        assertEquals("广州市", area.cityName);
        assertEquals("天河城", ((PoiItem) bundle.getParcelable("poiItem")).getTitle());
    }
}
