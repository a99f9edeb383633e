/*
 * Shows a shop, product or flash-sale page in a WebView and keeps its own list of visited URLs, so
 * the back key and back() can step through pages and reset the title and the product header bar.
 * prepareData reads the "url" extra, or raw HTML from "data" when the URL is empty. It configures
 * the WebView, installs the client that intercepts navigation, and exposes a JavaScript bridge
 * named "Android". Through that bridge the page pushes product JSON to getJson, asks for packages,
 * shows alerts or opens login. The product parsed by getJson is shared state: follow, shop and
 * getPackage do nothing until it has been set.
 */
package com.quamevo.shanimalpark.mall;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.lidroid.mutils.utils.Log;
import com.lidroid.mutils.utils.UIManager;
import com.lidroid.xutils.http.RequestParams;
import com.quamevo.shanimalpark.BaseActivity;
import com.quamevo.shanimalpark.BasePresenter;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.GetProdetailed;
import com.quamevo.shanimalpark.bean.GoodPackageBean;
import com.quamevo.shanimalpark.bean.UserBean;
import com.quamevo.shanimalpark.me.LoginActivity;
import com.quamevo.shanimalpark.net.BaseBean;
import com.quamevo.shanimalpark.net.NetUtils;
import com.quamevo.shanimalpark.utils.StringUtils;
import com.quamevo.shanimalpark.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详细页面
 */
public class NearShopWebUI extends BaseActivity {
    @Override
    public String getActivityName() {
        return "NearShopWebUIActivity";
    }

