/*
 * Checks MyMapView's behaviour end to end through HostExample's activity, using a fresh page for
 * each test. Each test picks the location fix by setting the TencentLocationManager.FIX_PROPERTY
 * system property before or during the run, and the After hook clears it so the next test gets the
 * default fix again. Most tests start from openWithPark, which loads PARK and waits for the first
 * category's markers. They then drive the page with clicks, tab selections and the component's
 * methods, move time forward with pass and waitFor, and assert on markers, polylines, info
 * windows, toasts and fired events.
 */
package com.quamevo.tencentMap;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.tencentmap.mapsdk.maps.StandInTencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.quamevo.tencentMap.HostExample.PARK;
import static com.quamevo.tencentMap.HostExample.ROUTE;
import static com.quamevo.tencentMap.HostExample.idle;
import static com.quamevo.tencentMap.HostExample.labels;
import static com.quamevo.tencentMap.HostExample.markerLabelled;
import static com.quamevo.tencentMap.HostExample.pass;
import static com.quamevo.tencentMap.HostExample.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MyMapView's jobs, through the example host. */
@RunWith(RobolectricTestRunner.class)
public class MyMapViewTest {
    /**
     * Used in the test where GPS is off, so this fix is never shown.
     */
    private static final String OUTSIDE = "31.0700,121.7200"; // north of the park

    private HostExample.HostActivity page;
    private MyMapView map;
    private StandInTencentMap tencentMap;

    @After
    public void resetFix() {
        // The property is global to the JVM, so without clearing it a fix set by one test would
        // leak into the next.
        System.clearProperty(TencentLocationManager.FIX_PROPERTY);
    }

    private void open(String fix) {
        // Null keeps whatever the property holds, which is normally the default fix after the
        // previous test's reset.
        if (fix != null) {
            System.setProperty(TencentLocationManager.FIX_PROPERTY, fix);
        }
        page = HostExample.start().get();
        map = page.component;
        tencentMap = page.map();
    }

    private void openWithPark() {
        open(null);
        map.focus(PARK);
        waitForCategory("长颈鹿馆", "熊猫馆", "狮虎山");
    }

    private void waitForCategory(String... names) {
        Set<String> expected = new HashSet<>(Arrays.asList(names));
        // The && checks polylines first, so labels reads R.id.text only once no route is shown;
        // comparing sets ignores the order of the markers.
        waitFor(() -> tencentMap.getPolylines().isEmpty() && expected.equals(new HashSet<>(labels(tencentMap, R.id.text))));
    }

    private static String text(View window, int id) {
        return ((TextView) window.findViewById(id)).getText().toString();
    }

    @Test
    public void focusBuildsCategoryTabsAndMarkers() {
        open(null);
        map.focus(PARK);
        // Sending the data again must not add tabs or markers, since the counts below still expect
        // a single set.
        map.focus(PARK); // the page may send its data again
        waitForCategory("长颈鹿馆", "熊猫馆", "狮虎山");
        TabLayout tabs = page.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("卫生间", tabs.getTabAt(2).getText().toString());
        assertTrue(tencentMap.getCustomLayers().stream().anyMatch(l -> "park_layer".equals(l.getLayerId())));
        // The loading dialog closes once both the park data and a fix have arrived.
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // data and a fix are in

        tabs.getTabAt(1).select();
        waitForCategory("湖畔餐厅", "小吃站");
    }

    @Test
    public void categoryPopupPicksACategory() {
        openWithPark();
        page.findViewById(R.id.image_button).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = popup.getContentView().findViewById(R.id.gridView);
        assertEquals(3, grid.getAdapter().getCount());

        // Index 2 is the third category, whose only point is 东门卫生间.
        grid.performItemClick(null, 2, 0);
        waitForCategory("东门卫生间");
        assertFalse(popup.isShowing());
    }

    @Test
    public void infoWindowShowsDistanceAndFiresToDetail() {
        openWithPark();
        View window = tencentMap.clickMarker(markerLabelled(tencentMap, R.id.text, "长颈鹿馆"));
        assertEquals("长颈鹿馆", text(window, R.id.tv_window_name));
        // From the default fix at 31.055170,121.722609 to point 101 at 31.0560,121.7220 is about
        // 92 m north and 58 m west, roughly 109 m, shown without decimals.
        assertEquals("109m", text(window, R.id.tv_window_distance));
        assertEquals(View.VISIBLE, window.findViewById(R.id.btn_window_go).getVisibility()); // region 2
        assertEquals(View.VISIBLE, window.findViewById(R.id.start_pause).getVisibility()); // has an explanation

        window.findViewById(R.id.btn_window_detail).performClick();
        // The event carries the distance string as shown and the point id as a number.
        assertEquals(Collections.singletonList("toDetail {\"detail\":{\"distance\":\"109m\",\"id\":101}}"), page.events);
        tencentMap.clickMap(new LatLng(31.05, 121.72));
        // A tap on the map closes the open info window.
        assertNull(tencentMap.getInfoWindow());
    }

