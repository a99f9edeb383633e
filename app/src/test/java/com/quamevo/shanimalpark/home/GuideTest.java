/*
 * Drives the guide screen under Robolectric and checks the intents it starts. Each test first
 * resets the backend and the app's static start state through HomeScreens.freshProcess, whose flag
 * decides whether the guide asks for its launch ad. It then opens the guide and reads the next
 * started activity from the activity's shadow. The ad tests wait for the popup through ad, which
 * polls the application's latest popup window, and advance the main looper's clock to drive the
 * countdown. MyApplication.isFirst is set again before each later guide is built, because the JVM
 * keeps static state between builds.
 */
package com.quamevo.shanimalpark.home;

import static com.quamevo.shanimalpark.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quamevo.shanimalpark.AppTestRunner;
import com.quamevo.shanimalpark.MainActivity;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.TestSupport;
import com.quamevo.shanimalpark.mall.DiningActivity;
import com.quamevo.shanimalpark.mall.ProductDetailActivity;
import com.quamevo.shanimalpark.mall.ShopDetailActivity;
import com.quamevo.shanimalpark.mall.TicketActivity;
import com.quamevo.shanimalpark.map.SpotDetailsActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The guide screen: its six entry buttons, the launch ad with its countdown and tap routing, the route pages. */
@RunWith(AppTestRunner.class)
public class GuideTest {

    @Test
    public void sixButtonsOpenTheirScreens() throws Exception {
        // false keeps the guide from fetching its launch ad, so no popup is put up over the
        // buttons.
        HomeScreens.freshProcess(false);
        // Only the intent is kept: every pass below builds a new guide from it, because a click
        // finishes the guide it was made on.
        Intent fromWelcome = TestSupport.openGuide().getIntent();
        assertEquals("official", MyApplication.ChannelName);
        // The four arrays are parallel: entry i is a button, the screen it must open, the int
        // extra that screen is checked for, and its expected value.
        int[] buttons = {R.id.garden_left1, R.id.garden_left2, R.id.garden_right1, R.id.garden_right2,
                R.id.garden_right3, R.id.garden_right4};
        Class<?>[] screens = {MainActivity.class, DiningActivity.class, TicketActivity.class, MainActivity.class,
                MainActivity.class, RecommendRouteActivity.class};
        String[] extras = {"selecttable", "is_din", "is_tic", "selecttable", "selecttable_map", "is_gga"};
        // The first value is -1, the same as the getIntExtra default, so the first button passes
        // whether MainActivity gets no "selecttable" extra or gets -1.
        int[] values = {-1, 1, 1, 2, 6, 1};
        for (int i = 0; i < buttons.length; i++) {
            GardenGuideActivity guide = Robolectric.buildActivity(GardenGuideActivity.class, fromWelcome).setup().get();
            guide.findViewById(buttons[i]).performClick();
            Intent intent = shadowOf(guide).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // The extra's name is the assertion message, so a failure names the button's extra.
            assertEquals(extras[i], values[i], intent.getIntExtra(extras[i], -1));
            // Each button also finishes the guide after starting its screen.
            assertTrue(guide.isFinishing());
        }
    }

