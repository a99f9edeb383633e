/*
 * Shows either a web page or an HTML fragment passed in the launching Intent inside a WebView, and
 * turns the custom link schemes clicked in that page into native screens. init reads the Intent
 * extras, sets up the WebView and calls initView, which picks loadUrl or loadDataWithBaseURL by
 * the "toMain" flag. MyWebViewClient routes clicks: "returnthere"/"letgoshop" links go to
 * showTimePageIntent2Page for a route or shop screen, and "gopage" links go to intent2Page, which
 * opens a detail screen directly or after a POST through MyApplication.hp finds the shop id. A
 * progress dialog covers loading and is hidden at full progress or after four seconds.
 */
package com.quamevo.shanimalpark.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.quamevo.shanimalpark.BaseActivity;
import com.quamevo.shanimalpark.BasePresenter;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.TicketBean;
import com.quamevo.shanimalpark.constants.Constants;
import com.quamevo.shanimalpark.impl.DialogImpl;
import com.quamevo.shanimalpark.mall.ShopDetailActivity;
import com.quamevo.shanimalpark.map.RoutActivity;
import com.quamevo.shanimalpark.map.SpotDetailsActivity;
import com.quamevo.shanimalpark.me.LoginActivity;
import com.quamevo.shanimalpark.net.BaseBean;
import com.quamevo.shanimalpark.utils.CommonalUtil;
import com.quamevo.shanimalpark.utils.StartProductDetail;
import com.quamevo.shanimalpark.utils.StatusBarUtil;
import com.quamevo.shanimalpark.utils.Util;
import com.quamevo.shanimalpark.utils.widget.HtmlFormUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 菜单展示
 */

