/*
 * Opens the walking route screen from a marker window or from a hand-built intent. It checks the
 * minutes label, the route markers and the refusal outside the park. The minutes come from the
 * DISTANCE extra at 50 m a minute, with km values converted to metres. setUp starts the backend,
 * and tearDown resets the location override because one test moves the user south of the park.
 */
package com.quamevo.shanimalpark.map;

import static com.quamevo.shanimalpark.TestSupport.waitUntil;
import static com.quamevo.shanimalpark.map.MapScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.quamevo.shanimalpark.AppTestRunner;
import com.quamevo.shanimalpark.MainActivity;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.TestSupport;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The walking route screen, as the marker window's "go" opens it. */
@RunWith(AppTestRunner.class)
public class RouteTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
    }

    @After
    public void tearDown() {
        MapScreens.locateAt(null, null);
    }

    /**
     * Returns the intent the go button started; the caller builds the route screen from it.
     */
    private static Intent goFromWindow(MainActivity main, String spot) throws Exception {
        MapScreens.openWindow(main, spot);
        click(main, R.id.btn_window_go);
        return shadowOf(main).getNextStartedActivity();
    }

    private static String routeLabel(RoutActivity route) throws Exception {
        // The label is filled later, so it is polled until it exists.
        waitUntil(() -> route.findViewById(R.id.tv_window_name) != null);
        return ((TextView) route.findViewById(R.id.tv_window_name)).getText().toString();
    }

    @Test
    public void goFromTheWindowDrawsTheWalkingRouteWithItsMinutes() throws Exception {
        MainActivity main = MapScreens.openMap();
        Intent toRoute = goFromWindow(main, "大熊猫馆");
        RoutActivity route = Robolectric.buildActivity(RoutActivity.class, toRoute).setup().get();
        // 146 m at 50 m a minute
        assertEquals("约3分钟", routeLabel(route));
        // The route map carries two markers.
        assertEquals(2, MapScreens.markers(route).size());
    }

    @Test
    public void outsideTheParkTheRouteIsRefused() throws Exception {
        MainActivity main = MapScreens.openMap();
        // 31.05 lies outside the park's box, so flag turns false on the next reading.
        MapScreens.locateAt("31.05", "121.73");
        // Five seconds let that reading arrive before the window opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent toRoute = goFromWindow(main, "大熊猫馆");
        // Clears earlier toasts, so any toast from the route screen would show up below.
        ShadowToast.reset();

        RoutActivity route = Robolectric.buildActivity(RoutActivity.class, toRoute).setup().get();
        // Six seconds give the route screen time to check the location and refuse.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("当前不在园区内，无法进行路径规划！",
                ((TextView) prompt.findViewById(R.id.tv_dlgprompt_content)).getText().toString());
        // The refusal comes only as a dialog, not a toast.
        assertNull(ShadowToast.getLatestToast());
        // No route is drawn.
        assertEquals(0, MapScreens.markers(route).size());
        prompt.findViewById(R.id.btn_dlgprompt_determine).performClick();
        // Confirming the prompt finishes the route screen.
        assertTrue(route.isFinishing());
    }

    @Test
    public void theMinutesLabelIsTheDistanceWalkedAtFiftyMetresAMinute() throws Exception {
        MapScreens.openMap();
        // 1.2km is 1200 m, / 50 = 24; 600 m gives 12; 75 m gives 1.5, shown as 2; 20 m gives 0.4,
        // shown as 0.
        String[][] cases = {{"1.2km", "约24分钟"}, {"600m", "约12分钟"}, {"75m", "约2分钟"}, {"20m", "约0分钟"}};
        for (String[] c : cases) {
            // Only the three extras the route screen reads; the coordinates are those of a spot.
            Intent intent = new Intent().putExtra("LATITUDE", 31.0609).putExtra("LONGITUDE", 121.7299).putExtra("DISTANCE", c[0]);
            RoutActivity route = Robolectric.buildActivity(RoutActivity.class, intent).setup().get();
            assertEquals(c[0], c[1], routeLabel(route));
        }
        // The loop never moves the user, so flag is still true.
        assertTrue(MyApplication.flag);
    }
}
