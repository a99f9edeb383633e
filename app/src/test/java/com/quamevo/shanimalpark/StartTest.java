/*
 * Checks the start path step by step after a backend reset. The welcome screen must have written
 * 12 spots and 8 categories, and its delayed intent must name the guide. A tap on the guide must
 * then name MainActivity, and each bottom tab button must bring its fragment into view.
 */
package com.quamevo.shanimalpark;

import static com.quamevo.shanimalpark.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import com.quamevo.shanimalpark.cart.CartFragment;
import com.quamevo.shanimalpark.db.DBUtils;
import com.quamevo.shanimalpark.home.GardenGuideActivity;
import com.quamevo.shanimalpark.home.NewHomeFragment;
import com.quamevo.shanimalpark.mall.MallFragment;
import com.quamevo.shanimalpark.map.MapFragment;
import com.quamevo.shanimalpark.me.MeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The app's start: the welcome screen syncs the spots, the guide opens the main screen and its five tabs. */
@RunWith(AppTestRunner.class)
public class StartTest {

    @Test
    public void welcomeSyncsSpotsThenGuideOpensMainWithItsFiveTabs() throws Exception {
        TestSupport.server();
        WelcomeActivity welcome = TestSupport.launch();
        DBUtils db = DBUtils.getInstance(welcome);
        // These counts follow the data that server() resets the backend to, so changing that data
        // means changing them.
        assertEquals(12, db.queryList("T_SPOT", new String[]{"NAME"}, null, null).size());
        assertEquals(8, db.queryList("T_CATEGOUR", new String[]{"NAME"}, null, null).size());
        Intent toGuide = TestSupport.guideStart(welcome);
        // Only the target class is checked; the same intent is then used as-is to build the guide.
        assertEquals(GardenGuideActivity.class.getName(), toGuide.getComponent().getClassName());

        GardenGuideActivity guide = Robolectric.buildActivity(GardenGuideActivity.class, toGuide).setup().get();
        guide.findViewById(R.id.garden_left1).performClick();
        Intent toMain = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // the tabs switch once the home tab has loaded; the last switch goes back home
        waitUntil(() -> MyApplication.isNet);
        // Parallel arrays: button i must show tabs[i], and home comes last so the screen ends
        // where it began.
        Class<?>[] tabs = {MallFragment.class, CartFragment.class, MapFragment.class, MeFragment.class, NewHomeFragment.class};
        int[] buttons = {R.id.rb_main_mall, R.id.rb_cart, R.id.rb_main_map, R.id.rb_user, R.id.rb_main_home};
        for (int i = 0; i < tabs.length; i++) {
            ((RadioButton) main.findViewById(buttons[i])).setChecked(true);
            // Idling runs what the check change posted, such as the fragment transaction, before
            // the fragment list is read.
            shadowOf(Looper.getMainLooper()).idle();
            Class<?> tab = tabs[i];
            boolean shown = false;
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                // Passes if any fragment of the tab's class is visible, meaning it is added, not
                // hidden, and has its view attached.
                shown |= tab.isInstance(fragment) && fragment.isVisible();
            }
            assertTrue(tab.getSimpleName() + " shown", shown);
        }
    }
}
