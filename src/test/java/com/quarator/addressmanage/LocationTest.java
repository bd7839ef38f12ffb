package com.quarator.addressmanage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;

import com.elrazo.supplychain.server.MallServer;
import com.quarator.retrofit.AreacodeBean;
import com.quarator.retrofit.RetrofitFactory;
import com.quarator.utils.LocationManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: a fix from Android's location service becomes province, city and district through
 * LocationManager, and the area code through RetrofitFactory.getArea.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    @Before
    public void setUp() {
        MallServer.get().reset();
    }

    @Test
    public void fixBecomesRegionAndAreaCode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager system = (android.location.LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(system).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        final LocationManager.MapLocation[] result = new LocationManager.MapLocation[1];
        new LocationManager(activity).setOnceLocation(true).setLocationListener(location -> result[0] = location).startLocation(activity);

        Location fix = new Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.1900);
        fix.setLongitude(121.4400);
        fix.setTime(System.currentTimeMillis());
        shadowOf(system).simulateLocation(fix);
        MallServer.settle();

        assertEquals("上海市", result[0].province);
        assertEquals("徐汇区", result[0].district);
        assertEquals(121.44, result[0].lon, 1e-6);
        AreacodeBean area = RetrofitFactory.getArea(result[0].province, result[0].city, result[0].district).blockingFirst();
        assertEquals("310104", area.getData().getFouCode());
        assertEquals("310100", area.getData().getThrCode());
    }
}