public class WebActivity extends BaseActivity {


    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.back_text)
    TextView back_text;
    @BindView(R.id.share)
    LinearLayout share;

    /**
     * Holds either a page address or raw HTML, depending on the "toMain" extra; an empty value
     * makes initView show an error prompt instead of loading anything.
     */
    private String url;
    private String name;
    private String shareUrl;
    private String imgShortCut;


    private String shareContent;
    /**
     * Lets onResume show the loading dialog only on the first resume after creation, not when
     * returning from screens opened by links.
     */
    private boolean isFirst = true;

    /**
     * Read from the "type" extra with default 0; only when it equals
     * Constants.HOT_BANNER_SHARE_TYPE does the share button react.
     */
    private int shareType;
    /**
     * The activity itself, kept so network callbacks and StartProductDetail can start activities
     * and show toasts.
     */
    private Context context;

    @Override
    public String getActivityName() {
        return "菜单WebActivity";
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_web;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void init(Bundle saveInstanceState) {
        StatusBarUtil.setStatusBarLightMode(this, Color.WHITE);
        context = this;
        url = getIntent().getStringExtra("url");
        shareUrl = getIntent().getStringExtra("shareUrl");
        name = getIntent().getStringExtra("title");
        shareType = getIntent().getIntExtra("type", 0);
        imgShortCut = getIntent().getStringExtra("imgShortCut");
        shareContent = getIntent().getStringExtra("shareContent");
        back_text.setText(name);
        // Color 0 is fully transparent, so the layout behind the WebView shows through until the
        // content draws.
        web.setBackgroundColor(0);
        web.getSettings().setJavaScriptEnabled(true);
        web.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        web.setHorizontalScrollBarEnabled(false);
        // The client is set before initView loads content so link interception and onPageFinished
        // already apply to the first page.
        web.setWebViewClient(new MyWebViewClient());
        initView();
        web.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onProgressChanged(WebView view, int newProgress)
            {

                //加载完毕
                if (newProgress == 100)
                {
                    myDialog.hideProgressDialog();
                }
            }
        });
        // Any exception from showing the dialog is only printed, so setup still reaches the share
        // listener.
        try
        {
            myDialog.showProgressDialog(getString(R.string.loding));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Hides the dialog after 4 * 1000 = 4000 ms whatever the load state, so a stalled page
        // cannot leave it on screen.
        new Handler().postDelayed(() -> myDialog.hideProgressDialog(), 4 * 1000);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For hot-banner shares with no stored "logt" token the user is told to log in and
                // LoginActivity opens; every other tap does nothing here.
                if ((shareType == Constants.HOT_BANNER_SHARE_TYPE) && TextUtils.isEmpty(Util.getDataOut(WebActivity.this, "logt"))) {
                    Toast.makeText(WebActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(WebActivity.this, LoginActivity.class);
                    WebActivity.this.startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after init on the first resume only; clearing isFirst keeps later resumes, such as
        // returning from a linked screen, from showing the dialog again.
        if (isFirst) {
            try {
                myDialog.showProgressDialog(getString(R.string.loding));
            } catch (Exception e) {
                e.printStackTrace();
            }
            isFirst = false;
        }
    }

    /***
     * 分享领券接口
     */
    public void addCouponReceive() {
        // Appends the addCouponHotShare path to the service host; the body carries ch=1, the
        // stored user id and the "logt" token.
        String addPointlinessUrl = getResources().getString(R.string.service_host_address)
                .concat(getString(R.string.addCouponHotShare));

        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", String.valueOf(1));
        params.addBodyParameter("userids", Util.getDatalogin(this, "userid"));
        params.addBodyParameter("token", Util.getDataOut(this, "logt"));

        MyApplication.hp.send(HttpRequest.HttpMethod.POST, addPointlinessUrl, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    BaseBean baseBean = new Gson().fromJson(responseInfo.result, BaseBean.class);
                    Log.e("ContentValues", baseBean.toString());
                    // Code "0" means success and gets no feedback; among failure codes only "-401"
                    // shows the server's desc text to the user.
                    if (!"0".equals(baseBean.getCode())) {
                        if ("-401".equals(baseBean.getCode())) {
                            Toast.makeText(WebActivity.this, baseBean.getDesc(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Hidden on every parsed response; if Gson cannot parse the body the exception
                    // is printed and the dialog is not hidden here.
                    if (myDialog != null) {
                        myDialog.hideProgressDialog();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Log.e("ContentValues", error.getMessage());
                if (myDialog != null) {
                    myDialog.hideProgressDialog();
                }

            }
        });
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!url.contains("http://") && !url.contains("https://")) {
                // Looks share up again if its binding has been cleared.
                if (share == null) {
                    share = (LinearLayout) findViewById(R.id.share);
                }
                share.setVisibility(View.GONE);
                imgReset();
            }
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("lcy", "shouldOverrideUrlLoading: url======" + url.toString());

            // Links starting with "returnthere" or "letgoshop" go to the fixed-destination
            // handler; everything else goes to intent2Page, whose false result lets the WebView
            // load the url itself.
            if (url.startsWith("returnthere") || url.startsWith("letgoshop")) {
                return showTimePageIntent2Page(url);
            }

            return intent2Page(url);
        }
    }

    /**
     * Injects a script that caps every img at 100% width with automatic height so wide images do
     * not force horizontal scrolling; it relies on JavaScript being enabled in init.
     */
    private void imgReset() {
        web.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i]; " +
                "      img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");
    }

    private void initView() {
        // An empty or missing url shows a prompt whose confirm button finishes the activity;
        // cancel leaves the blank page open.
        if (TextUtils.isEmpty(url)) {
            myDialog.showPromptdlg("网络开小差了~", "确定", "", new DialogImpl() {
                @Override
                public void determine(String cellNo) {
                    finish();
                }

                @Override
                public void cancle(String cellNo) {

                }
            });
        } else {
            //根据key来确定是url还是html来区分
            if ((getIntent() != null) && getIntent().getBooleanExtra("toMain", false)) {
                web.loadUrl(url);
            } else {
                share.setVisibility(View.GONE);
                web.loadDataWithBaseURL(null, HtmlFormUtil.getNewContent(url), "text/html", "utf-8", null);
            }

        }
    }

    @Override
    protected void back() {
        finish();
    }

    /**
     * Back always finishes the activity through back() rather than stepping through WebView
     * history.
     */
    @Override
    public void onBackPressed() {
        back();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private boolean showTimePageIntent2Page(String url) {
        int pageType = 0;
        // An empty url returns false, leaving it to the WebView.
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // Only exact strings match: "returnthere2:||" gives pageType 1, while "returnthere4:||" or
        // any extra suffix gives -1.
        switch (url) {
            case "returnthere1:||":
                pageType = 0;
                break;
            case "returnthere2:||":
                pageType = 1;
                break;
            case "returnthere3:||":
                pageType = 2;
                break;
            case "letgoshop:||":
                pageType = 3;
                break;
            default:
                pageType = -1;
                break;
        }

        // Cases 0 to 2 set a hard-coded longitude/latitude pair and open the route screen; case 3
        // opens ShopDetailActivity with shop id "411".
        switch (pageType) {
            case 0:
                longitude = "121.725175";
                latitude = "31.062687";
                intent2RoutePage();
                break;
            case 1:
                longitude = "121.724018";
                latitude = "31.062298";
                intent2RoutePage();
                break;
            case 2:
                longitude = "121.725578";
                latitude = "31.062251";
                intent2RoutePage();
                break;
            case 3:
                Intent intent = new Intent(WebActivity.this, ShopDetailActivity.class);
                intent.putExtra("shopid", "411");
                WebActivity.this.startActivity(intent);
                break;
            default:
                break;
        }
        // True even for pageType -1, so every link with these prefixes is consumed and never
        // loaded in the WebView.
        return true;
    }

    /**
     * Written by showTimePageIntent2Page just before intent2RoutePage parses them, so they must
     * hold decimal strings.
     */
    private String longitude;
    private String latitude;
    private String distance;

    private void intent2RoutePage() {
        // LatLng takes latitude first; the Intent carries the same two doubles under separate
        // keys.
        LatLng endPoint = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        // Distance runs from the shared MyApplication.start point to the destination and is passed
        // on as a String under "DISTANCE".
        distance = CommonalUtil.getInstance(WebActivity.this).getLatLngDistance(MyApplication.start, endPoint);
        Intent intent = new Intent(WebActivity.this, RoutActivity.class);
        intent.putExtra("LONGITUDE", Double.parseDouble(longitude));
        intent.putExtra("LATITUDE", Double.parseDouble(latitude));
        intent.putExtra("DISTANCE", distance);
        startActivity(intent);
    }


    private boolean intent2Page(String url) {
        String pageType = null;
        String shopId = null;
        if (TextUtils.isEmpty(url)) {
            return false;
        } else if (url.startsWith("gopage1") ||
                url.startsWith("gopage2") ||
                url.startsWith("gopage3") ||
                url.startsWith("gopage4") ||
                url.startsWith("gopage5")) {
            // Expects at least four ':'-separated parts and drops the first character of the third
            // and fourth; "gopage1:a:b0:c25" splits into [gopage1, a, b0, c25], giving pageType
            // "0" and shopId "25".
            String[] split = url.split(":");
            pageType = split[2].substring(1, split[2].length());
            shopId = split[3].substring(1, split[3].length());
        } else {
            // Other schemes, including ordinary web links, return false so the WebView loads them.
            return false;
        }


        // 0 opens spot details, 7 a shop page, 11 a topic shop fetched from the server, 2 to 12
        // even product details, and 1, 9, 5, 3 ticket pages for shop types 0, 1, 2, 4; unknown
        // values are still consumed.
        switch (pageType) {
            case "0":
                //景点详情页面
                Intent intent = new Intent(WebActivity.this, SpotDetailsActivity.class);
                intent.putExtra("spot_id", shopId);
                WebActivity.this.startActivity(intent);
                break;
            case "1":
                //单日票center
                getticketcenter(0);
                break;
            case "9":
                //夜场center
                getticketcenter(1);
                break;
            case "5":
                //两日票center
                getticketcenter(2);
                break;
            case "3":
                //情侣票center
                getticketcenter(4);
                break;
            case "7":
                //其他门店铺页面
                Intent intent5 = new Intent(WebActivity.this, ShopDetailActivity.class);
                intent5.putExtra("shopid", shopId);
                WebActivity.this.startActivity(intent5);
                break;
            case "11":
                getTopicShop();
                //主题跳转
                break;
            case "2":
            case "4":
            case "6":
            case "8":
            case "10":
            case "12":
                StartProductDetail.GetProdetails(shopId, context);
                //产品详情
                break;
            default:
                break;
        }
        return true;
    }


    /***
     * 获取主题
     */
    public void getTopicShop() {
        // Posts ch=1 to the gettopicshop endpoint; on code "0" the response's data field becomes
        // the shop id for ShopDetailActivity, otherwise a data-error toast shows.
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", "1");
        String google_url = context.getResources().getString(R.string.service_host_address)
                .concat(context.getString(R.string.gettopicshop));

        MyApplication.hp.send(HttpRequest.HttpMethod.POST, google_url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // An empty body does nothing; malformed JSON is only printed.
                if (!TextUtils.isEmpty(responseInfo.result.toString()))
                    try {
                        JSONObject jsonObject = new JSONObject(responseInfo.result.toString());
                        String code = jsonObject.optString("code");
                        if (code.equals("0")) {
                            String shopId = jsonObject.optString("data");
                            Intent intent = new Intent(context, ShopDetailActivity.class);
                            intent.putExtra("shopid", shopId);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);

                        } else {
                            Toast.makeText(context, "数据异常", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(context, context.getString(R.string.http_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Posts ch=1 to the ticket-center endpoint and opens ShopDetailActivity for the first data
     * entry whose shoptype equals the argument; getticketcenter(4) scans until an entry with
     * shoptype 4 and uses its id.
     */
    private void getticketcenter(int shoptype) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", String.valueOf(1));
        String url = getResources().getString(R.string.service_host_address)
                .concat(getString(R.string.getticketcenter));
        MyApplication.hp.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    TicketBean ticketBean = new Gson().fromJson(responseInfo.result.toString(), TicketBean.class);
                    // Returning on the first match stops later entries of the same type from
                    // opening more screens; if none match, nothing opens and no toast appears.
                    for (int i = 0; i < ticketBean.getData().size(); i++) {
                        if (ticketBean.getData().get(i).getShoptype() == shoptype) {
                            String shopId = ticketBean.getData().get(i).getId() + "";
                            Intent intent5 = new Intent(WebActivity.this.context, ShopDetailActivity.class);
                            intent5.putExtra("shopid", shopId);
                            intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            WebActivity.this.context.startActivity(intent5);
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "数据异常", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Toast.makeText(context, context.getString(R.string.http_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
