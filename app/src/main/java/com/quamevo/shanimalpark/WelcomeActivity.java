/*
 * Runs the splash screen: after the permission check reports back, whether or not permissions were
 * granted, it caches scenic spots and categories from the server into the local T_SPOT and
 * T_CATEGOUR tables, starts a one-shot location lookup that stores the first fix in
 * MyApplication.start, and one second later opens GardenGuideActivity and finishes. The spot
 * download and the location lookup run asynchronously, so they can complete after navigation is
 * already scheduled or done. A separate path fetches a mall advertisement and shows it in a
 * full-screen popup; tapping the image routes, by the ad's type, to a product, shop, spot, topic
 * or web page. One Handler carries the delayed tasks, and onDestroy clears it and the static
 * permission listener.
 */
package com.quamevo.shanimalpark;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.squareup.picasso.Picasso;
import com.quamevo.shanimalpark.bean.PopMallBean;
import com.quamevo.shanimalpark.bean.ShopBean;
import com.quamevo.shanimalpark.db.DBUtils;
import com.quamevo.shanimalpark.db.SharedPreferencesParam;
import com.quamevo.shanimalpark.home.GardenGuideActivity;
import com.quamevo.shanimalpark.home.WebActivity;
import com.quamevo.shanimalpark.mall.ShopDetailActivity;
import com.quamevo.shanimalpark.map.SpotDetailsActivity;
import com.quamevo.shanimalpark.utils.LogUtil;
import com.quamevo.shanimalpark.utils.PermissionCheckListener;
import com.quamevo.shanimalpark.utils.PermissionHelper;
import com.quamevo.shanimalpark.utils.StartProductDetail;
import com.quamevo.shanimalpark.view.MyDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeActivity extends BaseActivity {

    /**
     * Request code given to requestPermissions; onRequestPermissionsResult forwards every result
     * to PermissionHelper whatever its code.
     */
    private static final int MY_PERMISSION_REQUEST_CODE = 10000;
    /**
     * Permissions asked for in a single batch by startRequestPermission.
     */
    private String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
    };

    private MyLocationData locData;
    private float mCurrentAccracy;
    /**
     * Latest fix from the location listener; both stay 0.0 until a non-null location arrives.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private int mCurrentDirection = 0;
    /**
     * Built in initData; stays null if construction throws, which turns off all location work.
     */
    LocationClient mLocClient;
    /**定位数据）*/
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * The current ad popup; getMallAds checks it so a showing popup is dismissed rather than a
     * second one stacked on top.
     */
    private PopupWindow mPopWnd;
    private int nowGuidenum=1;
    private SharedPreferencesParam spp;

    @Override
    protected void back() {

    }

    @Override
    public String getActivityName() {
        return "\u6b22\u8fce\u9762Activity";
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Delegates to the no-argument init, which starts the permission check.
        init();
    }

    @Override
    public BasePresenter initPresenter() {
        // This screen has no presenter.
        return null;
    }

    /**
     * Posts ch=1 to the ad endpoint and parses the reply into PopMallBean. The popup is built only
     * when code is 0 and the image URL is non-empty; a parse error or a null field inside is
     * caught and only printed.
     */
    public void getMallAds(){
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", String.valueOf(1));
        String url=getResources().getString(R.string.service_host_address).concat(getString(R.string.queryact));

        MyApplication.hp.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(final ResponseInfo<String> responseInfo) {
                try {
                    Gson gson = new Gson();
                    final PopMallBean bean = gson.fromJson(responseInfo.result.toString(), PopMallBean.class);
                    LogUtil.getInstance(WelcomeActivity.this).info("responseInfo.result.toString():"+responseInfo.result.toString());

                    if (bean.getCode()==0){
                        if (bean.getData().getImag() !=null && !bean.getData().getImag().isEmpty()) {
                            // With a popup already up, this response dismisses it instead of
                            // showing another, so two successful replies in a row toggle the popup
                            // off.
                            if (mPopWnd != null && mPopWnd.isShowing()) {
                                mPopWnd.dismiss();
                            } else {
                                Popupwindow(bean.getData().getImag(),bean.getData().getTypeid(),bean);
                            }
                        }
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(final com.lidroid.xutils.exception.HttpException e,final String strMsg) {
                // A failed load is only logged: no popup and no retry.
                LogUtil.getInstance(WelcomeActivity.this).info("商城的广告加载失败:"+strMsg);
            }

        });
    }

    /**
     * Builds and shows a full-screen popup holding the ad image imag; typeid and popMallBean
     * decide where a tap on the image leads. It anchors to the decor view, so the activity window
     * must already be attached.
     */
    public void Popupwindow(final String imag, final int typeid, final PopMallBean popMallBean){

        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        View view=null;
        view = mLayoutInflater.inflate(R.layout.pop_popuplayout,null);

        mPopWnd = new PopupWindow(this);
        mPopWnd.setContentView(view);
        mPopWnd.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWnd.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWnd.setClippingEnabled(false);//让界面能全屏
        mPopWnd.setAnimationStyle(R.style.popwin_anim_style);
        mPopWnd.setBackgroundDrawable(new BitmapDrawable());

        ImageView pop_cancel=(ImageView) view.findViewById(R.id.pop_cancel);
        pop_break=(TextView) view.findViewById(R.id.pop_break);
        // The label is recLen followed by the skip text; recLen is 0 unless set elsewhere, so by
        // default the label starts with 0.
        pop_break.setText(recLen+"跳过");
        final ImageView pop_img=(ImageView) view.findViewById(R.id.pop_img);
        WindowManager wm = this.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // The image view is sized to the screen, with max bounds at five sixths of each side; on a
        // 1080x1920 display that caps it at 900x1600.
        ViewGroup.LayoutParams ivlayout = pop_img.getLayoutParams();
        ivlayout.width=width;
        ivlayout.height=height;
        pop_img.setLayoutParams(ivlayout);
        pop_img.setMaxWidth(width*5/6);
        pop_img.setMaxHeight(height*5/6);
        try {
            // Picasso loads the URL asynchronously; if the load cannot start, the error is printed
            // and the popup still shows, without the image.
            Picasso.with(this).load(imag).into(pop_img);
        }catch (Exception e){
            e.printStackTrace();
        }
        handler.postDelayed(runnable, 1000);//1秒
        pop_break.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip closes the popup and resets the countdown value to 0.
                mPopWnd.dismiss();
                recLen=0;
            }
        });

        pop_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LogUtil.getInstance(WelcomeActivity.this).info("bean.getData().getType():" +popMallBean.getData().getType());
                // Type 2 opens a product detail through StartProductDetail with the type id as a
                // string, leaving this activity open.
                if(2==popMallBean.getData().getType()){
                    StartProductDetail.GetProdetails2(typeid+"",WelcomeActivity.this);
                }else if(1==popMallBean.getData().getType()){

                    // Type 1 opens the shop page with toMain set and finishes this screen.
                    Intent itt = new Intent(WelcomeActivity.this, ShopDetailActivity.class);
                    itt.putExtra("shopid", popMallBean.getData().getTypeid()+"");
                    itt.putExtra("toMain",true);
                    startActivity(itt);
                    finish();
                }else if(5==popMallBean.getData().getType()){

                    // Type 5 treats the ad's url field as a topic id and fetches the topic before
                    // opening a web page.
                    getTopicShop(popMallBean.getData().getUrl());

                }else if(4==popMallBean.getData().getType()){
                    // Type 4 passes typeid as an int extra spot_id; unlike type 1 and the web
                    // default, this activity is not finished.
                    Intent intent = new Intent(WelcomeActivity.this, SpotDetailsActivity.class);
                    intent.putExtra("spot_id", typeid);
                    startActivity(intent);
                }else {

                    // Any other type opens the ad's url and title in WebActivity with toMain set,
                    // then finishes.
                    Intent intent=new Intent();
                    intent.putExtra("url",popMallBean.getData().getUrl());
                    intent.putExtra("title",popMallBean.getData().getTitle());
                    intent.putExtra("toMain",true);
                    intent.setClass(WelcomeActivity.this, WebActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        pop_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon only dismisses; unlike skip, it leaves recLen as it is.
                mPopWnd.dismiss();
            }
        });

        // Anchored at the top of the decor view with zero offsets, so the match-parent popup
        // covers the whole window.
        mPopWnd.showAtLocation(getWindow().getDecorView(), Gravity.TOP,0 ,0);

    }


    // 按专题 id 获取内容并在网页中打开
    public void getTopicShop(String url) {
        // The url argument is sent as the topic id, not loaded as a web address.
        final String id=url;
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", "1");
        params.addBodyParameter("key", "");
        params.addBodyParameter("id", id);
        String url_onsale=getResources().getString(R.string.service_host_address).concat(getString(R.string.getEditorById));

        MyApplication.hp.send(HttpRequest.HttpMethod.POST, url_onsale, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // An empty body is ignored without any message.
                if (!TextUtils.isEmpty(responseInfo.result.toString())) {
                    JSONObject jso1;
                    try {
                        jso1 = new JSONObject(responseInfo.result.toString());
                        // data is parsed before code is checked, so a reply without a data object
                        // throws JSONException, which is caught and printed with no toast.
                        String dataString = jso1.getString("data");
                        JSONObject jsonObject = new JSONObject(dataString);
                        // code is compared as a string, so both a numeric 0 and "0" in the JSON
                        // pass; if code is absent, optString gives "" and the error toast shows.
                        if (jso1.optString("code").equals("0")) {

                            Intent intent = new Intent(WelcomeActivity.this, WebActivity.class);
                            // The topic's content field becomes the URL for WebActivity; toMain is
                            // not set on this path.
                            intent.putExtra("url",  jsonObject.optString("content"));
                            intent.putExtra("title",  jsonObject.optString("title"));
                            startActivity(intent);

                        } else {
                            Toast.makeText(WelcomeActivity.this,"数据异常", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // A network failure shows the generic http_fail text.
                Toast.makeText(WelcomeActivity.this, getString(R.string.http_fail), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Puts a listener in PermissionHelper's static slot and starts the check; both outcomes call
     * initData, so startup continues even when permissions are refused.
     */
    public void init(){
        PermissionHelper.mCheckListener=mPermissionListener=new PermissionCheckListener(){
            @Override
            public void onCheckSuccess() {
               initData();
            }

            @Override
            public void onCheckFailed() {
                initData();
            }
        };

        PermissionHelper.checkAccess(this);
    }

    /**
     * Requests every entry of the permissions array under MY_PERMISSION_REQUEST_CODE; the outcome
     * comes back through onRequestPermissionsResult.
     */
    private void startRequestPermission() {
        /**
         * 开始申请权限
         */
        ActivityCompat.requestPermissions(this, permissions, MY_PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each result, whatever its request code, is handed to PermissionHelper together with this
        // activity.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private PermissionCheckListener mPermissionListener;

    @Override
    protected void onDestroy() {
        // Removing all callbacks cancels the pending one-second jump to GardenGuideActivity and
        // anything else posted to handler, so none of them runs against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        // The static listener is cleared only while it is still this activity's, so a listener
        // installed later by another screen stays in place.
        if (PermissionHelper.mCheckListener == mPermissionListener) {
            PermissionHelper.mCheckListener = null;
        }
        super.onDestroy();
    }

    /**
     * Creates the database helper, dialog and row buffer before getSpotList, because its callback
     * uses all three. After that it schedules navigation and starts location.
     */
    private void initData(){
        dbUtils = DBUtils.getInstance(this);
        myDialog=new MyDialog(this);
        spotLis=new ArrayList<>();
        // Creates the shared save directory and its parents when missing; a failed mkdirs is
        // ignored.
        File file = new File(MyApplication.savePath);
        if (!file.exists())
            file.mkdirs();

        // getSpotList returns at once, so gotoMain's one-second timer starts right away and the
        // download may finish after this activity is gone.
        getSpotList();
        gotoMain();
        try {
            // Privacy consent is given to the location SDK before the client is built; if
            // construction throws, mLocClient stays null and the block below is skipped.
            LocationClient.setAgreePrivacy(true);
            mLocClient = new LocationClient(this);
        }catch (Exception e){
            // 定位客户端创建失败时不启用定位
        }

        if(mLocClient != null) {
            mLocClient.registerLocationListener(myListener);
            // 定位初始化
            // 相关配置
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            // bd09ll asks for Baidu BD-09 latitude/longitude, the form later stored in
            // MyApplication.start as a LatLng.
            option.setCoorType("bd09ll");
            // 定位间隔 5 秒
            option.setScanSpan(5000);
            mLocClient.setLocOption(option);
            // Starts after the listener is registered and the options are set; the listener stops
            // the client at its first non-null location, so the 5000 ms interval matters only
            // while no fix has come.
            mLocClient.start();
        }
    }

    /**
     * Fields shared with getSpotList's callback; spotLis is reused as the row buffer for both
     * tables.
     */
    DBUtils dbUtils;
    List<String[]> spotLis;
    MyDialog myDialog;
    /**
     * Posts ch=1 and state=1 and, when code is 0, replaces the local T_SPOT and T_CATEGOUR tables
     * with the returned spots and categories. A nonzero code shows the server's desc in a toast
     * dialog; a network failure is ignored.
     */
    public void getSpotList() {

        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", "1");
        params.addBodyParameter("state", "1");
        String url_onsale = getString(R.string.service_host_address).concat(getString(R.string.getSpotList));
        MyApplication.hp.send(HttpRequest.HttpMethod.POST, url_onsale, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                try {
                    Gson gson = new Gson();
                    ShopBean bean = gson.fromJson(responseInfo.result, ShopBean.class);
                    List<ShopBean.DataBean.ScenicBean> scenic;
                    if (bean != null && bean.getCode() == 0) {
                        scenic = bean.getData().getScenic();
                        // Column names in the order of each row built below; value i of a row goes
                        // to column i, so change the two together.
                        String[] spotName = {"ID", "NAME", "IMAGE_URL", "TYPE", "TYPECODE", "CAR_WALK", "LONGITUDE", "LATITUDE", "IS_CHARGE","ATTRIBUTE","RESERVE1"};
                        spotLis.clear();
                        for (int i = 0; i < scenic.size(); i++) {

                            // Numbers become strings by concatenation; a null or empty charge flag
                            // is stored as "", so IS_CHARGE never receives null.
                            spotLis.add(new String[]{scenic.get(i).getId() + "", scenic.get(i).getScenicname(),
                                    scenic.get(i).getImg()
                                    , scenic.get(i).getTypeName()
                                    , scenic.get(i).getType(), scenic.get(i).getScenicarea()
                                    , scenic.get(i).getLongitude() + "",
                                    scenic.get(i).getLatitude() + "",
                                    TextUtils.isEmpty(scenic.get(i).getIscharge())? "":scenic.get(i).getIscharge(),
                                    scenic.get(i).getProperty()+"",
                                    scenic.get(i).getMp3url()+""
                            });
                        }
                        // Deleting before inserting makes the table an exact copy of this
                        // response; an empty scenic list leaves T_SPOT empty.
                        dbUtils.delete("T_SPOT", null, null);
                        dbUtils.insertMorelines(spotName, spotLis, "T_SPOT");
                        // The buffer is cleared so the category rows don't follow the spot rows.
                        spotLis.clear();
                        List<ShopBean.DataBean.TypeBean> typeBeanList = bean.getData().getType();
                        String[] spots = {"ID", "NAME", "CODE", "SORT"};
                        for (int i = 0; i < typeBeanList.size(); i++) {

                            // Each category becomes a row of id, name, code and sort, in the order
                            // of the spots array.
                            spotLis.add(new String[]{typeBeanList.get(i).getId(), typeBeanList.get(i).getName(), typeBeanList.get(i).getCode(), typeBeanList.get(i).getSort()});
                        }
                        dbUtils.delete("T_CATEGOUR", null, null);
                        dbUtils.insertMorelines(spots, spotLis, "T_CATEGOUR");
                    } else if (bean != null) {

                        // Appending "" means a null desc still gives a string to show.
                        myDialog.showToastdlg(bean.getDesc() + "");
                    }

                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });

    }
    /**
     * Seconds value shown on the skip label; the skip button resets it to 0.
     */
    int recLen;
    private Handler handler = new Handler();
    TextView pop_break;
    private Runnable runnable;
    /**
     * Posts a jump to GardenGuideActivity one second later, with a custom transition, and then
     * finishes; onDestroy cancels it if the activity is destroyed first.
     */
    public void gotoMain() {

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent intent = new Intent(WelcomeActivity.this, GardenGuideActivity.class);
                startActivity(intent);
                // Called right after startActivity so the custom animations apply to this
                // transition.
                overridePendingTransition(R.anim.popshow,R.anim.pophide);
                finish();
            }
        }, 1000);
    }

    /**
     * Returns this package's PackageInfo with no extra flags, or null if the package manager
     * cannot find it.
     */
    private PackageInfo getCurrentVersion() {

        PackageInfo info;
        try {
            info = getPackageManager().getPackageInfo(getPackageName(), 0);
            return info;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location is skipped and the client keeps running; the first non-null one is
            // stored in MyApplication.start and updates stop.
            if (location == null)
                return;
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            MyApplication.start = new LatLng(mCurrentLat,mCurrentLon);
            // Stopping here makes the lookup one-shot; mLocClient is non-null here because this
            // listener is registered only after the client was built.
            mLocClient.stop();
        }

        public void onReceivePoi(BDLocation location) {

        }

    }

}
