/*
 * Shows a bundled HTML page in a WebView and turns every link tapped in it into a route request.
 * After each page finishes loading, the constant ch and the spot id are passed to the page's
 * paySuccess JavaScript function. Each link URL is cut after its scheme separator and split on
 * ":|"; parts 1 and 2 become latitude and longitude, the distance from MyApplication.start is
 * computed, and RoutActivity opens. Too few parts or non-numeric coordinates show a prompt whose
 * confirm button closes the screen.
 */
package com.quamevo.shanimalpark.map;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.quamevo.shanimalpark.BaseActivity;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.impl.DialogImpl;
import com.quamevo.shanimalpark.persenter.SpotDetailsPersenter;
import com.quamevo.shanimalpark.utils.CommonalUtil;

/**
 * Spot detail page rendered from a bundled HTML page. Links tapped in that page carry coordinates
 * and open RoutActivity.
 */
public class SpotDetailsActivity2 extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;

//景点id，上个界面用intent传过来
    String spot_id;
    double latitude;
    double longitude;
    String distance;

    /**
     * Always "1"; sent as the first argument of paySuccess.
     */
    String ch ="1";

    LinearLayout spot_lin;

    String shop_id="";
    @Override
    public int getContentViewResId() {
        return R.layout.activity_spotdetails2;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Binds the @BindView field so webview is set before initWebviewOption uses it.
        ButterKnife.bind(this);
        // The progress dialog goes up before loading. It is hidden once the page starts loading
        // and again when progress reaches 100.
        showLoading();
        // A missing extra leaves this null, and string concatenation then sends the text null to
        // the page.
        spot_id = getIntent().getStringExtra("spot_id");
        initWebviewOption();
    }

    //初始化Webview-View的属性
    private void initWebviewOption() {
        webview.setBackgroundColor(0);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webview.setHorizontalScrollBarEnabled(false);
        //加载本地的h5 要用自带的本地资源路径
        webview.loadUrl("file:///android_asset/ZooVideo/index.html");
        //Webview的调用的网络方法
        webview.setWebViewClient(new MyWebViewClient());
        //Webview的WebChromeClient实例
        webview.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100){ //加载结束  取消loadingview
                    myDialog.hideProgressDialog();
                }
            }
        });

    }

    /**
     * Sends the coordinates and distance that shouldOverrideUrlLoading stored just before calling
     * this.
     */
    private void intentRoutActivity() {
        Intent intent = new Intent(this, RoutActivity.class);
        intent.putExtra("LONGITUDE", longitude);
        intent.putExtra("LATITUDE", latitude);
        intent.putExtra("DISTANCE", distance);
        startActivity(intent);
    }

    @Override
    protected void back() {
        finish();
    }


    public void showLoading() {
        myDialog.showProgressDialog(getString(R.string.loding));
    }

    public void hideLoading() {
        myDialog.hideProgressDialog();
    }

    public void seterrorstr(String str) {
        myDialog.showPromptdlg(str, "确定", "", new DialogImpl() {

            @Override
            public void determine(String dialog) {
                SpotDetailsActivity2.this.finish();
            }

            @Override
            public void cancle(String dialog) {
            }
        });
    }

    @Override
    public String getActivityName() {
        return "景点详情Activity";
    }

    @Override
    public SpotDetailsPersenter initPresenter() {
        // This screen drives everything from the WebView, so it creates no presenter.
        return null;
    }
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {   //网页加载完成
            super.onPageFinished(view, url);
            // The arguments are quoted as JavaScript strings, e.g. ch "1" and spot id "42" give
            // paySuccess('1','42').
            webview.loadUrl("javascript:paySuccess('"+ ch + "','" + spot_id +"')");          }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) { //网页开始加载
            super.onPageStarted(view, url, favicon);
            // Hides the dialog as soon as loading begins; the progress callback hides it again at
            // 100.
            SpotDetailsActivity2.this.hideLoading();
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {//网页在webview中加载
            Log.i("webview", "shouldOverrideUrlLoading: url======" + url.toString());
            //拿到跳转到我这Activity的URL
            String stringurl =url.toString().trim();
            //将返回的url分割成  三个部分 景点id,纬度,经度
            String bodyone = stringurl.substring(stringurl.indexOf(":")+3,stringurl.length());
            String[] splitone = bodyone.split(":\\|");
            String la= "" ,le ="";
            try{
                // Index 1 is read as the latitude and index 2 as the longitude; index 0 is not
                // used. split() never returns null.
                if(splitone!=null && splitone.length>=3){    //如果有坐标,则拿着坐标去跳转路线导航,没坐标就提示参数有误
                    la = splitone[1];
                    le = splitone[2];
                    latitude = Double.parseDouble(splitone[1].trim());
                    longitude = Double.parseDouble(splitone[2].trim());
                    LatLng latLng = new LatLng(latitude, longitude);
                    // Same distance text format as the route button's value on the other detail
                    // screen.
                    distance = CommonalUtil.getInstance(SpotDetailsActivity2.this).getLatLngDistance(MyApplication.start, latLng);
                    intentRoutActivity();
                }else{
                    // Reached when the URL holds fewer than three ":|"-separated parts.
                    seterrorstr("参数有误");
                }
            }catch (NumberFormatException e){
                e.printStackTrace();
                // A coordinate that is not a number, such as "abc", lands here instead of opening
                // the route.
                seterrorstr("参数格式有误");
            }
            // Returned for every URL, valid or not, so the WebView never navigates away from the
            // bundled page.
            return true;    //由应用自己处理该URL,不在webview中加载
        }
    }
}