    @Test
    public void aClusterTapOpensNoSpotsInfoWindow() {
        open(null);
        StringBuilder points = new StringBuilder();
        for (int i = 1; i <= 6; i++) {
            // Six points at identical coordinates, so clustering merges them into one marker.
            points.append(",{pointId:40").append(i).append(",pointName:'停车场").append(i)
                    .append("',categoryId:4,categoryName:'停车场',latitudeTX:31.0560,longitudeTX:121.7220,region:1,filePathDTOS:[]}");
        }
        map.focus("{layerId:'park_layer',data:{category:[{categoryId:4,categoryName:'停车场'}],point:[" + points.substring(1) + "]}}");
        waitFor(() -> tencentMap.getMarkers().size() == 1);
        // A cluster marker opens no info window, so clickMarker returns null.
        assertNull(tencentMap.clickMarker(tencentMap.getMarkers().get(0)));
    }

    @Test
    public void distanceIsMetresUnderOneKilometreElseKilometres() {
        open(null);
        // 0.001 degrees of latitude is about 111.2 m and shows in metres with one decimal; 0.01
        // degrees is about 1112 m and shows as 1.11km with two decimals.
        assertEquals("111.2m", map.getLatLngDistance(new LatLng(31.055, 121.72), new LatLng(31.056, 121.72)));
        assertEquals("1.11km", map.getLatLngDistance(new LatLng(31.05, 121.72), new LatLng(31.06, 121.72)));
    }

    @Test
    public void locationMovesTheCameraToTheLastFix() {
        open("31.0590,121.7200");
        map.location();
        assertEquals(new LatLng(31.0590, 121.7200), tencentMap.getCameraPosition().target);
        // Both the camera and the location dot follow the fix.
        assertEquals(31.0590, tencentMap.getMyLocation().getLatitude(), 1e-9); // the blue dot
    }

    @Test
    public void inParkCheckFollowsEachFixAndRefusesRoutingOutside() {
        openWithPark();
        // This fix is just south of the park, so it is rejected and the dot stays at the default
        // fix.
        System.setProperty(TencentLocationManager.FIX_PROPERTY, "31.04860,121.7200"); // on the south edge
        pass(2);
        assertEquals(31.055170, tencentMap.getMyLocation().getLatitude(), 1e-9); // dot not moved
        System.setProperty(TencentLocationManager.FIX_PROPERTY, "31.0560,121.7200");
        // Five more fixes, now inside the park, still leave the dot where it was, which shows that
        // updates stopped after the outside fix.
        pass(10);
        assertEquals(31.055170, tencentMap.getMyLocation().getLatitude(), 1e-9); // outside: location stopped

        View window = tencentMap.clickMarker(markerLabelled(tencentMap, R.id.text, "长颈鹿馆"));
        window.findViewById(R.id.btn_window_go).performClick();
        // Routing from the info window is refused with this toast, and no line is drawn.
        assertEquals("您当前不在园区内，无法进行路线规划", ShadowToast.getTextOfLatestToast());
        assertTrue(tencentMap.getPolylines().isEmpty());
    }

