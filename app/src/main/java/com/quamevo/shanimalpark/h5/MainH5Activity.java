/*
 * Shows a web page in a WebView that is added to the layout at runtime, and lets the page call
 * back into Java through an H5Impl registered under the name Android. The page address and an
 * optional spot id arrive as intent extras. A progress dialog stays up until loading reports 100
 * percent. setLoadUrl runs a JavaScript string in the loaded page, and onDestroy detaches and
 * destroys the WebView.
 */
package com.quamevo.shanimalpark.h5;

import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.quamevo.shanimalpark.BaseActivity;
import com.quamevo.shanimalpark.BasePresenter;
import com.quamevo.shanimalpark.R;

public class MainH5Activity extends BaseActivity {
    String LOG_TAG = "TAG";
    public LinearLayout lin_main;
    public WebSettings webSettings;
    public WebView webView;
    private H5Impl h5Impl;
    private String h5Path;
    private String spotId;
    /**
     * Empty listener; it gives onBackPressed an object to pass when it requests and then abandons
     * audio focus.
     */
    private AudioManager.OnAudioFocusChangeListener adfocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
        }
    };

    @Override
    protected void back() {
        finish();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * finId must run before initData, because initData reads settings from the WebView that finId
     * creates.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        finId();
        initData();
    }

    private void finId() {
        lin_main = findViewById(R.id.lin_main);

        // 动态添加 WebView
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Created from the application context; the activity itself, which the bridge casts, is
        // given to H5Impl separately.
        webView = new WebView(getApplicationContext());
        webView.setLayoutParams(params);

        lin_main.addView(webView);
    }

    public void initData() {
        // Shown before loading starts and hidden in onProgressChanged once progress reaches 100.
        myDialog.showProgressDialog("正在加载");
        h5Path = getIntent().getStringExtra("h5Path");
        spotId = getIntent().getStringExtra("spot_id");

        h5Impl = new H5Impl(this);
        // An empty or missing spot id leaves H5Impl's spotId null, so testToast returns null to
        // the page.
        if (!TextUtils.isEmpty(spotId)) {
            h5Impl.setSpotId(spotId);
        }
        webSettings = webView.getSettings();
        // 设置与 Js 交互的权限
        webSettings.setJavaScriptEnabled(true);
        // 启用 DOM 存储
        webSettings.setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        // 注册供 JS 调用的接口
        webView.addJavascriptInterface(h5Impl, "Android");
        webView.loadUrl(h5Path);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress >= 100) {
                    myDialog.hideProgressDialog();
                }
            }

        });
    }

    /**
     * url is JavaScript source, not an address. It is posted to the WebView's thread and evaluated
     * there, and the result arrives as a JSON string that is printed. If webView is null, nothing
     * runs.
     */
    public void setLoadUrl(final String url) {
        try {
            // 执行 js 函数
            if (webView != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.evaluateJavascript(url, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                System.out.println(value);
                            }
                        });

                    }
                });
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // If the transient focus request is granted, focus is abandoned right away. finish runs
        // whether or not focus was granted.
        AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
        int result = am.requestAudioFocus(adfocusChangeListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            if (am != null) {
                am.abandonAudioFocus(adfocusChangeListener);
            }
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // The WebView is removed from its parent before destroy, and both happen before
        // super.onDestroy.
        if (webView != null) {
            lin_main.removeView(webView);
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_h5main;
    }

    @Override
    public String getActivityName() {
        return "WebActivity";
    }

}
