/*
 * Drives the cart tab and the cart screen against the backend that TestSupport.server() sets up,
 * and checks both what the views show and what the backend's carts table holds afterwards.
 * Signed-in tests start from CartScreens.signedInCart, click boxes, quantity buttons and delete
 * actions, then poll with waitUntil until the shown total or row count settles before reading the
 * tables. The signed-out test fills the local cart from two product pages, whose items sit in the
 * application's prolist JSON, then signs in from checkout and checks that those items move into
 * the server cart and the local list is emptied. The tall screen set on the class keeps every list
 * row laid out, so rows() finds them all without scrolling.
 */
package com.quamevo.shanimalpark.cart;

import static com.quamevo.shanimalpark.TestSupport.row;
import static com.quamevo.shanimalpark.TestSupport.rows;
import static com.quamevo.shanimalpark.TestSupport.text;
import static com.quamevo.shanimalpark.TestSupport.waitUntil;
import static com.quamevo.shanimalpark.cart.CartScreens.click;
import static com.quamevo.shanimalpark.cart.CartScreens.collect;
import static com.quamevo.shanimalpark.cart.CartScreens.confirm;
import static com.quamevo.shanimalpark.cart.CartScreens.next;
import static com.quamevo.shanimalpark.cart.CartScreens.openCartTab;
import static com.quamevo.shanimalpark.cart.CartScreens.returnTo;
import static com.quamevo.shanimalpark.cart.CartScreens.row;
import static com.quamevo.shanimalpark.cart.CartScreens.rows;
import static com.quamevo.shanimalpark.cart.CartScreens.signedInCart;
import static com.quamevo.shanimalpark.cart.CartScreens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonObject;
import com.quamevo.shanimalpark.AppTestRunner;
import com.quamevo.shanimalpark.BaseActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.TestSupport;
import com.quamevo.shanimalpark.WelcomeActivity;
import com.quamevo.shanimalpark.bean.LocalstoreBean;
import com.quamevo.shanimalpark.mall.CalendarListviewActivity;
import com.quamevo.shanimalpark.mall.ProductDetailActivity;
import com.quamevo.shanimalpark.mall.TicketActivity;
import com.quamevo.shanimalpark.me.LoginActivity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The cart tab and the cart screen: signed in the server cart, signed out the local cart. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CartTest {

    /**
     * Runs before every test so each one works against the backend that TestSupport.server()
     * provides; the assertions read its tables through row and rows.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.server();
    }

    /**
     * Returns the total label's text, so tests compare formatted strings with two decimals such as
     * "325.00", not numbers.
     */
    private static String amount(CartFragment cart) {
        return cart.tv_amount.getText().toString();
    }

    /**
     * Reads only the row's own checkbox; the shop boxes (cb_select) and select-all (shopcar_cb)
     * are separate views.
     */
    private static boolean ticked(View row) {
        return ((CheckBox) row.findViewById(R.id.shopcar_two_item_cb)).isChecked();
    }

    /** The seeded cart shown: 2 adult + 1 child ticket selected (325.00), 2 toys not, 1 expired ticket. */
    @Test
    public void cartTabShowsTheServerCartByShopWithTheSelectedTotal() throws Exception {
        CartFragment cart = signedInCart();
        // The adapter holds one entry per shop, two here, while rows() counts sku rows across both
        // shops.
        assertEquals(2, cart.lv_store.getAdapter().getCount());
        List<View> rows = rows(cart.getView());
        assertEquals("成人票", text(rows.get(0), R.id.shopcar_two_item_tv));
        assertEquals("2", text(rows.get(0), R.id.counts_et));
        // Each row's tick mirrors the server's isselected flag for that line: the adult and child
        // tickets are ticked and the toy line in row 3 is not.
        assertTrue(ticked(rows.get(0)) && ticked(rows.get(2)) && !ticked(rows.get(3)));
        assertFalse("the expired ticket shows unselected", ticked(rows.get(1)));
        // showing the rows changed no quantity
        assertEquals(2, row("carts", "id", 1).get("count").getAsInt());
        assertEquals(1, row("carts", "id", 2).get("count").getAsInt());
        // Select-all stays off while any selectable line, here the toys, is unselected.
        assertFalse(cart.shopcar_cb.isChecked());
    }

    @Test
    public void selectionAndSelectAllFollowTheServerAndShowOnTheBoxes() throws Exception {
        CartFragment cart = signedInCart();
        // 503.00 is the earlier 325.00 plus the toy line's 178.00, and isselected for carts row 3
        // turns true, so the selection is stored on the server and not only in the view.
        click(row(cart.getView(), "熊猫公仔").findViewById(R.id.shopcar_two_item_cb));
        waitUntil(() -> "503.00".equals(amount(cart)));
        assertTrue(row("carts", "id", 3).get("isselected").getAsBoolean());

        // shown again: the fully selected cart ticks select-all
        CartScreens.tab(cart.getActivity(), R.id.rb_main_home);
        // Going home and back reloads the cart; tab() first waits on MyApplication.isNet because
        // tabs switch only while it holds.
        CartScreens.tab(cart.getActivity(), R.id.rb_cart);
        // Waits for both the total and four rows, so the select-all check runs against the
        // reloaded list.
        waitUntil(() -> "503.00".equals(amount(cart)) && rows(cart.getView()).size() == 4);
        assertTrue(cart.shopcar_cb.isChecked());

        // select-all off deselects every sku
        click(cart.shopcar_cb);
        waitUntil(() -> "0.00".equals(amount(cart)));
        // Only ids 1 to 3 are checked because row 4 is the expired ticket.
        for (int id = 1; id <= 3; id++) {
            assertFalse(row("carts", "id", id).get("isselected").getAsBoolean());
        }

        // a shop's box selects that shop's skus
        List<View> shopBoxes = new ArrayList<>();
        // collect returns the shop boxes in display order; box 0 belongs to the ticket shop, and
        // ticking it brings back the adult and child lines (325.00) while the toy stays off.
        collect(cart.lv_store, R.id.cb_select, shopBoxes);
        click(shopBoxes.get(0));
        waitUntil(() -> "325.00".equals(amount(cart)) && rows(cart.getView()).size() == 4);
        assertTrue(ticked(rows(cart.getView()).get(0)) && ticked(rows(cart.getView()).get(2)));
        // Select-all stays off because the toy shop is still unselected.
        assertFalse(cart.shopcar_cb.isChecked());

        // the child ticket ticked again while the adult one of its shop is not: select-all stays off
        click(row(cart.getView(), "成人票").findViewById(R.id.shopcar_two_item_cb));
        click(row(cart.getView(), "熊猫公仔").findViewById(R.id.shopcar_two_item_cb));
        // The adult line off (two at 130.00, which is 325.00 less the 65.00 child ticket, halved)
        // and the toy on (+178.00) give 325 − 260 + 178 = 243.00.
        waitUntil(() -> "243.00".equals(amount(cart)) && rows(cart.getView()).size() == 4);
        click(row(cart.getView(), "儿童票").findViewById(R.id.shopcar_two_item_cb));
        // The child ticket off gives 243 − 65 = 178.00, leaving only the toy selected.
        waitUntil(() -> "178.00".equals(amount(cart)) && rows(cart.getView()).size() == 4);
        // Unlike click(), this does not idle the main looper, so the assertion below runs before
        // any queued main-thread work.
        row(cart.getView(), "儿童票").findViewById(R.id.shopcar_two_item_cb).performClick();
        assertFalse(cart.shopcar_cb.isChecked());
    }

    @Test
    public void quantitiesStayWithinTheirBounds() throws Exception {
        CartFragment cart = signedInCart();
        ((EditText) rows(cart.getView()).get(0).findViewById(R.id.counts_et)).setText("9");
        // Typing 9 is clamped: carts row 1 ends at the limit of 5 and a toast names that limit.
        waitUntil(() -> row("carts", "id", 1).get("count").getAsInt() == 5);
        assertEquals("门票数量不能超过5张", ShadowToast.getTextOfLatestToast());
        assertEquals("5", text(rows(cart.getView()).get(0), R.id.counts_et));
        // 715.00 is five adult tickets at 130.00 plus the 65.00 child ticket.
        waitUntil(() -> "715.00".equals(amount(cart)));

        // At the limit the add button is refused with its own toast, and the count stays 5, as the
        // last assertion checks.
        click(rows(cart.getView()).get(0).findViewById(R.id.tv_num_add));
        assertEquals("购买门票数量不能大于5张", ShadowToast.getTextOfLatestToast());

        View toy = row(cart.getView(), "熊猫公仔");
        ((EditText) toy.findViewById(R.id.counts_et)).setText("0");
        // Typing 0 into the toy's quantity is raised back to 1, both on the server and in the
        // field.
        waitUntil(() -> row("carts", "id", 3).get("count").getAsInt() == 1);
        assertEquals("1", text(toy, R.id.counts_et));
        click(toy.findViewById(R.id.tv_num_del));
        // At 1 the minus button is refused with a toast.
        assertEquals("数量最少为1件！", ShadowToast.getTextOfLatestToast());
        assertEquals(5, row("carts", "id", 1).get("count").getAsInt());
    }

    @Test
    public void deleteSelectedThenExpiredThenClearTheCart() throws Exception {
        CartFragment cart = signedInCart();
        // Signed in, mTvRight deletes the selected lines once the prompt is confirmed; the adult
        // and child tickets (ids 1 and 2) go, and the toy and the expired ticket stay.
        click(cart.mTvRight);
        confirm();
        waitUntil(() -> rows(cart.getView()).size() == 2);
        assertNull(row("carts", "id", 1));
        assertNull(row("carts", "id", 2));
        // the ticket shop, now second, keeps only its expired sku: its box has nothing to send
        List<View> shopBoxes = new ArrayList<>();
        collect(cart.lv_store, R.id.cb_select, shopBoxes);
        click(shopBoxes.get(1));
        assertNotNull(row("carts", "id", 4));

        // shopcar_clean removes the expired line without a prompt: carts row 4 goes and only the
        // toy row stays.
        click(cart.getView().findViewById(R.id.shopcar_clean));
        waitUntil(() -> row("carts", "id", 4) == null && rows(cart.getView()).size() == 1);

        // Select-all now ticks just the toy line (178.00); deleting it with a confirmed prompt
        // empties the cart.
        click(cart.shopcar_cb);
        waitUntil(() -> "178.00".equals(amount(cart)));
        click(cart.mTvRight);
        confirm();
        // The wait watches cart.ll turn visible, and then the carts table must have no rows left.
        waitUntil(() -> cart.ll.getVisibility() == View.VISIBLE);
        assertEquals(0, rows("carts").size());
    }

    @Test
    public void cartScreenFromTheTicketCentreShowsTheCartAndGoesBack() throws Exception {
        TestSupport.signIn();
        // The ticket centre's greenCart starts CartActivity; next() picks that intent out of the
        // started ones and start() builds the screen, whose first fragment is the cart.
        TicketActivity tickets = Robolectric.buildActivity(TicketActivity.class).setup().get();
        click(tickets.findViewById(R.id.greenCart));
        CartActivity screen = start(CartActivity.class, next(CartActivity.class));
        CartFragment cart = (CartFragment) screen.getSupportFragmentManager().getFragments().get(0);
        waitUntil(() -> "325.00".equals(amount(cart)) && rows(cart.getView()).size() == 4);
        click(cart.mBack);
        // mBack finishes the cart screen instead of switching tabs.
        assertTrue(screen.isFinishing());
    }

    /** The product page as StartProductDetail opens it, a day taken from its calendar, then added to the cart. */
    private static ProductDetailActivity addFromProductPage(String spuid, LocalDate day, String dayPrice) throws Exception {
        // The intent carries only the spuid extra; the page's name shows once its details have
        // loaded.
        ProductDetailActivity detail = start(ProductDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("spuid", spuid));
        waitUntil(() -> text(detail, R.id.pd_name).length() > 0);
        click(detail.findViewById(R.id.pd_seldate));
        // The calendar screen is not run: the detail page is handed a RESULT_OK with dayPrice and
        // a date written without zero padding, so month 6 and day 5 end in "-6-5".
        shadowOf(detail).receiveResult(next(CalendarListviewActivity.class), Activity.RESULT_OK, new Intent()
                .putExtra("dayPrice", dayPrice).putExtra("date", day.getYear() + "-" + day.getMonthValue() + "-" + day.getDayOfMonth()));
        click(detail.findViewById(R.id.pd_addcar));
        return detail;
    }

    @Test
    public void signedOutCartKeepsWhatProductPagesAddAndUploadsItOnSignIn() throws Exception {
        // Nothing signs in here, so the product pages add to the local cart rather than the
        // server.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Ten days ahead keeps the chosen day in the future.
        LocalDate day = LocalDate.now().plusDays(10);
        ProductDetailActivity childTicket = addFromProductPage("102", day, "65.00");
        addFromProductPage("201", day, "89.00");
        CartFragment cart = openCartTab();
        // Local items show in lv_localstore, mTvRight reads as clear, and the total is 0.00
        // because nothing is ticked yet.
        waitUntil(() -> rows(cart.lv_localstore).size() == 2);
        assertEquals("清空", cart.mTvRight.getText().toString());
        assertEquals("0.00", amount(cart));

        click(rows(cart.lv_localstore).get(0).findViewById(R.id.shopcar_two_item_cb));
        // 65.00 is the child ticket's dayPrice; its shop box follows, while select-all stays off
        // with the second shop unticked.
        assertEquals("65.00", amount(cart));
        assertFalse("one of two shops chosen", cart.shopcar_cb.isChecked());
        List<View> shopBoxes = new ArrayList<>();
        collect(cart.lv_localstore, R.id.cb_select, shopBoxes);
        assertTrue(((CheckBox) shopBoxes.get(0)).isChecked() && !((CheckBox) shopBoxes.get(1)).isChecked());

        click(cart.shopcar_cb);
        // Select-all ticks both lines: 65.00 + 89.00 = 154.00.
        assertEquals("154.00", amount(cart));
        click(rows(cart.lv_localstore).get(1).findViewById(R.id.tv_num_add));
        // Raising the toy to 2 gives 65 + 2 × 89 = 243.00, and the prolist JSON holds procount 2,
        // so local changes are stored right away.
        assertEquals("243.00", amount(cart));
        List<LocalstoreBean> kept = JSON.parseArray(BaseActivity.application.getProlist(), LocalstoreBean.class);
        assertEquals(2, kept.get(1).getList().get(0).getProcount());
        click(rows(cart.lv_localstore).get(1).findViewById(R.id.shopcar_two_item_tv));
        // Tapping a row's name opens the product page for that row's spuid.
        assertEquals("201", next(ProductDetailActivity.class).getStringExtra("spuid"));

        // checkout asks for sign-in; once signed in the kept items join the server cart
        click(cart.getView().findViewById(R.id.shopcar_bal));
        // Checkout while signed out starts the login screen instead of the real-name form.
        LoginActivity login = start(LoginActivity.class, next(LoginActivity.class));
        ((EditText) login.findViewById(R.id.login_phone)).setText("13800138000");
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        click(login.findViewById(R.id.login_login));
        waitUntil(login::isFinishing);
        // The login result goes to the main screen, whose cart fragment then uploads the kept
        // items.
        returnTo(cart.getActivity(), login);
        // Six rows are the four seeded lines plus the two uploaded ones, and prolist is emptied to
        // "".
        waitUntil(() -> rows(cart.lv_store).size() == 6);
        assertEquals("", BaseActivity.application.getProlist());
        JsonObject child = row("carts", "id", 5);
        assertEquals(1021, child.get("skuid").getAsInt());
        // usetime is stored as the ISO yyyy-MM-dd date even though the calendar result had no zero
        // padding.
        assertEquals(day.toString(), child.get("usetime").getAsString());
        assertEquals(2, row("carts", "id", 6).get("count").getAsInt());

        // signed in, the product page adds to the server cart
        click(childTicket.findViewById(R.id.pd_addcar));
        // The still-open product page now adds to the server: carts row 5 goes from 1 to 2 instead
        // of gaining a new line.
        waitUntil(() -> row("carts", "id", 5).get("count").getAsInt() == 2);
    }
}
