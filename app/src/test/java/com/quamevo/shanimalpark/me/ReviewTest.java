/*
 * Drives a review from the orders screen's used tab to the server and back. openReview waits for
 * the tab's two orders and taps the first line's review button. rate touches the custom RatingBar
 * at a fraction of its width. Each test then types text, sends, and checks the row the test server
 * stored. The first test also checks the refused empty send, the line's new state and the product
 * page's review list; the second first attaches a gallery photo through the picker chain and
 * checks the uploaded file.
 */
package com.quamevo.shanimalpark.me;

import static com.quamevo.shanimalpark.TestSupport.row;
import static com.quamevo.shanimalpark.TestSupport.rows;
import static com.quamevo.shanimalpark.TestSupport.text;
import static com.quamevo.shanimalpark.TestSupport.waitUntil;
import static com.quamevo.shanimalpark.me.MeScreens.clickInto;
import static com.quamevo.shanimalpark.me.MeScreens.find;
import static com.quamevo.shanimalpark.me.MeScreens.forResult;
import static com.quamevo.shanimalpark.me.MeScreens.type;
import static com.quamevo.shanimalpark.me.OrdersTest.lines;
import static com.quamevo.shanimalpark.me.OrdersTest.list;
import static com.quamevo.shanimalpark.me.OrdersTest.openOrders;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.quamevo.shanimalpark.AppTestRunner;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.TestSupport;
import com.quamevo.shanimalpark.mall.ProductDetailActivity;
import com.quamevo.shanimalpark.view.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A review of a used line from the orders' used tab: rating and text, with or without photos. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ReviewTest {

    /** The review screen of the used children's ticket, opened from its line. */
    private static CommentActivity openReview(OrderListActrivity orders) throws Exception {
        ListView used = list(orders, OrderYsyListFragment.class);
        // The list fills from the server asynchronously, so child views are read only after both
        // orders are shown.
        waitUntil(() -> used.getChildCount() == 2);
        return clickInto(orders, lines(used.getChildAt(0)).getChildAt(0).findViewById(R.id.tv_comment), CommentActivity.class);
    }

    private static void rate(CommentActivity review, float part) {
        RatingBar bar = review.findViewById(R.id.rating_comment);
        // One down event at y 1 is enough for the bar to take a rating, and x picks the stars: 0.7
        // of the width is stored as score 4 and the full width as score 5, as the two tests
        // assert.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, bar.getWidth() * part, 1, 0));
    }

    @Test
    public void reviewIsSentMarksTheLineReviewedAndShowsOnTheProductsPage() throws Exception {
        TestSupport.server();
        OrderListActrivity orders = openOrders(R.id.my_used);
        CommentActivity review = openReview(orders);
        assertEquals("儿童票", text(review, R.id.tv_name));
        assertEquals("￥65.0", text(review, R.id.tv_price));
        // Sending before any rating or text is refused with a toast, and the screen stays open.
        review.findViewById(R.id.btn_resit).performClick();
        assertEquals("原因不能为空!", ShadowToast.getTextOfLatestToast());
        MeScreens.idle();

        rate(review, 0.7f);
        type(review, R.id.edit_comment, "孩子玩得很开心");
        review.findViewById(R.id.btn_resit).performClick();
        // The screen closes only after the server accepts the review, so the test waits for it.
        waitUntil(review::isFinishing);
        // the used tab hears of it and reloads: the line is reviewed
        ListView used = list(orders, OrderYsyListFragment.class);
        waitUntil(() -> "已评价".equals(text(lines(used.getChildAt(0)).getChildAt(0), R.id.tv_comment)));
        // The reviewed line keeps its button but disables it.
        assertFalse(lines(used.getChildAt(0)).getChildAt(0).findViewById(R.id.tv_comment).isEnabled());
        JsonObject comment = row("comments", "content", "孩子玩得很开心");
        // spuid 102 is the product whose page is opened below to find this review.
        assertEquals(102, comment.get("spuid").getAsInt());
        assertEquals(4, comment.get("score").getAsInt());
        assertEquals("张游客", comment.get("name").getAsString());
        // the product's page lists it first
        Intent product = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("spuid", "102");
        // The spuid goes in as a string extra, and the review list loads asynchronously, hence the
        // wait for a non-empty adapter.
        ListView reviews = Robolectric.buildActivity(ProductDetailActivity.class, product).setup().get().findViewById(R.id.pd_evaluationlv);
        waitUntil(() -> reviews.getAdapter() != null && reviews.getAdapter().getCount() > 0);
        assertEquals("孩子玩得很开心", text(reviews.getAdapter().getView(0, null, reviews), R.id.comment_content));
    }

    /**
     * Native graphics mode runs Android's bitmap code for real under Robolectric, so the image the
     * screen uploads is an actual PNG file that the last check can read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photosAreUploadedToTheBucketOnceTheTokenCameAndThenTheReviewIsSent() throws Exception {
        TestSupport.server();
        OrderListActrivity orders = openOrders(R.id.my_used);
        CommentActivity review = openReview(orders);
        MeDevice.galleryPhoto(review);
        GridView photos = review.findViewById(R.id.grid_img);
        // Clicking the first cell starts the photo picker for a result.
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        Intent pick = shadowOf(review).getNextStartedActivityForResult().intent;
        // Robolectric does not run a started activity, so the picker is built from the captured
        // intent and its result is handed back to the review by hand.
        UserHeadimgSetDialogActivity2 picker = Robolectric.buildActivity(UserHeadimgSetDialogActivity2.class, pick).setup().get();
        forResult(picker, R.id.headimg_album, ImageGridActivity.class,
                grid -> find(grid.getWindow().getDecorView(), GridView.class).performItemClick(null, 0, 0));
        waitUntil(picker::isFinishing);
        // Without this step the review never learns of the pick.
        shadowOf(review).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The grid has two cells once the picked photo is added.
        waitUntil(() -> photos.getChildCount() == 2);

        rate(review, 1f);
        type(review, R.id.edit_comment, "熊猫很可爱");
        review.findViewById(R.id.btn_resit).performClick();
        waitUntil(review::isFinishing);
        List<JsonObject> comments = rows("comments");
        // The review just sent is the last row of the table.
        JsonObject comment = comments.get(comments.size() - 1);
        assertEquals("熊猫很可爱", comment.get("content").getAsString());
        assertEquals(5, comment.get("score").getAsInt());
        String url = comment.getAsJsonArray("imgs").get(0).getAsString();
        assertTrue(url.contains("/mandroid/"));
        byte[] png = MeDevice.read(url);
        // A PNG file begins with the byte 0x89 followed by the letters PNG, so bytes 1 to 3 read
        // as PNG in a one-byte-per-char charset.
        assertEquals("PNG", new String(png, 1, 3, "ISO-8859-1"));
    }
}
