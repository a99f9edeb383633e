/*
 * Checks the ticket centre, a ticket shop's grouped list, shop detail and its information pages,
 * the year-card upgrade path and the dining list, against the seeded backend. The centre and
 * dining tests enter from the guide screen built by Screens.guide; the others open their screen
 * directly with the extras callers pass. Rows of RecyclerViews are reached through Screens.row,
 * which waits until the row is laid out, and expandable-list children are built straight from the
 * adapter. Screens opened by a tap are checked through the intent they were started with, and the
 * screen is built from that intent when the test continues inside it.
 */
package com.quamevo.shanimalpark.mall;

import static com.quamevo.shanimalpark.mall.Screens.await;
import static com.quamevo.shanimalpark.mall.Screens.click;
import static com.quamevo.shanimalpark.mall.Screens.row;
import static com.quamevo.shanimalpark.mall.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.quamevo.shanimalpark.AppTestRunner;
import com.quamevo.shanimalpark.MainActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.TestSupport;
import com.quamevo.shanimalpark.home.GardenGuideActivity;
import com.quamevo.shanimalpark.map.RoutActivity;
import com.quamevo.shanimalpark.tablayout.MyTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/** The ticket centre, a ticket shop's list, shop detail and information, the dining list. */
@RunWith(AppTestRunner.class)
public class TicketTest {

    /**
     * Reads the name view of a row, waiting through row() until the row is laid out.
     */
    private static String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void ticketCentreFromTheGuideOpensEachKindOfShopAndItsShortcuts() throws Exception {
        GardenGuideActivity guide = Screens.guide();
        click(guide, R.id.garden_right1);
        TicketActivity centre = Screens.open(TicketActivity.class, started(guide, TicketActivity.class));
        RecyclerView list = centre.findViewById(R.id.ticket_rv);
        // Waiting for the fourth row first ensures every row up to it is laid out before the taps
        // below.
        row(list, 3);
        row(list, 0).performClick();
        // Row 0 opens ticket shop 409, row 2 opens shop 420, and row 3 opens the dining list; row
        // 1 is not tapped.
        assertEquals("409", started(centre, TicketListActivity.class).getStringExtra("shopid"));
        row(list, 2).performClick();
        assertEquals("420", started(centre, ShopDetailActivity.class).getStringExtra("shopid"));
        row(list, 3).performClick();
        started(centre, DiningActivity.class);
        click(centre, R.id.ticket_img1);
        assertEquals("418", started(centre, ShopDetailActivity.class).getStringExtra("shopid"));
        click(centre, R.id.ticket_i);
        assertEquals("430", started(centre, ShopDetailActivity.class).getStringExtra("shopid"));
        // Back opens the main screen on tab 1 and also finishes the centre.
        click(centre, R.id.back1);
        assertEquals(1, started(centre, MainActivity.class).getIntExtra("selecttable", -1));
        assertTrue(centre.isFinishing());
    }

