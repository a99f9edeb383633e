/*
 * Checks what MainActivity's home tab loads from the seeded backend and where its parts lead. Most
 * tests go through HomeScreens.openHome, which opens the main screen from the guide and waits
 * until every section has data, then read adapters and views or tap an item and read the intent
 * started next through HomeScreens.next. Others set conditions first: emptied local spot tables, a
 * news row removed, one endpoint answered by a web page, or an HTTP client under which every
 * request fails so stored answers must fill the tab. The private helpers tap a section's first
 * item or its more link and compare a section's count and first name.
 */
package com.quamevo.shanimalpark.home;

import static com.quamevo.shanimalpark.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quamevo.backend.BackendServer;
import com.quamevo.shanimalpark.AppTestRunner;
import com.quamevo.shanimalpark.MainActivity;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.TestSupport;
import com.quamevo.shanimalpark.bean.HomeData;
import com.quamevo.shanimalpark.cart.CartActivity;
import com.quamevo.shanimalpark.constants.Constants;
import com.quamevo.shanimalpark.db.DBUtils;
import com.quamevo.shanimalpark.h5.MainH5Activity;
import com.quamevo.shanimalpark.home.homefragment.HomeAnimalShowFragment;
import com.quamevo.shanimalpark.home.homefragment.HomeHappyPlayFragment;
import com.quamevo.shanimalpark.home.homefragment.HomeInteractionFragment;
import com.quamevo.shanimalpark.home.homefragment.HomeIntroduceFragment;
import com.quamevo.shanimalpark.home.homefragment.HomeVedioFragment;
import com.quamevo.shanimalpark.mall.DiningActivity;
import com.quamevo.shanimalpark.mall.ProductDetailActivity;
import com.quamevo.shanimalpark.mall.ShopDetailActivity;
import com.quamevo.shanimalpark.mall.TicketActivity;
import com.quamevo.shanimalpark.map.SpotDetailsActivity;
import com.quamevo.shanimalpark.map.SpotlistActivity;
import com.quamevo.shanimalpark.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The home tab: what it loads from the backend, its refresh, and its replay of cached answers. */
@RunWith(AppTestRunner.class)
public class HomeTabTest {

