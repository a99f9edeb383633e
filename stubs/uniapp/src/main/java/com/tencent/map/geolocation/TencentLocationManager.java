package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Plain stand-in for the Tencent location SDK's manager (no positioning device here): delivers a fix every
 * request interval on the given Looper, the first one, as on a device, an interval after the request; taken
 * each time from the system property {@value #FIX_PROPERTY} ("latitude,longitude", GCJ-02), by default a point
 * inside the park.
 */
public class TencentLocationManager {
    public static final String FIX_PROPERTY = "tencent.location";
    public static final String DEFAULT_FIX = "31.055170,121.722609";

    private static TencentLocationManager instance;
    private static boolean userAgreePrivacy;
    private final Map<TencentLocationListener, Updates> updates = new HashMap<>();

    public static void setUserAgreePrivacy(boolean agree) {
        userAgreePrivacy = agree;
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    /** Returns 0 (no error); without the user's privacy consent no fix is delivered (code 2). */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        if (!userAgreePrivacy) {
            return 2;
        }
        removeUpdates(listener);
        Updates fixes = new Updates(request, listener, new Handler(looper));
        updates.put(listener, fixes);
        fixes.handler.postDelayed(fixes, request.getInterval());
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        Updates fixes = updates.remove(listener);
        if (fixes != null) {
            fixes.handler.removeCallbacks(fixes);
        }
    }

    private static class Updates implements Runnable {
        final TencentLocationRequest request;
        final TencentLocationListener listener;
        final Handler handler;

        Updates(TencentLocationRequest request, TencentLocationListener listener, Handler handler) {
            this.request = request;
            this.listener = listener;
            this.handler = handler;
        }

        @Override
        public void run() {
            String[] latLng = System.getProperty(FIX_PROPERTY, DEFAULT_FIX).split(",");
            handler.postDelayed(this, request.getInterval());
            listener.onLocationChanged(new Fix(Double.parseDouble(latLng[0].trim()),
                    Double.parseDouble(latLng[1].trim())), 0, "OK");
        }
    }

    private static class Fix implements TencentLocation {
        private final double latitude, longitude;

        Fix(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        public double getLatitude() {
            return latitude;
        }

        @Override
        public double getLongitude() {
            return longitude;
        }

        @Override
        public String getProvider() {
            return "gps";
        }
    }
}
