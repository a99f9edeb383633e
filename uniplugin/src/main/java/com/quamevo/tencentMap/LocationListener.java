/*
 * Wraps Tencent location updates for one listener. The constructor records privacy consent.
 * startLocation builds a new request and subscribes the listener, and stopLocation unsubscribes
 * it. requestLocationUpdates re-subscribes with the last request and does nothing until
 * startLocation has run.
 */
package com.quamevo.tencentMap;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

public class LocationListener  {
     private TencentLocationListener locationListener;
     private TencentLocationManager locationManager;
     private TencentLocationRequest request;
     private Context context;
    public LocationListener(TencentLocationListener locationListener, Context context) {
        this.context = context;
        this.locationListener = locationListener;
        // Privacy consent is set at construction, before any location manager is obtained in
        // startLocation.
        TencentLocationManager.setUserAgreePrivacy(true);
    }

    public TencentLocationRequest getRequest() {
        return request;
    }

    public void startLocation() {
        // Uses the application context, so the manager is not bound to an activity's context.
        locationManager = TencentLocationManager.getInstance(context.getApplicationContext()); // 根据这个来实例化locationManager
        request = null;
        // Every start builds a new request, which replaces the one kept for
        // requestLocationUpdates.
        request = TencentLocationRequest.create();
        request.setInterval(2000); // 定位时间
        request.setAllowDirection(true); // 方向
        request.setRequestLevel(0);
        request.setAllowGPS(true);
        request.setGpsFirst(true);
        request.setGpsFirstTimeOut(2000);
        request.setLocMode(10); // 返回GPS，WIFI和基站的坐标
        request.setIndoorLocationMode(true);
        // Callbacks are delivered on the calling thread's looper, so this needs to be called from
        // a thread that has one, such as the main thread.
        locationManager.requestLocationUpdates(request, locationListener, Looper.myLooper());
    }

    /**
     * Resubscribes with the stored request, for example after stopLocation. Before startLocation
     * has run, request and locationManager are null and nothing happens.
     */
    public void requestLocationUpdates() {
        if (request != null && locationListener != null) {
            if (locationManager != null) {
                locationManager.requestLocationUpdates(request, locationListener, Looper.myLooper());
            }
        }
    }

    /**
     * Keeps the manager and request, so requestLocationUpdates can resume later.
     */
    public void stopLocation() {
        Log.d("MyMapView","stopLocation");
        if (locationListener != null && locationManager != null) {
            Log.d("MyMapView","inpark准备关闭定位");
            locationManager.removeUpdates(locationListener);
        }
    }

}
