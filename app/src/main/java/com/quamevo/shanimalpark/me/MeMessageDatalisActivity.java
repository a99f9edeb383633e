/*
 * Shows one message with no presenter: init() copies two Intent extras into the two bound text
 * views, and back() simply closes the screen.
 */
package com.quamevo.shanimalpark.me;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.quamevo.shanimalpark.BaseActivity;
import com.quamevo.shanimalpark.BasePresenter;
import com.quamevo.shanimalpark.R;

/**
 * 消息详情：标题和内容由 MeMessageActivity 以 msg_title、msg_content 传入
 */
public class MeMessageDatalisActivity extends BaseActivity {

    @BindView(R.id.details_name)
    TextView name;
    @BindView(R.id.details_content)
    TextView content;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_me_message_details;
    }

    @Override
    public BasePresenter initPresenter() {
        // This screen sends no requests, so it supplies no presenter.
        return null;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle("消息详情");
        // A missing extra gives null, which the TextView shows as empty text.
        name.setText(getIntent().getStringExtra("msg_title"));
        content.setText(getIntent().getStringExtra("msg_content"));
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    public String getActivityName() {
        return "消息详情Activity";
    }
}
