package com.quamevo.shanimalpark.map;

import static com.quamevo.shanimalpark.map.MapScreens.click;
import static com.quamevo.shanimalpark.map.MapScreens.markers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quamevo.backend.BackendServer;
import com.quamevo.shanimalpark.AppTestRunner;
import com.quamevo.shanimalpark.MainActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.TestSupport;
import com.quamevo.shanimalpark.db.DBUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The spot list the map's list button opens: one category's spots by distance, search, and a row's detail. */
@RunWith(AppTestRunner.class)
public class SpotlistTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
    }

    @After
    public void tearDown() {
        MapScreens.locateAt(null, null);
    }

    private static SpotlistActivity openList(MainActivity main) throws Exception {
        click(main, R.id.ib_map_spotlist);
        SpotlistActivity list = Robolectric.buildActivity(SpotlistActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return list;
    }

    /** The shown rows' texts, "name distance". */
    private static List<String> rows(SpotlistActivity list) {
        RecyclerView rows = list.findViewById(R.id.rv_sopt);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            shown.add(((TextView) row.findViewById(R.id.tv_spot_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_spot_distance)).getText());
        }
        return shown;
    }

    private static int tags(SpotlistActivity list) {
        View row = ((RecyclerView) list.findViewById(R.id.rv_sopt)).findViewHolderForAdapterPosition(0).itemView;
        int shown = 0;
        for (int id : new int[]{R.id.tv_spot_attribute1, R.id.tv_spot_attribute2, R.id.tv_spot_attribute3}) {
            shown = shown * 10 + (row.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0);
        }
        return shown;
    }

    @Test
    public void listShowsTheMapTabsCategoryNearestFirstAndSearchesByName() throws Exception {
        MainActivity main = MapScreens.openMap();
        // near the park's north-west corner, some spots lie under and some over a kilometre away
        MapScreens.locateAt("31.0680", "121.7190");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        SpotlistActivity list = openList(main);
        assertEquals(Arrays.asList("金丝猴馆 约867m", "大熊猫馆 约1.1km", "长颈鹿园 约1.5km", "狮虎山 约1.5km", "车行区入口 约1.6km"), rows(list));

        click(list, R.id.ib_map_search);
        assertEquals(View.GONE, list.findViewById(R.id.ll_menutype).getVisibility());
        ((EditText) list.findViewById(R.id.et_search)).setText("卫生间");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("北门卫生间 约906m", "南门卫生间 约1.6km"), rows(list));

        ((RecyclerView) list.findViewById(R.id.rv_sopt)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.ll_spot).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(SpotDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("10", detail.getStringExtra("spot_id"));
    }

    @Test
    public void aRowShowsOnlyTheAttributeTagsOfItsOwnSpot() throws Exception {
        MainActivity main = MapScreens.openMap();
        DBUtils db = DBUtils.getInstance(main);
        db.upload("T_SPOT", new String[]{"ATTRIBUTE"}, new String[]{"9"}, new String[]{"NAME"}, new String[]{"大熊猫馆"});
        db.upload("T_SPOT", new String[]{"ATTRIBUTE"}, new String[]{"5"}, new String[]{"NAME"}, new String[]{"长颈鹿园"});
        SpotlistActivity list = openList(main);
        click(list, R.id.ib_map_search);
        EditText search = list.findViewById(R.id.et_search);
        search.setText("大熊猫");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(111, tags(list));
        search.setText("长颈鹿");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, tags(list));
        search.setText("狮虎");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, tags(list));
    }

    @Test
    public void withoutCategoriesTheMapAndTheListSayItAndStillSearch() throws Exception {
        synchronized (server.store) {
            server.store.table("scenicType").clear();
        }
        MainActivity main = MapScreens.main(MapScreens.guide(), R.id.garden_right2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(main, R.id.ib_map_search);
        ((EditText) main.findViewById(R.id.et_search)).setText("熊猫");
        assertEquals(2, markers(main).size());
        click(main, R.id.back);
        assertEquals(12, markers(main).size());

        SpotlistActivity list = openList(main);
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertEquals(list.getString(R.string.str_spoterror),
                ((TextView) error.findViewById(R.id.tv_dlgtoast_content)).getText().toString());
        click(list, R.id.ib_map_search);
        ((EditText) list.findViewById(R.id.et_search)).setText("熊猫");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rows(list).size());
    }
}
