/*
 * Exercises the screens the home tab leads to: the news list, the video list and player,
 * WebActivity and the date calendar, all against the seeded backend. Most tests build a screen
 * from the intent its caller started, taken through HomeScreens.next or start, and poll with
 * waitUntil because backend answers arrive asynchronously. Some change the backend's tables
 * directly through BackendServer.startShared().store or HomeScreens.setRow, or replace the app's
 * HTTP client with HomeScreens.networkDown, before acting. The liked helper tells which drawable
 * resource a row's like icon was created from.
 */
package com.quamevo.shanimalpark.home;

import static com.quamevo.shanimalpark.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quamevo.backend.BackendServer;
import com.quamevo.shanimalpark.AppTestRunner;
import com.quamevo.shanimalpark.MainActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.TestSupport;
import com.quamevo.shanimalpark.constants.Constants;
import com.quamevo.shanimalpark.home.homefragment.HomeVedioFragment;
import com.quamevo.shanimalpark.mall.ProductDetailActivity;
import com.quamevo.shanimalpark.mall.ShopDetailActivity;
import com.quamevo.shanimalpark.map.RoutActivity;
import com.quamevo.shanimalpark.map.SpotDetailsActivity;
import com.quamevo.shanimalpark.refreshLayout.BGARefreshLayout;
import com.quamevo.shanimalpark.view.CalendarInfo;

import cn.jzvd.Jzvd;

import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jcodec.api.FrameGrab;
import org.jcodec.common.io.ByteBufferSeekableByteChannel;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.scale.ColorUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The pages the home tab opens: news list, videos and their player, web pages, the date calendar. */
@RunWith(AppTestRunner.class)
public class HomePagesTest {

    @Test
    public void newsListLoadsPageByPage() throws Exception {
        HomeScreens.freshProcess(false);
        // Thirteen copies of news row 3 are added at the end, with ids 10 to 22, so the list runs
        // past its first page.
        for (int id = 10; id < 23; id++) {
            HomeScreens.setRow("news", 3, true, "id", id);
        }
        // nothing in the app opens this list (the menu has no entry 10): it starts as its menu entry would start it
        HomeNewListActivity list = Robolectric.buildActivity(HomeNewListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_homenew_list);
        BGARefreshLayout refresh = list.findViewById(R.id.rl_homelist_refresh);
        // The first page fills the list to 15 rows; one load-more call brings it to 17, and a
        // second finds nothing left and shows the end-of-list toast.
        waitUntil(() -> rows.getAdapter().getItemCount() == 15);
        // The refresh layout's load-more callback is called directly instead of being set off by a
        // scroll.
        list.onBGARefreshLayoutBeginLoadingMore(refresh);
        waitUntil(() -> rows.getAdapter().getItemCount() == 17);
        list.onBGARefreshLayoutBeginLoadingMore(refresh);
        assertEquals("已经到底了！", ShadowToast.getTextOfLatestToast());

        rows.getChildAt(0).findViewById(R.id.rl_homenew_list).performClick();
        // Row 0 of the list must open the detail of news id "1", passed as a string extra.
        assertEquals("1", HomeScreens.next(list, HomeNewsDetailActivity.class).getStringExtra("newdetail_id"));
    }

