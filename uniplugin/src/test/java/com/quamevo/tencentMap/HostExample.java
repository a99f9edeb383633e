/*
 * Drives MyMapView inside a Robolectric activity the way a uni-app page would and prints what it
 * observes, while also supplying the data and helpers that MyMapViewTest imports. start boots the
 * app hook and the page, then lets the first location fix arrive. idle, pass and waitFor move the
 * paused main looper forward, and waitFor also spins in real time for work posted from background
 * threads. label, markerLabelled, labels and lines read what is on the map by looking inside each
 * marker's icon view and each polyline. The run test walks one session in order, and each step
 * depends on the map state the previous step left behind.
 */
package com.quamevo.tencentMap;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.tencentmap.mapsdk.maps.StandInTencentMap;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;
import io.dcloud.feature.uniapp.ui.component.AbsVContainer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The uni-app host's part, and no more: a page Activity that runs the hook proxy, puts MyMapView on the page
 * (instance, component, host view), forwards its lifecycle and permission results, calls the component's
 * methods as the page's JavaScript would, and prints the events the component fires.
 * Run: mvn -B -pl uniplugin test -Dtest=HostExample
 * (the fix comes from -Dtencent.location=lat,lng; by default a point inside the park).
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    /** focus(json): the park's categories and points (GCJ-02). */
    static final String PARK = "{layerId:'park_layer',data:{"
            + "category:[{categoryId:1,categoryName:'动物展区'},{categoryId:2,categoryName:'美食'},{categoryId:3,categoryName:'卫生间'}],"
            + "point:["
            + "{pointId:101,pointName:'长颈鹿馆',categoryId:1,categoryName:'动物展区',latitudeTX:31.0560,longitudeTX:121.7220,region:2,"
            + "electronicExplanation:'http://127.0.0.1:18080/mp3/101.mp3',filePathDTOS:[{fileAbsPath:'http://127.0.0.1:18080/img/101.png'}]},"
            + "{pointId:102,pointName:'熊猫馆',categoryId:1,categoryName:'动物展区',latitudeTX:31.0580,longitudeTX:121.7250,region:1,filePathDTOS:[]},"
            + "{pointId:103,pointName:'狮虎山',categoryId:1,categoryName:'动物展区',latitudeTX:31.0600,longitudeTX:121.7180,region:2,filePathDTOS:[]},"
            + "{pointId:201,pointName:'湖畔餐厅',categoryId:2,categoryName:'美食',latitudeTX:31.0530,longitudeTX:121.7200,region:2,filePathDTOS:[]},"
            + "{pointId:202,pointName:'小吃站',categoryId:2,categoryName:'美食',latitudeTX:31.0545,longitudeTX:121.7260,region:1,filePathDTOS:[]},"
            + "{pointId:301,pointName:'东门卫生间',categoryId:3,categoryName:'卫生间',latitudeTX:31.0550,longitudeTX:121.7290,region:1,filePathDTOS:[]}]}}";

    /** getRoute(json): a recommended route, its line and its points (coordinates as strings). */
    static final String ROUTE = "{lineDTOS:[{latitude:31.0552,longitude:121.7226},{latitude:31.0560,longitude:121.7220},"
            + "{latitude:31.0580,longitude:121.7250},{latitude:31.0600,longitude:121.7180}],"
            + "pointList:[{pointId:101,pointName:'长颈鹿馆',latitudeTX:'31.0560',longitudeTX:'121.7220',filePathDTOS:[]},"
            + "{pointId:102,pointName:'熊猫馆',latitudeTX:'31.0580',longitudeTX:'121.7250',filePathDTOS:[]},"
            + "{pointId:103,pointName:'狮虎山',latitudeTX:'31.0600',longitudeTX:'121.7180',filePathDTOS:[]}]}";

    /** The page: the component's host view is its content; the events it fires are kept and printed. */
    public static class HostActivity extends Activity {
        MyMapView component;
        final List<String> events = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // TabLayout and other Material views need a MaterialComponents theme, and the theme
            // must be set before super.onCreate and before any view is inflated.
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            UniSDKInstance instance = new UniSDKInstance(this);
            // Each event is stored as its type, a space, then its data as JSON, which is the exact
            // string the tests compare, for example toDetail followed by its detail object.
            instance.setOnEventListener((String type, Map<String, Object> data) -> {
                String event = type + " " + JSON.toJSONString(data);
                events.add(event);
                System.out.println("event: " + event);
            });
            // The component's created view becomes the page's only content, so map and the
            // findViewById calls in the tests reach its views through this hierarchy.
            component = new MyMapView(instance, new AbsVContainer(), new AbsComponentData());
            FrameLayout page = new FrameLayout(this);
            page.addView(component.createView());
            setContentView(page);
        }

        @Override
        protected void onResume() {
            super.onResume();
            // Lifecycle calls reach the component after super on resume, and before super on pause
            // and destroy, so it starts once the activity is resumed and stops while the activity
            // is still alive.
            component.onActivityResume();
        }

        @Override
        protected void onPause() {
            component.onActivityPause();
            super.onPause();
        }

        @Override
        protected void onDestroy() {
            component.onActivityDestroy();
            super.onDestroy();
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Results go straight to the component; the tests call this by hand with the request
            // they read back from the activity.
            component.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

        StandInTencentMap map() {
            // Valid only after onCreate has set the content. The cast lets the tests inspect
            // markers, polylines, layers and the camera, and it fails if getMap returns any other
            // map type.
            return (StandInTencentMap) ((TextureMapView) findViewById(R.id.mapView)).getMap();
        }
    }

    static ActivityController<HostActivity> start() {
        // The proxy's app-start work happens before the activity exists, as it would on a device;
        // setup() then runs create, start and resume, which reaches onActivityResume.
        new MapView_AppProxy().onCreate(RuntimeEnvironment.getApplication()); // the runtime's hook, at app start
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        pass(2); // the first fix comes a request interval after the page asked for it
        return controller;
    }

    /** Runs what is due on the main thread (the clock stands still). */
    static void idle() {
        // Runs only tasks that are already due; delayed tasks, such as the next fix, wait for
        // pass.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets seconds pass: location fixes come every 2 s. */
    static void pass(int seconds) {
        // Moves the looper clock forward and runs everything that falls due on the way, so
        // pass(20) delivers ten fixes at 2 s each.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(seconds));
    }

    /** The served clustering works on background threads: idles the main thread until the condition holds. */
    static void waitFor(BooleanSupplier condition) {
        // The deadline uses real time because the background threads are not governed by the
        // looper clock; after 10 s the test fails instead of hanging.
        long end = System.currentTimeMillis() + 10000;
        // Idles once before the first check, so results already posted to the main thread are
        // counted.
        idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            idle();
        }
    }

    /** The text shown in a marker's icon view (category card or numbered route marker). */
    static String label(Marker marker, int textId) {
        // Markers here carry view-based icons, and textId picks which TextView to read. If a
        // marker's icon lacks that view, findViewById returns null and this throws, so callers
        // should ask only for ids that every current marker has.
        View icon = ((StandInTencentMap.MapMarker) marker).getOptions().getIcon().getView();
        return ((TextView) icon.findViewById(textId)).getText().toString();
    }

    static Marker markerLabelled(StandInTencentMap map, int textId, String text) {
        // Returns the first match in getMarkers order, so when labels repeat, the earlier marker
        // in that list wins.
        for (Marker m : map.getMarkers()) {
            if (text.equals(label(m, textId))) {
                return m;
            }
        }
        throw new AssertionError("no marker " + text);
    }

    static List<String> labels(StandInTencentMap map, int textId) {
        List<String> labels = new ArrayList<>();
        for (Marker m : map.getMarkers()) {
            labels.add(label(m, textId));
        }
        return labels;
    }

    static List<List<LatLng>> lines(StandInTencentMap map) {
        List<List<LatLng>> lines = new ArrayList<>();
        // Collects one point list per polyline, in getPolylines order.
        for (Polyline line : map.getPolylines()) {
            lines.add(line.getPoints());
        }
        return lines;
    }

    @Test
    public void run() {
        // start has already let the first fix arrive, so the distances and the location below use
        // it.
        HostActivity page = start().get();
        MyMapView map = page.component;
        StandInTencentMap tencentMap = page.map();
        // Shows the fix being served: the system property when it is set, otherwise the default.
        System.out.println("fix: " + System.getProperty(TencentLocationManager.FIX_PROPERTY, TencentLocationManager.DEFAULT_FIX));

        map.focus(PARK);
        // Three markers means the first category, with its three animal points, has been clustered
        // and drawn.
        waitFor(() -> tencentMap.getMarkers().size() == 3);
        System.out.println("focus: tabs " + ((TabLayout) page.findViewById(R.id.tab_layout)).getTabCount()
                + ", markers " + labels(tencentMap, R.id.text));

        map.location();
        System.out.println("location: camera " + tencentMap.getCameraPosition().target);

        // clickMarker returns the info window view, here for point 101.
        View window = tencentMap.clickMarker(markerLabelled(tencentMap, R.id.text, "长颈鹿馆"));
        System.out.println("info window: " + ((TextView) window.findViewById(R.id.tv_window_name)).getText()
                + " " + ((TextView) window.findViewById(R.id.tv_window_distance)).getText());
        // These two clicks fire the toDetail and onLeft events, which the listener prints.
        window.findViewById(R.id.btn_window_detail).performClick();
        page.findViewById(R.id.search_button).performClick();

        map.getRoute(ROUTE);
        // Route mode replaces the category markers with the three numbered stops and adds the
        // route line.
        waitFor(() -> tencentMap.getMarkers().size() == 3);
        System.out.println("getRoute: markers " + labels(tencentMap, R.id.tv_route_number) + " "
                + labels(tencentMap, R.id.tv_route_title) + ", line " + lines(tencentMap));
        page.findViewById(R.id.close_btn).performClick();
        // Waits until the line is gone and three markers are back, so that the R.id.text labels
        // read next belong to category markers.
        waitFor(() -> tencentMap.getPolylines().isEmpty() && tencentMap.getMarkers().size() == 3);
        System.out.println("route closed: markers " + labels(tencentMap, R.id.text));

        map.goToPoint("103");
        // goToPoint draws on the next fix, so two seconds must pass before the walking line can
        // appear.
        pass(2);
        System.out.println("goToPoint 103: walking route " + lines(tencentMap)
                + (ShadowToast.getTextOfLatestToast() == null ? "" : ", toast " + ShadowToast.getTextOfLatestToast()));

        map.requestPermissions();
        ShadowActivity.PermissionsRequest request = shadowOf(page).getLastRequestedPermission();
        System.out.println("requestPermissions: " + Arrays.toString(request.requestedPermissions) + " code " + request.requestCode);
        // Both result entries are 0, which is PackageManager.PERMISSION_GRANTED.
        page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0}); // granted
        map.testAsyncFunc(new JSONObject(), data -> System.out.println("testAsyncFunc: " + data));
    }
}
