/*
 * Shows one news item fetched by id from the server. init reads the "newdetail_id" extra, sets up
 * the WebView, shows a progress dialog and calls getData. getData posts the id to the detail
 * endpoint and, on success, fills the title, a fixed source label, the creation time and the HTML
 * body. The dialog closes when the WebView reports full progress, or in any error branch. After
 * each page load, MyWebViewClient runs imgReset. The share row appears only for items whose share
 * type equals Constants.HOT_BANNER_SHARE_TYPE, and tapping it without a stored "logt" token opens
 * LoginActivity.
 */
package com.quamevo.shanimalpark.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.quamevo.shanimalpark.bean.HomeNewsBean;
import com.quamevo.shanimalpark.bean.NewBean;
import com.quamevo.shanimalpark.constants.Constants;
import com.quamevo.shanimalpark.impl.DialogImpl;
import com.quamevo.shanimalpark.me.LoginActivity;
import com.quamevo.shanimalpark.net.BaseBean;
import com.quamevo.shanimalpark.utils.StatusBarUtil;
import com.quamevo.shanimalpark.utils.Util;
import com.quamevo.shanimalpark.utils.widget.HtmlFormUtil;

public class HomeNewsDetailActivity extends BaseActivity  {
    @BindView(R.id.tv_homenew_details)
    TextView tv_homenew_details;
    @BindView(R.id.ll_share)
    LinearLayout ll_share;
    @BindView(R.id.tv1_homenew_details)
    TextView tv1_homenew_details;
    @BindView(R.id.tv2_homenew_details)
    TextView tv2_homenew_details;
    @BindView(R.id.wv_spotdetails_time)
    WebView wv_spotdetails_time;
    /**
     * News id taken from the intent extra and sent as the "id" body parameter in getData; it is
     * null if the extra was not supplied.
     */
    private String id;
    private HomeNewsBean homeSpotBean;
    /**
     * Data part of the last detail response, assigned before the response code is checked; the
     * share click handler reads its share type.
     */
    private NewBean newBean;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_homenew_details;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarLightMode(this, Color.WHITE);
        // Stays up until onProgressChanged reaches 100 or an error branch in getData hides it; the
        // success branch itself never hides it.
        myDialog.showProgressDialog(getString(R.string.loding));
        id = getIntent().getStringExtra("newdetail_id");
        // A background colour of 0 makes the WebView transparent, so the layout behind it shows
        // through.
        wv_spotdetails_time.setBackgroundColor(0);
        wv_spotdetails_time.getSettings().setJavaScriptEnabled(true);
        wv_spotdetails_time.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        wv_spotdetails_time.setHorizontalScrollBarEnabled(false);// 水平不显示
        wv_spotdetails_time.getSettings().setJavaScriptEnabled(true);// 启用js
        wv_spotdetails_time.setWebViewClient(new MyWebViewClient());
        // 设置setWebChromeClient对象
        wv_spotdetails_time.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Intermediate progress values are ignored; only the final 100 closes the dialog.
                if (newProgress == 100) {
                    myDialog.hideProgressDialog();
                }
            }
        });

        getData();

        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share row only becomes visible in getData after newBean has been assigned,
                // so a visible row is always backed by that response.
                if(newBean.getSharetype() == Constants. HOT_BANNER_SHARE_TYPE) {
                    // A missing or empty "logt" value counts as logged out; when a token is
                    // present this handler does nothing further.
                    if(TextUtils.isEmpty(Util.getDataOut(HomeNewsDetailActivity.this,"logt"))) {
                        Toast.makeText(HomeNewsDetailActivity.this,"请先登录",Toast.LENGTH_SHORT).show();
                        Intent intent=new Intent(HomeNewsDetailActivity.this,LoginActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Posts ch=1, the stored user id and the "logt" token to the coupon endpoint. Only code "-401"
     * is shown to the user, as a toast with the server's description. The dialog is hidden after a
     * parsed response and on failure, while a malformed body is only printed.
     */
    public void addCouponReceive() {
        String addATen =getResources().getString(R.string.service_host_address).concat(getString(R.string.addCouponHotShare));
        RequestParams par = new RequestParams();
        par.addBodyParameter("ch", String.valueOf(1));
        par.addBodyParameter("userids", Util.getDatalogin(this, "userid"));
        par.addBodyParameter("token", Util.getDataOut(this, "logt"));
        MyApplication.hp.send(HttpRequest.HttpMethod.POST, addATen, par, new RequestCallBack<String>() {
            @Override
            public void onSuccess(final ResponseInfo<String> responseInfo) {
                try {
                    BaseBean baseBean = new Gson().fromJson(responseInfo.result, BaseBean.class);
                    Log.e("ContentValues", baseBean.toString());
                    // The code is compared as a string here, unlike getData, which compares it
                    // numerically.
                    if ("-401".equals(baseBean.getCode())) {
                        Toast.makeText(HomeNewsDetailActivity.this, baseBean.getDesc(), Toast.LENGTH_SHORT).show();
                    }

                    if (myDialog != null) {
                        myDialog.hideProgressDialog();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String error) {
                Log.e("ContentValues", e.getMessage());
                if (myDialog != null) {
                    myDialog.hideProgressDialog();
                }
            }
        });
    }

    /**
     * 图片跟着屏幕缩放
     */
    private void imgReset() {

        // Looks the view up again if the bound field has been cleared, for example after
        // unbinding.
        if (wv_spotdetails_time == null) {
            wv_spotdetails_time = (WebView) this.findViewById(R.id.wv_spotdetails_time);
        }
        // Injected script that sets every img to max-width 100% and auto height, so wide images
        // shrink to the screen width and keep their aspect ratio.
        wv_spotdetails_time.loadUrl("javascript:(function(){var objs = document.getElementsByTagName('img'); for(var i=0;i<objs.length;i++)  "
                + "{var img = objs[i];   "
                + "    img.style.maxWidth = '100%'; img.style.height = 'auto';  "
                + "}})()");
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    public String getActivityName() {
        return "上野动态详情Activity";
    }

    /**
     * Requests the item for the current id on channel "1". Code 0 with non-null data fills the
     * views. Code 7 shows "无数据!". Any other code shows the server description. A network failure
     * shows a prompt whose confirm button closes the activity.
     */
    public void getData() {
        RequestParams params = new RequestParams();
        // 渠道
        params.addBodyParameter("ch", "1");
        params.addBodyParameter("id", id);

        String addtoup = getResources().getString(R.string.service_host_address).concat(getString(R.string.getDetailById));
        MyApplication.hp.send(HttpRequest.HttpMethod.POST, addtoup, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                homeSpotBean = gson.fromJson(responseInfo.result.toString(), HomeNewsBean.class);
                newBean = homeSpotBean.getData();
                // Both conditions are needed: a code of 0 with null data falls through to the
                // generic error branch and shows the description.
                if (homeSpotBean.getCode() == 0 && null != homeSpotBean.getData()) {
                    // 成功
                    tv_homenew_details.setText(newBean.getTitle());
                    tv1_homenew_details.setText("动物园");
                    tv2_homenew_details.setText(newBean.getCreateTimeStr());
                    // The server content is first passed through HtmlFormUtil.getNewContent. A
                    // null base URL means relative links in it have no origin to resolve against.
                    wv_spotdetails_time.loadDataWithBaseURL(null, HtmlFormUtil.getNewContent(newBean.getContent()), "text/html", "utf-8", null);

                    // Visibility is only ever switched on here, so otherwise the row keeps the
                    // visibility set in the layout.
                    if(newBean.getSharetype() == Constants.HOT_BANNER_SHARE_TYPE) {
                        ll_share.setVisibility(View.VISIBLE);
                    }
                } else if (homeSpotBean.getCode() == 7) {
                    // 失败
                    myDialog.hideProgressDialog();
                    myDialog.showToastdlg("无数据!");
                } else {
                    // 失败
                    myDialog.hideProgressDialog();
                    // String concatenation turns a null description into the text "null" instead
                    // of throwing.
                    myDialog.showToastdlg("" + homeSpotBean.getDesc());
                }
            }

            @Override
            public void onFailure(HttpException e, String error) {
                myDialog.hideProgressDialog();
                // Only the confirm button has a label; confirming finishes the activity, and
                // cancel does nothing.
                myDialog.showPromptdlg(getString(R.string.http_fail), "确定", "", new DialogImpl() {
                    @Override
                    public void determine(String url) {
                        finish();
                    }

                    @Override
                    public void cancle(String url) {
                    }
                });
            }
        });
    }

    /**
     * Keeps every link navigation inside this WebView by loading the URL itself and returning
     * true, so no external browser is launched.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every finished page, including the first loadDataWithBaseURL content, so
            // images in followed links are resized as well.
            imgReset();
        }
    }
}