    @Test
    public void withoutGpsTheUserIsToldToTurnItOn() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // GPS is turned off before the page starts so that the check at start-up sees it.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        open(OUTSIDE);
        assertEquals("地图功能需要开启GPS定位方可使用，请前往设置", ShadowToast.getTextOfLatestToast());
        assertNull(tencentMap.getMyLocation());
        // the page's calls still answer: no fix to centre on yet, and going to a point starts locating
        map.location();
        // Neither call may throw while no fix exists.
        map.goToPoint("103");
    }

    @Test
    public void getRouteShowsNumberedMarkersAndClosingRestoresTheCategory() {
        openWithPark();
        map.getRoute(ROUTE);
        waitFor(() -> tencentMap.getMarkers().size() == 3);
        // Stops are numbered 1 to 3 in pointList order, so stop 2 is the second entry.
        assertEquals(new HashSet<>(Arrays.asList("1", "2", "3")), new HashSet<>(labels(tencentMap, R.id.tv_route_number)));
        assertEquals("熊猫馆", HostExample.label(markerLabelled(tencentMap, R.id.tv_route_number, "2"), R.id.tv_route_title));
        // Four vertices, one per lineDTOS entry.
        assertEquals(4, tencentMap.getPolylines().get(0).getPoints().size());
        View close = page.findViewById(R.id.close_btn);
        assertEquals(View.VISIBLE, close.getVisibility());

        View window = tencentMap.clickMarker(markerLabelled(tencentMap, R.id.tv_route_number, "2"));
        assertEquals("熊猫馆", text(window, R.id.tv_window_name));

        close.performClick();
        waitForCategory("长颈鹿馆", "熊猫馆", "狮虎山");
        assertEquals(View.GONE, close.getVisibility());
    }

    @Test
    public void aCategoryTabAfterARouteShowsThatCategorysInfoWindows() {
        openWithPark();
        map.getRoute(ROUTE);
        waitFor(() -> tencentMap.getMarkers().size() == 3);
        ((TabLayout) page.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Selecting a tab leaves route mode and shows that category's points.
        waitForCategory("湖畔餐厅", "小吃站");
        View window = tencentMap.clickMarker(markerLabelled(tencentMap, R.id.text, "小吃站"));
        assertEquals("小吃站", text(window, R.id.tv_window_name));
    }

    @Test
    public void goInTheInfoWindowDrawsOneWalkingRoute() {
        openWithPark();
        View window = tencentMap.clickMarker(markerLabelled(tencentMap, R.id.text, "长颈鹿馆"));
        window.findViewById(R.id.btn_window_go).performClick();
        waitFor(() -> !tencentMap.getPolylines().isEmpty());
        assertEquals(1, tencentMap.getPolylines().size());
        List<LatLng> route = tencentMap.getPolylines().get(0).getPoints();
        // The walking line starts at the default fix and ends on point 101.
        assertEquals(new LatLng(31.055170, 121.722609), route.get(0));
        assertEquals(new LatLng(31.0560, 121.7220), route.get(route.size() - 1));
    }

    @Test
    public void goToPointWalksFromEachFixAndEndsWithin50m() {
        openWithPark();
        map.goToPoint("103");
        pass(2); // the next fix routes
        waitFor(() -> tencentMap.getPolylines().size() == 1);
        List<LatLng> route = tencentMap.getPolylines().get(0).getPoints();
        assertEquals(new LatLng(31.055170, 121.722609), route.get(0));
        assertEquals(new LatLng(31.0600, 121.7180), route.get(route.size() - 1));
        Marker end = tencentMap.getMarkers().get(0);
        // The first marker is the destination, drawn with the end_icon resource rather than a
        // view.
        assertEquals(R.mipmap.end_icon, ((StandInTencentMap.MapMarker) end).getOptions().getIcon().getResourceId());

        System.setProperty(TencentLocationManager.FIX_PROPERTY, "31.0570,121.7200");
        pass(20); // every 10th fix redraws
        idle();
        // After ten fixes at the new position, the line is redrawn starting from it.
        assertEquals(new LatLng(31.0570, 121.7200), tencentMap.getPolylines().get(0).getPoints().get(0));

        System.setProperty(TencentLocationManager.FIX_PROPERTY, "31.0598,121.7181"); // about 24 m away
        pass(20);
        // Within 50 m of point 103 the walk ends; this fix is about 22 m south and 10 m east of
        // it. The line goes, the first category's markers return and the close button hides.
        waitForCategory("长颈鹿馆", "熊猫馆", "狮虎山");
        assertEquals(View.GONE, page.findViewById(R.id.close_btn).getVisibility());
    }

    @Test
    public void searchButtonPermissionsAndAsyncCallback() {
        openWithPark(); // the buttons are wired by focus
        page.findViewById(R.id.search_button).performClick();
        // onLeft carries an empty detail string.
        assertEquals(Collections.singletonList("onLeft {\"detail\":\"\"}"), page.events);

        map.requestPermissions();
        ShadowActivity.PermissionsRequest request = shadowOf(page).getLastRequestedPermission();
        // The request uses code 11111 and lists fine location first.
        assertEquals(11111, request.requestCode);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);

        Object[] answer = new Object[1];
        map.testAsyncFunc(new JSONObject(), data -> answer[0] = data);
        // answer is read right after the call, so the callback has to run before testAsyncFunc
        // returns.
        assertEquals("{\"code\":\"success\"}", answer[0].toString());
    }
}
