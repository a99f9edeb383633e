package com.quamevo.shanimalpark.map;

import static com.quamevo.shanimalpark.TestSupport.waitUntil;
import static com.quamevo.shanimalpark.map.MapScreens.click;
import static com.quamevo.shanimalpark.map.MapScreens.markers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.quamevo.shanimalpark.AppTestRunner;
import com.quamevo.shanimalpark.MainActivity;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.TestSupport;
import com.quamevo.shanimalpark.db.DBUtils;
import com.quamevo.shanimalpark.home.GardenGuideActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The map tab: category tabs and their markers, search, locate-me, the marker window and the tab's buttons. */
@RunWith(AppTestRunner.class)
public class MapFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
    }

    @After
    public void tearDown() {
        MapScreens.locateAt(null, null);
    }

    @Test
    public void guideMapButtonShowsCategoryTabsAndTheSelectedCategorysMarkers() throws Exception {
        MainActivity main = MapScreens.openMap();
        RecyclerView tabs = main.findViewById(R.id.rv_map_topmenu);
        assertEquals(5, tabs.getAdapter().getItemCount());
        for (String name : Arrays.asList("动物", "表演", "餐饮")) {
            int i = Arrays.asList("动物", "表演", "餐饮").indexOf(name);
            assertEquals(name, ((TextView) tabs.findViewHolderForAdapterPosition(i).itemView).getText().toString());
        }
        assertEquals(5, markers(main).size());

        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, markers(main).size());
    }

    @Test
    public void guideEGuideButtonOpensTheMapTabOnItsOwnTab() throws Exception {
        MainActivity main = MapScreens.main(MapScreens.guide(), R.id.garden_right3);
        waitUntil(() -> markers(main).size() > 0);
        assertTrue(MapScreens.fragment(main).isVisible());
        assertEquals(6, MainActivity.topmenu_flg);
    }

    @Test
    public void searchShowsTheSpotsWhoseNameHoldsTheTextAndBackRestoresTheTab() throws Exception {
        MainActivity main = MapScreens.openMap();
        click(main, R.id.ib_map_search);
        EditText search = main.findViewById(R.id.et_search);
        assertEquals(View.VISIBLE, search.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_menutype).getVisibility());

        search.setText("熊猫");
        assertEquals(2, markers(main).size());
        search.setText("门卫");
        assertEquals(2, markers(main).size());
        search.setText("");
        assertEquals(12, markers(main).size());

        click(main, R.id.back);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_menutype).getVisibility());
        assertEquals(5, markers(main).size());
    }

    @Test
    public void locateMeCentresOnTheUserOnlyInsideThePark() throws Exception {
        MainActivity main = MapScreens.openMap();
        assertTrue(MyApplication.flag);
        click(main, R.id.ib_map_location);
        LatLng target = MapScreens.mapView(main).getMap().getMapStatus().target;
        assertEquals(MyApplication.start.latitude, target.latitude, 1e-9);
        assertEquals(MyApplication.start.longitude, target.longitude, 1e-9);

        // the park's box is strict: its north edge is already outside
        String[][] fixes = {{"31.068202", "121.73", "false"}, {"31.0682", "121.73", "true"},
                {"31.06", "121.739134", "false"}, {"31.054997", "121.718941", "true"}, {"31.05", "121.73", "false"}};
        for (String[] fix : fixes) {
            MapScreens.locateAt(fix[0], fix[1]);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertEquals(fix[0] + "," + fix[1], Boolean.parseBoolean(fix[2]), MyApplication.flag);
            assertEquals(Double.parseDouble(fix[0]), MyApplication.start.latitude, 1e-9);
        }
        ShadowToast.reset();
        click(main, R.id.ib_map_location);
        assertEquals("不在园区内", ShadowToast.getTextOfLatestToast());
        assertEquals(target, MapScreens.mapView(main).getMap().getMapStatus().target);
    }

    @Test
    public void markerWindowShowsTheDistanceAndLeadsToTheRouteAndTheDetail() throws Exception {
        MainActivity main = MapScreens.openMap();
        MapScreens.openWindow(main, "大熊猫馆");
        assertEquals("146m", ((TextView) main.findViewById(R.id.tv_window_distance)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.start_pause).getVisibility());

        click(main, R.id.btn_window_go);
        MapScreens.assertRouteTo(shadowOf(main).getNextStartedActivity(), 31.0598, 121.7262, "146m");

        click(main, R.id.btn_window_detail);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(SpotDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("spot_id"));
    }

    @Test
    public void spotListButtonOpensTheTabsListAndItsReturnReloadsAllSpots() throws Exception {
        MainActivity main = MapScreens.openMap();
        click(main, R.id.ib_map_spotlist);
        Intent toList = shadowOf(main).getNextStartedActivity();
        assertEquals(SpotlistActivity.class.getName(), toList.getComponent().getClassName());
        assertEquals("动物", toList.getStringExtra("spotType"));
        assertEquals(3, shadowOf(main).getNextStartedActivityForResult().requestCode);

        SpotlistActivity list = Robolectric.buildActivity(SpotlistActivity.class, toList).setup().get();
        click(list, R.id.back);
        assertTrue(list.isFinishing());
        shadowOf(main).receiveResult(toList, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, markers(main).size());
    }

    @Test
    public void routesButtonShowsTheRecommendedRoutesDialog() throws Exception {
        MainActivity main = MapScreens.openMap();
        MapScreens.afterFastClickWindow();
        click(main, R.id.ib_map_route);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View workday = dialog.findViewById(R.id.webView_wd);
        View holiday = dialog.findViewById(R.id.webView_pd);
        assertEquals(View.VISIBLE, workday.getVisibility());
        assertEquals(View.INVISIBLE, holiday.getVisibility());

        ((RadioButton) dialog.findViewById(R.id.tv_pd)).setChecked(true);
        assertEquals(View.VISIBLE, holiday.getVisibility());
        assertEquals(View.INVISIBLE, workday.getVisibility());
        dialog.findViewById(R.id.tv_cha).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void spotsRefilledByTheHomeTabKeepTheirCategoryAndAudio() throws Exception {
        // the tables the welcome screen filled are gone again: the home tab fills them
        GardenGuideActivity guide = MapScreens.guide();
        DBUtils db = DBUtils.getInstance(guide);
        db.delete("T_SPOT", null, null);
        db.delete("T_CATEGOUR", null, null);
        MainActivity main = MapScreens.main(guide, R.id.garden_left1);
        waitUntil(() -> db.queryList("T_CATEGOUR", new String[]{"NAME"}, null, null).size() == 5);

        ((RadioButton) main.findViewById(R.id.rb_main_map)).setChecked(true);
        waitUntil(() -> markers(main).size() == 5 && MyApplication.flag);
        MapScreens.openWindow(main, "大熊猫馆");
        assertEquals(View.VISIBLE, main.findViewById(R.id.start_pause).getVisibility());
    }
}
