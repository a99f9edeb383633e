/*
 * Drives the two spot detail screens under Robolectric against the backend that
 * TestSupport.server() starts before each test. The native screen is built either from the intent
 * the map's marker window starts or, through detail, from a bare spot_id extra. The tests then
 * read its texts, WebViews and lists and check the intents its taps start. An unknown spot must
 * raise a prompt that finishes the screen on confirm. The H5 screen is checked through its WebView
 * client: the page it loads, the script it runs when the page finishes, and the route a link
 * opens.
 */
package com.quamevo.shanimalpark.map;

import static com.quamevo.shanimalpark.TestSupport.text;
import static com.quamevo.shanimalpark.TestSupport.waitUntil;
import static com.quamevo.shanimalpark.map.MapScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.quamevo.shanimalpark.AppTestRunner;
import com.quamevo.shanimalpark.MainActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.TestSupport;
import com.quamevo.shanimalpark.image.ShowpicActivity;
import com.quamevo.shanimalpark.mall.ProductDetailActivity;
import com.quamevo.shanimalpark.mall.ShopDetailActivity;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The spot detail screens: the native one from the marker window, and the H5 one. */
@RunWith(AppTestRunner.class)
public class SpotDetailsTest {

    @Before
    public void setUp() throws Exception {
        // The spots, goods and images asserted below are read from the backend this starts.
        TestSupport.server();
    }

