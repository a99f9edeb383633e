/*
 * Follows a signed-in cart through checkout against the test backend: the real-name form
 * (PersionInformationActivity), the saved-identity list, the order confirmation (ShopcarConUI),
 * coupon choice, the agreement page and the pay screen. Screens are not chained by the framework:
 * a test reads the intent the app started with next(), builds that screen with start(), and hands
 * its result back with returnTo or shadowOf(...).receiveResult. Some tests skip the cart and start
 * a screen straight from extras built like the cart's (orderAsTheCartSends with toys) or place an
 * order through the server's add call via TestSupport.call. Results are checked in views, toasts
 * and the backend's orders, coupons, carts and cardInfos tables. The tall screen keeps every row
 * laid out; one test uses a short screen to exercise scrolling.
 */
package com.quamevo.shanimalpark.cart;

import static com.quamevo.shanimalpark.TestSupport.row;
import static com.quamevo.shanimalpark.TestSupport.rows;
import static com.quamevo.shanimalpark.TestSupport.text;
import static com.quamevo.shanimalpark.TestSupport.waitUntil;
import static com.quamevo.shanimalpark.TestSupport.call;
import static com.quamevo.shanimalpark.cart.CartScreens.click;
import static com.quamevo.shanimalpark.cart.CartScreens.collect;
import static com.quamevo.shanimalpark.cart.CartScreens.next;
import static com.quamevo.shanimalpark.cart.CartScreens.returnTo;
import static com.quamevo.shanimalpark.cart.CartScreens.row;
import static com.quamevo.shanimalpark.cart.CartScreens.rows;
import static com.quamevo.shanimalpark.cart.CartScreens.signedInCart;
import static com.quamevo.shanimalpark.cart.CartScreens.start;
import static com.quamevo.shanimalpark.cart.CartScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.quamevo.payment.PaymentService;
import com.quamevo.shanimalpark.AppTestRunner;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.TestSupport;
import com.quamevo.shanimalpark.bean.CartList;
import com.quamevo.shanimalpark.bean.PayInfoPbject;
import com.quamevo.shanimalpark.bean.Shops;
import com.quamevo.shanimalpark.bean.Skuscd;
import com.quamevo.shanimalpark.bean.Spuscd;
import com.quamevo.shanimalpark.me.CouponChoiceActivity;
import com.quamevo.shanimalpark.utils.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** From the cart to a paid order: real-name form, saved identities, order confirmation, coupon, payment. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CheckoutTest {

    /**
     * The identity number the form prefills from the first saved identity; form() waits on it, and
     * later tests reuse it as the buyer's and a holder's number.
     */
    private static final String BUYER_ID = "110105199003071239";

    @Before
    public void setUp() throws Exception {
        // Runs before every test so each one works against the backend that TestSupport.server()
        // provides.
        TestSupport.server();
    }

    /** The real-name form as the cart or the product page opens it, filled by the first saved identity. */
    private static PersionInformationActivity form(Intent intent) throws Exception {
        PersionInformationActivity form = start(PersionInformationActivity.class, intent);
        // The prefill arrives after setup, so callers must not read or fill the form before this
        // wait returns.
        waitUntil(() -> BUYER_ID.equals(text(form, R.id.information_id)));
        return form;
    }

    private static View holder(PersionInformationActivity form, int row) {
        // getChildAt takes the index among the child views currently attached, not the adapter
        // position; after scrolling, those views are reused for other positions.
        return ((RecyclerView) form.findViewById(R.id.information_recycle)).getChildAt(row);
    }

    /**
     * Types into one holder row's name and id fields as a visitor would, without pressing any
     * button.
     */
    private static void fill(View holderRow, String name, String id) {
        ((EditText) holderRow.findViewById(R.id.item_information_name)).setText(name);
        ((EditText) holderRow.findViewById(R.id.item_information_no)).setText(id);
    }

    @Test
    public void realNameFormTakesEachTicketHolderFromSavedIdentitiesThenConfirmsTheOrder() throws Exception {
        CartFragment cart = signedInCart();
        click(cart.getView().findViewById(R.id.shopcar_bal));
        PersionInformationActivity form = form(next(PersionInformationActivity.class));
        // The first OK accepts the buyer section and shows the holder list: three ticket rows (two
        // adult, one child) plus a footer row with its own OK.
        click(form.findViewById(R.id.information_ok));
        RecyclerView holders = form.findViewById(R.id.information_recycle);
        waitUntil(() -> holders.getVisibility() == View.VISIBLE && holders.getChildCount() == 4);
        assertEquals("张游客", text(holder(form, 0), R.id.item_information_name));
        // The row title joins the sku name and its use date with a dash.
        assertEquals("成人票-2099-12-31", text(holder(form, 1), R.id.item_information_title));

        click(holder(form, 1).findViewById(R.id.item_information_select));
        Intent toSaved = next(FindIDActivity.class);
        // The select button opens the saved identities with the row's skuid, here the adult
        // ticket's 1011.
        assertEquals("1011", toSaved.getStringExtra("skuid"));
        FindIDActivity saved = start(FindIDActivity.class, toSaved);
        ListView ids = saved.findViewById(R.id.findid_lv);
        waitUntil(() -> ids.getAdapter() != null && ids.getChildCount() == 2);
        click(ids.getChildAt(0).findViewById(R.id.id_img_del));
        // Deleting the first saved identity removes it from the cardInfos table too, leaving one
        // entry to pick.
        waitUntil(() -> ids.getAdapter().getCount() == 1);
        assertNull(row("cardInfos", "card", BUYER_ID));
        ids.performItemClick(ids.getChildAt(0), 0, 0);
        returnTo(form, saved);
        waitUntil(() -> "李同行".equals(text(holder(form, 1), R.id.item_information_name)));
        // The picked identity fills only row 1; row 0 keeps its prefilled buyer even though that
        // saved identity is gone.
        assertEquals("张游客", text(holder(form, 0), R.id.item_information_name));

        fill(holder(form, 2), "王小明", "110101200001010010");
        // The footer's OK at child index 3 finishes the form once every holder is filled.
        click(holder(form, 3).findViewById(R.id.information_ok));
        waitUntil(form::isFinishing);
        returnTo(cart.getActivity(), form);
        Intent toOrder = next(ShopcarConUI.class);
        // The cart passes the selected total and the holders as arrays of name then id; entry 1
        // carries the picked identity's number.
        assertEquals("325.00", toOrder.getStringExtra("amount"));
        List<String[]> named = (List<String[]>) toOrder.getSerializableExtra("RealNameList");
        assertEquals("310115198512045675", named.get(1)[1]);
        assertEquals("王小明", named.get(2)[0]);
        ShopcarConUI order = start(ShopcarConUI.class, toOrder);
        assertEquals("张游客", text(order, R.id.shop_tv_name));
        // The confirmation shows the buyer from the form, not a holder.
        assertEquals(BUYER_ID, text(order, R.id.shop_tv_id));
    }

    @Test
    public void orderConfirmationTakesACouponAndTheAgreementThenCreatesTheOrder() throws Exception {
        CartFragment cart = signedInCart();
        List<View> shopBoxes = new ArrayList<>();
        collect(cart.lv_store, R.id.cb_select, shopBoxes);
        // Ticking the ticket shop's box off clears both tickets (0.00); the toy line on then gives
        // 178.00.
        click(shopBoxes.get(0));
        waitUntil(() -> "0.00".equals(cart.tv_amount.getText().toString()) && rows(cart.getView()).size() == 4);
        click(row(cart.getView(), "熊猫公仔").findViewById(R.id.shopcar_two_item_cb));
        waitUntil(() -> "178.00".equals(cart.tv_amount.getText().toString()));
        click(cart.getView().findViewById(R.id.shopcar_bal));
        PersionInformationActivity form = form(next(PersionInformationActivity.class));
        click(form.findViewById(R.id.information_ok));
        // With only the toy selected, the first OK finishes the form directly because there are no
        // ticket holders to fill.
        waitUntil(form::isFinishing);
        returnTo(cart.getActivity(), form);
        ShopcarConUI order = start(ShopcarConUI.class, next(ShopcarConUI.class));
        assertEquals("178.00", text(order, R.id.shopcarcon_price));

        // of the three coupons only the shop's one applies (the other needs 200, the third is out of date)
        click(order.findViewById(R.id.ll_coupon));
        CouponChoiceActivity coupons = start(CouponChoiceActivity.class, next(CouponChoiceActivity.class));
        ListView list = coupons.findViewById(R.id.lv_coupon_choice);
        // Only the applicable coupon is listed, so a single child view means the other two were
        // filtered out.
        waitUntil(() -> list.getChildCount() == 1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        returnTo(order, coupons);
        // 178.00 less the coupon gives 168.00, so it takes 10.00 off.
        assertEquals("168.00", text(order, R.id.shopcarcon_price));

        // The agreement box starts ticked: one click unticks it and checkout is refused with a
        // toast.
        click(order.findViewById(R.id.shopcon_btn_agreement));
        click(order.findViewById(R.id.shopcar_bal));
        assertEquals("请同意用户协议", ShadowToast.getTextOfLatestToast());
        click(order.findViewById(R.id.shopcon_btn_agreement));
        click(order.findViewById(R.id.shopcon_tv_agreement));
        AgreementWeb agreement = start(AgreementWeb.class, next(AgreementWeb.class));
        String page = shadowOf((WebView) agreement.findViewById(R.id.agreement_web)).getLastLoadedUrl();
        assertTrue(page.endsWith("aboutus?type=213"));
        // call fetches the page the web view loaded from the backend, so the link points at a real
        // agreement page.
        assertTrue(call(page).contains("用户协议"));

        click(order.findViewById(R.id.shopcar_bal));
        PayInfoPbject pay = (PayInfoPbject) next(ZhiFuUI.class).getExtras().getSerializable("payinfo");
        assertEquals("168.00", pay.getTotalMoeny());
        // The new order in the orders table, found by the number in payinfo, carries the
        // discounted price.
        assertEquals("168.00", row("orders", "gcode", pay.getOrderNun()).getAsJsonArray("orderlist").get(0).getAsJsonObject().get("price").getAsString());
        assertEquals(1, row("coupons", "couponid", "C2").get("status").getAsInt());
        // Creating the order marks coupon C2 as used, removes the bought cart line, and finishes
        // the confirmation screen.
        assertNull(row("carts", "id", 3));
        assertTrue(order.isFinishing());
    }

    @Test
    public void payScreenOpensTheResultOnlyOncePaid() throws Exception {
        TestSupport.signIn();
        // No cart is involved: the confirmation gets the extras the cart would send for the two
        // toys.
        ShopcarConUI order = start(ShopcarConUI.class, orderAsTheCartSends(toys()));
        click(order.findViewById(R.id.shopcar_bal));
        ZhiFuUI payScreen = start(ZhiFuUI.class, next(ZhiFuUI.class));
        // 178.00 is 2 × 89.00 from toys().
        assertEquals("178.00", text(payScreen, R.id.zhifu_money));
        String orderNo = text(payScreen, R.id.zhifu_order);

        // PaymentService.answer is not yet PAID, so paying shows a toast, keeps the screen, starts
        // no result screen and leaves the order's status at 0.
        click(payScreen.findViewById(R.id.zhifu_pay));
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertFalse(payScreen.isFinishing());
        // started() drains the queue of started screens, so a later next() sees only what comes
        // after this point.
        assertFalse(started(PaySuccessful.class));
        assertEquals(0, row("orders", "gcode", orderNo).get("status").getAsInt());

        // Setting the static answer to PAID makes the next payment succeed.
        TestSupport.setStatic(PaymentService.class, "answer", PaymentService.Status.PAID);
        click(payScreen.findViewById(R.id.zhifu_pay));
        assertTrue(payScreen.isFinishing());
        PaySuccessful result = start(PaySuccessful.class, next(PaySuccessful.class));
        assertEquals("在线支付", text(result, R.id.pas_zf));
        assertEquals("178.00", text(result, R.id.pas_je));
        // The result screen stores a value under the order number with Util.getDataOut's storage.
        assertEquals("200", Util.getDataOut(result, orderNo));
        // the result refreshes the share-for-coupon campaign's status
        waitUntil(() -> "0".equals(Util.getDataOut(result, "coupon_status")));
        assertEquals("2024-05-01 00:00:00", Util.getDataOut(result, "PROVIDERTIME"));
    }

    @Test
    @Config(qualifiers = "h470dp")
    public void realNameChecksRefuseWrongIdNumbersAndRepeatedHoldersAndRowsKeepTheirHolders() throws Exception {
        TestSupport.signIn();
        ArrayList<String[]> tickets = new ArrayList<>();
        // Ten tickets, five adult then five child, each laid out as name, id, sku name, skuid and
        // use date with the first two blank.
        for (int i = 0; i < 10; i++) {
            tickets.add(i < 5 ? new String[]{"", "", "成人票", "1011", "2099-12-31"} : new String[]{"", "", "儿童票", "1021", "2099-12-31"});
        }
        PersionInformationActivity form = form(new Intent(RuntimeEnvironment.getApplication(), PersionInformationActivity.class)
                .putExtra("RealNameList", tickets));
        ((EditText) form.findViewById(R.id.information_id)).setText("110105199003071238");
        // This number differs from BUYER_ID only in its last character and is refused.
        click(form.findViewById(R.id.information_ok));
        waitUntil(() -> "身份证号码有误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) form.findViewById(R.id.information_id)).setText("11010519901307123X");
        click(form.findViewById(R.id.information_ok));
        // The second malformed number would show the same message, so the wait counts toasts
        // instead of reading the latest text.
        waitUntil(() -> ShadowToast.shownToastCount() == 2);
        ((EditText) form.findViewById(R.id.information_id)).setText(BUYER_ID);
        click(form.findViewById(R.id.information_ok));
        RecyclerView holders = form.findViewById(R.id.information_recycle);
        waitUntil(() -> holders.getVisibility() == View.VISIBLE && holders.getChildCount() > 1);
        // Row 1 gets the same number as the buyer in row 0, which the footer's check must refuse.
        fill(holder(form, 1), "李同行", BUYER_ID);

        // the footer is below the screen: scrolled down, the first rows' views are reused for the last ones
        List<View> footer = new ArrayList<>();
        // Scrolls 100 px at a time until the footer's OK is in the view tree; footer only ever
        // grows, so the loop stops as soon as one is found.
        waitUntil(() -> {
            holders.scrollBy(0, 100);
            collect(holders, R.id.information_ok, footer);
            return !footer.isEmpty();
        });
        click(footer.get(0));
        // The toast numbers visitors from 1, so index 1 is reported as the second visitor.
        waitUntil(() -> "第2位游客的身份证号已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        assertEquals("张游客", form.lists.get(0)[0]);
        assertEquals(BUYER_ID, form.lists.get(1)[1]);
        // form.lists keeps each holder by position: rows 0 and 1 hold what was typed, and row 9 is
        // still blank although its view was reused from an earlier row.
        assertEquals("", form.lists.get(9)[0]);
    }

    @Test
    public void anIdCardHoldsAtMostFiveTickets() throws Exception {
        CartFragment cart = signedInCart();
        // The session token saved at sign-in under "logt" is passed to the direct call.
        String token = Util.getDataOut(cart.getActivity(), "logt");
        String[] fourHolders = {BUYER_ID, "310115198512045675", "44030419921111234X", "110101200001010010"};
        List<String> holders = new ArrayList<>();
        for (String id : fourHolders) {
            holders.add("{\"name\":\"游客\",\"id\":\"" + id + "\"}");
        }
        // Places an earlier order of four adult tickets for another use date, with credentials
        // keyed by "skuid,date" that list four holders; code 0 means the server accepted it.
        String earlier = call("add", "ch", "1", "token", token, "realname", "张游客", "phone", "13800138000", "idcode", BUYER_ID,
                "orderparams", "shopid:409,totalmoney:480.0,delmoney:0.0,freightmoney:0.00,couponid:null,activityid:0,isinvoice:0,"
                        + "remark:0,skuid:1011~procount:4~packageid:0~marketid:0~spuid:101~spikeid:0~type:0~usrtime:2099-12-30|",
                "credentials", "{\"1011,2099-12-30\":[" + String.join(",", holders) + "]}");
        assertEquals(0, JSON.parseObject(earlier).getIntValue("code"));

        click(cart.getView().findViewById(R.id.shopcar_bal));
        Intent toForm = next(PersionInformationActivity.class);
        ArrayList<String[]> named = (ArrayList<String[]>) toForm.getSerializableExtra("RealNameList");
        // The cart sends three entries (two adult tickets and one child), so only the first three
        // numbers are used.
        for (int i = 0; i < named.size(); i++) {
            named.get(i)[0] = "游客" + i;
            named.get(i)[1] = fourHolders[i];
        }
        // Stands in for the form by handing the cart a RESULT_OK with the buyer extras and the
        // filled list.
        shadowOf(cart.getActivity()).receiveResult(toForm, Activity.RESULT_OK, new Intent().putExtra("mInformationName", "张游客")
                .putExtra("mInformationPhone", "13800138000").putExtra("mInformationId", BUYER_ID).putExtra("RealNameList", named));
        // Four earlier tickets leave one of the five allowed, so the three in this cart are
        // refused and the toast reports the one left.
        waitUntil(() -> "您还可购买1张门票".equals(ShadowToast.getTextOfLatestToast()));
        // No confirmation screen is started once the limit is hit.
        assertFalse(started(ShopcarConUI.class));
    }

    @Test
    public void anOrderWithoutItemsIsRefusedByTheServer() throws Exception {
        TestSupport.signIn();
        int orders = rows("orders").size();
        // An empty CartList gives an order with no skus and an amount of "0.00".
        ShopcarConUI order = start(ShopcarConUI.class, orderAsTheCartSends(new CartList()));
        click(order.findViewById(R.id.shopcar_bal));
        waitUntil(() -> "请选择要购买的商品".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(order.isFinishing());
        // The refused order leaves the orders table unchanged and the screen open.
        assertEquals(orders, rows("orders").size());
    }

    /** Two toys of the seeded cart (row 3) as CartFragment.bal() regroups the selection. */
    private static CartList toys() {
        // Sku price 89 with count 2 gives 178.00, and shopcartproid 3 ties it to carts row 3 of
        // the seeded cart.
        Skuscd toy = new Skuscd();
        toy.setId(2011);
        toy.setName("熊猫公仔");
        toy.setPrice(89);
        toy.setCount(2);
        toy.setProtype(1);
        toy.setShopcartproid(3);
        toy.setIsselected(true);
        toy.setUsetime("2099-12-31");
        Spuscd spu = new Spuscd();
        spu.setId(201);
        spu.getSkuscd().add(toy);
        // One shop holding one spu holding one sku, the nesting CartList uses for the selection.
        Shops shop = new Shops();
        shop.setShopid(420);
        shop.setShopname("园区商店");
        shop.getSpuscd().add(spu);
        CartList list = new CartList();
        list.getShops().add(shop);
        return list;
    }

    /** The extras CartFragment.bal() gives the order confirmation. */
    private static Intent orderAsTheCartSends(CartList list) {
        // Sums price × count over every shop, spu and sku, so toys() gives 89 × 2 = 178 and an
        // empty list gives 0.
        double amount = 0;
        for (Shops shop : list.getShops()) {
            for (Spuscd spu : shop.getSpuscd()) {
                for (Skuscd sku : spu.getSkuscd()) {
                    amount += sku.getPrice() * sku.getCount();
                }
            }
        }
        // Locale.ROOT keeps a dot as the decimal separator whatever the default locale, and
        // RealNameList is empty because toys need no holders.
        return new Intent(RuntimeEnvironment.getApplication(), ShopcarConUI.class)
                .putExtra("RealNameList", new ArrayList<String[]>()).putExtra("amount", String.format(Locale.ROOT, "%.2f", amount))
                .putExtra("mInformationName", "张游客").putExtra("mInformationPhone", "13800138000")
                .putExtra("mInformationId", BUYER_ID).putExtra("list", list);
    }
}
