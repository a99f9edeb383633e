package com.quamevo.shanimalpark.map;

import static com.quamevo.shanimalpark.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.quamevo.shanimalpark.MainActivity;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.TestSupport;
import com.quamevo.shanimalpark.db.DBUtils;
import com.quamevo.shanimalpark.home.GardenGuideActivity;

import java.time.Duration;
import java.util.List;

import org.robolectric.Robolectric;

/** The map tab's screens as the app reaches them, for the map tests: the start, the map view and its markers. */
final class MapScreens {

    private MapScreens() {
    }

    /** The app's start (a new process) up to the guide: the welcome screen has synced the spots into SQLite. */
    static GardenGuideActivity guide() throws Exception {
        TestSupport.freshProcess();
        return TestSupport.openGuide();
    }

    /**
     * The main screen the guide's button opens (garden_left1 home, garden_right2 map, garden_right3 e-guide), once
     * its start's map-package check is answered.
     */
    static MainActivity main(GardenGuideActivity guide, int button) throws Exception {
        guide.findViewById(button).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get();
        TestSupport.mapPackageChecked(main);
        return main;
    }

    /** The map tab opened from the guide's map button, once its first category's markers and a location fix are in. */
    static MainActivity openMap() throws Exception {
        MainActivity main = main(guide(), R.id.garden_right2);
        waitUntil(() -> markers(main).size() > 0 && MyApplication.flag);
        return main;
    }

    static MapFragment fragment(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MapFragment) {
                return (MapFragment) fragment;
            }
        }
        throw new AssertionError("no map tab");
    }

    /** The map of the map tab or of the route screen. */
    static MapView mapView(Activity activity) {
        MapView map = activity.findViewById(R.id.bmapView);
        return map != null ? map : activity.findViewById(R.id.map_rout);
    }

    static List<Marker> markers(Activity activity) {
        LatLngBounds world = new LatLngBounds.Builder().include(new LatLng(-80, -180)).include(new LatLng(80, 180)).build();
        return mapView(activity).getMap().getMarkersInBounds(world);
    }

    /** The user pans the map to a point and taps it. */
    static void tap(MapView map, LatLng point) {
        map.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(point));
        Point p = map.getMap().getProjection().toScreenLocation(point);
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x, p.y - 4, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, p.x, p.y - 4, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Taps the marker of a spot (T_SPOT row by name) and waits for its info window. */
    static void openWindow(MainActivity main, String spot) throws Exception {
        String[] row = DBUtils.getInstance(main).queryList("T_SPOT", new String[]{"LATITUDE", "LONGITUDE"},
                new String[]{"NAME"}, new String[]{spot}).get(0);
        tap(mapView(main), new LatLng(Double.parseDouble(row[0]), Double.parseDouble(row[1])));
        waitUntil(() -> main.findViewById(R.id.tv_window_name) != null);
        assertEquals(spot, ((TextView) main.findViewById(R.id.tv_window_name)).getText().toString());
    }

    /** Where the location stand-in puts the user from its next fix on (null: its default, inside the park). */
    static void locateAt(String lat, String lng) {
        if (lat == null) {
            System.clearProperty(LocationClient.LAT_PROPERTY);
            System.clearProperty(LocationClient.LNG_PROPERTY);
        } else {
            System.setProperty(LocationClient.LAT_PROPERTY, lat);
            System.setProperty(LocationClient.LNG_PROPERTY, lng);
        }
    }

    /** The intent opens the walking route to the point, with the distance the user was shown. */
    static void assertRouteTo(Intent route, double latitude, double longitude, String distance) {
        assertEquals(RoutActivity.class.getName(), route.getComponent().getClassName());
        assertEquals(latitude, route.getDoubleExtra("LATITUDE", 0), 1e-9);
        assertEquals(longitude, route.getDoubleExtra("LONGITUDE", 0), 1e-9);
        assertEquals(distance, route.getStringExtra("DISTANCE"));
    }

    /** isFastClick (BaseActivity, BaseFragment) drops a click that comes within a second, wall clock, of the last. */
    static void afterFastClickWindow() throws InterruptedException {
        long until = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > until);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