    /**
     * Builds the native screen for one spot id and returns once its load has settled either way:
     * the spot name is filled in, or a dialog was shown and has closed again.
     */
    private static SpotDetailsActivity detail(String spotId) throws Exception {
        Intent intent = new Intent().putExtra("spot_id", spotId);
        SpotDetailsActivity detail = Robolectric.buildActivity(SpotDetailsActivity.class, intent).setup().get();
        // && binds tighter than ||, so this reads as (a dialog exists and is no longer showing) or
        // (the name text is not empty).
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing()
                || !text(detail, R.id.tv_spotdetails_name).isEmpty());
        return detail;
    }

    @Test
    public void detailFromTheMarkerWindowShowsTheSpotAndLeadsToItsRouteAndImages() throws Exception {
        MainActivity main = MapScreens.openMap();
        MapScreens.openWindow(main, "大熊猫馆");
        click(main, R.id.btn_window_detail);
        // The detail intent is the one the window's detail button started, so the screen gets the
        // extras the map itself sets.
        SpotDetailsActivity detail = Robolectric.buildActivity(SpotDetailsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The spot loads asynchronously, so the name is empty until the reply arrives.
        waitUntil(() -> !text(detail, R.id.tv_spotdetails_name).isEmpty());
        assertEquals("大熊猫馆", text(detail, R.id.tv_spotdetails_name));
        assertEquals("146m", text(detail, R.id.tv_spotdetails_distance));
        // The content and opening-time WebViews are filled with loadDataWithBaseURL, so these
        // checks read the last HTML handed over rather than a URL.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.wv_spotdetails_content)).getLastLoadDataWithBaseURL().data.contains("三只大熊猫"));
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.wv_spotdetails_time)).getLastLoadDataWithBaseURL().data.contains("09:00"));
        // This spot has no shop link; spots 5 and 7 in the next test do.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_spotdetail_shop).getVisibility());

        // the goods of the spot's topic (the mall's gettopicid, its first page of four); a tap opens one
        RecyclerView goods = detail.findViewById(R.id.rv_spotdetail);
        // Both conditions are needed: the like section appears with the goods, and
        // findViewHolderForAdapterPosition returns null until row 0 has been bound and laid out.
        waitUntil(() -> detail.findViewById(R.id.ll_spotdetail_like).getVisibility() == View.VISIBLE
                && goods.findViewHolderForAdapterPosition(0) != null);
        assertEquals(4, goods.getAdapter().getItemCount());
        View good = goods.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("熊猫公仔", ((TextView) good.findViewById(R.id.tv_like_name)).getText().toString());
        good.findViewById(R.id.ll_like).performClick();
        Intent product = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        // The product screen is told which good was tapped only through the spuid extra.
        assertEquals("201", product.getStringExtra("spuid"));

        MapScreens.afterFastClickWindow();
        click(detail, R.id.ll_spotdetail_rout);
        // The route intent must carry the spot's coordinates and the distance shown above.
        MapScreens.assertRouteTo(shadowOf(detail).getNextStartedActivity(), 31.0598, 121.7262, "146m");

        // the banner holds the spot's two images (its empty path is dropped); a tap opens them full screen
        ViewPager pages = (ViewPager) ((Banner) detail.findViewById(R.id.banner_spotdetails)).getChildAt(0);
        // The Banner's first child is the ViewPager that holds its pages.
        assertEquals(2, pages.getAdapter().getCount());
        MapScreens.afterFastClickWindow();
        pages.getChildAt(0).performClick();
        Intent pictures = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShowpicActivity.class.getName(), pictures.getComponent().getClassName());
        // urlList is a JSON array string of the full image URLs in banner order.
        assertEquals("[\"http://127.0.0.1:18080/files/spot1_a.png\",\"http://127.0.0.1:18080/files/spot1_b.png\"]",
                pictures.getStringExtra("urlList"));
        // The default of -1 tells a missing extra apart from index 0, the page that was tapped.
        assertEquals(0, pictures.getIntExtra("checkNum", -1));
    }

    @Test
    public void detailLinksLeadToTheSpotsProductOrItsShop() throws Exception {
        // Spot 5's link reads "立即购买" and leads to a product; spot 7 below reads "进店逛逛" and leads
        // to a shop.
        SpotDetailsActivity show = detail("5");
        assertEquals("立即购买", text(show, R.id.tv_go));
        click(show, R.id.ll_spotdetail_shop);
        Intent product = shadowOf(show).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("104", product.getStringExtra("spuid"));

        // Spot 7 is opened only after the fast-click window, as before each further tap in these
        // tests.
        MapScreens.afterFastClickWindow();
        SpotDetailsActivity restaurant = detail("7");
        assertEquals("进店逛逛", text(restaurant, R.id.tv_go));
        // The opening-time row is hidden for spot 7.
        assertEquals(View.GONE, restaurant.findViewById(R.id.lin_time).getVisibility());
        click(restaurant, R.id.ll_spotdetail_shop);
        Intent shop = shadowOf(restaurant).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("430", shop.getStringExtra("shopid"));
    }

    @Test
    public void anUnknownSpotShowsTheServersMessageAndClosesOnConfirm() throws Exception {
        // detail() is not used here: its wait ends only on a closed dialog or a filled name, and
        // neither happens while this prompt stays open. This waits for the prompt's content view
        // to exist instead.
        SpotDetailsActivity detail = new Object() {
            SpotDetailsActivity open() throws Exception {
                Intent intent = new Intent().putExtra("spot_id", "99");
                SpotDetailsActivity screen = Robolectric.buildActivity(SpotDetailsActivity.class, intent).setup().get();
                waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dlgprompt_content) != null);
                return screen;
            }
        }.open();
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The prompt shows the message the server sent back for spot 99.
        assertEquals("景点不存在", ((TextView) prompt.findViewById(R.id.tv_dlgprompt_content)).getText().toString());
        prompt.findViewById(R.id.btn_dlgprompt_determine).performClick();
        // Confirming the prompt finishes the screen instead of leaving it empty.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void h5DetailAsksItsPageForItsSpotAndOpensTheRouteOfALink() throws Exception {
        SpotDetailsActivity2 detail = Robolectric.buildActivity(SpotDetailsActivity2.class,
                new Intent().putExtra("spot_id", "3")).setup().get();
        WebView page = detail.findViewById(R.id.webview);
        // The H5 screen loads a page bundled in the app's assets, not a server URL.
        assertEquals("file:///android_asset/ZooVideo/index.html", shadowOf(page).getLastLoadedUrl());
        // the WebView's part: the page loads, then its route link is followed
        shadowOf(page).getWebViewClient().onPageFinished(page, "file:///android_asset/ZooVideo/index.html");
        // Once the page has finished, the screen calls the page's paySuccess with the spot id "3"
        // as its second argument.
        assertEquals("javascript:paySuccess('1','3')", shadowOf(page).getLastLoadedUrl());

        // A route link packs id, latitude and longitude separated by ":|"; the screen turns it
        // into a route intent instead of loading it.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "route://3:|31.0551:|121.7233");
        MapScreens.assertRouteTo(shadowOf(detail).getNextStartedActivity(), 31.0551, 121.7233, "458m");
    }
}