    @Test
    public void homeTabLoadsEverySection() throws Exception {
        HomeScreens.freshProcess(false);
        GardenGuideActivity guide = TestSupport.openGuide();
        // with no categories stored yet, the home tab syncs the spots itself
        DBUtils db = DBUtils.getInstance(guide);
        db.delete("T_SPOT", null, null);
        db.delete("T_CATEGOUR", null, null);
        guide.findViewById(R.id.garden_left1).performClick();
        MainActivity main = HomeScreens.start(guide, MainActivity.class);
        // loaded waits for menu entry 5's url and for every section list to have rows.
        waitUntil(() -> HomeScreens.loaded(main));

        assertEquals(12, db.queryList("T_SPOT", new String[]{"NAME"}, null, null).size());
        assertEquals(8, db.queryList("T_CATEGOUR", new String[]{"NAME"}, null, null).size());
        // The network flag must be set after a successful load.
        assertTrue(MyApplication.isNet);
        // seven slides: the eighth entry (type 6) is the home page's share text
        Banner banner = main.findViewById(R.id.homeBanner);
        // The banner pager's adapter counts seven slides.
        assertEquals(7, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        // The share title is read back from the app's stored preferences through Util.
        assertEquals("动物园导览", Util.getDataOut(main, "share_title"));
        assertEquals("大熊猫宝宝满月啦", ((TextView) main.findViewById(R.id.scienceText)).getText().toString());
        // the menu-link chain, introduce → instruction → ticknotice → getTime → guiService, fills its entries
        CustomGridView grid = main.findViewById(R.id.gv_channel);
        String host = main.getString(R.string.service_host_address);
        // Entry i of links is menu entry i's expected url: entries 2 to 4 have none, and entry 5
        // is a fixed outside address instead of one on the service host.
        String[] links = {host + "ticketNotice", host + "showtime", null, null, null,
                "https://alipay.ymiot.net/SCPay/Index/?parkKey=YOUR_PARK_KEY", host + "zoointroduce", host + "parkNotice"};
        // The grid holds eight entries, as many as links, so the loop covers all.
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
        // the hot sale: the seeded topic of mark 24
        LinearLayout hotSale = main.findViewById(R.id.addViewLayout);
        // The hot-sale layout must grow to three rows.
        waitUntil(() -> hotSale.getChildCount() == 3);
    }

    @Test
    public void homeTabLoadsWhileAnotherTabIsShown() throws Exception {
        HomeScreens.freshProcess(false);
        GardenGuideActivity guide = TestSupport.openGuide();
        // The third button opens TicketActivity.
        guide.findViewById(R.id.garden_right1).performClick();
        TicketActivity tickets = HomeScreens.start(guide, TicketActivity.class);
        // back from the tickets opened by the guide: the main screen on its mall tab
        tickets.findViewById(R.id.back1).performClick();
        MainActivity main = HomeScreens.start(tickets, MainActivity.class);
        RecyclerView play = HomeScreens.tab(main, HomeHappyPlayFragment.class).findViewById(R.id.rv_home_introduce);
        RecyclerView theatre = HomeScreens.tab(main, HomeIntroduceFragment.class).findViewById(R.id.rv_home_threare);
        // The home sections still get their adapters while the home tab is hidden.
        waitUntil(() -> play.getAdapter() != null && theatre.getAdapter() != null);
        assertFalse(HomeScreens.home(main).isVisible());

        ((RadioButton) main.findViewById(R.id.rb_main_home)).setChecked(true);
        waitUntil(() -> HomeScreens.loaded(main));
        assertSection(main, HomeIntroduceFragment.class, R.id.rv_home_threare, "大象表演场", 2);
    }

    @Test
    public void pullToRefreshLoadsTheNewData() throws Exception {
        HomeScreens.freshProcess(false);
        MainActivity main = HomeScreens.openHome();
        // the newest hot news item is withdrawn: after a pull the next one heads the page
        ((List<?>) BackendServer.startShared().store.table("news")).remove(0);

        ((SmartRefreshLayout) main.findViewById(R.id.refreshLayout)).autoRefresh(0);
        TextView headline = main.findViewById(R.id.scienceText);
        // The headline must change to the next news item's title.
        waitUntil(() -> headline.getText().toString().equals("分享活动页领10元券"));
    }

    @Test
    public void anAnswerThatIsNoJsonLeavesOnlyItsSectionEmpty() throws Exception {
        HomeScreens.freshProcess(false);
        // Only requests whose url ends with gettopicmark get an HTML page with status 200; all
        // others reach the server.
        HomeScreens.pageAnswers("gettopicmark");
        MainActivity main = HomeScreens.openHome();
        // openHome still finishes because loaded does not check the hot sale, so the other
        // sections filled while the hot-sale layout stayed empty.
        assertEquals(0, ((LinearLayout) main.findViewById(R.id.addViewLayout)).getChildCount());
    }

    @Test
    public void cachedAnswersReplayWhenTheNetworkFails() throws Exception {
        HomeScreens.freshProcess(false);
        MainActivity online = HomeScreens.openHome();
        // The online hot sale has its three rows before the stored answer is written over with a
        // two-item one.
        waitUntil(() -> ((LinearLayout) online.findViewById(R.id.addViewLayout)).getChildCount() == 3);
        // the hot-sale answer (the mall's gettopicmark) as an earlier start stored it
        Util.saveDataInto(online, "homehotsale", "{\"code\":0,\"data\":[{\"spuid\":7,\"name\":\"熊猫玩偶\",\"img\":\"\","
                + "\"price\":0,\"oldPrice\":59.9},{\"spuid\":8,\"name\":\"园区地图册\",\"img\":\"\",\"price\":15,\"oldPrice\":20}]}");
        // From here every request fails, so the new MainActivity must fill itself from stored
        // answers.
        HomeScreens.networkDown();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout hotSale = main.findViewById(R.id.addViewLayout);
        // Also waits for the play section to have rows, since the sections fill independently.
        waitUntil(() -> hotSale.getChildCount() == 2 && ((RecyclerView) HomeScreens.tab(main, HomeHappyPlayFragment.class)
                .findViewById(R.id.rv_home_introduce)).getChildCount() > 0);

        Banner banner = main.findViewById(R.id.homeBanner);
        // The banner, headline and sections must match what the online load showed.
        assertEquals(7, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        assertEquals("大熊猫宝宝满月啦", ((TextView) main.findViewById(R.id.scienceText)).getText().toString());
        assertSection(main, HomeVedioFragment.class, R.id.rv_home_introduce, "大熊猫吃竹子", 3);
        assertSection(main, HomeInteractionFragment.class, R.id.rv_home_introduce, "长颈鹿园", 2);
        assertSection(main, HomeIntroduceFragment.class, R.id.rv_home_threare, "大象表演场", 2);
        assertSection(main, HomeAnimalShowFragment.class, R.id.rv_home_introduce, "大熊猫馆", 2);
        assertSection(main, HomeHappyPlayFragment.class, R.id.rv_home_introduce, "车行区入口", 1);
        // a hot-sale row shows the product's name and its price (the old one while the price is 0)
        assertEquals("熊猫玩偶", ((TextView) hotSale.getChildAt(0).findViewById(R.id.mall_hottitle)).getText().toString());
        // Price 0 shows the old price, 59.9, with two decimals as "59.90"; a price of 15 is shown
        // as "15.00".
        assertEquals("59.90", ((TextView) hotSale.getChildAt(0).findViewById(R.id.mall_hotprice)).getText().toString());
        assertEquals("15.00", ((TextView) hotSale.getChildAt(1).findViewById(R.id.mall_hotprice)).getText().toString());
        // Tapping a stored row opens its product, spuid 7.
        hotSale.getChildAt(0).findViewById(R.id.mall_ll).performClick();
        assertEquals("7", HomeScreens.next(main, ProductDetailActivity.class).getStringExtra("spuid"));
    }

    @Test
    public void bannerTapRoutesByType() throws Exception {
        HomeScreens.freshProcess(false);
        MainActivity main = HomeScreens.openHome();
        View banner = main.findViewById(R.id.homeBanner);
        String host = main.getString(R.string.service_host_address);
        // the seeded slides: spot, topic, product, web page, shop, web page to share, share activity
        HomeScreens.tapSlide(banner, 0);
        assertEquals("1", HomeScreens.next(main, SpotDetailsActivity.class).getStringExtra("spot_id"));
        HomeScreens.tapSlide(banner, 1);
        // The topic slide fetches its topic first, so the intent is polled for.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent topic = HomeScreens.next(main, WebActivity.class);
        assertEquals("春季游园指南", topic.getStringExtra("title"));
        assertEquals("<p>春季推荐路线：大熊猫馆、长颈鹿园、海洋剧场。</p>", topic.getStringExtra("url"));
        // The topic page has no toMain flag, while the web-page slide below sets it.
        assertFalse(topic.getBooleanExtra("toMain", false));
        HomeScreens.tapSlide(banner, 2);
        assertEquals("201", HomeScreens.next(main, ProductDetailActivity.class).getStringExtra("spuid"));
        HomeScreens.tapSlide(banner, 3);
        Intent page = HomeScreens.next(main, WebActivity.class);
        assertEquals(host + "zoointroduce", page.getStringExtra("url"));
        assertTrue(page.getBooleanExtra("toMain", false));
        HomeScreens.tapSlide(banner, 4);
        assertEquals("430", HomeScreens.next(main, ShopDetailActivity.class).getStringExtra("shopid"));
        HomeScreens.tapSlide(banner, 5);
        Intent shared = HomeScreens.next(main, WebActivity.class);
        assertEquals(host + "openTime", shared.getStringExtra("url"));
        // The share slide passes its share text as an extra.
        assertEquals("全年开放，欢迎来玩", shared.getStringExtra("shareContent"));
        HomeScreens.tapSlide(banner, 6);
        Intent share = HomeScreens.next(main, WebActivity.class);
        // The last slide opens WebActivity in the hot-banner share type with its share url.
        assertEquals(Constants.HOT_BANNER_SHARE_TYPE, share.getIntExtra("type", 0));
        assertEquals(host + "hotShare", share.getStringExtra("shareUrl"));
    }

    @Test
    public void menuGridOpensItsEightEntries() throws Exception {
        HomeScreens.freshProcess(false);
        MainActivity main = HomeScreens.openHome();
        String host = main.getString(R.string.service_host_address);
        // Entry 6's page; the end of the test checks that the nine-row list's menu reaches the
        // same page.
        String park = "https://wildpark.example/html/zooIntroduce/zooIntroduce.html";
        // Parallel arrays: tapping entry i must open screens[i] with url extra urls[i]; tickets
        // and dining get no url (null), and entry 2's url is a string resource.
        Class<?>[] screens = {TicketActivity.class, WebActivity.class, WebActivity.class, DiningActivity.class,
                WebActivity.class, WebActivity.class, WebActivity.class, WebActivity.class};
        String[] urls = {null, host + "showtime", main.getString(R.string.annualcard), null,
                "http://wildpark.example/app/tenYuan.html?from=singlemessage", host + "openTime", park, host + "zoointroduce"};
        CustomGridView grid = main.findViewById(R.id.gv_channel);
        for (int i = 0; i < urls.length; i++) {
            // performItemClick runs the grid's item listener with position i, as a tap on entry i
            // would.
            grid.performItemClick(grid.getChildAt(i), i, i);
            Intent intent = HomeScreens.next(main, screens[i]);
            assertEquals("menu " + i, urls[i], intent.getStringExtra("url"));
        }
        // the menu row of the nine-row list hands its taps to the same routing
        HomeScreens.home(main).onMenuViewClick(null, "园区介绍", 6);
        assertEquals(park, HomeScreens.next(main, WebActivity.class).getStringExtra("url"));
    }

    @Test
    public void cartButtonAndHeadlineOpenTheirScreens() throws Exception {
        HomeScreens.freshProcess(false);
        MainActivity main = HomeScreens.openHome();
        // The cart button opens CartActivity.
        main.findViewById(R.id.buttonCart).performClick();
        HomeScreens.next(main, CartActivity.class);

        // The know-more button opens the headline's news detail.
        main.findViewById(R.id.knowMoreButton).performClick();
        HomeNewsDetailActivity detail = HomeScreens.start(main, HomeNewsDetailActivity.class);
        TextView title = detail.findViewById(R.id.tv_homenew_details);
        // The detail is fetched, so the title is empty until the answer arrives.
        waitUntil(() -> title.getText().length() > 0);
        assertEquals("大熊猫宝宝满月啦", title.getText().toString());
        assertEquals("2026-05-06 09:00", ((TextView) detail.findViewById(R.id.tv2_homenew_details)).getText().toString());
        WebView content = detail.findViewById(R.id.wv_spotdetails_time);
        // The news body is loaded as HTML data.
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("体重已有两公斤"));
        // The share row must be hidden on this detail page.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_share).getVisibility());
    }

    @Test
    public void sectionTabsOpenTheirItemsAndMore() throws Exception {
        HomeScreens.freshProcess(false);
        MainActivity main = HomeScreens.openHome();
        View videos = HomeScreens.tab(main, HomeVedioFragment.class);
        // The home section's first video opens the player at index 0 with only the three videos
        // the section holds.
        tapFirst(videos, R.id.rv_home_introduce);
        Intent player = HomeScreens.next(main, PlayVideoListActivity.class);
        assertEquals(0, player.getIntExtra(Constants.VIDEOBEANINDEX, -1));
        assertEquals(3, ((List<?>) player.getSerializableExtra(Constants.VIDEOBEANLIST)).size());
        videos.findViewById(R.id.tv_more).performClick();
        HomeScreens.next(main, WonderfulVideoListActivity.class);

        // an interaction spot of type 2 opens its video page in the uni-app host
        View interaction = HomeScreens.tab(main, HomeInteractionFragment.class);
        // The first interaction spot, id 2 of type 2, opens MainH5Activity instead of a spot
        // detail.
        tapFirst(interaction, R.id.rv_home_introduce);
        Intent h5 = HomeScreens.next(main, MainH5Activity.class);
        assertEquals("2", h5.getStringExtra("spot_id"));
        // The h5Path must be the fixed video-page path for Android.
        assertEquals("http://203.0.113.10/h5_video/#/details?appType=Android", h5.getStringExtra("h5Path"));
        // The section's more link opens the spot list filtered by this type.
        assertMore(main, interaction, "动物互动");

        // The first theatre item opens spot 5.
        tapFirst(HomeScreens.tab(main, HomeIntroduceFragment.class), R.id.rv_home_threare);
        assertEquals("5", HomeScreens.next(main, SpotDetailsActivity.class).getStringExtra("spot_id"));

        View animals = HomeScreens.tab(main, HomeAnimalShowFragment.class);
        tapFirst(animals, R.id.rv_home_introduce);
        assertEquals("1", HomeScreens.next(main, SpotDetailsActivity.class).getStringExtra("spot_id"));
        assertMore(main, animals, "动物景点");

        View play = HomeScreens.tab(main, HomeHappyPlayFragment.class);
        tapFirst(play, R.id.rv_home_introduce);
        // The first play item opens spot 12.
        assertEquals("12", HomeScreens.next(main, SpotDetailsActivity.class).getStringExtra("spot_id"));
        assertMore(main, play, "游乐");
    }

    /**
     * The double-tap guard is cleared first, since these taps follow each other within a second;
     * the first child of the first row is the part that takes the tap.
     */
    private static void tapFirst(View tab, int list) throws Exception {
        HomeScreens.allowClick();
        ((ViewGroup) ((RecyclerView) tab.findViewById(list)).getChildAt(0)).getChildAt(0).performClick();
    }

    /**
     * Clears the guard, taps the section's more link and checks the spot list gets the given type.
     */
    private static void assertMore(MainActivity main, View tab, String spotType) throws Exception {
        HomeScreens.allowClick();
        tab.findViewById(R.id.tv_more).performClick();
        assertEquals(spotType, HomeScreens.next(main, SpotlistActivity.class).getStringExtra("spotType"));
    }

    private static void assertSection(MainActivity main, Class<? extends Fragment> tab, int list,
                                      String first, int count) {
        // Fails with the section's class name as the message when its item count differs.
        RecyclerView items = HomeScreens.tab(main, tab).findViewById(list);
        assertEquals(tab.getSimpleName(), count, items.getAdapter().getItemCount());
        // The first row's second child holds the item's name; only row 0 is compared.
        TextView name = (TextView) ((ViewGroup) items.getChildAt(0)).getChildAt(1);
        assertEquals(first, name.getText().toString());
    }
}
