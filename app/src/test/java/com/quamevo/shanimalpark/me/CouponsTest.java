/*
 * Checks the me tab's coupons screen and the share path that adds a coupon. The tall h2000dp
 * screen is needed because getChildCount only counts the rows a ListView has laid out. After
 * signing in, the test waits for coupon_status "0" in the stored data, opens the coupons screen,
 * and reads each state tab's list. It then shares a paid order from the orders screen, calls
 * addCouponReceive directly, and expects the unused tab to list a third coupon.
 */
package com.quamevo.shanimalpark.me;

import static com.quamevo.shanimalpark.TestSupport.text;
import static com.quamevo.shanimalpark.TestSupport.waitUntil;
import static com.quamevo.shanimalpark.me.MeScreens.clickInto;
import static com.quamevo.shanimalpark.me.MeScreens.idle;
import static com.quamevo.shanimalpark.me.MeScreens.openMeTab;
import static com.quamevo.shanimalpark.me.OrdersTest.list;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.quamevo.shanimalpark.AppTestRunner;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.TestSupport;
import com.quamevo.shanimalpark.utils.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** My coupons from the me tab, three tabs by state; a coupon received for sharing a paid order. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CouponsTest {

    @Test
    public void couponTabsListByStateAndACouponReceivedForSharingShowsWithItsOwnTerms() throws Exception {
        TestSupport.server();
        TestSupport.signIn();
        MeFragment me = openMeTab();
        // The coupons screen is opened only once the me tab has stored coupon_status as "0", read
        // back through Util.getDataOut.
        waitUntil(() -> "0".equals(Util.getDataOut(me.getActivity(), "coupon_status")));
        MyCouponActivity coupons = clickInto(me.getActivity(), me.getView().findViewById(R.id.my_coupon), MyCouponActivity.class);
        ListView unused = coupons.findViewById(R.id.lv_couponOne);
        // The unused tab starts with two coupons, each with its own note, state and type texts.
        waitUntil(() -> unused.getChildCount() == 2);
        assertEquals("园区商店满50减10", text(unused.getChildAt(0), R.id.tv_couponNote));
        assertEquals("周末不可用", text(unused.getChildAt(0), R.id.tv_couponState));
        assertEquals("全场通用", text(unused.getChildAt(1), R.id.tv_couponType));
        coupons.findViewById(R.id.rb_coupon_ysy).performClick();
        // The used tab has no coupons, so the screen reports this in a toast instead of rows.
        waitUntil(() -> "暂无优惠券数据".equals(ShadowToast.getTextOfLatestToast()));
        coupons.findViewById(R.id.rb_coupon_ygq).performClick();
        ListView expired = coupons.findViewById(R.id.lv_couponThree);
        waitUntil(() -> expired.getChildCount() == 1);
        assertEquals("有效期2020-01-01至2020-12-31", text(expired.getChildAt(0), R.id.tv_couponTime));

        // the paid order of 308 yuan placed in the campaign may be shared (on its last row); once shared, its coupon comes
        OrderListActrivity orders = clickInto(me.getActivity(), me.getView().findViewById(R.id.my_notused), OrderListActrivity.class);
        ListView use = list(orders, OrderDsyListFragment.class);
        waitUntil(() -> use.getChildCount() == 2);
        // Only the second paid order, the last row, offers sharing; the first keeps its share icon
        // hidden.
        assertEquals(View.GONE, use.getChildAt(0).findViewById(R.id.iv_share).getVisibility());
        use.getChildAt(1).findViewById(R.id.iv_share).performClick();
        OrderDsyListFragment toUse = (OrderDsyListFragment) OrdersTest.tab(orders, OrderDsyListFragment.class);
        // After the share tap, the coupon is claimed by calling the fragment's addCouponReceive
        // directly.
        toUse.addCouponReceive();
        // The claim is done once the stored value under the order's number reads "0".
        waitUntil(() -> "0".equals(Util.getDataOut(orders, "G20240502001")));

        coupons.findViewById(R.id.rb_coupon_wsy).performClick();
        idle();
        // Switching back to the unused tab reloads it, so the shared coupon shows as a third row,
        // listed first.
        waitUntil(() -> unused.getChildCount() == 3);
        assertEquals("分享有礼券", text(unused.getChildAt(0), R.id.tv_couponNote));
        // The shared coupon has no state text, unlike the two shown at the start.
        assertEquals("", text(unused.getChildAt(0), R.id.tv_couponState));
    }
}
