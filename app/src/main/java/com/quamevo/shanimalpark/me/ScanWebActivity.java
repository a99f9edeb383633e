/*
 * On creation, sets the page title from the "shoptype" extra, wires the back view to finish(), and
 * loads the "qrcode" extra into the WebView when it is present.
 */
package com.quamevo.shanimalpark.me;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.quamevo.shanimalpark.MyBaseActivity;
import com.quamevo.shanimalpark.R;

/**
 * 订单的取票/取餐二维码：和订单详情一样，把 "qrcode"（二维码地址）加载到 WebView；shoptype 为 "3" 时是取餐码
 */
public class ScanWebActivity extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scanwebactivity);
        TextView title = (TextView) findViewById(R.id.title);
        // Only the exact string "3" selects the meal title. A missing extra or any other value
        // falls through to the ticket title.
        if ("3".equals(getIntent().getStringExtra("shoptype"))) {
            title.setText("取餐二维码");
        } else {
            title.setText("取票二维码");
        }
        findViewById(R.id.back1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String qrcode = getIntent().getStringExtra("qrcode");
        // Without the extra, the WebView is left blank rather than being handed a null URL.
        if (qrcode != null) {
            ((WebView) findViewById(R.id.img_scan_url)).loadUrl(qrcode);
        }
    }

    @Override
    public String getActivityName() {
        return "二维码Activity";
    }
}
