/*
 * Tests the mall tab of MainActivity against the test server. mallTab() starts the app, opens
 * MainActivity on tab 1 and waits for the hot grid to exist. Four tests build on it: the counts of
 * the hot grid, deals row and paged guess-you-like grid, the targets the banner opens, the
 * search-type popup and shortcuts, and the queryact request. One test skips the UI and calls the
 * backend directly, requiring every topic product, shop and advert picture to have its own
 * top-left colour.
 */
package com.quamevo.shanimalpark.mall;

import static com.quamevo.shanimalpark.mall.Screens.await;
import static com.quamevo.shanimalpark.mall.Screens.pull;
import static com.quamevo.shanimalpark.mall.Screens.settle;
import static com.quamevo.shanimalpark.mall.Screens.started;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.quamevo.shanimalpark.AppTestRunner;
import com.quamevo.shanimalpark.MainActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.TestSupport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The mall tab (MainActivity tab 1): its banner, search choice, shortcuts, topics and the paged guess-you-like grid. */
@RunWith(AppTestRunner.class)
public class MallTabTest {

    private MainActivity mallTab() throws Exception {
        Screens.appStarted();
        // opened on the mall tab, as the ticket centre's back button opens it
        MainActivity main = Screens.open(MainActivity.class, new Intent().putExtra("selecttable", 1));
        // The hot grid existing marks the mall tab as inflated. Callers still wait for its adapter
        // separately.
        await(() -> main.findViewById(R.id.grid_urlimg) != null);
        return main;
    }

    @Test
    public void topicsAndDealsShowTheirProductsAndGuessYouLikeLoadsMore() throws Exception {
        MainActivity main = mallTab();
        RecyclerView hot = main.findViewById(R.id.grid_urlimg);
        await(() -> hot.getAdapter() != null);
        assertEquals(6, hot.getAdapter().getItemCount());
        RecyclerView rows = main.findViewById(R.id.rv_mall);
        // Scrolling 300 px brings the deals row into layout, since the recycler only creates views
        // for rows on screen.
        rows.scrollBy(0, 300);
        await(() -> main.findViewById(R.id.rv_goods) != null);
        RecyclerView deals = main.findViewById(R.id.rv_goods);
        await(() -> deals.getAdapter() != null);
        assertEquals(5, deals.getAdapter().getItemCount());
        // The topic's "more" link must open TopicMoreActivity for topic 2.
        main.findViewById(R.id.mall_tv_now).performClick();
        assertEquals("2", started(main, TopicMoreActivity.class).getStringExtra("topicid"));

        // Brings the guess-you-like row into view so its grid is created.
        rows.scrollToPosition(3);
        await(() -> main.findViewById(R.id.grid_urlimg2) != null);
        GridView likes = main.findViewById(R.id.grid_urlimg2);
        // The first page of guess-you-like holds 10 items.
        await(() -> likes.getAdapter() != null && likes.getAdapter().getCount() == 10);
        // The pull on the refresh layout wrapping the rows must add a second page, bringing the
        // count from 10 to 12.
        pull((SmartRefreshLayout) rows.getParent(), true);
        await(() -> likes.getAdapter().getCount() == 12);
        // Item 11 comes from the second page, and tapping it must open product 311.
        likes.getAdapter().getView(11, null, likes).findViewById(R.id.mall_ll1).performClick();
        assertEquals("311", started(main, ProductDetailActivity.class).getStringExtra("spuid"));
    }

    @Test
    public void everyProductShopAndAdvertHasAPictureOfItsOwnColour() throws Exception {
        TestSupport.server();
        List<String> pictures = new ArrayList<>();
        // Topic mark 9 with size 20 lists the topic products whose pictures are collected.
        for (JsonElement item : data(TestSupport.call("gettopicmark", "mark", "9", "size", "20"))) {
            pictures.add(item.getAsJsonObject().get("img").getAsString());
        }
        // An empty shop name with size 20 lists the shops.
        for (JsonElement shop : data(TestSupport.call("getshopbyname", "shopname", "", "size", "20"))) {
            pictures.add(shop.getAsJsonObject().get("imgurl").getAsString());
            // the shop screen's header slides answer too
            for (JsonElement slide : data(TestSupport.call("getShopImgList", "id", shop.getAsJsonObject().get("id").getAsString()))) {
                // Each slide only has to decode as an image. Slides are not added to pictures, so
                // their colours are not counted.
                ImageIO.read(new URL(slide.getAsJsonObject().get("imgurl").getAsString()));
            }
        }
        // Adverts come from the list inside the first element of the data array.
        for (JsonElement ad : data(TestSupport.call("queryadvert")).get(0).getAsJsonObject().getAsJsonArray("list")) {
            pictures.add(ad.getAsJsonObject().get("imgurl").getAsString());
        }
        Set<Integer> colours = new HashSet<>();
        for (String picture : pictures) {
            // The top-left pixel's RGB value stands for each picture's colour. A repeated picture
            // or colour shrinks the set.
            colours.add(ImageIO.read(new URL(picture)).getRGB(0, 0));
        }
        // 20 distinct colours are expected: 12 topic products, 6 shops and 2 adverts, each with a
        // colour of its own.
        assertEquals(12 + 6 + 2, colours.size());
    }

    /**
     * Parses a reply and returns its "data" array.
     */
    private static JsonArray data(String reply) {
        return new JsonParser().parse(reply).getAsJsonObject().getAsJsonArray("data");
    }

    @Test
    public void theMallTabAsksForItsPopUpAd() throws Exception {
        // Records the parameters sent with queryact requests, so the test can check what the tab
        // asks for.
        Map<String, String> sent = Screens.watch("queryact");
        try {
            mallTab();
            // The tab's pop-up ad request must carry ch=1.
            await(() -> "1".equals(sent.get("ch")));
        } finally {
            // Unwatched in finally, so the watch ends with this test even when the wait fails.
            Screens.unwatch("queryact");
        }
    }

    @Test
    public void bannerOpensTheShopOrProductOfEachAd() throws Exception {
        MainActivity main = mallTab();
        Banner banner = main.findViewById(R.id.mall_banner);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // Two pager children, one per advert. The first must open shop 420 and the second product
        // 201.
        await(() -> pager.getChildCount() == 2);
        pager.getChildAt(0).performClick();
        assertEquals("420", started(main, ShopDetailActivity.class).getStringExtra("shopid"));
        pager.getChildAt(1).performClick();
        assertEquals("201", started(main, ProductDetailActivity.class).getStringExtra("spuid"));
    }

    @Test
    public void searchTypeChoiceAndTheTicketAndDiningShortcuts() throws Exception {
        MainActivity main = mallTab();
        main.findViewById(R.id.title_select).performClick();
        // The supplier type in the popup. Its text must become the search screen's search_title.
        TextView shops = Screens.popup().findViewById(R.id.tv_type_gys);
        shops.performClick();
        main.findViewById(R.id.title_search).performClick();
        assertEquals(shops.getText().toString(), started(main, SearchActivity.class).getStringExtra("search_title"));
        main.findViewById(R.id.title_ticket).performClick();
        started(main, TicketActivity.class);
        main.findViewById(R.id.title_dining).performClick();
        started(main, DiningActivity.class);
    }
}
