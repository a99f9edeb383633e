/*
 * Shows a static refund-service page, setting its title text and closing when the back view is
 * clicked through onclick.
 */
package com.quamevo.shanimalpark.me;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quamevo.shanimalpark.MyBaseActivity;
import com.quamevo.shanimalpark.R;

public class RefundServiceActivity extends MyBaseActivity {

    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rufundservice_view);
        // bind must precede the setText call, since title is only assigned by the binding.
        ButterKnife.bind(this);
        title.setText("退款服务");
    }

    /**
     * Only the back id is matched; clicks from any other view fall through and do nothing.
     */
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }


    /**
     * 获取页面名称
     */
    @Override
    public String getActivityName() {
        return "退款服务Activity";
    }

}
