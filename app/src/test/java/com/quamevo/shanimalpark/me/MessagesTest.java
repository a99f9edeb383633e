/*
 * Opens the message list from the signed-in me tab and checks that a tap routes by the message's
 * type. The second row opens the order-message screen and the first opens the generic details
 * screen. A long press on the third row raises a confirm dialog whose positive button deletes that
 * message on the backend. The test polls the backend's messages rows until two remain, then checks
 * that the list's adapter shrank with them.
 */
package com.quamevo.shanimalpark.me;

import static com.quamevo.shanimalpark.TestSupport.rows;
import static com.quamevo.shanimalpark.TestSupport.text;
import static com.quamevo.shanimalpark.TestSupport.waitUntil;
import static com.quamevo.shanimalpark.me.MeScreens.clickInto;
import static com.quamevo.shanimalpark.me.MeScreens.follow;
import static com.quamevo.shanimalpark.me.MeScreens.openMeTab;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.widget.ListView;

import com.quamevo.shanimalpark.AppTestRunner;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

/** The user's messages from the me tab: the list, each opened by its type, one deleted. */
@RunWith(AppTestRunner.class)
public class MessagesTest {

    @Test
    public void messagesOpenByTypeAndOneIsDeleted() throws Exception {
        TestSupport.server();
        TestSupport.signIn();
        MeFragment me = openMeTab();
        MeMessageActivity messages = clickInto(me.getActivity(), me.getView().findViewById(R.id.my_message), MeMessageActivity.class);
        ListView list = messages.findViewById(R.id.msg_lv);
        // The list fills asynchronously, so the test waits for the three messages the backend
        // holds for this visitor.
        waitUntil(() -> list.getAdapter().getCount() == 3);

        // performItemClick with a null view runs the list's item-click listener for position 1, as
        // a tap would.
        list.performItemClick(null, 1, 1);
        OrderMessageActivity order = follow(messages, OrderMessageActivity.class);
        assertEquals("订单提醒", text(order, R.id.title));
        assertEquals("订单待支付", text(order, R.id.msg_title));

        list.performItemClick(null, 0, 0);
        MeMessageDatalisActivity details = follow(messages, MeMessageDatalisActivity.class);
        assertEquals("开园时间调整", text(details, R.id.details_name));

        // The long-press listener is called directly with position 2 and a null view. The confirm
        // dialog it raised is then taken from ShadowAlertDialog and accepted.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waiting on the backend rows first shows the delete reached the server before the
        // adapter's count is checked.
        waitUntil(() -> rows("messages").size() == 2);
        assertEquals(2, list.getAdapter().getCount());
    }
}