    @Override
    public int getContentViewResId() {
        return R.layout.h5;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void init(Bundle bundle) {
        prepareData();
    }

    /**
     * Looked up again by R.id.wv in prepareData, so it is the same view as wv; all loading and
     * back navigation go through this reference.
     */
    private WebView wv_paypal;
    private String url;
    @BindView(R.id.wv)
    WebView wv;
    @BindView(R.id.h5_startshop)
    LinearLayout h5Startshop;
    @BindView(R.id.h5_follow)
    CheckBox h5Follow;
    @BindView(R.id.h5_car_iv)
    ImageView h5CarIv;
    @BindView(R.id.h5_car_tv)
    TextView h5CarTv;
    @BindView(R.id.h5_car_allcounts)
    TextView h5CarAllcounts;
    @BindView(R.id.h5_cart)
    LinearLayout h5Cart;
    @BindView(R.id.h5_addcart)
    TextView h5Addcart;
    @BindView(R.id.ll_h5_title)
    LinearLayout llH5Title;
    private GoodPackageBean gpBean;

    /**
     * History kept by the activity itself. URLs loaded by prepareData and shouldOverrideUrlLoading
     * are appended here. The reloads in onResume, onReceivedError and onActivityResult are not
     * appended.
     */
    private List<String> urlList = new ArrayList<>();

    private String imgurl = "";

    /**
     * Request code that onActivityResult uses to recognise the result of the file picker.
     */
    public static final int FILECHOOSER_RESULTCODE = 1;

    /**
     * Callback from the page's file input, held from openFileChooser until onActivityResult hands
     * it a value once and clears it.
     */
    public ValueCallback<Uri> mUploadMessage;

    protected class myWebChromeClient extends WebChromeClient {

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            // Opens a system picker limited to openable image content; the chosen Uri comes back
            // through onActivityResult under FILECHOOSER_RESULTCODE.
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(i, FILECHOOSER_RESULTCODE);
            makeText("1");
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(i, FILECHOOSER_RESULTCODE);
            makeText("2");
        }

        /**
         * The variant with a capture argument ignores capture and uses the two-argument path.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg, acceptType);
        }
    }

    /**
     * 读取页面参数并初始化WebView
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    protected void prepareData() {
        Intent i = getIntent();
        url = i.getStringExtra("url");
        if (url == null) {
            url = "";
        }
        // The first substring that matches picks the title, so a URL containing both ShopMain and
        // ProductDetails gets the shop title. The header bar is visible only for product details;
        // if nothing matches, the title and bar are left as they are.
        if (url.indexOf("ShopMain") != -1) {
            setTitle("店铺详情");
            llH5Title.setVisibility(View.GONE);
        } else if (url.indexOf("ProductDetails") != -1) {
            setTitle("商品详情");
            llH5Title.setVisibility(View.VISIBLE);
        } else if (url.indexOf("Buying_activity") != -1) {
            setTitle("抢购活动");
            llH5Title.setVisibility(View.GONE);
        }

        // Raw HTML, used only when no URL was passed.
        String session = i.getStringExtra("data");
        wv_paypal = (WebView) findViewById(R.id.wv);
        WebSettings webSettings = wv_paypal.getSettings();
        wv_paypal.setVerticalScrollbarOverlay(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // 8 MiB, that is 8 × 1024 × 1024 = 8388608 bytes.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = application.getPath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        // url was already turned from null into "", so only the empty case reaches
        // loadDataWithBaseURL, and that case adds nothing to urlList.
        if (url == null || "".equals(url)) {
            wv_paypal.loadDataWithBaseURL(null, session, "text/html", "UTF-8", null);
        } else {
            wv_paypal.loadUrl(url);
            // The starting URL becomes urlList[0], the root that onKeyDown and back() fall back
            // to.
            urlList.add(url);
        }
        wv_paypal.setWebViewClient(new HelloWebViewClient());
        wv_paypal.setWebChromeClient(new myWebChromeClient());
        wv_paypal.setOnCreateContextMenuListener(this);
        // Registered as window.Android. WebView calls these methods on its own background thread,
        // not the UI thread, which is why alerts and checkbox updates are posted back to the main
        // thread.
        wv_paypal.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void confirm(String message, String defaultValue) {
            }

            @JavascriptInterface
            public void merchantJSshow(String urls, String urli) {
                show2DCode(urls, urli);
            }

            @JavascriptInterface
            public void roupedProduct() {
                //获取套餐
                getPackage();
            }

            @JavascriptInterface
            public void fnexiang(String appid, String signType, String bc) {
            }

            @JavascriptInterface
            public void preferences() {
                initPopwindow();
            }

            // The page passes the product detail envelope here; getJson parses it into
            // prodetailed.
            @JavascriptInterface
            public void showButtonA(String result) {
                getJson(result);
            }

            @JavascriptInterface
            public void shAlert(String message) {
                ShowAlert(message);
            }

            @JavascriptInterface
            public void pushlogin() {//登录
                startActivity(new Intent(NearShopWebUI.this, LoginActivity.class));
            }
        }, "Android");
        // The cart badge is shown only when the application holds a non-empty count; otherwise it
        // keeps its layout state.
        if (!TextUtils.isEmpty(application.getCounts())) {
            h5CarAllcounts.setVisibility(View.VISIBLE);
            h5CarAllcounts.setText(String.valueOf(application.getCounts()));
        }
        h5Addcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCart();
            }
        });

    }

    /**
     * Bridge calls arrive off the UI thread, so the message is posted to runOnUiThread before
     * makeText.
     */
    private void ShowAlert(final String res){
        runOnUiThread(new Runnable() {
            public void run() {
                makeText(res);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Group detail pages are reloaded on every resume so that a token gained meanwhile, for
        // example after LoginActivity, is sent. The token is appended with '&', so url is expected
        // to already carry a query string.
        if (url.indexOf("GroupDetails") != -1) {
           if(application.getUserBean()==null){
               wv_paypal.loadUrl(url);
           }else {
               wv_paypal.loadUrl(url + "&token=" + application.getUserBean().getToken());

           }

        }
    }

    /**
     * Encodes str as a 300×300 QR matrix. Unset cells stay 0 (fully transparent) and set cells
     * become opaque black, so the bitmap is black on transparent. For example, the module at x=5,
     * y=2 lands at index 2×300+5 = 605.
     */
    public Bitmap Create2DCode(String str) throws WriterException {
        //生成二维矩阵,编码时指定大小
        BitMatrix matrix = new MultiFormatWriter().encode(str,
                BarcodeFormat.QR_CODE, 300, 300);
        // The bitmap is sized from the returned matrix rather than from the requested 300.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        //二维矩阵转为一维像素数组,也就是一直横着排了
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * width + x] = 0xff000000;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }


    private class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String Url) {
            System.out.println("==================url=" + Url);
            // tel: links are consumed, since the method returns true, and nothing is started.
            if (Url.indexOf("tel:") == 0) {

            } else if (Url.indexOf("sms:") == 0) {
                // sms: links go to an external app and are not added to urlList.
                Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Url));
                startActivity(sendIntent);
            } else {
                // Same title and header rules as in prepareData, applied to the new URL.
                if (Url.indexOf("ShopMain") != -1) {
                    setTitle("店铺详情");
                    llH5Title.setVisibility(View.GONE);
                } else if (Url.indexOf("ProductDetails") != -1) {
                    setTitle("商品详情");
                    llH5Title.setVisibility(View.VISIBLE);
                } else if (Url.indexOf("Buying_activity") != -1) {
                    setTitle("抢购活动");
                    llH5Title.setVisibility(View.GONE);
                } else if (Url.contains("file:///")) {
                    String mUrl = Url.replace("file:///android_asset/h5/function%7C%7C%7C", "");
                    String[] divide = null;
                    if (mUrl.contains("%7C%7C%7C")) {
                        mUrl = mUrl.replace("%7C%7C%7C", ",");
                        divide = mUrl.split(",");
                        mUrl = divide[0];
                    }

                    switch (mUrl) {
                        case "link":
                            Uri uri = Uri.parse(divide[1]);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                            return true;
                        default:
                            break;
                    }

                }


                // Any other URL loads in this WebView and is pushed onto urlList. Returning true
                // stops WebView from loading the URL a second time on its own.
                view.loadUrl(Url);
                urlList.add(Url);
            }

            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // cancel() aborts the load, so a page with a certificate error does not open.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            super.onReceivedError(view, errorCode, description, failingUrl);
            // A failure on any URL other than the starting one reloads the starting URL. A failure
            // of the starting URL itself is not retried, which avoids a reload loop.
            if (!url.equals(failingUrl)) {
                wv_paypal.loadUrl(url);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.d("onPageStarted", url);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d("onPageFinished", url);
            super.onPageFinished(view, url);
        }
    }

