package com.quamevo.shanimalpark.platform;

import static com.quamevo.shanimalpark.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.quamevo.shanimalpark.AppTestRunner;
import com.quamevo.shanimalpark.TestSupport;
import com.quamevo.shanimalpark.constants.Constants;
import com.quamevo.shanimalpark.home.PlayVideoListActivity;
import com.quamevo.shanimalpark.home.WebActivity;
import com.quamevo.shanimalpark.home.WonderfulVideoListActivity;
import com.quamevo.shanimalpark.mall.ProductDetailActivity;
import com.quamevo.shanimalpark.mall.ShopDetailActivity;
import com.quamevo.shanimalpark.map.SpotDetailsActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import cn.jpush.android.api.JPushInterface;

/** A tapped push reaches MyReceiver as the platform's broadcast and opens the screen of its page code. */
@RunWith(AppTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aTappedPushOfEachTypeOpensItsScreen() throws Exception {
        TestSupport.server();

        Intent web = tap("1", null, "http://127.0.0.1:18080/files/act.html", "活动");
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/files/act.html", web.getStringExtra("url"));
        assertEquals("活动", web.getStringExtra("title"));
        assertTrue(web.getBooleanExtra("toMain", false));

        Intent news = tap("2", "1", null, null);
        assertEquals(WebActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("春季游园指南", news.getStringExtra("title"));
        assertTrue(news.getStringExtra("url").contains("春季推荐路线"));

        Intent spot = tap("5", "3", null, null);
        assertEquals(SpotDetailsActivity.class.getName(), spot.getComponent().getClassName());
        assertEquals("3", spot.getStringExtra("spot_id"));

        assertEquals(WonderfulVideoListActivity.class.getName(), tap("13", null, null, null).getComponent().getClassName());

        Intent video = tap("14", "2", null, null);
        assertEquals(PlayVideoListActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("2", video.getStringExtra(Constants.PUSHVIDEOID));

        // the ticket centre's shop of the push's kind (7: park tickets), the first restaurant, the topic's shop
        assertEquals("409", shop(tap("7", null, null, null)));
        assertEquals("430", shop(tap("9", null, null, null)));
        assertEquals("1", shop(tap("11", null, null, null)));

        Intent product = tap("10", "101", null, null);
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("101", product.getStringExtra("spuid"));
    }

    private static String shop(Intent started) {
        assertEquals(ShopDetailActivity.class.getName(), started.getComponent().getClassName());
        return started.getStringExtra("shopid");
    }

    /** Delivers a tapped notification as JPush does and returns the screen it starts. */
    private Intent tap(String pageCode, String extraID, String shareUrl, String bannerTitle) throws Exception {
        JSONObject msg = new JSONObject().put("pageCode", pageCode).put("extraID", extraID)
                .put("shareUrl", shareUrl).put("bannerTitle", bannerTitle);
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, new JSONObject().put("androidPushMsg", msg.toString()).toString());
        app.sendBroadcast(push);
        ShadowApplication shadow = shadowOf(app);
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadow.getNextStartedActivity()) != null);
        return started[0];
    }
}
