/*
 * Works the order list that the me tab's badges open, against the test backend on a tall screen so
 * every row is laid out. Static helpers, also used by other tests, reach from the me tab into the
 * list's tab fragments, their rows and each row's nested list of lines. They also fill the reason
 * dialog and look lines up in the backend's order rows. Each test waits for the asynchronously
 * loaded lists and acts through a row's or line's buttons. It then checks both the screen and the
 * backend rows, and for started screens, the intent and its extras.
 */
package com.quamevo.shanimalpark.me;

import static com.quamevo.shanimalpark.TestSupport.row;
import static com.quamevo.shanimalpark.TestSupport.rows;
import static com.quamevo.shanimalpark.TestSupport.text;
import static com.quamevo.shanimalpark.TestSupport.waitUntil;
import static com.quamevo.shanimalpark.me.MeScreens.clickInto;
import static com.quamevo.shanimalpark.me.MeScreens.openMeTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.quamevo.backend.BackendServer;
import com.quamevo.shanimalpark.AppTestRunner;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.TestSupport;
import com.quamevo.shanimalpark.cart.ZhiFuUI;
import com.quamevo.shanimalpark.mall.ShopDetailActivity;
import com.quamevo.shanimalpark.map.RoutActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;

/** My orders from the me tab: the four tabs, paying and cancelling, refunds, routes and details, used lines. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OrdersTest {

    /** The order list as the me tab's entry opens it, signed in as the seeded visitor. */
    static OrderListActrivity openOrders(int entry) throws Exception {
        // Signs in before the tab is opened, so the tab comes up signed in. entry is the view id
        // of the me-tab item to click, such as R.id.my_notused, and it decides which tab the list
        // opens on.
        TestSupport.signIn();
        MeFragment me = openMeTab();
        return clickInto(me.getActivity(), me.getView().findViewById(entry), OrderListActrivity.class);
    }

    /** One tab's fragment. */
    static Fragment tab(OrderListActrivity orders, Class<? extends Fragment> type) {
        // Matches with isInstance and returns the first attached fragment of that class. It fails
        // the test instead of returning null.
        for (Fragment fragment : orders.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError(type + " not shown");
    }

    static ListView list(OrderListActrivity orders, Class<? extends Fragment> type) {
        // Every tab's list has the same id, orderlist_lv. The tab's fragment is found first so the
        // right one is returned and not whichever the activity's own lookup would reach first.
        return tab(orders, type).getView().findViewById(R.id.orderlist_lv);
    }

    /** A row's nested list of order lines. */
    static ListView lines(View row) {
        return row.findViewById(R.id.order_list);
    }

    /** Types the reason into the latest reason dialog and confirms it. */
    static Dialog confirmReason(String reason) {
        // Takes the latest dialog Robolectric recorded, so it must run right after the click that
        // opens the reason dialog. The dialog is returned so callers can later wait for it to
        // close.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_reason)).setText(reason);
        dialog.findViewById(R.id.btn_dlgprompt_determine).performClick();
        return dialog;
    }

    /** The backend's order line with this id. */
    static JsonObject line(BackendServer server, int id) {
        // Walks every order, then each order's orderlist of shops, then each shop's lsitdetais
        // lines, and returns the line with a matching id. It returns null when no order holds that
        // id, as after a line is deleted.
        for (JsonObject order : rows("orders")) {
            for (JsonElement shop : order.getAsJsonArray("orderlist")) {
                for (JsonElement line : shop.getAsJsonObject().getAsJsonArray("lsitdetais")) {
                    if (line.getAsJsonObject().get("id").getAsInt() == id) {
                        return line.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    @Test
    public void meTabEntryOpensItsTabAndEveryTabListsTheUsersOrders() throws Exception {
        TestSupport.server();
        // Opened from the to-use entry, the pager starts on page 1. All four tabs are still looked
        // up, so their fragments must be attached.
        OrderListActrivity orders = openOrders(R.id.my_notused);
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.order_viewPager)).getCurrentItem());
        ListView pay = list(orders, OrderDfkListFragment.class);
        ListView use = list(orders, OrderDsyListFragment.class);
        ListView used = list(orders, OrderYsyListFragment.class);
        ListView after = list(orders, OrderShListFragment.class);
        // The four tabs and the to-pay badge load separately, so the test waits for every count
        // before any assertion.
        waitUntil(() -> pay.getChildCount() == 2 && use.getChildCount() == 2 && used.getChildCount() == 2
                && after.getChildCount() == 1 && "2".equals(text(orders, R.id.order_pay_num)));
        // newest first; another visitor's unpaid order is not listed
        assertEquals("订单号:G20240501002", text(pay.getChildAt(0), R.id.tv_code));
        assertEquals("待付款", text(pay.getChildAt(0), R.id.tv_status));
        assertEquals("订单号:G20240415001", text(after.getChildAt(0), R.id.tv_code));
        // to use: one row per shop; the restaurant's pickup code can be shown, the real-name tickets have none
        assertEquals("野生动物园门票", text(use.getChildAt(0), R.id.tv_code));
        assertEquals(View.GONE, use.getChildAt(0).findViewById(R.id.iv_scan).getVisibility());
        assertEquals(View.VISIBLE, use.getChildAt(1).findViewById(R.id.iv_scan).getVisibility());
        // A line's quantity is shown with an x prefix: the ticket line holds two.
        assertEquals("x2", text(lines(use.getChildAt(0)).getChildAt(0), R.id.txt_count));
    }

    @Test
    public void unpaidOrderGoesToThePayScreenStaysUnpaidAndIsCancelledWithAReason() throws Exception {
        TestSupport.server();
        OrderListActrivity orders = openOrders(R.id.my_pay);
        ListView pay = list(orders, OrderDfkListFragment.class);
        waitUntil(() -> pay.getChildCount() == 2);
        // The pay button starts ZhiFuUI, and clickInto returns that started screen so its order
        // code and amount can be read.
        ZhiFuUI payScreen = clickInto(orders, pay.getChildAt(0).findViewById(R.id.tv_gopay), ZhiFuUI.class);
        assertEquals("G20240501002", text(payScreen, R.id.zhifu_order));
        // The pay screen shows the amount as a plain number, 48.0, where the list uses the
        // currency format.
        assertEquals("48.0", text(payScreen, R.id.zhifu_money));
        // Pressing pay here completes no payment. A toast reports it unfinished, and the order's
        // backend status stays 0.
        payScreen.findViewById(R.id.zhifu_pay).performClick();
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertEquals(0, row("orders", "gcode", "G20240501002").get("status").getAsInt());

        pay.getChildAt(0).findViewById(R.id.tv_ordercancel).performClick();
        // A blank reason is refused with a toast and the dialog stays up. So confirmReason is
        // called again with a real reason on the same latest dialog, which the wait then expects
        // to close.
        Dialog dialog = confirmReason(" ");
        assertEquals("请输入取消原因！", ShadowToast.getTextOfLatestToast());
        confirmReason("行程有变");
        // After the cancel, the to-pay list reloads to one row and the badge drops from 2 to 1.
        // The remaining row is the other unpaid order, and the cancelled one's status is 5.
        waitUntil(() -> !dialog.isShowing() && pay.getChildCount() == 1 && "1".equals(text(orders, R.id.order_pay_num)));
        assertEquals("订单号:G20240501001", text(pay.getChildAt(0), R.id.tv_code));
        assertEquals(5, row("orders", "gcode", "G20240501002").get("status").getAsInt());
    }

    @Test
    public void refundRequestMovesALineToAfterSaleWhereItsApplicationShows() throws Exception {
        BackendServer server = TestSupport.server();
        OrderListActrivity orders = openOrders(R.id.my_notused);
        ListView use = list(orders, OrderDsyListFragment.class);
        ListView after = list(orders, OrderShListFragment.class);
        waitUntil(() -> use.getChildCount() == 2 && after.getChildCount() == 1);
        // The second to-use row is the restaurant. Its first line carries the refund button.
        View meal = lines(use.getChildAt(1)).getChildAt(0);
        assertEquals("申请退款", text(meal, R.id.txt_status));
        meal.findViewById(R.id.txt_status).performClick();
        Dialog dialog = confirmReason("临时有事");
        waitUntil(() -> !dialog.isShowing() && use.getChildCount() == 1 && "2".equals(text(orders, R.id.order_aftersale_num)));
        assertEquals(20, line(server, 32).get("status").getAsInt());
        assertEquals(1, row("orders", "id", "3").get("status").getAsInt());

        // pulled down, the after-sale tab lists the application beside the older one
        ((SmartRefreshLayout) tab(orders, OrderShListFragment.class).getView().findViewById(R.id.orderlist_refreshLayout)).autoRefresh(0);
        waitUntil(() -> after.getChildCount() == 2);
        View refund = after.getChildAt(1);
        assertEquals("订单号:G20240502001", text(refund, R.id.tv_code));
        assertEquals("已申请退款", text(lines(refund).getChildAt(0), R.id.txt_status));
        // The look button opens the refund info screen, which loads the application
        // asynchronously. The test waits for the reason before the other fields are checked.
        RefundServiceInfoActivity info = clickInto(orders, refund.findViewById(R.id.tv_look), RefundServiceInfoActivity.class);
        waitUntil(() -> "临时有事".equals(text(info, R.id.tv_reason)));
        assertEquals("订单编号：G20240502001", text(info, R.id.tv_code));
        assertEquals("已申请退款", text(info, R.id.tv_status));
        assertEquals("微信支付：￥48.00", text(info, R.id.tv_price));
    }

    @Test
    public void toUseRowsRouteToTheShopShowThePickupCodeAndOpenTheOrderDetails() throws Exception {
        TestSupport.server();
        OrderListActrivity orders = openOrders(R.id.my_notused);
        ListView use = list(orders, OrderDsyListFragment.class);
        waitUntil(() -> use.getChildCount() == 2);
        // The location button starts RoutActivity with the shop's coordinates as double extras.
        // getNextStartedActivity reads that intent without running the route screen.
        use.getChildAt(0).findViewById(R.id.iv_loacation).performClick();
        Intent route = shadowOf(orders).getNextStartedActivity();
        assertEquals(RoutActivity.class.getName(), route.getComponent().getClassName());
        assertEquals(31.0598, route.getDoubleExtra("LATITUDE", 0), 1e-9);
        assertEquals(121.7262, route.getDoubleExtra("LONGITUDE", 0), 1e-9);

        use.getChildAt(1).findViewById(R.id.iv_scan).performClick();
        Intent scan = shadowOf(orders).getNextStartedActivity();
        assertEquals(ScanWebActivity.class.getName(), scan.getComponent().getClassName());
        // the pickup code's address is a QR image of the order's code
        BufferedImage qr = ImageIO.read(new URL(scan.getStringExtra("qrcode")));
        // getRGB returns every pixel as an ARGB int in row order, the form RGBLuminanceSource
        // takes.
        int[] pixels = qr.getRGB(0, 0, qr.getWidth(), qr.getHeight(), null, 0, qr.getWidth());
        assertEquals("G20240502001-430", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
        assertEquals("3", scan.getStringExtra("shoptype"));

        // Tapping a nested line opens the order details, whose own list of lines loads
        // asynchronously.
        OrderDetailsActivity details = clickInto(orders, lines(use.getChildAt(0)).getChildAt(0), OrderDetailsActivity.class);
        ListView children = details.findViewById(R.id.orderdetails_list);
        waitUntil(() -> children.getChildCount() == 2);
        assertEquals("订单编号:G20240502001", text(details, R.id.tv_code));
        assertEquals("张游客", text(details, R.id.tv_uname));
        assertEquals("野生动物园门票", text(details, R.id.tv_shopname));
        // The second child line shows its use date and its to-use status.
        assertEquals("2030-05-03使用", text(children.getChildAt(1), R.id.txt_utime));
        assertEquals("待使用", text(children.getChildAt(1), R.id.txt_status));
    }

    @Test
    public void usedLineIsDeletedAndTheYearCardOpensItsUpgrade() throws Exception {
        BackendServer server = TestSupport.server();
        OrderListActrivity orders = openOrders(R.id.my_used);
        ListView used = list(orders, OrderYsyListFragment.class);
        waitUntil(() -> used.getChildCount() == 2);
        View card = lines(used.getChildAt(1)).getChildAt(0);
        // Only the year-card line shows the upgrade button. The line in the first used row keeps
        // it GONE.
        assertEquals(View.GONE, lines(used.getChildAt(0)).getChildAt(0).findViewById(R.id.tv_upload_card).getVisibility());
        card.findViewById(R.id.tv_upload_card).performClick();
        // The upgrade starts ShopDetailActivity with shop id, sku id and a count of 1 as extras.
        Intent upgrade = shadowOf(orders).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), upgrade.getComponent().getClassName());
        assertEquals("418", upgrade.getStringExtra("shopid"));
        assertEquals("1701", upgrade.getStringExtra("skuid"));
        assertEquals(1, upgrade.getIntExtra("count", 0));

        lines(used.getChildAt(0)).getChildAt(0).findViewById(R.id.tv_delete).performClick();
        waitUntil(() -> used.getChildCount() == 1);
        assertEquals("年卡中心", text(used.getChildAt(0), R.id.tv_code));
        assertEquals(null, line(server, 41));
        assertFalse(line(server, 42) == null);
    }
}
