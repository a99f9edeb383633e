/*
 * Loads the page named by the test_url string into a WebView with JavaScript on. Every link is
 * kept inside the same view, and BaseActivity supplies the layout through getContentViewResId.
 */
package com.quamevo.shanimalpark.mall;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.quamevo.shanimalpark.BaseActivity;
import com.quamevo.shanimalpark.BasePresenter;
import com.quamevo.shanimalpark.R;

public class TestActivity extends BaseActivity {

    WebView webview;

    @Override
    public void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // A color of 0 is fully transparent, so the layout behind shows through until the page
        // paints.
        webview.setBackgroundColor(0);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webview.setHorizontalScrollBarEnabled(false);
        webview.setWebViewClient(new MyWebViewClient());
        webview.loadUrl(getString(R.string.test_url));
    }

    @Override
    public BasePresenter initPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_test;
    }

    @Override
    protected void back() {

    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("TestActivity", "shouldOverrideUrlLoading: url======" + url.toString());
            // Links load in this same WebView, and returning true tells WebView the navigation has
            // been handled here.
            webview.loadUrl(url);
            return true;
        }
    }

    @Override
    public String getActivityName() {
        return "";
    }
}
