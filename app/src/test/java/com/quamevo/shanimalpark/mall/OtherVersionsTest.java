/*
 * Tests screens started directly by intent: the older DateSelActivity, the NearShopWebUI H5 host
 * and TestActivity. tap() clicks a grid item through a view taken from its adapter, then settles.
 * The date test checks that a picked day is cleared once the year or month is picked again, and
 * that confirming returns today. The H5 tests call the page's JavaScript bridge through
 * reflection, then drive the WebViewClient and the chrome client's file chooser. The last test
 * fetches the test page from the service host.
 */
package com.quamevo.shanimalpark.mall;

import static com.quamevo.shanimalpark.mall.Screens.await;
import static com.quamevo.shanimalpark.mall.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.GridView;

import com.quamevo.shanimalpark.AppTestRunner;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

/** The screens nothing starts (older versions and a test page), started directly as a host would. */
@RunWith(AppTestRunner.class)
public class OtherVersionsTest {

    private static void tap(GridView grid, int position) {
        // The view comes from the adapter, so the grid needs no layout. The position is passed as
        // both position and id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        // Settles so the click's effects are applied before the next step.
        Screens.settle();
    }

    @Test
    public void olderDatePickerForgetsTheDayWhenTheMonthChanges() throws Exception {
        TestSupport.server();
        DateSelActivity picker = Screens.open(DateSelActivity.class, new Intent().putExtra("spuid", "101"));
        GridView days = picker.findViewById(R.id.date_gv);
        await(() -> days.getAdapter() != null);
        // a day picked, then the year or the month picked again: the day has to be picked again
        for (int[] popup : new int[][]{{R.id.date_year, R.id.pop_year_gv}, {R.id.date_month, R.id.pop_month_gv}}) {
            // Picks a day, then picks the year or month again. Confirming must give the
            // pick-a-date toast and leave the picker open.
            tap(days, 0);
            click(picker, popup[0]);
            tap(picker.findViewById(popup[1]), 0);
            click(picker, R.id.date_sure);
            assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());
            assertFalse(picker.isFinishing());
        }
        // After a fresh day pick, confirming must succeed.
        tap(days, 0);
        click(picker, R.id.date_sure);
        Intent result = shadowOf(picker).getResultIntent();
        LocalDate today = LocalDate.now();
        // The first entry of each grid must give today's date. The extras are compared as unpadded
        // numbers, for example "5" for May rather than "05".
        assertEquals(today.getYear() + "/" + today.getMonthValue() + "/" + today.getDayOfMonth(),
                result.getStringExtra("year") + "/" + result.getStringExtra("month") + "/" + result.getStringExtra("day"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void h5PageBridgeFollowsTheProductForTheSignedInVisitorAndAsksForPackages() throws Exception {
        Screens.appStarted();
        NearShopWebUI h5 = Screens.open(NearShopWebUI.class,
                new Intent().putExtra("url", "file:///android_asset/h5/ProductDetails.html?id=201"));
        WebView web = h5.findViewById(R.id.wv);
        // The URL from the intent is loaded unchanged, query included.
        assertEquals("file:///android_asset/h5/ProductDetails.html?id=201", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, h5.findViewById(R.id.ll_h5_title).getVisibility());
        // the page hands the product it shows to the app, as its script does
        Object page = shadowOf(web).getJavascriptInterface("Android");
        Method showButtonA = page.getClass().getMethod("showButtonA", String.class);
        showButtonA.setAccessible(true);
        // Hands the bridge the product JSON the page would send: sid 202, shop 420, stock 3, not
        // yet a favourite.
        showButtonA.invoke(page, "{\"code\":\"0\",\"data\":{\"id\":2021,\"sid\":\"202\",\"shopid\":420,\"stock\":3,\"isfavorites\":false}}");
        CheckBox follow = h5.findViewById(R.id.h5_follow);
        click(h5, R.id.h5_follow);
        // Signed out, tapping follow gives the not-logged-in toast and the box ends unchecked.
        assertEquals("未登陆，不能收藏商品", ShadowToast.getTextOfLatestToast());
        assertFalse(follow.isChecked());

        TestSupport.signIn();
        click(h5, R.id.h5_follow);
        // Signed in, the same tap is awaited until the success toast appears, after which the box
        // is checked.
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(follow.isChecked());
        Method roupedProduct = page.getClass().getMethod("roupedProduct");
        roupedProduct.setAccessible(true);
        // Asks for the product's packages; the awaited toast says this product has none.
        roupedProduct.invoke(page);
        await(() -> "该商品没有组合商品".equals(ShadowToast.getTextOfLatestToast()));
        click(h5, R.id.h5_follow);
        // Tapping again removes the favourite, confirmed by the cancelled toast.
        await(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void h5PageOpensItsLinkOutsideAndItsFileChooserAndStopsOnItsOwnError() throws Exception {
        Screens.appStarted();
        String shop = "file:///android_asset/h5/ShopMain.html?id=420&ch=1";
        NearShopWebUI h5 = Screens.open(NearShopWebUI.class, new Intent().putExtra("url", shop));
        WebView web = h5.findViewById(R.id.wv);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // the page's function link opens its address outside the app and the page stays
        client.shouldOverrideUrlLoading(web, "file:///android_asset/h5/function%7C%7C%7Clink%7C%7C%7Chttp://127.0.0.1:18080/");
        assertEquals(Uri.parse("http://127.0.0.1:18080/"), shadowOf(h5).getNextStartedActivity().getData());
        assertEquals(shop, shadowOf(web).getLastLoadedUrl());
        // the page's own failure does not load it again (offline it would fail for ever)
        web.loadUrl("about:blank");
        // An error reported for the page's own URL must not trigger a reload.
        client.onReceivedError(web, -2, "offline", shop);
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
        // an upload field opens the picture chooser, and the picture chosen goes to the page
        Uri[] chosen = new Uri[1];
        ((NearShopWebUI.myWebChromeClient) shadowOf(web).getWebChromeClient()).openFileChooser(uri -> chosen[0] = uri);
        Intent chooser = shadowOf(h5).getNextStartedActivityForResult().intent;
        // The file chooser is started for a result with ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        // Delivering a chosen picture as the result must pass its URI on to the page's callback.
        shadowOf(h5).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://pictures/1")));
        assertEquals(Uri.parse("content://pictures/1"), chosen[0]);
    }

    @Test
    public void testPageOpensAPageOfThisMachine() throws Exception {
        TestSupport.server();
        TestActivity test = Screens.open(TestActivity.class, new Intent());
        String url = shadowOf((WebView) test.findViewById(R.id.webview)).getLastLoadedUrl();
        // The test page is loaded from the configured service host.
        assertTrue(url.startsWith(test.getString(R.string.service_host_address)));
        // Fetching that URL directly must return HTML containing the adult ticket heading.
        assertTrue(new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("<h3>成人票</h3>"));
    }
}
