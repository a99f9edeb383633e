/*
 * Exposes methods to JavaScript running in a WebView; MainH5Activity registers an instance, and
 * the page then calls these methods directly. A spot id set from Java can be read back by the
 * page. Coordinates sent by the page open RoutActivity with the target and its distance from
 * MyApplication.start. The context is cast to BaseActivity for the route calls and to Activity for
 * closeHtml, so any other context type throws ClassCastException there.
 */
package com.quamevo.shanimalpark.h5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.baidu.mapapi.model.LatLng;
import com.quamevo.shanimalpark.BaseActivity;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.map.RoutActivity;
import com.quamevo.shanimalpark.utils.CommonalUtil;

public class H5Impl {
    /**
     * Returned to the page by testToast; stays null until setSpotId is called.
     */
    private String spotId;
    private Context context;

    public H5Impl(Context context) {
        this.context = context;
    }

    public void setSpotId(String spotId) {
        this.spotId = spotId;
    }

    /**
     * Hands the current spot id back to JavaScript, or null if none was set.
     */
    @JavascriptInterface
    public String testToast() {
        return spotId;
    }

    @JavascriptInterface
    public void testMsg(String msg) {
    }

    /**
     * Both strings are parsed with Double.valueOf, so a non-numeric value throws
     * NumberFormatException before any screen opens; for example "31.2" and "121.5" become
     * LatLng(31.2, 121.5).
     */
    @JavascriptInterface
    public void testMsg2(String latitude, String longitude) {
        double lat = Double.valueOf(latitude);
        double lon = Double.valueOf(longitude);
        LatLng latLng = new LatLng(lat, lon);
        BaseActivity baseActivity = (BaseActivity) context;
        CommonalUtil instance = CommonalUtil.getInstance(baseActivity);
        // The distance from MyApplication.start to the target goes to RoutActivity as a string in
        // the DISTANCE extra.
        String allDistance = instance.getLatLngDistance(MyApplication.start, latLng);
        Intent intent = new Intent(baseActivity, RoutActivity.class);
        intent.putExtra("LONGITUDE", lon);
        intent.putExtra("LATITUDE", lat);
        intent.putExtra("DISTANCE", allDistance);
        baseActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void closeHtml() {
        Activity activity = (Activity) context;
        activity.finish();
    }

    /**
     * Overload for pages that pass numbers; it builds the same three extras as testMsg2.
     */
    @JavascriptInterface
    public void goToRout(double latitude, double longitude) {
        BaseActivity baseActivity = (BaseActivity) context;
        LatLng latLng = new LatLng(latitude, longitude);
        CommonalUtil instance = CommonalUtil.getInstance(baseActivity);
        String allDistance = instance.getLatLngDistance(MyApplication.start, latLng);
        Intent intent = new Intent(baseActivity, RoutActivity.class);
        intent.putExtra("LONGITUDE", longitude);
        intent.putExtra("LATITUDE", latitude);
        intent.putExtra("DISTANCE", allDistance);
        baseActivity.startActivity(intent);
    }

    /**
     * Overload for pages that pass strings. Parsing happens inside the LatLng constructor call,
     * and the extras are read back from latLng, so they carry the parsed doubles.
     */
    @JavascriptInterface
    public void goToRout(String latitude, String longitude) {
        BaseActivity baseActivity = (BaseActivity) context;
        LatLng latLng = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
        CommonalUtil instance = CommonalUtil.getInstance(baseActivity);
        String allDistance = instance.getLatLngDistance(MyApplication.start, latLng);
        Intent intent = new Intent(baseActivity, RoutActivity.class);
        intent.putExtra("LONGITUDE", latLng.longitude);
        intent.putExtra("LATITUDE", latLng.latitude);
        intent.putExtra("DISTANCE", allDistance);
        baseActivity.startActivity(intent);
    }

}