    @Test
    public void launchAdCountsDownToMainOrIsSkipped() throws Exception {
        // true makes this start count as the process's first, so the guide requests its launch ad.
        HomeScreens.freshProcess(true);
        GardenGuideActivity guide = TestSupport.openGuide();
        // null lets any showing popup count, since none was shown before.
        PopupWindow first = ad(null);
        TextView skip = first.getContentView().findViewById(R.id.pop_break);
        // The skip label starts at 3 and drops by one for each second of idled main-looper time,
        // as the next two checks show.
        assertEquals("3跳过", skip.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2跳过", skip.getText().toString());
        // Four more seconds take the count past zero, after which the guide must have started
        // MainActivity by itself and closed the popup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        HomeScreens.next(guide, MainActivity.class);
        assertTrue(guide.isFinishing());
        assertFalse(first.isShowing());

        // the ad shows once per process; in a new one, skipping it or closing it goes straight on, once
        PopupWindow shown = first;
        // Each pass sets isFirst again so the new guide shows the ad, and passes the previous
        // popup so ad waits for the new one instead of returning the old one.
        for (int button : new int[] {R.id.pop_break, R.id.pop_cancel}) {
            MyApplication.isFirst = true;
            guide = Robolectric.buildActivity(GardenGuideActivity.class).setup().get();
            shown = ad(shown);
            shown.getContentView().findViewById(button).performClick();
            HomeScreens.next(guide, MainActivity.class);
            assertTrue(guide.isFinishing());
            // Idling past the whole countdown after a skip or close must start nothing more, so
            // MainActivity is opened once per tap, not again by the timer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertEquals(null, shadowOf(guide).getNextStartedActivity());
        }
    }

    @Test
    public void adTapRoutesByItsType() throws Exception {
        // The seeded ad, row 0 of the ads table, has type 5.
        HomeScreens.freshProcess(true);
        // type 5 (the seeded ad): the topic its url names, fetched by getEditorById and shown as HTML
        GardenGuideActivity guide = TestSupport.openGuide();
        PopupWindow shown = ad(null);
        shown.getContentView().findViewById(R.id.pop_img).performClick();
        // A type-5 tap fetches its topic before starting WebActivity, so the test polls for the
        // intent instead of reading it at once.
        waitUntil(() -> shadowOf(guide).peekNextStartedActivity() != null);
        Intent topic = HomeScreens.next(guide, WebActivity.class);
        assertEquals("五一活动专题", topic.getStringExtra("title"));
        // The "url" extra carries the topic's HTML body, not an address.
        assertEquals("<p>五一期间每天加演一场海洋剧场。</p>", topic.getStringExtra("url"));
        assertFalse(topic.getBooleanExtra("toMain", false));

        // Parallel arrays: before pass i, ad row 0 gets type types[i] and typeid typeids[i]; the
        // tap must open screens[i] with string extra keys[i] equal to values[i].
        int[] types = {1, 2, 4, 0};
        Class<?>[] screens = {ShopDetailActivity.class, ProductDetailActivity.class, SpotDetailsActivity.class,
                WebActivity.class};
        String[] keys = {"shopid", "spuid", "spot_id", "url"};
        // typeid names the shop, product or spot; a web page's address is the ad's url
        int[] typeids = {420, 101, 2, 101};
        // For type 0 the typeid 101 is not used: the expected url is "2", the seeded ad's own url
        // field.
        String[] values = {"420", "101", "2", "2"};
        for (int i = 0; i < types.length; i++) {
            // copy is false, so the seeded row itself is edited and the next ad request returns
            // the new type and typeid.
            HomeScreens.setRow("ads", 0, false, "type", types[i]);
            HomeScreens.setRow("ads", 0, false, "typeid", typeids[i]);
            MyApplication.isFirst = true;
            GardenGuideActivity next = Robolectric.buildActivity(GardenGuideActivity.class).setup().get();
            shown = ad(shown);
            shown.getContentView().findViewById(R.id.pop_img).performClick();
            // These four types start their screen right at the tap, so no wait is needed here.
            Intent intent = HomeScreens.next(next, screens[i]);
            assertEquals(keys[i], values[i], intent.getStringExtra(keys[i]));
        }
        // a web page, the last, leaves the guide for good: its ad is gone and its countdown to the main screen stopped
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // After the last pass, type 0, the popup must be hidden, and its label must still read 3
        // after five idled seconds, so the countdown did not tick after that tap.
        assertFalse(shown.isShowing());
        assertEquals("3跳过", ((TextView) shown.getContentView().findViewById(R.id.pop_break)).getText().toString());
    }

    @Test
    public void routeButtonShowsWorkdayThenHolidayRoute() throws Exception {
        // No launch ad, so the button can be tapped at once.
        HomeScreens.freshProcess(false);
        GardenGuideActivity guide = TestSupport.openGuide();
        // The fourth right button opens RecommendRouteActivity, as in the first test.
        guide.findViewById(R.id.garden_right4).performClick();
        RecommendRouteActivity route = HomeScreens.start(guide, RecommendRouteActivity.class);
        WebView workday = route.findViewById(R.id.webView_pd);
        WebView holiday = route.findViewById(R.id.webView_wd);
        // Both route pages are loaded as HTML data from the start, each naming its own map image;
        // only the workday page is visible at first.
        assertTrue(shadowOf(workday).getLastLoadDataWithBaseURL().data.contains("map_01.gif"));
        assertTrue(shadowOf(holiday).getLastLoadDataWithBaseURL().data.contains("map_02.gif"));
        assertEquals(View.VISIBLE, workday.getVisibility());

        RecyclerView tabs = route.findViewById(R.id.rv_map_topmenu);
        // Tapping the second tab must show the holiday page and hide the workday page.
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, holiday.getVisibility());
        assertEquals(View.INVISIBLE, workday.getVisibility());

        // The route page's back button goes on to MainActivity.
        route.findViewById(R.id.back).performClick();
        HomeScreens.next(route, MainActivity.class);
    }

    /** The guide's ad popup (another than `before`), once the queryact answer has put it up. */
    private static PopupWindow ad(PopupWindow before) throws InterruptedException {
        // Polls until a popup exists, is not the one passed in, and is showing. The caller then
        // gets the popup put up by the guide it just built.
        waitUntil(() -> latestPopup() != before && latestPopup() != null && latestPopup().isShowing());
        return latestPopup();
    }

    private static PopupWindow latestPopup() {
        // The application shadow records the most recently shown popup of any activity, so this
        // reads whichever guide showed one last.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
