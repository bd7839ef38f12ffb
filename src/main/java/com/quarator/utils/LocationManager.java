package com.quarator.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import com.quarator.Constants;
import com.quarator.addressmanage.choosemap.RegionInfo;
import com.quarator.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 定位：系统定位服务给出经纬度，再按经纬度向服务器查省、市、区（REGION_INFO），回调 MapLocation。
 */
public class LocationManager implements android.location.LocationListener {

    public interface LocationListener {
        void onLocationChanged(MapLocation location);
    }

    public static class MapLocation {
        public double lon;
        public double lan;
        public String province;
        public String city;
        public String district;

        @Override
        public String toString() {
            return province + city + district + "(" + lon + "," + lan + ")";
        }
    }

    private final android.location.LocationManager system;
    private boolean onceLocation;
    private LocationListener listener;

    public LocationManager(Context context) {
        system = (android.location.LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public LocationManager setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public LocationManager setLocationListener(LocationListener listener) {
        this.listener = listener;
        return this;
    }

    /** 没有定位权限时不定位（权限由页面申请） */
    public void startLocation(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // With only coarse permission the GPS provider throws SecurityException; it is skipped.
        for (String provider : new String[]{android.location.LocationManager.GPS_PROVIDER, android.location.LocationManager.NETWORK_PROVIDER}) {
            Location last;
            try {
                last = system.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                continue;
            }
            if (last != null && onceLocation) {
                onLocationChanged(last);
                return;
            }
        }
        for (String provider : new String[]{android.location.LocationManager.GPS_PROVIDER, android.location.LocationManager.NETWORK_PROVIDER}) {
            if (system.isProviderEnabled(provider)) {
                try {
                    system.requestLocationUpdates(provider, 2000, 0, this, Looper.getMainLooper());
                } catch (SecurityException e) {
                }
            }
        }
    }

    public void stopLocation() {
        system.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location fix) {
        if (onceLocation) {
            stopLocation();
        }
        final MapLocation location = new MapLocation();
        location.lon = fix.getLongitude();
        location.lan = fix.getLatitude();
        Map<String, Object> params = new HashMap<>();
        params.put("longitude", location.lon + "");
        params.put("latitude", location.lan + "");
        OkHttpManager.postJsonAsyn(Constants.REGION_INFO, new OkHttpManager.ResultCallback<RegionInfo>() {
            @Override
            public void onError(Request request, Exception e) {
                deliver(location);
            }

            @Override
            public void onFailed(String code, String msg) {
                deliver(location);
            }

            @Override
            public void onResponse(RegionInfo response) {
                if ("0".equals(response.code) && response.data != null && response.data.regeocode != null) {
                    RegionInfo.DataBean.RegeocodeBean.AddressComponentBean component = response.data.regeocode.addressComponent;
                    location.province = component.province;
                    location.city = component.city;
                    location.district = component.district;
                }
                deliver(location);
            }
        }, params);
    }

    private void deliver(MapLocation location) {
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
