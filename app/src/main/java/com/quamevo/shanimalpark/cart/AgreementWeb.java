/*
 * Shows an agreement page in a WebView. The title comes from the Intent's "title" extra, and the
 * URL is the service host plus the aboutus path with the Intent's "type" extra appended as a query
 * parameter. AgreementWeb_ViewBinding fills the view fields and routes clicks on back1 to
 * onViewClicked, which closes the screen.
 */
package com.quamevo.shanimalpark.cart;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quamevo.shanimalpark.MyBaseActivity;
import com.quamevo.shanimalpark.R;

public class AgreementWeb extends MyBaseActivity {
    TextView mTitle;
    WebView mAgreementWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreementweb);
        // Must run before initView, which dereferences mTitle and mAgreementWeb.
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {

        Intent intent = getIntent();
        mTitle.setText(intent.getStringExtra("title"));
        WebSettings webSettings = mAgreementWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // A missing "type" extra is null, and string concatenation turns it into the text "null",
        // giving ?type=null.
        String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.aboutus))+"?type="+intent.getStringExtra("type");
        mAgreementWeb.loadUrl(url);

        mAgreementWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
            }
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();//证书无效时不加载页面
            }
        });
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    public String getActivityName() {
        return "协议Activity";
    }
}