    /**
     * Time of the last back press, used by exit() for its two-second window.
     */
    private long exitTime = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                 Intent intent) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)
                return;
            // Null is delivered when the picker was cancelled or returned no intent, so the page
            // callback is always answered once. The starting URL is then reloaded.
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
            wv_paypal.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) { // 比较返回键

            // When the root is a ShopMain page, back jumps straight to it and empties urlList
            // without re-adding it. So [ShopMain, A, B] loads ShopMain and leaves [], and the next
            // back goes to back(), which finishes.
            if (urlList.size() > 1) { // 如果历史记录不止一条

                if (urlList.get(0).indexOf("ShopMain") != -1) {
                    setTitle("店铺详情");
                    llH5Title.setVisibility(View.GONE);
                    wv_paypal.loadUrl(urlList.get(0)); // 转到历史记录的第一个页面
                    urlList.clear();
                } else {
                    // Otherwise the last entry is dropped and the new last one is reloaded: [P, S]
                    // becomes [P], P loads, and the product title is set.
                    urlList.remove(urlList.size() - 1);
                    wv_paypal.loadUrl(urlList.get(urlList.size() - 1)); // 转到历史记录的上一个页面
                    if (urlList.get(urlList.size() - 1).indexOf("ProductDetails") != -1) {
                        setTitle("商品详情");
                        llH5Title.setVisibility(View.VISIBLE);
                    } else if (urlList.get(urlList.size() - 1).indexOf("ShopMain") != -1) {
                        setTitle("店铺详情");
                        llH5Title.setVisibility(View.GONE);
                    } else if (urlList.get(urlList.size() - 1).indexOf("Buying_activity") != -1) {
                        setTitle("抢购活动");
                        llH5Title.setVisibility(View.GONE);
                    }
                }

            } else {
               // With one entry or none left, back() finishes the activity.
               back();

            }

            return true; // 已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void back() {
        // Same pop-and-reload as onKeyDown, but a URL that matches none of the known pages gets
        // the 公告详细 title.
        if (urlList.size() <= 1) {
            finish();
        } else {
            urlList.remove(urlList.size() - 1);
            wv_paypal.loadUrl(urlList.get(urlList.size() - 1)); // 转到历史记录的上一个页面
            if (urlList.get(urlList.size() - 1).indexOf("ProductDetails") != -1) {
                setTitle("商品详情");
                llH5Title.setVisibility(View.VISIBLE);
            } else if (urlList.get(urlList.size() - 1).indexOf("ShopMain") != -1) {
                setTitle("店铺详情");
                llH5Title.setVisibility(View.GONE);
            } else if (urlList.get(urlList.size() - 1).indexOf("Buying_activity") != -1) {
                setTitle("抢购活动");
                llH5Title.setVisibility(View.GONE);
            } else {
                setTitle("公告详细");
                llH5Title.setVisibility(View.GONE);
            }
        }
    }

    protected void exit() {

        // Two presses within 2000 ms finish the activity; the first press only shows the toast and
        // records the time.
        if (System.currentTimeMillis() - exitTime > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }

    }

    private GetProdetailed prodetailed;
    private SharedPreferences sp;
    /**
     * Created on the thread that builds the activity, so messages run on the main thread. getJson
     * posts what=1 from the bridge thread to tick the favourite box.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    h5Follow.setChecked(true);
                    break;
            }
        }
    };

    @OnClick(R.id.h5_follow)
    public void follow(View view) {
        // Favourites need both a user bean and a stored "logt" value; otherwise the toggle is
        // undone.
        if (application.getUserBean() == null || TextUtils.isEmpty(Util.getDataOut(this, "logt"))) {
            makeText("未登陆，不能收藏商品");
            h5Follow.setChecked(false);
        } else {
            if (prodetailed == null) return;
            // The click has already toggled the box, so its new state decides the request:
            // unchecked removes the favourite, checked adds it.
            if (!h5Follow.isChecked()) {
                delCollectSpu();
            } else {
                collectSpu();
            }
        }

    }

    /**
     * 删除收藏
     */
    private void delCollectSpu() {
        if (prodetailed == null) {
            h5Follow.setChecked(false);
            return;
        }
        RequestParams params = new RequestParams();
        // The favourite is keyed by the product's sid; the reply's description or the error text
        // goes to makeText.
        params.addBodyParameter("spuId", String.valueOf(prodetailed.getSid()));
        params.addBodyParameter("ch", "1");
        params.addBodyParameter("token", application.getUserBean().getToken());
        String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.delCollectSpu));
        NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean bean) {
                makeText(bean.getDesc());
            }

            @Override
            public void onFailure(String res) {
                makeText(res);
            }
        });
    }


    /**
     * 收藏
     */
    private void collectSpu() {
        if (prodetailed == null) {
            h5Follow.setChecked(false);
            return;
        }
        RequestParams params = new RequestParams();
        // Same request as delCollectSpu, sent to the collectSpu endpoint.
        params.addBodyParameter("spuId", String.valueOf(prodetailed.getSid()));
        params.addBodyParameter("ch", "1");
        params.addBodyParameter("token", application.getUserBean().getToken());
        String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.collectSpu));
        NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean bean) {
                makeText(bean.getDesc());
            }

            @Override
            public void onFailure(String res) {
                makeText(res);
            }
        });
    }

    @OnClick(R.id.h5_startshop)
    public void shop(View v) {
        if (prodetailed == null) return;
        String shopUrl = "";
        if (application.getUserBean() == null) {
            // The shop page is built from the product's shopid, with the token appended when
            // logged in. It is routed through a new HelloWebViewClient so the title, header bar
            // and urlList update as they do for in-page navigation.
            shopUrl = "file:///android_asset/h5/ShopMain.html?id=" + String.valueOf(prodetailed.getShopid()) + "&ch=1";
        } else {
            shopUrl = "file:///android_asset/h5/ShopMain.html?id=" + String.valueOf(prodetailed.getShopid()) + "&ch=1&token=" + application.getUserBean().getToken();
        }
        new HelloWebViewClient().shouldOverrideUrlLoading(wv_paypal, shopUrl);
    }

    private List<GoodPackageBean> list;

    private void getPackage() {
        if (prodetailed == null) return;
        // A product with stock 0 is rejected before any request is sent.
        if (prodetailed.getStock() == 0) {
            Toast.makeText(this, "套餐库存不足，请重新选择商品", Toast.LENGTH_SHORT).show();
            return;
        }

        RequestParams params = new RequestParams();
        params.addBodyParameter("skuid", String.valueOf(prodetailed.getId()));
        params.addBodyParameter("ch", "1");
        String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.selectPackage));
        NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean bean) {
                list = new ArrayList<>();
                // An empty data string means no packages. Otherwise the first parsed package is
                // kept in gpBean.
                if ("".equals(bean.getData())) {
                    makeText("该商品没有组合商品");
                    return;
                }
                list = JSON.parseArray(bean.getData(), GoodPackageBean.class);
                if (list == null || list.isEmpty()) {
                    makeText("该商品没有组合商品");
                    return;
                }
                gpBean = list.get(0);
            }

            @Override
            public void onFailure(String res) {
                makeText(res);
            }
        });
    }


    private int counts = 1;

    @OnClick(R.id.h5_cart)
    public void cart(View v) {
    }

    private void addCart() {
    }

    private void show2DCode(String urls, final String urli) {
    }

    /**
     * 自动登录
     */
    public void autologin() {
        // Reads saved credentials from "userinfo" and logs in only when userstate is "login".
        sp = getSharedPreferences("userinfo", MODE_PRIVATE);
        String username = sp.getString("username", "");
        String logpsw = sp.getString("password", "");
        String userstate = sp.getString("userstate", "");
        if (userstate.equals("login")) {
            loginOnclick(username, logpsw);
        }
    }

    /**
     * 登录
     */
    private void loginOnclick(String username, String password) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("name", username);
        params.addBodyParameter("pwd", password);
        params.addBodyParameter("ch", String.valueOf(1));
        params.addBodyParameter("code", String.valueOf(1));
        String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.login));
        NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {

            @Override
            public void onSuccess(BaseBean bean) {
                // The token comes from the response envelope, not from the user data, and is
                // copied onto the bean before it is stored in the application.
                UserBean userBean = JSONObject.parseObject(bean.getData(), UserBean.class);
                userBean.setToken(bean.getToken());
                application.setUserBean(userBean);
                addCart();
            }

            @Override
            public void onFailure(String res) {
                // On login failure all activities are popped and the login screen is opened.
                UIManager.getInstance().popAllActivity();
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initPopwindow() {
    }


    /**
     * Called on the bridge thread. prodetailed is cleared first, then the envelope's data string
     * is parsed as the product. The direct setChecked is wrapped in try/catch so an exception
     * there does not escape the bridge call; the handler message ticks the box on the main thread.
     */
    public void getJson(String result) {
        if (StringUtils.isNull(result)) return;
        prodetailed = null;
        BaseBean b = JSONObject.parseObject(result, BaseBean.class);
        Log.d("TGA", result);
        prodetailed = JSONObject.parseObject(b.getData(), GetProdetailed.class);
        if (prodetailed.isIsfavorites()) {
            handler.sendEmptyMessage(1);
        }
        try {
            h5Follow.setChecked(prodetailed.isIsfavorites());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
