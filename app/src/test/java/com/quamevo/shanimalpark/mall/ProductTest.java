/*
 * Drives the product detail screen against the seeded backend and checks what it shows, its
 * quantity limits, the sale calendar, and the add-to-cart and buy-now flows. One set of helpers
 * opens the detail for a spuid and waits for its name to load. Another opens the calendar from the
 * detail, finds the cell for a given day, and hands the calendar's result back to the detail as
 * the system would. twoTickets chains these steps for product 101, so the last two tests start
 * from a chosen day, slot and a count of two. The calendar test changes the backend's store
 * through reflection and opens a fresh detail after each change.
 */
package com.quamevo.shanimalpark.mall;

import static com.quamevo.shanimalpark.TestSupport.text;
import static com.quamevo.shanimalpark.mall.Screens.await;
import static com.quamevo.shanimalpark.mall.Screens.click;
import static com.quamevo.shanimalpark.mall.Screens.row;
import static com.quamevo.shanimalpark.mall.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quamevo.backend.BackendServer;
import com.quamevo.backend.Store;
import com.quamevo.shanimalpark.AppTestRunner;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.TestSupport;
import com.quamevo.shanimalpark.cart.PersionInformationActivity;
import com.quamevo.shanimalpark.me.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.List;
import java.util.Map;

/** Product detail (opened as StartProductDetail opens it), its calendar, pictures, comments and page. */
@RunWith(AppTestRunner.class)
public class ProductTest {

    /**
     * Opens the detail with only the spuid extra and returns once the name view holds text, which
     * marks the product's answer as arrived. Assertions on the other fields rely on that wait.
     */
    private static ProductDetailActivity detail(String spuid) {
        ProductDetailActivity detail = Screens.open(ProductDetailActivity.class, new Intent().putExtra("spuid", spuid));
        await(() -> ((TextView) detail.findViewById(R.id.pd_name)).length() > 0);
        return detail;
    }

    /** The product's sale calendar, opened from the detail screen, with the cell of the day. */
    private static TextView calendarDay(ProductDetailActivity detail, LocalDate day) {
        // The detail starts the calendar with its own intent, and that intent is replayed here to
        // build the calendar activity.
        click(detail, R.id.pd_seldate);
        CalendarListviewActivity calendar = Screens.open(CalendarListviewActivity.class, started(detail, CalendarListviewActivity.class));
        RecyclerView months = calendar.findViewById(R.id.dpv_calendar);
        LocalDate today = LocalDate.now();
        // Counts months from the current one, taking row 0 of the calendar as this month. For
        // example, with today in month 11 and the day in month 2 of the next year, the position is
        // 12 + 2 - 11 = 3.
        int position = (day.getYear() - today.getYear()) * 12 + day.getMonthValue() - today.getMonthValue();
        // The row must be scrolled into place before row() can find it laid out.
        months.scrollToPosition(position);
        // getValue runs from Monday 1 to Sunday 7, so % 7 puts Sunday in column 0 and leading
        // blanks come first. A month starting on Wednesday (3) puts day 10 at cell 3 + 9 = 12,
        // which is week 1, column 5.
        int cell = day.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1;
        // The month row's first two children come before its week rows, hence the offset of 2 on
        // the week index.
        return (TextView) ((ViewGroup) ((ViewGroup) row(months, position)).getChildAt(2 + cell / 7)).getChildAt(cell % 7);
    }

    /** Taps the day; the calendar's answer goes back to the detail screen as the system would hand it. */
    private static void pick(ProductDetailActivity detail, TextView day) {
        // The cell's context is the calendar activity, and it is kept because the click is what
        // finishes it.
        Activity calendar = (Activity) day.getContext();
        day.performClick();
        // Only an accepted day finishes the calendar; refused days leave it open, as the calendar
        // test checks.
        assertTrue(calendar.isFinishing());
        // Robolectric does not deliver results by itself, so the detail's pending request is
        // paired with the result intent the calendar set.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(calendar).getResultIntent());
    }

    /** Adult tickets: the button first asks for the entry slot; then the day, the slot and a count of two are chosen. */
    private static ProductDetailActivity twoTickets(int button, LocalDate day, int slot) {
        ProductDetailActivity detail = detail("101");
        click(detail, button);
        // Without a date, the first tap only shows the toast asking for the entry time and opens
        // nothing.
        assertEquals("请选择入园时间", ShadowToast.getTextOfLatestToast());
        pick(detail, calendarDay(detail, day));
        click(detail, R.id.time_seldate);
        ListView slots = Screens.popup().findViewById(R.id.pop_bottom_lv);
        // This product offers two entry slots; in the buy-now test, index 1 shows as 12:00-15:00.
        assertEquals(2, slots.getAdapter().getCount());
        slots.performItemClick(null, slot, slot);
        // One tap raises the count from its starting 1 to 2.
        click(detail, R.id.pd_add);
        return detail;
    }

    // The backend's Gson lives outside the Robolectric sandbox, so its store is changed by reflection.

