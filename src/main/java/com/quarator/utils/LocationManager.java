package com.quarator.utils;

import android.app.Activity;
import android.content.Context;

/**
 * 一次或持续定位。这里没有定位 SDK（高德），startLocation 不会给出位置，监听不会被调用。
 */
public class LocationManager {

    public interface LocationListener {
        void onLocationChanged(MapLocation location);
    }

    public static class MapLocation {
        public String province;
        public String city;
        public String district;
        public double latitude;
        public double longitude;
    }

    private Context context;
    private boolean onceLocation;
    private LocationListener listener;

    public LocationManager(Context context) {
        this.context = context;
    }

    public LocationManager setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public LocationManager setLocationListener(LocationListener listener) {
        this.listener = listener;
        return this;
    }

    public void startLocation(Activity activity) {
    }

    public void stopLocation() {
    }
}
