/*
 * Shows one message whose title, body and type come from the launching Intent, filling three text
 * views that the view-binding class looks up, with a back control that closes the screen.
 */
package com.quamevo.shanimalpark.me;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quamevo.shanimalpark.MyBaseActivity;
import com.quamevo.shanimalpark.R;

public class OrderMessageActivity extends MyBaseActivity {
    TextView mTitle;
    TextView mMsgTitle;
    TextView mMsgContent;

    private String msg_title;
    private String msg_content;
    private String msg_type;

    @Override
    public String getActivityName() {
        return "订单提醒Activity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordermessage);
        ButterKnife.bind(this);

        initView();

    }

    private void initView() {
        try {
            Intent intent = getIntent();
            msg_title = intent.getStringExtra("msg_title");
            msg_content = intent.getStringExtra("msg_content");
            msg_type = intent.getStringExtra("msg_type");

            // Type "3" gets the member-news heading; any other value, including a missing extra
            // (null), gets the order-reminder heading.
            if ("3".equals(msg_type)) {
                mTitle.setText("会员动态");
            } else {
                mTitle.setText("订单提醒");
            }
            mMsgTitle.setText(msg_title);
            mMsgContent.setText(msg_content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The binding class wires this to the back1 view; finishing returns to the previous screen.
     */
    public void onViewClicked() {
        finish();
    }
}
