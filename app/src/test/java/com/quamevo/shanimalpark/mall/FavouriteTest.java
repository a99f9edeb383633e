/*
 * Tests favourites end to end. Signed out, the shop favourite button must start the login screen.
 * Signed in, product 201 and shop 420 are favourited from their detail screens, and "my
 * favourites" must then hold one row of each. A later shop information screen and a fresh product
 * screen must show the server's state and remove both favourites, leaving both lists empty.
 * favourites() opens a new MyCollectionActivity on each call and waits until both pages have lists
 * with adapters, so each check sees what the server held at that moment.
 */
package com.quamevo.shanimalpark.mall;

import static com.quamevo.shanimalpark.mall.Screens.await;
import static com.quamevo.shanimalpark.mall.Screens.click;
import static com.quamevo.shanimalpark.mall.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.quamevo.shanimalpark.AppTestRunner;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.TestSupport;
import com.quamevo.shanimalpark.me.LoginActivity;
import com.quamevo.shanimalpark.me.MyCollectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Favourite products and shops: kept per signed-in visitor, shown by the detail screens and in "my favourites". */
@RunWith(AppTestRunner.class)
public class FavouriteTest {

    /** The product (type 0) and shop (type 1) lists of "my favourites", once both have loaded. */
    private static ListView[] favourites() {
        // A new activity on each call, so its lists are loaded from the server's current state.
        MyCollectionActivity mine = Screens.open(MyCollectionActivity.class, new Intent());
        ListView[] lists = new ListView[2];
        // The condition is re-run until both slots are filled. Pages with no view yet are skipped.
        await(() -> {
            for (Fragment page : mine.getSupportFragmentManager().getFragments()) {
                if (page.getView() != null) {
                    ListView list = page.getView().findViewById(R.id.collection_rlv);
                    // A type of "0" goes to slot 0 and any other type to slot 1. A list whose
                    // adapter is still null is stored as null, which keeps the wait going until it
                    // has loaded.
                    lists["0".equals(page.getArguments().getString("type")) ? 0 : 1] = list.getAdapter() == null ? null : list;
                }
            }
            return lists[0] != null && lists[1] != null;
        });
        return lists;
    }

    @Test
    public void favouritesToggleOnProductAndShopAndShowInMyFavourites() throws Exception {
        Screens.appStarted();
        // Shop 420 is opened before signing in, so tapping favourite must start LoginActivity
        // instead of toggling.
        ShopDetailActivity signedOut = Screens.open(ShopDetailActivity.class, new Intent().putExtra("shopid", "420"));
        click(signedOut, R.id.shop_favorite);
        started(signedOut, LoginActivity.class);

        TestSupport.signIn();
        ProductDetailActivity product = Screens.open(ProductDetailActivity.class, new Intent().putExtra("spuid", "201"));
        // Waits for the product name so the screen has its data before the favourite state is
        // read.
        await(() -> ((TextView) product.findViewById(R.id.pd_name)).length() > 0);
        assertFalse(product.findViewById(R.id.pd_favorite).isSelected());
        click(product, R.id.pd_favorite);
        // The selection is awaited rather than asserted right after the click.
        await(() -> product.findViewById(R.id.pd_favorite).isSelected());
        ShopDetailActivity shop = Screens.open(ShopDetailActivity.class, new Intent().putExtra("shopid", "420"));
        await(() -> ((TextView) shop.findViewById(R.id.shop_name)).length() > 0);
        click(shop, R.id.shop_favorite);
        await(() -> shop.findViewById(R.id.shop_favorite).isSelected());

        ListView[] mine = favourites();
        // Exactly one favourite product, and its row shows the expected name.
        assertEquals(1, mine[0].getAdapter().getCount());
        TextView name = mine[0].getAdapter().getView(0, null, mine[0]).findViewById(R.id.collection_name);
        assertEquals("熊猫公仔", name.getText().toString());
        assertEquals(1, mine[1].getAdapter().getCount());
        // The shop row's collect_distancesrc text is expected to read 5.
        TextView count = mine[1].getAdapter().getView(0, null, mine[1]).findViewById(R.id.collect_distancesrc);
        assertEquals("5", count.getText().toString());

        // the server's state, seen by screens opened later, and taken back from another screen
        ShopInformationActivity info = Screens.open(ShopInformationActivity.class, new Intent().putExtra("shopid", "420"));
        // A screen opened only now shows shop 420 as selected, so the state comes from the server
        // and not from the earlier screen.
        await(() -> info.findViewById(R.id.shopifo_favorite).isSelected());
        click(info, R.id.shopifo_favorite);
        await(() -> !info.findViewById(R.id.shopifo_favorite).isSelected());
        // The new product screen also starts selected, then is toggled off here.
        ProductDetailActivity again = Screens.open(ProductDetailActivity.class, new Intent().putExtra("spuid", "201"));
        await(() -> again.findViewById(R.id.pd_favorite).isSelected());
        click(again, R.id.pd_favorite);
        await(() -> !again.findViewById(R.id.pd_favorite).isSelected());
        // A fresh "my favourites" after both removals must show two empty lists.
        mine = favourites();
        assertEquals(0, mine[0].getAdapter().getCount());
        assertEquals(0, mine[1].getAdapter().getCount());
    }
}