    private static void setStopsell(BackendServer server, String spuid, String time) throws Exception {
        // The row is handled only as Object, and its addProperty is looked up on the row's own
        // class, so the call binds to the backend's Gson classes rather than the sandbox's.
        Object row = Store.class.getMethod("find", String.class, String.class, String.class).invoke(server.store, "products", "id", spuid);
        row.getClass().getMethod("addProperty", String.class, String.class).invoke(row, "stopsell", time);
    }

    @SuppressWarnings("unchecked")
    private static void addOrder(BackendServer server, String json) throws Exception {
        // Loading JsonParser through Store's class loader makes the parsed element the same Gson
        // type that the orders table holds. parse is called on an instance.
        Class<?> parser = Store.class.getClassLoader().loadClass("com.google.gson.JsonParser");
        ((List<Object>) Store.class.getMethod("table", String.class).invoke(server.store, "orders"))
                .add(parser.getMethod("parse", String.class).invoke(parser.newInstance(), json));
    }

    /**
     * Fetches the page the WebView was pointed at. It checks that the server declares UTF-8 HTML
     * and decodes the body as UTF-8, so the Chinese heading compares as text.
     */
    private static String page(String url) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        assertEquals("text/html; charset=utf-8", http.getContentType());
        try (InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void detailShowsProductShopCommentsPicturesAndItsPage() throws Exception {
        TestSupport.server();
        ProductDetailActivity detail = detail("101");
        assertEquals("成人票", text(detail, R.id.pd_name));
        assertEquals("130.0", text(detail, R.id.pd_discount));
        assertEquals("野生动物园门票", text(detail, R.id.pd_shopname));
        assertEquals("商品评价 ( 4 )", text(detail, R.id.pd_evaluationnum));
        assertEquals("好评率 : 75%", text(detail, R.id.pd_evaluation));
        assertEquals("请选择入园时间", text(detail, R.id.pd_date));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.time_ll).getVisibility());
        ListView comments = detail.findViewById(R.id.pd_evaluationlv);
        // The detail's preview shows three comments while the product has four; the full list
        // opened below shows all four.
        await(() -> comments.getAdapter() != null && comments.getAdapter().getCount() == 3);

        click(detail, R.id.pd_allevaluation);
        AllEvaluationActivity all = Screens.open(AllEvaluationActivity.class, started(detail, AllEvaluationActivity.class));
        ListView allComments = all.findViewById(R.id.evaluation_lv);
        await(() -> allComments.getAdapter() != null && allComments.getAdapter().getCount() == 4);

        click(detail, R.id.pd_details);
        ProductInformationWebView info = Screens.open(ProductInformationWebView.class, started(detail, ProductInformationWebView.class));
        // The shadowed WebView only records the URL, so the page is fetched directly instead.
        String url = shadowOf((WebView) info.findViewById(R.id.pd_information_web)).getLastLoadedUrl();
        assertTrue(page(url).contains("<h3>成人票</h3>"));

        // The banner's first child is its pager. Tapping the second of its two pictures must open
        // the viewer on index 1.
        ViewPager pictures = (ViewPager) ((ViewGroup) detail.findViewById(R.id.pd_banner)).getChildAt(0);
        await(() -> pictures.getChildCount() == 2);
        pictures.getChildAt(1).performClick();
        ShowImageViewActivity big = Screens.open(ShowImageViewActivity.class, started(detail, ShowImageViewActivity.class));
        ViewPager zoom = big.findViewById(R.id.iv_photo);
        assertEquals(2, zoom.getAdapter().getCount());
        assertEquals(1, zoom.getCurrentItem());

