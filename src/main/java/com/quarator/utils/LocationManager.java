package com.quarator.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;

import java.util.List;
import java.util.Locale;

/**
 * 定位：用系统定位（网络优先），结果连同省市区（Geocoder）交给 LocationListener；setOnceLocation(true) 只定位一次
 */
public class LocationManager {
    private final Context context;
    private boolean onceLocation;
    private LocationListener listener;
    private final android.location.LocationListener systemListener = new SystemListener();

    public LocationManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public LocationManager setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public LocationManager setLocationListener(LocationListener listener) {
        this.listener = listener;
        return this;
    }

    @SuppressLint("MissingPermission")
    public void startLocation(Activity activity) {
        android.location.LocationManager manager = systemManager();
        try {
            String provider = manager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER)
                    ? android.location.LocationManager.NETWORK_PROVIDER : android.location.LocationManager.GPS_PROVIDER;
            manager.requestLocationUpdates(provider, 10000, 0, systemListener);
        } catch (SecurityException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public void stopLocation() {
        systemManager().removeUpdates(systemListener);
    }

    private android.location.LocationManager systemManager() {
        return (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public interface LocationListener {
        void onLocationChanged(MapLocation location);
    }

    public static class MapLocation {
        public double lan;
        public double lon;
        public String province;
        public String city;
        public String district;
    }

    private class SystemListener implements android.location.LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            if (onceLocation) {
                stopLocation();
            }
            MapLocation result = new MapLocation();
            result.lan = location.getLatitude();
            result.lon = location.getLongitude();
            try {
                List<Address> list = new Geocoder(context, Locale.CHINA).getFromLocation(result.lan, result.lon, 1);
                if (list != null && !list.isEmpty()) {
                    result.province = list.get(0).getAdminArea();
                    result.city = list.get(0).getLocality();
                    result.district = list.get(0).getSubLocality();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (listener != null) {
                listener.onLocationChanged(result);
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
}