    @Test
    public void ticketListGroupsByCategoryWithTabsPopupAndPurchaseNotes() throws Exception {
        TestSupport.server();
        TicketListActivity tickets = Screens.open(TicketListActivity.class, new Intent().putExtra("shopid", "409"));
        ExpandableListView groups = tickets.findViewById(R.id.expand_lv);
        MyTabLayout tabs = tickets.findViewById(R.id.tablayout);
        await(() -> groups.getExpandableListAdapter() != null);
        // Shop 409 has three categories, with one tab each, and two tickets in the first.
        assertEquals(3, groups.getExpandableListAdapter().getGroupCount());
        assertEquals(3, tabs.getTabCount());
        assertEquals(2, groups.getExpandableListAdapter().getChildrenCount(0));

        // With a null convertView the adapter builds the child row directly. Tapping the root of
        // the second child opens spuid 102.
        groups.getExpandableListAdapter().getChildView(0, 1, false, null, groups).findViewById(R.id.ll_root).performClick();
        assertEquals("102", started(tickets, ProductDetailActivity.class).getStringExtra("spuid"));
        groups.getExpandableListAdapter().getChildView(0, 0, false, null, groups).findViewById(R.id.tv_purchase_notes).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The purchase-notes sheet of the first ticket lists two detail rows and its price, and
        // book now opens that ticket, 101.
        assertEquals(2, ((RecyclerView) sheet.findViewById(R.id.rv_detail)).getAdapter().getItemCount());
        assertEquals("¥ 130.0", ((TextView) sheet.findViewById(R.id.tv_price)).getText().toString());
        sheet.findViewById(R.id.tv_book_now).performClick();
        assertEquals("101", started(tickets, ProductDetailActivity.class).getStringExtra("spuid"));

        click(tickets, R.id.iv_all);
        // The popup lists the category names. Tapping the third must select tab 2 and clear tab 0.
        RecyclerView names = Screens.popup().findViewById(R.id.ticket_rv);
        ((TextView) row(names, 2)).performClick();
        assertTrue(tabs.getTabAt(2).getCustomView().findViewById(R.id.tv_tab).isSelected());
        assertTrue(!tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_tab).isSelected());
    }

    @Test
    public void shopDetailSortsItsProductsAndOpensInformationRouteAndPhotos() throws Exception {
        TestSupport.server();
        ShopDetailActivity shop = Screens.open(ShopDetailActivity.class, new Intent().putExtra("shopid", "420"));
        RecyclerView products = shop.findViewById(R.id.shop_rv);
        await(() -> "园区商店".contentEquals(((TextView) shop.findViewById(R.id.shop_name)).getText()));
        // Shop 420 shows five products, with 熊猫公仔 first in the default order.
        assertEquals("5", ((TextView) shop.findViewById(R.id.shop_number)).getText().toString());
        assertEquals("熊猫公仔", name(products, 0));
        // Each sort refreshes the list, and the pull-to-refresh layout takes no new refresh until
        // its animations end, hence the rest before each tap.
        Screens.rest();
        click(shop, R.id.shop_selprice);
        // The first price tap puts 冰箱贴 first, and the second reverses it back to 熊猫公仔.
        await(() -> "冰箱贴".equals(name(products, 0)));
        Screens.rest();
        click(shop, R.id.shop_selprice);
        await(() -> "熊猫公仔".equals(name(products, 0)));
        Screens.rest();
        click(shop, R.id.shop_seltime);
        await(() -> "熊猫公仔".equals(name(products, 0)) && "冰箱贴".equals(name(products, 1)));
        row(products, 1).performClick();
        assertEquals("203", started(shop, ProductDetailActivity.class).getStringExtra("spuid"));

        click(shop, R.id.shop_lication);
        // The location button passes the shop's longitude to the route screen, compared here to
        // within 1e-9.
        assertEquals(121.7281, started(shop, RoutActivity.class).getDoubleExtra("LONGITUDE", 0), 1e-9);
        click(shop, R.id.shop_detail);
        ShopInformationActivity info = Screens.open(ShopInformationActivity.class, started(shop, ShopInformationActivity.class));
        await(() -> "园区商店".contentEquals(((TextView) info.findViewById(R.id.shopifo_name)).getText()));
        click(info, R.id.shopifo_more);
        ShopImgsActivity photos = Screens.open(ShopImgsActivity.class, started(info, ShopImgsActivity.class));
        row(photos.findViewById(R.id.shopimgs_rv), 0).findViewById(R.id.iv_shop_img).performClick();
        ShowImageViewActivity big = Screens.open(ShowImageViewActivity.class, started(photos, ShowImageViewActivity.class));
        // The shop has a single photo, so the viewer's pager holds one page.
        assertEquals(1, ((ViewPager) big.findViewById(R.id.iv_photo)).getAdapter().getCount());

        // a shop whose details do not come leaves its location with nowhere to go: a tap opens nothing
        ShopInformationActivity unknown = Screens.open(ShopInformationActivity.class, new Intent().putExtra("shopid", "0"));
        click(unknown, R.id.shopifo_lication);
        assertNull(shadowOf(unknown).getNextStartedActivity());
    }

    @Test
    public void yearCardUpgradeListsWhatTheCardUpgradesToAndKeepsTheUpgradeOnBothWaysIn() throws Exception {
        TestSupport.server();
        // as the year-card order list opens it
        ShopDetailActivity shop = Screens.open(ShopDetailActivity.class, new Intent().putExtra("shopid", "418")
                .putExtra("orderid", "Y100").putExtra("skuid", "1701").putExtra("yearCardUp", true).putExtra("count", 2));
        RecyclerView products = shop.findViewById(R.id.shop_rv);
        await(() -> products.getAdapter() != null);
        // With the upgrade extras, shop 418 lists only the one product the card upgrades to.
        assertEquals(1, products.getAdapter().getItemCount());
        row(products, 0).performClick();
        Intent detail = started(shop, ProductDetailActivity.class);
        assertEquals("181", detail.getStringExtra("spuid"));
        // Both ways in forward the extras: a row tap passes spuid 181 and the count, and book now
        // passes the upgrade flag, skuid and orderid.
        assertEquals(2, detail.getIntExtra("count", 0));
        row(products, 0).findViewById(R.id.tv_purchase_notes).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_book_now).performClick();
        detail = started(shop, ProductDetailActivity.class);
        assertTrue(detail.getBooleanExtra("yearCardUp", false));
        assertEquals("1701", detail.getStringExtra("skuid"));
        assertEquals("Y100", detail.getStringExtra("orderid"));
    }

    @Test
    public void diningFromTheGuideFiltersByNameAndOpensTheRestaurant() throws Exception {
        GardenGuideActivity guide = Screens.guide();
        click(guide, R.id.garden_left2);
        DiningActivity dining = Screens.open(DiningActivity.class, started(guide, DiningActivity.class));
        ListView list = dining.findViewById(R.id.dining_lv);
        // The dining list holds three places, and 咖啡 narrows it to one, shop 431.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        ((EditText) dining.findViewById(R.id.search_title_edt)).setText("咖啡");
        await(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        assertEquals("431", started(dining, ShopDetailActivity.class).getStringExtra("shopid"));
        click(dining, R.id.search_back);
        // Back opens the main screen on tab 1, as the ticket centre's back does.
        assertEquals(1, started(dining, MainActivity.class).getIntExtra("selecttable", -1));
    }

    @Test
    public void olderShopListShowsTheShopsProducts() throws Exception {
        TestSupport.server();
        TicketList2Activity list = Screens.open(TicketList2Activity.class, new Intent().putExtra("shopid", "420"));
        RecyclerView products = list.findViewById(R.id.shop_rv);
        // TicketList2Activity shows the same five products of shop 420 that the shop detail lists,
        // in the same first position.
        await(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 5);
        assertEquals("熊猫公仔", name(products, 0));
    }
}