        click(detail, R.id.pd_shoprl);
        assertEquals("409", started(detail, TicketListActivity.class).getStringExtra("shopid"));
    }

    @Test
    public void quantityStaysWithinTheLimitsOfTicketsGoodsAndYearCards() throws Exception {
        TestSupport.server();
        ProductDetailActivity ticket = detail("101");
        EditText count = ticket.findViewById(R.id.pd_edit);
        click(ticket, R.id.pd_del);
        assertEquals("最小数量为1", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 6; i++) {
            click(ticket, R.id.pd_add);
        }
        // Starting from 1, four taps reach 5, and the last two are ignored.
        assertEquals("5", count.getText().toString());
        // Typed values are clamped too: 9 falls back to the maximum of 5, and 0 rises to the
        // minimum of 1.
        count.setText("9");
        assertEquals("5", count.getText().toString());
        count.setText("0");
        assertEquals("1", count.getText().toString());

        EditText goods = detail("201").findViewById(R.id.pd_edit);
        goods.setText("150");
        // Goods allow more than tickets: 150 is cut to 100.
        assertEquals("100", goods.getText().toString());

        // Opened as the year-card upgrade opens it; the count extra of 2 becomes the cap, and
        // add-to-cart is hidden.
        ProductDetailActivity upgrade = Screens.open(ProductDetailActivity.class, new Intent().putExtra("spuid", "181")
                .putExtra("yearCardUp", true).putExtra("skuid", "1701").putExtra("orderid", "Y100").putExtra("count", 2));
        await(() -> ((TextView) upgrade.findViewById(R.id.pd_name)).length() > 0);
        assertEquals(View.GONE, upgrade.findViewById(R.id.pd_addcar).getVisibility());
        EditText cards = upgrade.findViewById(R.id.pd_edit);
        for (int i = 0; i < 3; i++) {
            click(upgrade, R.id.pd_add);
        }
        // One tap goes from 1 to 2, and the next two are refused at the card count.
        assertEquals("2", cards.getText().toString());
        cards.setText("7");
        assertEquals("2", cards.getText().toString());
    }

    @Test
    public void calendarPricesEachDayAndRefusesSoldOutAndStoppedDays() throws Exception {
        BackendServer server = TestSupport.server();
        // plusDays(1) followed by next(), which is strictly after, lands at least two days ahead,
        // so the day is never today. Two days later is then a Monday.
        LocalDate saturday = LocalDate.now().plusDays(1).with(TemporalAdjusters.next(DayOfWeek.SATURDAY));
        ProductDetailActivity detail = detail("101");
        pick(detail, calendarDay(detail, saturday));
        // Saturday is priced 150.00 and the following Monday 130.00, both with two decimals,
        // unlike the 130.0 shown before any day is picked.
        assertEquals("150.00", text(detail, R.id.pd_discount));
        // The date is shown unpadded, so month 3, day 7 appears as "-3-7".
        assertEquals(saturday.getYear() + "-" + saturday.getMonthValue() + "-" + saturday.getDayOfMonth(), text(detail, R.id.pd_date));
        pick(detail, calendarDay(detail, saturday.plusDays(2)));
        assertEquals("130.00", text(detail, R.id.pd_discount));

        // today: the same-day sku's price until the stop-sell time, nothing after it
        setStopsell(server, "101", "23:59:59");
        pick(detail = detail("101"), calendarDay(detail, LocalDate.now()));
        assertEquals("140.00", text(detail, R.id.pd_discount));
        // By midnight's mark the stop-sell time has already passed, so today's cell carries the
        // stopped marker and a tap keeps the calendar open.
        setStopsell(server, "101", "00:00:00");
        TextView today = calendarDay(detail = detail("101"), LocalDate.now());
        assertTrue(today.getText().toString().endsWith("停售"));
        today.performClick();
        assertFalse(((Activity) today.getContext()).isFinishing());

        // a day whose stock the orders have taken
        addOrder(server, "{\"status\":1,\"orderlist\":[{\"lsitdetais\":[{\"skuid\":1041,\"count\":2,\"usetimetr\":\"" + saturday + "\"}]}]}");
        TextView soldOut = calendarDay(detail = detail("104"), saturday);
        assertTrue(soldOut.getText().toString().endsWith("售罄"));
        soldOut.performClick();
        assertFalse(((Activity) soldOut.getContext()).isFinishing());
        assertTrue(calendarDay(detail, saturday.plusDays(1)).getText().toString().endsWith("¥50.00"));
    }

    @Test
    public void addToCartAsksForDateSlotAndSignInThenSendsTheChosenSkuDayAndCount() throws Exception {
        Screens.appStarted();
        LocalDate monday = LocalDate.now().plusDays(1).with(TemporalAdjusters.next(DayOfWeek.MONDAY));
        // This test boots the whole app instead of only the server, and no one is signed in yet,
        // so the second tap must open the login screen.
        ProductDetailActivity detail = twoTickets(R.id.pd_addcar, monday, 0);
        click(detail, R.id.pd_addcar);
        started(detail, LoginActivity.class);

        String token = TestSupport.signIn();
        Map<String, String> sent = Screens.watch("addCart");
        // The watch is undone in finally because it replaces the handler on the shared server that
        // later tests use.
        try {
            click(detail, R.id.pd_addcar);
            await(() -> sent.containsKey("token"));
        } finally {
            Screens.unwatch("addCart");
        }
        assertEquals(token, sent.get("token"));
        // The form carries the shop, sku, count and unpadded day, joined here into one string for
        // a single comparison.
        assertEquals("409/1011/2/" + monday.getYear() + "-" + monday.getMonthValue() + "-" + monday.getDayOfMonth(),
                sent.get("sid") + "/" + sent.get("proid") + "/" + sent.get("procount") + "/" + sent.get("usetime"));
    }

    @Test
    public void buyNowAsksForDateAndEntrySlotThenTheTicketHolders() throws Exception {
        TestSupport.server();
        TestSupport.signIn();
        LocalDate monday = LocalDate.now().plusDays(1).with(TemporalAdjusters.next(DayOfWeek.MONDAY));
        ProductDetailActivity detail = twoTickets(R.id.pd_buynow, monday, 1);
        assertEquals("12:00-15:00", text(detail, R.id.time_tv));
        click(detail, R.id.pd_buynow);
        @SuppressWarnings("unchecked")
        List<String[]> holders = (List<String[]>) started(detail, PersionInformationActivity.class).getSerializableExtra("RealNameList");
        assertEquals(2, holders.size());
        assertEquals("1011", holders.get(1)[3]);
        assertEquals(monday.toString(), holders.get(1)[4]);
    }
}
