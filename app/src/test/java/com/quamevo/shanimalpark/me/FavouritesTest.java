/*
 * Exercises the favourites screen. Eleven products and one shop are first favourited through
 * direct backend calls, then the screen is opened from the me tab. Its two pages are fragments
 * told apart by their "type" argument, and page looks one up. drag sends raw touch events to a
 * view, and removeBySwipe uses it to slide a row open before tapping the menu text that withText
 * finds. The test checks paging by pulling the refresh layout up, that pause and resume shows only
 * the first page again, and that removals reach the collections table.
 */
package com.quamevo.shanimalpark.me;

import static com.quamevo.shanimalpark.TestSupport.rows;
import static com.quamevo.shanimalpark.TestSupport.text;
import static com.quamevo.shanimalpark.TestSupport.waitUntil;
import static com.quamevo.shanimalpark.me.MeScreens.openMeTab;
import static com.quamevo.shanimalpark.me.OrderRulesTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quamevo.shanimalpark.AppTestRunner;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** My favourites from the me tab: products and shops page by page, removed by swiping a row. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FavouritesTest {

    /**
     * Eleven ids: one more than the ten rows of a first page, so loading the second page adds
     * exactly one row.
     */
    private static final int[] PRODUCTS = {101, 102, 103, 104, 170, 181, 201, 202, 203, 204, 205};

    /** The products ("0") or shops ("1") page. */
    private static View page(MyCollectionActivity mine, String type) {
        // Any page without the requested type is skipped; if none matches, the AssertionError
        // below fails the test.
        for (Fragment page : mine.getSupportFragmentManager().getFragments()) {
            if (type.equals(page.getArguments().getString("type"))) {
                return page.getView();
            }
        }
        throw new AssertionError("no page " + type);
    }

    /** A finger down, moved a tenth of the way (past the slop), on to the end, and lifted. */
    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        // Four points: down at the start, a move a tenth of the way, a move to the end, and up
        // there. From x=0 to x=100 that is 0, 10, 100, 100.
        float[][] points = {{fromX, fromY}, {fromX + (toX - fromX) / 10, fromY + (toY - fromY) / 10}, {toX, toY}, {toX, toY}};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // All events use time 0 and meta state 0, and are dispatched straight to the view as
            // if they arrived from the screen.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], points[i][0], points[i][1], 0));
        }
        // Idling lets the work the gesture posted run before the caller checks the result.
        MeScreens.idle();
    }

    /**
     * Depth first, returns the first TextView whose text equals the given one exactly, or null
     * when none does.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Swipes the row left to uncover its menu and taps "取消收藏". */
    private static void removeBySwipe(ListView list, int position) {
        View row = list.getChildAt(position);
        // The swipe runs across the row's vertical middle, from 5 px inside the list's right edge
        // to 5 px inside its left edge.
        float y = row.getTop() + row.getHeight() / 2f;
        drag(list, list.getWidth() - 5, y, 5, y);
        // A positive scrollX shows that the row slid left to uncover its menu.
        assertTrue(row.getScrollX() > 0);
        withText(row, "取消收藏").performClick();
    }

    @Test
    public void favouritesListByPageReloadWithoutRepeatsAndGoBySwiping() throws Exception {
        TestSupport.server();
        String token = TestSupport.signIn();
        for (int spu : PRODUCTS) {
            call("collectSpu", "token", token, "spuId", String.valueOf(spu));
        }
        // The shop is favourited through the "coollectShop" call, as the backend names it.
        call("coollectShop", "token", token, "shopId", "420");
        MeFragment me = openMeTab();
        me.getView().findViewById(R.id.my_love).performClick();
        ActivityController<MyCollectionActivity> opened = Robolectric.buildActivity(MyCollectionActivity.class,
                shadowOf(me.getActivity()).getNextStartedActivity()).setup();
        ListView products = page(opened.get(), "0").findViewById(R.id.collection_rlv);
        // The first page shows ten of the eleven products.
        waitUntil(() -> products.getChildCount() == 10);
        assertEquals("明信片套装", text(products.getChildAt(1), R.id.collection_name));

        View refresh = page(opened.get(), "0").findViewById(R.id.collection_refreshLayout);
        // Dragging from near the bottom of the refresh layout to near its top pulls it up, which
        // loads the next page.
        drag(refresh, 10, refresh.getHeight() - 10, 10, 10);
        waitUntil(() -> products.getChildCount() == 11);
        // back on the screen (as from a product page) the first page is shown again, not the second one twice
        opened.pause().resume();
        // The adapter count is checked as well, since it would also count repeated rows that are
        // not laid out.
        waitUntil(() -> products.getChildCount() == 10 && products.getAdapter().getCount() == 10);

        removeBySwipe(products, 0);
        waitUntil(() -> products.getAdapter().getCount() == 9);
        // Twelve favourites were stored, and one product was removed, so eleven remain.
        assertEquals(11, rows("collections").size());

        // This tap switches the screen to the shops page.
        opened.get().findViewById(R.id.mycol_sp).performClick();
        ListView shops = page(opened.get(), "1").findViewById(R.id.collection_rlv);
        waitUntil(() -> shops.getChildCount() == 1);
        assertEquals("园区商店", text(shops.getChildAt(0), R.id.collect_name));
        removeBySwipe(shops, 0);
        waitUntil(() -> shops.getAdapter().getCount() == 0);
        // With the shop removed, ten favourites are left.
        assertEquals(10, rows("collections").size());
    }
}
