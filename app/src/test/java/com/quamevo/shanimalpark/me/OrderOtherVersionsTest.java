/*
 * Starts screens directly with Robolectric, as their callers would, signed in against the test
 * backend. A tall h2000dp screen lets the lists' rows fit, so getChildCount counts them. One test
 * opens the all-orders list with type -1, rebinds a row to check its first button, and cancels an
 * unpaid order through the reason dialog. It also opens and leaves the refund-service screen. The
 * other seeds a product and a shop favourite straight through OrderRulesTest.call, reads them in
 * the attention screen's two tabs, and removes a news favourite from the collection screen.
 */
package com.quamevo.shanimalpark.me;

import static com.quamevo.shanimalpark.TestSupport.row;
import static com.quamevo.shanimalpark.TestSupport.rows;
import static com.quamevo.shanimalpark.TestSupport.text;
import static com.quamevo.shanimalpark.TestSupport.waitUntil;
import static com.quamevo.shanimalpark.me.MeScreens.idle;
import static com.quamevo.shanimalpark.me.OrderRulesTest.call;
import static com.quamevo.shanimalpark.me.OrdersTest.confirmReason;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.quamevo.shanimalpark.AppTestRunner;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The order and favourite screens nothing in the app starts, started as their callers would. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OrderOtherVersionsTest {

    @Test
    public void allOrdersListsEveryOrderAndCancelsAnUnpaidOne() throws Exception {
        TestSupport.server();
        TestSupport.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeAllOrderActivity.class).putExtra("type", "-1");
        MeAllOrderActivity all = Robolectric.buildActivity(MeAllOrderActivity.class, intent).setup().get();
        RecyclerView rows = all.findViewById(R.id.rv_me_order);
        // With type -1 the list holds orders of every state: five rows once loaded.
        waitUntil(() -> rows.getChildCount() == 5);
        assertEquals("全部订单", text(all, R.id.title));
        assertEquals("订单号：G20240501002", text(rows.getChildAt(3), R.id.id_store_name));
        assertEquals("￥48.00", text(rows.getChildAt(3), R.id.price_id));
        // a row that showed the order awaiting delivery, shown again for the one awaiting receipt: its logistics
        // button sends no reminder
        RecyclerView.Adapter adapter = rows.getAdapter();
        // A fresh holder is created and bound by hand so one view can be bound to position 2 and
        // then to position 1, as recycling would. The first button's label is checked after each
        // bind.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, adapter.getItemViewType(2));
        adapter.bindViewHolder(holder, 2);
        assertEquals("催单", text(holder.itemView, R.id.tv_order1));
        adapter.bindViewHolder(holder, 1);
        assertEquals("查看物流", text(holder.itemView, R.id.tv_order1));
        // Counting the shown dialogs before and after the click checks that the rebound logistics
        // button opens no dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        holder.itemView.findViewById(R.id.tv_order1).performClick();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        // Row 3 is the unpaid order G20240501002. Its third button opens the reason dialog that
        // confirmReason fills and confirms.
        rows.getChildAt(3).findViewById(R.id.tv_order3).performClick();
        confirmReason("不想去了");
        waitUntil(() -> rows.getChildCount() == 4);
        // Once cancelled, the order's row leaves the list and its backend status becomes 5.
        assertEquals(5, row("orders", "id", "2").get("status").getAsInt());

        // The refund-service screen is built with no extras. Its back button finishes it, checked
        // after idle() has run pending work.
        RefundServiceActivity refund = Robolectric.buildActivity(RefundServiceActivity.class).setup().get();
        assertEquals("退款服务", text(refund, R.id.title));
        refund.findViewById(R.id.back).performClick();
        idle();
        assertTrue(refund.isFinishing());
    }

    /** The list of the attention screen's shown tab. */
    private static RecyclerView attentionList(MeAttentionActivity attention, Class<?> type) {
        // Returns the rv_attention list of the first attached fragment of the given class. The
        // test fails when no such fragment is attached.
        for (Fragment fragment : attention.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.rv_attention);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    @Test
    public void attentionListsFavouriteProductsAndShopsAndNewsFavouritesAreTakenBack() throws Exception {
        TestSupport.server();
        String token = TestSupport.signIn();
        // The favourites are created by calling the backend with the session token, so the
        // attention screen has data without going through the product and shop pages.
        call("collectSpu", "token", token, "spuId", "201");
        call("coollectShop", "token", token, "shopId", "420");
        MeAttentionActivity attention = Robolectric.buildActivity(MeAttentionActivity.class).setup().get();
        // The fragment manager is searched only after idle(), so the tab fragments the screen adds
        // are attached.
        idle();
        RecyclerView goods = attentionList(attention, AttentionGoodFragment.class);
        waitUntil(() -> goods.getChildCount() == 1);
        assertEquals("熊猫公仔", text(goods.getChildAt(0), R.id.collect_name));
        // The second tab button swaps in the shop fragment, which is then looked up and waited on
        // like the first.
        attention.findViewById(R.id.tab2).performClick();
        idle();
        RecyclerView shops = attentionList(attention, AttentionStoreFragment.class);
        waitUntil(() -> shops.getChildCount() == 1);
        assertEquals("园区商店", text(shops.getChildAt(0), R.id.collect_name));

        MeCollectActivity news = Robolectric.buildActivity(MeCollectActivity.class).setup().get();
        RecyclerView saved = news.findViewById(R.id.rv_collect);
        waitUntil(() -> saved.getChildCount() == 1);
        assertEquals("大熊猫馆开放", text(saved.getChildAt(0), R.id.tv_collectname));
        // Cancelling a news favourite asks for confirmation. After the positive button, the test
        // polls the backend's newsCollections rows until none remain.
        saved.getChildAt(0).findViewById(R.id.cancel_collect).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> rows("newsCollections").isEmpty());
    }
}
