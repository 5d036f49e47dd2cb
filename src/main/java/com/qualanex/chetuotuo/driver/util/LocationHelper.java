/*
 * Wraps one Baidu LocationClient, created on the application context with a 10000 ms scan span.
 * Each location it receives is forwarded to the single callback both as a latitude/longitude pair
 * and as the raw BDLocation. Nothing is delivered until start() is called, and stop() halts the
 * client.
 */
package com.qualanex.chetuotuo.driver.util;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.qualanex.chetuotuo.driver.App;

/**
 * Locates the device with the Baidu location client and hands each fix to one callback, every
 * ten seconds between start() and stop().
 */
public class LocationHelper {

    public interface LocationCallback {
        /**
         * data holds only the coordinates; location is the full SDK result, for callers that need
         * more than that.
         */
        void onLocationResult(LocationData data, BDLocation location);
    }

    /**
     * An immutable coordinate pair; its constructor is package-private, so only code in this
     * package creates one.
     */
    public static class LocationData {
        private final double latitude;
        private final double longitude;

        LocationData(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }

    private final LocationClient locationClient;

    public LocationHelper(LocationCallback callback) {
        locationClient = new LocationClient(App.appContext);
        LocationClientOption option = new LocationClientOption();
        // The span is in milliseconds, so 10000 asks the client for a fix every ten seconds.
        option.setScanSpan(10000);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // No filtering happens here, so every location the client delivers reaches the
                // callback.
                callback.onLocationResult(new LocationData(location.getLatitude(), location.getLongitude()), location);
            }
        });
    }

    public void start() {
        locationClient.start();
    }

    public void stop() {
        locationClient.stop();
    }
}
