/*
 * Shows the product's rich-text page in a WebView. onCreate sets the title and back button,
 * enables JavaScript, and loads the server page for the spuid passed in the intent.
 */
package com.quamevo.shanimalpark.mall;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.quamevo.shanimalpark.MyBaseActivity;
import com.quamevo.shanimalpark.R;

/**
 * 商品图文详情：打开服务器上的商品介绍页（地址 + getproinformation + "?spuid=" + spuid）
 */
public class ProductInformationWebView extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productinformation);
        ((TextView) findViewById(R.id.title)).setText("商品详情");
        findViewById(R.id.back1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView web = findViewById(R.id.pd_information_web);
        WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Only SSL errors are overridden. Other navigation keeps WebViewClient's defaults, which
        // open links inside this same WebView.
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();//证书无效时不加载页面
            }
        });
        // The spuid is appended without URL encoding. A missing extra makes the query read
        // spuid=null, since string concatenation renders null as "null".
        String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.getproinformation))
                + "?spuid=" + getIntent().getStringExtra("spuid");
        web.loadUrl(url);
    }

    @Override
    public String getActivityName() {
        return "商品图文详情Activity";
    }
}
