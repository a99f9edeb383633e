/*
 * Shows a guide screen whose entries each open one app section and then close this screen; on the
 * first launch of the process it also asks the server for a promotional image. initView wires the
 * entries and, when MyApplication.isFirst is set, calls getMallAds. A usable ad response goes to
 * Popupwindow, which starts a one-second countdown shared through handler, runnable and recLen.
 * The countdown's end, the skip label, the close icon and a failed or empty ad response all lead
 * to intent2MainActivity. When the countdown runs out, showUpdate may first offer an app update
 * through goAppShop.
 */
package com.quamevo.shanimalpark.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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

import butterknife.BindView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.squareup.picasso.Picasso;
import com.quamevo.shanimalpark.BaseActivity;
import com.quamevo.shanimalpark.BasePresenter;
import com.quamevo.shanimalpark.MainActivity;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.PopMallBean;
import com.quamevo.shanimalpark.db.SharedPreferencesParam;
import com.quamevo.shanimalpark.impl.DialogImpl;
import com.quamevo.shanimalpark.mall.DiningActivity;
import com.quamevo.shanimalpark.mall.ShopDetailActivity;
import com.quamevo.shanimalpark.mall.TicketActivity;
import com.quamevo.shanimalpark.map.SpotDetailsActivity;
import com.quamevo.shanimalpark.utils.LogUtil;
import com.quamevo.shanimalpark.utils.StartProductDetail;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class GardenGuideActivity extends BaseActivity {

    @BindView(R.id.garden_left1)
    TextView garden_left1;
    @BindView(R.id.garden_left2)
    TextView garden_left2;
    @BindView(R.id.garden_right1)
    TextView garden_right1;
    @BindView(R.id.garden_right2)
    TextView garden_right2;
    @BindView(R.id.garden_right3)
    TextView garden_right3;
    @BindView(R.id.iv_layer)
    ImageView iv_layer;
    @BindView(R.id.garden_right4)
    TextView garden_right4;

    /**
     * Read from the launching intent in showUpdate; only the default 0 lets the update prompt
     * appear.
     */
    private int enrance = 0;
    /**
     * Written to preferences under "GuangGaoNum" when the ad is requested, so the stored value is
     * "1" as the code stands.
     */
    private int nowGuidenum = 1;
    /**
     * The ad popup; null until Popupwindow builds it, and set back to null by hideProgress.
     */
    private PopupWindow mPopWnd;
    TextView pop_break;
    /**
     * Shared by the listeners that assign it; the other listeners build a local Intent instead.
     */
    private Intent intent;
    private SharedPreferencesParam spp;

    @Override
    public String getActivityName() {
        return "游园指南Activity";
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_garden_guide;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * Dismisses the popup only while the activity is neither finishing nor destroyed, but clears
     * the reference in every case, so later callers see no popup.
     */
    public void hideProgress() {
        if (null != mPopWnd) {
            if (mPopWnd.isShowing()) {
                if (this instanceof Activity) {
                    if (!isFinishing() && !isDestroyed()) {
                        mPopWnd.dismiss();
                    }
                } else {
                    mPopWnd.dismiss();
                }

            }
            mPopWnd = null;
        }
    }

    private void initView() {
        // The channel name is read from manifest meta-data and stored globally, because showUpdate
        // later picks an app store by comparing it.
        MyApplication.ChannelName = getChannelName(this);
        LogUtil.getInstance(this).info("渠道标示" + MyApplication.ChannelName);
        handler = new Handler();
        recLen = 3;
        // Countdown tick: with recLen starting at 3, the ticks show 2, 1 and 0, and the fourth
        // tick, about four seconds after Popupwindow posts it, finds recLen at 0. It then runs
        // showUpdate, closes the popup and opens the main screen. The tick is only posted from
        // Popupwindow, so pop_break is already set when it runs.
        runnable = new Runnable() {
            @Override
            public void run() {
                if (recLen <= 0) {
                    showUpdate();
                    if ((mPopWnd != null) && (mPopWnd.isShowing())) {
                        mPopWnd.dismiss();
                    }
                    intent2MainActivity();
                } else {
                    recLen--;
                    pop_break.setText(recLen + "跳过");
                    handler.postDelayed(this, 1000);
                }
            }
        };
        //选择除餐厅和商城的点进入首页
        garden_left1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each entry logs an analytics event with its own id before navigating.
                MobclickAgent.onEvent(GardenGuideActivity.this, "5");
                intent = new Intent(GardenGuideActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        //选择了餐厅
        garden_left2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(GardenGuideActivity.this, "8");
                Intent intent = new Intent(GardenGuideActivity.this, DiningActivity.class);
                intent.putExtra("is_din", 1);
                startActivity(intent);
                overridePendingTransition(R.anim.popshow, R.anim.abc_fade_out);
                finish();
            }
        });
        //选择商城
        garden_right1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(GardenGuideActivity.this, "6");
                Intent intent = new Intent(GardenGuideActivity.this, TicketActivity.class);
                intent.putExtra("is_tic", 1);
                startActivity(intent);
                overridePendingTransition(R.anim.popshow, R.anim.abc_fade_out);
                finish();

            }
        });
        //电子地图选择
        garden_right2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(GardenGuideActivity.this, "7");
                intent = new Intent(GardenGuideActivity.this, MainActivity.class);
                // MainActivity receives selecttable 2 here; the next entry sends the same value
                // plus selecttable_map 6.
                intent.putExtra("selecttable", 2);
                startActivity(intent);
                overridePendingTransition(R.anim.popshow, R.anim.pophide);
                finish();
            }
        });
        //电子导览选择
        garden_right3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(GardenGuideActivity.this, "23");
                intent = new Intent(GardenGuideActivity.this, MainActivity.class);
                intent.putExtra("selecttable", 2);
                intent.putExtra("selecttable_map", 6);
                startActivity(intent);
                overridePendingTransition(R.anim.popshow, R.anim.pophide);
                finish();
            }
        });
        //推荐线路选择
        garden_right4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GardenGuideActivity.this, RecommendRouteActivity.class);
                intent.putExtra("is_gga", 1);
                startActivity(intent);
                overridePendingTransition(R.anim.popshow, R.anim.pophide);
                finish();
            }
        });

        // The stored "GuangGaoNum" string is parsed only when it is non-empty, so an unset
        // preference does not reach Integer.parseInt.
        spp = new SharedPreferencesParam(this);
        String type = spp.getParam("GuangGaoNum");
        if (type.length() > 0) {
            Integer.parseInt(type);
        }
        // The flag lives on MyApplication, so it is cleared on the first pass and the ad is
        // requested at most once per process, whatever the number of times this screen opens.
        if (MyApplication.isFirst) {
            getMallAds();
            MyApplication.isFirst = false;
            spp.saveParam("GuangGaoNum", (nowGuidenum) + "");
        }
    }

    private void showUpdate() {
        // A launching intent without "enrance" yields 0, which enables the version check.
        enrance = getIntent().getIntExtra("enrance", 0);
        if (enrance == 0) {
            // A prompt appears only when the installed versionCode is below the code held in
            // MyApplication.versioncode.
            if (getVersionCode(this) < MyApplication.versioncode) {
                myDialog.showPromptdlg("检测到有新版本，是否更新!", "确定",
                        "取消", new DialogImpl() {
                            @Override
                            public void determine(String rg_phone) {
                                // Four channel names each map to a store package and a fallback
                                // web page; any other channel uses the same store and page as the
                                // first branch.
                                if (MyApplication.ChannelName.equals("tencent")) {
                                    goAppShop(GardenGuideActivity.this, "com.tencent.android.qqdownloader",
                                            "http://a.app.qq.com/o/simple.jsp?pkgname=com.quamevo.shanimalpark");

                                } else if (MyApplication.ChannelName.equals("oppo")) {
                                    goAppShop(GardenGuideActivity.this, "com.oppo.market",
                                            "http://a.app.qq.com/o/simple.jsp?pkgname=com.quamevo.shanimalpark");
                                } else if (MyApplication.ChannelName.equals("huawei")) {
                                    goAppShop(GardenGuideActivity.this, "com.huawei.appmarket",
                                            "http://a.vmall.com/uowap/index.html#/detailApp/C100293917");
                                } else if (MyApplication.ChannelName.equals("360")) {
                                    goAppShop(GardenGuideActivity.this, "com.qihoo.appstore",
                                            "http://zhushou.360.cn/detail/index/soft_id/3983134");
                                } else {
                                    goAppShop(GardenGuideActivity.this, "com.tencent.android.qqdownloader",
                                            "http://a.app.qq.com/o/simple.jsp?pkgname=com.quamevo.shanimalpark");
                                }
                            }

                            @Override
                            public void cancle(String rg_phone) {

                            }
                        });
            }
        }
    }

    /**
     * POSTs ch=1 to the queryact endpoint and opens the main screen in every case except one: a
     * response with code 0 and a non-empty image URL when no popup is showing yet, which shows the
     * popup instead.
     */
    public void getMallAds() {

        RequestParams ps = new RequestParams();
        ps.addBodyParameter("ch", String.valueOf(1));
        String queryact = getResources().getString(R.string.service_host_address)
                .concat(getString(R.string.queryact));
        MyApplication.hp.send(HttpRequest.HttpMethod.POST, queryact, ps, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    Gson gson = new Gson();
                    PopMallBean result = gson.fromJson(responseInfo.result.toString(), PopMallBean.class);
                    // Each null check guards the next call, so a missing data object or image
                    // falls through to the main screen instead of throwing.
                    if (result.getCode() == 0 && null != result.getData() && null != result.getData().getImag() && !result.getData().getImag().isEmpty()) {
                        if ((mPopWnd != null) && (mPopWnd.isShowing())) {
                            mPopWnd.dismiss();
                            intent2MainActivity();
                        } else {
                            Popupwindow(result.getData().getImag(), result.getData().getTypeid(), result);
                        }
                    } else {
                        intent2MainActivity();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    intent2MainActivity();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                intent2MainActivity();
                LogUtil.getInstance(GardenGuideActivity.this).info("商城的广告加载失败:" + s);
            }
        });

    }

    @Override
    protected void back() {
        finish();
    }


    /**
     * Returns the status bar height negated, for example -72 for a 72-pixel bar, or 0 when the
     * platform resource id lookup finds nothing.
     */
    private int getStatusBarH() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarH = 0;
        if (resourceId > 0) {
            statusBarH = getResources().getDimensionPixelSize(resourceId);
        }
        return -statusBarH;
    }

    /**
     * 跳转到主Activity
     */
    private void intent2MainActivity() {
        Intent mainIntent = new Intent(this, MainActivity.class);
        startActivity(mainIntent);
        overridePendingTransition(R.anim.popshow, R.anim.pophide);
        finish();
    }

    /**
     * Builds a full-screen popup that shows the ad image from url; id is the target passed to
     * detail screens and bean supplies the type that decides where a tap on the image goes.
     */
    public void Popupwindow(String url, final int id, final PopMallBean bean) {

        View view = LayoutInflater.from(this).inflate(R.layout.pop_popuplayout, null);
        mPopWnd = new PopupWindow(this);
        mPopWnd.setContentView(view);
        mPopWnd.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mPopWnd.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // Clipping is turned off so the popup is not confined to the screen area.
        mPopWnd.setClippingEnabled(false);
        mPopWnd.setAnimationStyle(R.style.popwin_anim_style);
        mPopWnd.setBackgroundDrawable(new BitmapDrawable());
        ImageView pop_cancel = (ImageView) view.findViewById(R.id.pop_cancel);
        pop_break = (TextView) view.findViewById(R.id.pop_break);
        // The label starts at the current recLen, so the first frame shows 3 before any tick runs.
        pop_break.setText(recLen + "跳过");
        final ImageView pop_img = (ImageView) view.findViewById(R.id.pop_img);
        WindowManager wm = this.getWindowManager();
        // Sizes are in pixels; on a 1080x1920 display the image is laid out at 1080x1920 but
        // capped at 900x1600.
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        ViewGroup.LayoutParams params = pop_img.getLayoutParams();
        params.width = width;
        params.height = height;
        pop_img.setLayoutParams(params);
        pop_img.setMaxWidth((width * 5) / 6);
        pop_img.setMaxHeight((height * 5) / 6);
        // A Picasso failure is only printed, so the popup and its countdown still appear with an
        // empty image.
        try {
            Picasso.with(this).
                    load(url)
                    .into(pop_img);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The first tick is queued one second after the popup is built; the skip, close and some
        // image handlers remove it to stop the countdown.
        handler.postDelayed(runnable, 1000);
        pop_break.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWnd.dismiss();
                // The queued tick is removed, so the count does not open the main screen again.
                handler.removeCallbacks(runnable);
                recLen = 0;
                intent2MainActivity();
            }
        });
        //点击图片进入对应详情
        pop_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.getInstance(GardenGuideActivity.this).info("bean.getData().getType():" + bean.getData().getType());
                if (2 == bean.getData().getType()) {
                    // Type 2 hands the id to StartProductDetail.GetProdetails2.
                    StartProductDetail.GetProdetails2(id + "", GardenGuideActivity.this);
                } else if (1 == bean.getData().getType()) {
                    Intent intent = new Intent(GardenGuideActivity.this, ShopDetailActivity.class);
                    intent.putExtra("shopid", id + "");
                    intent.putExtra("toMain", true);
                    handler.removeCallbacks(runnable);
                    mPopWnd.dismiss();
                    startActivity(intent);
                    finish();
                } else if (5 == bean.getData().getType()) {
                    // Type 5 sends the bean's url field as the id of the content to fetch.
                    getTopicShop(bean.getData().getUrl());
                } else if (4 == bean.getData().getType()) {
                    Intent intent = new Intent(GardenGuideActivity.this, SpotDetailsActivity.class);
                    intent.putExtra("spot_id", id + "");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("url", bean.getData().getUrl());
                    intent.putExtra("title", bean.getData().getTitle());
                    intent.putExtra("toMain", true);
                    intent.setClass(GardenGuideActivity.this, WebActivity.class);
                    handler.removeCallbacks(runnable);
                    mPopWnd.dismiss();
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Closing works like skipping: stop the pending tick so it cannot open the main screen a
        // second time.
        pop_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWnd.dismiss();
                handler.removeCallbacks(runnable);
                intent2MainActivity();
            }
        });

        View root = LayoutInflater.from(this).inflate(R.layout.activity_garden_guide, null);
        mPopWnd.showAtLocation(root, Gravity.TOP, 0, 0);

    }

    /**
     * Seconds left in the countdown, shared by the tick runnable and the skip label.
     */
    int recLen = 3;
    private Handler handler;
    private Runnable runnable;

    /**
     * POSTs ch=1, an empty key and the given id to the getEditorById endpoint, then opens
     * WebActivity with the returned content and title.
     */
    public void getTopicShop(String id) {

        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", "1");
        params.addBodyParameter("key", "");
        params.addBodyParameter("id", id);
        String url = getResources().getString(R.string.service_host_address).concat(
                getString(R.string.getEditorById));
        MyApplication.hp.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // An empty body is ignored silently; only a body with code "0" opens a
                        // page, other codes show a toast.
                        if (!TextUtils.isEmpty(responseInfo.result.toString())) {
                            try {
                                JSONObject object = new JSONObject(responseInfo.result.toString());
                                if (object.optString("code").equals("0")) {
                                    // The data field holds JSON text rather than a nested object,
                                    // so it is read as a string and parsed a second time.
                                    String content=object.getString("data");
                                    JSONObject object1 = new JSONObject(content);//内容包在data对象里
                                    Intent intent = new Intent(GardenGuideActivity.this, WebActivity.class);
                                    intent.putExtra("url", object1.optString("content"));
                                    intent.putExtra("title", object1.optString("title"));
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(GardenGuideActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        Toast.makeText(GardenGuideActivity.this, getString(R.string.http_fail), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Returns the installed package's versionCode, or 0 if the package manager cannot find this
     * app.
     */
    public static int getVersionCode(Context ctx) {
        int version = 0;
        try {
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            version = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public void goAppShop(Context mContext, String packgename, String backupUrl) {
        try {
            Uri uri = Uri.parse("market://details?id=" + "com.quamevo.shanimalpark");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(packgename)) {
                intent.setPackage(packgename);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Exception anfe) {
            Uri uri = Uri.parse(backupUrl);
            mContext.startActivity(new Intent(Intent.ACTION_VIEW,uri));
        }
    }
    private void setBugly() {
    }
    /**
     * Reads the "channeltest" entry of the application's manifest meta-data. It returns null when
     * ctx is null, when there is no meta-data or when the lookup fails, and the text "null" when
     * meta-data exists without that key, because String.valueOf turns a null value into that text.
     */
    public String getChannelName(Context ctx) {
        if (ctx == null) {
            return null;
        }
        String channelName = null;
        try {
            PackageManager packageManager = ctx.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        channelName = String.valueOf(applicationInfo.metaData.get("channeltest"));
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channelName;
    }
}
