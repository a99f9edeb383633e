package com.quamevo.shanimalpark.home;

import static com.quamevo.shanimalpark.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.quamevo.shanimalpark.MainActivity;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;
import com.quamevo.backend.BackendServer;
import com.quamevo.shanimalpark.bean.HomeData;
import com.quamevo.shanimalpark.db.DBUtils;
import com.quamevo.shanimalpark.home.homefragment.HomeAnimalShowFragment;
import com.quamevo.shanimalpark.home.homefragment.HomeHappyPlayFragment;
import com.quamevo.shanimalpark.home.homefragment.HomeInteractionFragment;
import com.quamevo.shanimalpark.home.homefragment.HomeIntroduceFragment;
import com.quamevo.shanimalpark.home.homefragment.HomeVedioFragment;
import com.quamevo.shanimalpark.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.quamevo.shanimalpark.AppTestRunner;

/** The home tab: what it loads from the backend, its refresh, and its replay of cached answers. */
@RunWith(AppTestRunner.class)
public class HomeTabTest {

    @Test
    public void homeTabLoadsEverySection() throws Exception {
        HomeTests.freshProcess(false);
        GardenGuideActivity guide = HomeTests.openGuide();
        // with no categories stored yet, the home tab syncs the spots itself
        DBUtils db = DBUtils.getInstance(guide);
        db.delete("T_SPOT", null, null);
        db.delete("T_CATEGOUR", null, null);
        guide.findViewById(R.id.garden_left1).performClick();
        MainActivity main = HomeTests.start(guide, MainActivity.class);
        waitUntil(() -> HomeTests.loaded(main));

        assertEquals(12, db.queryList("T_SPOT", new String[]{"NAME"}, null, null).size());
        assertEquals(5, db.queryList("T_CATEGOUR", new String[]{"NAME"}, null, null).size());
        assertTrue(MyApplication.isNet);
        // seven slides: the eighth entry (type 6) is the home page's share text
        Banner banner = main.findViewById(R.id.homeBanner);
        assertEquals(7, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        assertEquals("动物园导览", Util.getDataOut(main, "share_title"));
        assertEquals("大熊猫宝宝满月啦", ((TextView) main.findViewById(R.id.scienceText)).getText().toString());
        // the menu-link chain, introduce → instruction → ticknotice → getTime → guiService, fills its entries
        CustomGridView grid = main.findViewById(R.id.gv_channel);
        String host = main.getString(R.string.service_host_address);
        String[] links = {host + "ticketNotice", host + "showtime", null, null, null,
                "https://alipay.ymiot.net/SCPay/Index/?parkKey=YOUR_PARK_KEY", host + "zoointroduce", host + "parkNotice"};
        assertEquals(8, grid.getAdapter().getCount());
        for (int i = 0; i < links.length; i++) {
            assertEquals("menu " + i, links[i], ((HomeData.Menu) grid.getAdapter().getItem(i)).getUrl());
        }
        // the five section tabs: hot videos, then the recommended spots of each section
        assertSection(main, HomeVedioFragment.class, R.id.rv_home_introduce, "大熊猫吃竹子", 3);
        assertSection(main, HomeInteractionFragment.class, R.id.rv_home_introduce, "长颈鹿园", 2);
        assertSection(main, HomeIntroduceFragment.class, R.id.rv_home_threare, "大象表演场", 2);
        assertSection(main, HomeAnimalShowFragment.class, R.id.rv_home_introduce, "大熊猫馆", 2);
        assertSection(main, HomeHappyPlayFragment.class, R.id.rv_home_introduce, "车行区入口", 1);
    }

    @Test
    public void pullToRefreshLoadsTheNewData() throws Exception {
        HomeTests.freshProcess(false);
        MainActivity main = HomeTests.openHome();
        // the newest hot news item is withdrawn: after a pull the next one heads the page
        ((List<?>) BackendServer.startShared().store.table("news")).remove(0);

        ((SmartRefreshLayout) main.findViewById(R.id.refreshLayout)).autoRefresh(0);
        TextView headline = main.findViewById(R.id.scienceText);
        waitUntil(() -> headline.getText().toString().equals("分享活动页领10元券"));
    }

    private static void assertSection(MainActivity main, Class<? extends android.support.v4.app.Fragment> tab, int list,
                                      String first, int count) {
        RecyclerView items = HomeTests.tab(main, tab).findViewById(list);
        assertEquals(tab.getSimpleName(), count, items.getAdapter().getItemCount());
        TextView name = (TextView) ((ViewGroup) items.getChildAt(0)).getChildAt(1);
        assertEquals(first, name.getText().toString());
    }
}
