/*
 * Signs in, opens the feedback screen from the me tab's customer service entry, and submits it
 * twice. With only a phone number, the screen shows "内容不能为空！" and the feedback table stays empty.
 * With content, it shows "反馈成功" and stores a row with that content and a userId of "1". It also
 * clears the content field.
 */
package com.quamevo.shanimalpark.me;

import static com.quamevo.shanimalpark.TestSupport.rows;
import static com.quamevo.shanimalpark.TestSupport.text;
import static com.quamevo.shanimalpark.TestSupport.waitUntil;
import static com.quamevo.shanimalpark.me.MeScreens.clickInto;
import static com.quamevo.shanimalpark.me.MeScreens.idle;
import static com.quamevo.shanimalpark.me.MeScreens.openMeTab;
import static com.quamevo.shanimalpark.me.MeScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.quamevo.shanimalpark.AppTestRunner;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** Feedback from the me tab's customer service entry: empty content refused, a filled one stored. */
@RunWith(AppTestRunner.class)
public class FeedbackTest {

    @Test
    public void emptyFeedbackIsRefusedAndFilledOneIsStored() throws Exception {
        TestSupport.server();
        TestSupport.signIn();
        MeFragment me = openMeTab();
        MeServiceBackActivity feedback = clickInto(me.getActivity(), me.getView().findViewById(R.id.my_server), MeServiceBackActivity.class);

        type(feedback, R.id.input_phone, "13800138000");
        feedback.findViewById(R.id.submit_btn).performClick();
        // The refusal is checked after one idle, and nothing is sent to the backend.
        idle();
        assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
        assertTrue(rows("feedback").isEmpty());

        type(feedback, R.id.edit_id, "熊猫馆的指示牌不够清楚");
        feedback.findViewById(R.id.submit_btn).performClick();
        // The stored submission answers asynchronously, so the test waits for the success toast.
        waitUntil(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject row = rows("feedback").get(0);
        assertEquals("熊猫馆的指示牌不够清楚", row.get("content").getAsString());
        assertEquals("1", row.get("userId").getAsString());
        // After a successful submit, the content field is emptied.
        assertEquals("", text(feedback, R.id.edit_id));
    }
}