    @Test
    public void videoListShowsAndTogglesTheVisitorsLikes() throws Exception {
        HomeScreens.freshProcess(false);
        // The like marks checked below belong to the signed-in visitor.
        TestSupport.signIn();
        MainActivity main = HomeScreens.openHome();
        HomeScreens.tab(main, HomeVedioFragment.class).findViewById(R.id.tv_more).performClick();
        WonderfulVideoListActivity list = HomeScreens.start(main, WonderfulVideoListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_video_list);
        // the four videos not withdrawn, newest first; the visitor liked the second
        waitUntil(() -> rows.getAdapter().getItemCount() == 4 && rows.getChildCount() > 1 && liked(rows, 1, R.mipmap.ic_like_red2));
        assertEquals("大熊猫吃竹子", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_video_title)).getText().toString());
        assertFalse(liked(rows, 0, R.mipmap.ic_like_red2));

        // Liking row 0 and then un-liking row 1 adds one like and removes one, so the videoGreats
        // table must end with one row.
        rows.getChildAt(0).findViewById(R.id.iv_like).performClick();
        waitUntil(() -> liked(rows, 0, R.mipmap.ic_like_red2));
        rows.getChildAt(1).findViewById(R.id.iv_like).performClick();
        waitUntil(() -> !liked(rows, 1, R.mipmap.ic_like_red2));
        assertEquals(1, BackendServer.startShared().store.table("videoGreats").size());

        // The player receives the tapped index, 1, and the whole four-item list as extras.
        rows.getChildAt(1).performClick();
        Intent player = HomeScreens.next(list, PlayVideoListActivity.class);
        assertEquals(1, player.getIntExtra(Constants.VIDEOBEANINDEX, -1));
        assertEquals(4, ((List<?>) player.getSerializableExtra(Constants.VIDEOBEANLIST)).size());
    }

    @Test
    public void playerShowsItsVideoAndTakesALike() throws Exception {
        HomeScreens.freshProcess(false);
        TestSupport.signIn();
        MainActivity main = HomeScreens.openHome();
        View videos = HomeScreens.tab(main, HomeVedioFragment.class);
        ((ViewGroup) ((RecyclerView) videos.findViewById(R.id.rv_home_introduce)).getChildAt(0)).getChildAt(0).performClick();
        PlayVideoListActivity player = HomeScreens.start(main, PlayVideoListActivity.class);
        RecyclerView pages = player.findViewById(R.id.rv_play_video_list);
        waitUntil(() -> pages.getChildCount() > 0);
        View page = pages.getChildAt(0);
        assertEquals("大熊猫吃竹子", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("下一个视频：长颈鹿喂食", ((TextView) page.findViewById(R.id.tv_next_video_title)).getText().toString());
        assertEquals("2026年05月05日 10:00", ((TextView) page.findViewById(R.id.tv_video_date)).getText().toString());
        // the page hands its player the first video; each seeded video is an MP4 clip of its own solid colour
        assertEquals(TestSupport.row("videos", "id", 1).get("videoUrl").getAsString(),
                ((Jzvd) page.findViewById(R.id.jzvdStd)).jzDataSource.getCurrentUrl());
        Set<List<Integer>> colours = new HashSet<>();
        for (JsonObject video : TestSupport.rows("videos")) {
            // Each seeded clip is fetched in full from its videoUrl.
            byte[] clip = new URL(video.get("videoUrl").getAsString()).openStream().readAllBytes();
            // An MP4 file's bytes 4 to 7 hold the box type "ftyp"; ISO-8859-1 maps each byte to
            // one char.
            assertEquals("ftyp", new String(clip, 4, 4, StandardCharsets.ISO_8859_1));
            // jcodec decodes the first frame in its own colour space, which is then converted to
            // RGB for the checks.
            Picture frame = FrameGrab.createFrameGrab(ByteBufferSeekableByteChannel.readFromByteBuffer(ByteBuffer.wrap(clip)))
                    .getNativeFrame();
            Picture rgb = Picture.create(frame.getWidth(), frame.getHeight(), ColorSpace.RGB);
            ColorUtil.getTransform(frame.getColor(), ColorSpace.RGB).transform(frame, rgb);
            byte[] pixels = rgb.getPlaneData(0);
            // RGB pixels are stored as repeating triples, so pixels[i % 3] is the first pixel's
            // value for the same channel as byte i; all within 4 of it means a single-coloured
            // frame, with room for codec rounding.
            for (int i = 0; i < pixels.length; i++) {
                assertEquals(pixels[i % 3], pixels[i], 4);
            }
            // The first pixel's three channels stand for the clip's colour.
            colours.add(Arrays.asList((int) pixels[0], (int) pixels[1], (int) pixels[2]));
        }
        // Five distinct colours are expected among the seeded clips.
        assertEquals(5, colours.size());

        // The backend's list itself is held, so its size can be polled after the tap.
        List<?> likes = BackendServer.startShared().store.table("videoGreats");
        page.findViewById(R.id.iv_like).performClick();
        // The table already has one like, so the new like makes two.
        waitUntil(() -> likes.size() == 2);
        // The player's liked icon is ic_like_red, not the list's ic_like_red2.
        assertTrue(liked(pages, 0, R.mipmap.ic_like_red));

        // from a push message: the video it names, looked up in the whole list
        Intent push = new Intent(main, PlayVideoListActivity.class).putExtra(Constants.PUSHVIDEOID, "3");
        PlayVideoListActivity pushed = Robolectric.buildActivity(PlayVideoListActivity.class, push).setup().get();
        RecyclerView pushedPages = pushed.findViewById(R.id.rv_play_video_list);
        // Position 2 being laid out shows the player has moved to it.
        waitUntil(() -> pushedPages.getLayoutManager() != null && pushedPages.getLayoutManager().findViewByPosition(2) != null);
        View third = pushedPages.getLayoutManager().findViewByPosition(2);
        assertEquals("海狮表演", ((TextView) third.findViewById(R.id.tv_title)).getText().toString());

        // a like that does not reach the server is told as failed, not as the earlier like's result
        HomeScreens.networkDown();
        // The previous like tap was less than a second ago, so the double-tap guard is cleared or
        // this tap would be dropped.
        HomeScreens.allowClick();
        page.findViewById(R.id.iv_like).performClick();
        // Passes only once a showing prompt dialog carries the http_fail text.
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(prompt -> prompt.isShowing()
                && prompt.findViewById(R.id.tv_dlgprompt_content) != null && player.getString(R.string.http_fail)
                .equals(((TextView) prompt.findViewById(R.id.tv_dlgprompt_content)).getText().toString())));
    }

    @Test
    public void webPageShowsUrlOrHtmlAndFollowsItsLinks() throws Exception {
        HomeScreens.freshProcess(false);
        String host = "http://127.0.0.1:18080/";
        // The "url" extra here is HTML, so it must be loaded as data, not as an address.
        WebActivity html = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("url", "<p>春季推荐路线</p>")
                .putExtra("title", "春季游园指南")).setup().get();
        assertTrue(shadowOf((WebView) html.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data.contains("<p>春季推荐路线</p>"));

        // A real address must go to loadUrl, and the title extra becomes the back label's text.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("url", host + "showtime")
                .putExtra("title", "场馆时间").putExtra("toMain", true)).setup().get();
        WebView web = page.findViewById(R.id.web);
        assertEquals(host + "showtime", shadowOf(web).getLastLoadedUrl());
        assertEquals("场馆时间", ((TextView) page.findViewById(R.id.back_text)).getText().toString());

        // The WebViewClient is called directly with the app's link schemes, instead of through a
        // page.
        WebViewClient links = shadowOf(web).getWebViewClient();
        // returnthere1 is handled by the app (true) and opens the route screen with fixed
        // coordinates and a distance.
        assertTrue(links.shouldOverrideUrlLoading(web, "returnthere1:||"));
        Intent route = HomeScreens.next(page, RoutActivity.class);
        assertEquals(121.725175, route.getDoubleExtra("LONGITUDE", 0), 1e-9);
        assertEquals(31.062687, route.getDoubleExtra("LATITUDE", 0), 1e-9);
        assertNotNull(route.getStringExtra("DISTANCE"));
        // letgoshop opens shop 411.
        links.shouldOverrideUrlLoading(web, "letgoshop:||");
        assertEquals("411", HomeScreens.next(page, ShopDetailActivity.class).getStringExtra("shopid"));
        // gopage1 opens the spot named by its second value, 5.
        links.shouldOverrideUrlLoading(web, "gopage1:go:?0:?5");
        assertEquals("5", HomeScreens.next(page, SpotDetailsActivity.class).getStringExtra("spot_id"));
        // gopage2 opens the product named by its second value, 3.
        links.shouldOverrideUrlLoading(web, "gopage2:go:?2:?3");
        assertEquals("3", HomeScreens.next(page, ProductDetailActivity.class).getStringExtra("spuid"));
        // a topic link opens the shop of the current topic (gettopicshop)
        links.shouldOverrideUrlLoading(web, "gopage3:go:?11:?0");
        // The topic's shop is fetched first, so the intent is polled for.
        waitUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals("420", HomeScreens.next(page, ShopDetailActivity.class).getStringExtra("shopid"));
        // An ordinary page on the host is not taken over (false), so the WebView loads it itself.
        assertFalse(links.shouldOverrideUrlLoading(web, host + "zoointroduce"));
    }

    @Test
    public void dateCalendarClosesOnADate() throws Exception {
        HomeScreens.freshProcess(false);
        ArrayList<CalendarInfo> dates = new ArrayList<>();
        // One marked date handed to the calendar, with its label.
        dates.add(new CalendarInfo(2026, 5, 1, "闭园"));
        SelectDateActivity calendar = Robolectric.buildActivity(SelectDateActivity.class,
                new Intent().putParcelableArrayListExtra("select_date", dates)).setup().get();
        // The month grid's third child is the view the taps go to.
        View month = ((ViewGroup) calendar.findViewById(R.id.gridMonthView)).getChildAt(2);
        // Seven day columns make a cell width/7 wide, and the touch uses the same size for rows:
        // with width 700, cell is 100 and the tap lands at (350, 250), the middle of column 3, row
        // 2.
        float cell = month.getWidth() / 7f;
        long now = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, cell * 3.5f, cell * 2.5f, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, cell * 3.5f, cell * 2.5f, 0));
        // A tap on a date must finish the calendar.
        assertTrue(calendar.isFinishing());
    }

    private static boolean liked(RecyclerView rows, int row, int icon) {
        ImageView like = rows.getChildAt(row).findViewById(R.id.iv_like);
        // The drawable's source resource id is compared with icon, which tells liked from not
        // liked.
        return shadowOf(like.getDrawable()).getCreatedFromResId() == icon;
    }
}
