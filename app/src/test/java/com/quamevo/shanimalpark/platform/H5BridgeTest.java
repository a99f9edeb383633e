/*
 * Opens MainH5Activity for spot 3 at a page on the test server's host, takes the object the web
 * view registered as "Android", and calls its methods as the page's script would. Each route call
 * is checked through the intent it starts, with string coordinates turned into double extras.
 */
package com.quamevo.shanimalpark.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quamevo.shanimalpark.AppTestRunner;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.TestSupport;
import com.quamevo.shanimalpark.h5.H5Impl;
import com.quamevo.shanimalpark.h5.MainH5Activity;
import com.quamevo.shanimalpark.map.RoutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The H5 spot page's JS bridge "Android": a route request opens RoutActivity at numeric coordinates. */
@RunWith(AppTestRunner.class)
public class H5BridgeTest {

    @Test
    public void bridgeRouteOpensRoutActivityWithNumericCoordinates() throws Exception {
        TestSupport.server();
        // The page's callers name a fixed host; here the page points at this machine (nothing is fetched).
        String page = RuntimeEnvironment.getApplication().getString(R.string.service_host_address) + "h5_video/";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MainH5Activity.class)
                .putExtra("h5Path", page).putExtra("spot_id", "3");
        MainH5Activity h5 = Robolectric.buildActivity(MainH5Activity.class, open).setup().get();
        // Robolectric's shadow web view keeps the objects added as JavaScript interfaces, by name.
        H5Impl bridge = (H5Impl) shadowOf(h5.webView).getJavascriptInterface("Android");
        // testToast returns the spot_id extra the activity was opened with.
        assertEquals("3", bridge.testToast());

        bridge.goToRout("31.0625", "121.7251");
        // The call starts the route screen right away, so its intent is already queued.
        Intent route = shadowOf(h5).getNextStartedActivity();
        assertEquals(RoutActivity.class.getName(), route.getComponent().getClassName());
        // The strings arrive as double extras, and the 1e-9 delta allows for parsing.
        assertEquals(31.0625, route.getDoubleExtra("LATITUDE", 0), 1e-9);
        assertEquals(121.7251, route.getDoubleExtra("LONGITUDE", 0), 1e-9);
        assertNotNull(route.getStringExtra("DISTANCE"));

        // testMsg2 also starts a screen with the coordinates it is given.
        bridge.testMsg2("31.0631", "121.7244");
        route = shadowOf(h5).getNextStartedActivity();
        assertEquals(31.0631, route.getDoubleExtra("LATITUDE", 0), 1e-9);
        assertEquals(121.7244, route.getDoubleExtra("LONGITUDE", 0), 1e-9);
    }
}
