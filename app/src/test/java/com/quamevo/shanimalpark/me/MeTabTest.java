/*
 * Drives the me tab under Robolectric against the test backend, once signed out and once signed
 * in. Signed out, the tab shows the guest state, and its gated coupon entry answers with a toast
 * and a hand-off to the sign-in screen. Signed in, the header, the order badges and the coupon
 * status arrive asynchronously. The test polls until they are filled and the values are cached
 * through Util.getDataOut, then checks them and follows the settings entry.
 */
package com.quamevo.shanimalpark.me;

import static com.quamevo.shanimalpark.TestSupport.waitUntil;
import static com.quamevo.shanimalpark.me.MeScreens.follow;
import static com.quamevo.shanimalpark.me.MeScreens.openMeTab;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.quamevo.shanimalpark.AppTestRunner;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.TestSupport;
import com.quamevo.shanimalpark.WelcomeActivity;
import com.quamevo.shanimalpark.utils.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The me tab: guest state and its gate to sign-in; signed in, the header, the four order badges, the coupon status. */
@RunWith(AppTestRunner.class)
public class MeTabTest {

    @Test
    public void signedOutTabShowsGuestAndGatedEntrySendsToSignIn() throws Exception {
        TestSupport.server();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        MeFragment me = openMeTab();
        View root = me.getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.my_login_tv).getVisibility());
        // A guest gets no order badges: the to-pay count view stays GONE while the guest label is
        // shown.
        assertEquals(View.GONE, root.findViewById(R.id.my_pay_num).getVisibility());

        // The coupon entry is gated. Clicked while signed out, it toasts the sign-in prompt, and
        // follow then expects LoginActivity to have been started from the tab's activity.
        root.findViewById(R.id.my_coupon).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        follow(me.getActivity(), LoginActivity.class);
    }

    @Test
    public void signedInTabShowsHeaderBadgesAndCachesCouponStatus() throws Exception {
        TestSupport.server();
        TestSupport.signIn();
        MeFragment me = openMeTab();
        View root = me.getView();
        TextView pay = root.findViewById(R.id.my_pay_num);
        // The header and the counts load asynchronously. The test waits for the guest label to go,
        // the pay badge to appear and coupon_status to be cached. Asserting earlier could read the
        // guest state or an empty cache.
        waitUntil(() -> root.findViewById(R.id.my_login_tv).getVisibility() == View.GONE
                && pay.getVisibility() == View.VISIBLE && Util.getDataOut(me.getActivity(), "coupon_status") != null);
        assertEquals("张游客", ((TextView) root.findViewById(R.id.id_my_user_name)).getText().toString());
        // The badges show this visitor's counts from the backend: two to pay, and one each to use,
        // used and in after-sale.
        assertEquals("2", pay.getText().toString());
        assertEquals("1", ((TextView) root.findViewById(R.id.my_notused_num)).getText().toString());
        assertEquals("1", ((TextView) root.findViewById(R.id.my_used_num)).getText().toString());
        assertEquals("1", ((TextView) root.findViewById(R.id.my_aftersale_num)).getText().toString());
        // Besides filling views, the tab stores values from the backend's replies in Util's data
        // store, read back here by key.
        assertEquals("2024-05-01 00:00:00", Util.getDataOut(me.getActivity(), "PROVIDERTIME"));
        assertEquals("0", Util.getDataOut(me.getActivity(), "coupon_status"));

        root.findViewById(R.id.my_setting).performClick();
        follow(me.getActivity(), MeSettingsActivity.class);
    }
}
