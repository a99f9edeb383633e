/*
 * Application whose onCreate sets up shared state before any Activity runs: the storage root, the
 * MUtils library, an xUtils HttpUtils, design-to-device scale factors, Activity tracking, and the
 * Baidu map and JPush SDKs. App-wide values live in public static fields. The user, count and
 * product-list accessors are instance methods, yet they read and write static fields, so every
 * instance sees the same values.
 */
package com.quamevo.shanimalpark;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lidroid.mutils.MUtils;
import com.lidroid.mutils.network.MUtilsHttpUtils;
import com.lidroid.mutils.utils.UIManager;
import com.lidroid.xutils.HttpUtils;
import com.quamevo.shanimalpark.bean.UserBean;

import java.io.File;
import java.text.DecimalFormat;

import cn.jpush.android.api.JPushInterface;

/**
 * 应用入口。跨页面的状态是静态的：BaseActivity/BaseFragment 每个页面都会 new 一个 MyApplication。
 */
public class MyApplication extends Application {

    private static Context context;

    /** 全局 Http 请求 */
    public static HttpUtils hp;
    /** Glide 磁盘缓存策略 */
    public static DiskCacheStrategy strategy = DiskCacheStrategy.ALL;
    /** 用户当前位置，定位前默认为园区位置 */
    public static LatLng start = new LatLng(31.0585, 121.7260);
    /** 是否在园区内 */
    public static boolean flag;
    /** 设计稿像素换算：设计宽 750、高 1290，设备像素 = 设计像素 / metrics */
    public static float metrics = 1f;
    public static float heightmetrics = 1f;
    /**
     * Always two decimals: 3.5 formats as "3.50" and 2 as "2.00".
     */
    public static DecimalFormat mDecimalFormat = new DecimalFormat("0.00");
    public static boolean isNet = true;
    public static boolean isFirst = true;
    public static String ChannelName = "";
    /** 服务器上的最新版本号 */
    public static int versioncode;
    /** 应用存储根目录 */
    public static String savePath;

    private static UserBean userBean;
    private static String counts;
    private static String prolist;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // getExternalFilesDir returns null when external storage is unavailable, so the internal
        // files directory is used instead.
        File root = getExternalFilesDir(null);
        if (root == null) {
            root = getFilesDir();
        }
        savePath = root.getAbsolutePath();
        MUtils.init(this);
        // Passed with a trailing slash, while savePath itself has none.
        MUtilsHttpUtils.setPath(savePath + "/");
        // The xUtils int constructor takes a connection timeout in milliseconds, here 10 seconds.
        hp = new HttpUtils(10000);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Example: on a 1080×1920 screen metrics = 750 / 1080 ≈ 0.694 and heightmetrics = 1290 /
        // 1920 ≈ 0.672, so a 100-pixel design width becomes 100 / 0.694 ≈ 144 device pixels.
        metrics = 750f / dm.widthPixels;
        heightmetrics = 1290f / dm.heightPixels;
        // Registered here, before any Activity is created, so UIManager sees every Activity.
        registerActivityLifecycleCallbacks(UIManager.getInstance());
        SDKInitializer.initialize(this);
        JPushInterface.init(this);
    }

    public static Context getContext() {
        return context;
    }

    public UserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(UserBean userBean) {
        MyApplication.userBean = userBean;
    }

    public String getCounts() {
        return counts;
    }

    public void setCounts(String counts) {
        MyApplication.counts = counts;
    }

    public String getProlist() {
        return prolist;
    }

    public void setProlist(String prolist) {
        MyApplication.prolist = prolist;
    }

    /** WebView 缓存目录 */
    public String getPath() {
        // getDir creates the private webcache directory if it does not exist yet.
        return context.getDir("webcache", Context.MODE_PRIVATE).getPath();
    }
}
