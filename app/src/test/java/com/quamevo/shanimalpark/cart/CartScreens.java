package com.quamevo.shanimalpark.cart;

import static com.quamevo.shanimalpark.TestSupport.text;
import static com.quamevo.shanimalpark.TestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.quamevo.shanimalpark.MainActivity;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.TestSupport;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the cart tests share: the screens as the app joins them, and the backend's tables. */
final class CartScreens {

    private CartScreens() {
    }

    /** The seeded visitor's cart tab, once the server's cart (four lines, 325.00 selected) is shown. */
    static CartFragment signedInCart() throws Exception {
        TestSupport.signIn();
        CartFragment cart = openCartTab();
        waitUntil(() -> "325.00".equals(cart.tv_amount.getText().toString()) && rows(cart.getView()).size() == 4);
        return cart;
    }

    /** The main screen with its cart tab chosen. */
    static CartFragment openCartTab() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(main, R.id.rb_cart);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CartFragment && fragment.isVisible()) {
                return (CartFragment) fragment;
            }
        }
        throw new AssertionError("cart tab not shown");
    }

    /** Chooses a tab; tabs switch only while MyApplication.isNet holds, which the home tab clears until its list is in. */
    static void tab(Activity main, int radio) throws InterruptedException {
        waitUntil(() -> MyApplication.isNet);
        ((RadioButton) main.findViewById(radio)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The cart rows shown (a sku each), in order. */
    static List<View> rows(View root) {
        List<View> found = new ArrayList<>();
        collect(root, R.id.shopcar_two_item_ll, found);
        return found;
    }

    /** The shown cart row of the sku with this name. */
    static View row(View root, String name) {
        for (View row : rows(root)) {
            if (text(row, R.id.shopcar_two_item_tv).equals(name)) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** The next screen the app starts of this class (others started meanwhile are passed over). */
    static Intent next(Class<? extends Activity> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            for (Intent intent; found[0] == null
                    && (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Whether the app has started a screen of this class (the started screens are passed over). */
    static boolean started(Class<? extends Activity> screen) {
        boolean found = false;
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            found |= intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName());
        }
        return found;
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Hands a finished screen's result to the screen (or its fragment) that started it for one. */
    static void returnTo(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers yes in the app's prompt dialog (the last one shown; other screens' dialogs are passed over). */
    static void confirm() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View yes = shown.get(i).findViewById(R.id.btn_dlgprompt_determine);
            if (yes != null && shown.get(i).isShowing()) {
                click(yes);
                return;
            }
        }
        throw new AssertionError("no prompt shown");
    }
}
