/*
 * Hosts the app's main screen, where a bottom radio group switches among five pages kept in one
 * list and only the current page is shown in a single container. The static checkNum holds the
 * index of the visible page. init builds the pages, wires the radio group and picks a starting tab
 * from the launching intent. When Constants.isWriteLog is set, it also compares the installed
 * version code with MyApplication.versioncode and asks a WelcomePersenter about map tile updates.
 * A map update flows from the update listener through a confirmation dialog and a download
 * progress dialog, then into setOnSuccess, which unzips the archive on a worker thread.
 */
package com.quamevo.shanimalpark;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.squareup.picasso.Picasso;
import com.quamevo.shanimalpark.bean.PopMallBean;
import com.quamevo.shanimalpark.cart.CartFragment;
import com.quamevo.shanimalpark.constants.Constants;
import com.quamevo.shanimalpark.home.NewHomeFragment;
import com.quamevo.shanimalpark.impl.DialogImpl;
import com.quamevo.shanimalpark.mall.MallFragment;
import com.quamevo.shanimalpark.map.MapFragment;
import com.quamevo.shanimalpark.me.MeFragment;
import com.quamevo.shanimalpark.persenter.MainPersenter;
import com.quamevo.shanimalpark.persenter.WelcomePersenter;
import com.quamevo.shanimalpark.utils.CommonalUtil;
import com.quamevo.shanimalpark.utils.MobileInfoUtils;
import com.quamevo.shanimalpark.utils.StartProductDetail;
import com.quamevo.shanimalpark.utils.Util;
import com.quamevo.shanimalpark.utils.ViewTool;
import com.quamevo.shanimalpark.view.MainView;
import com.quamevo.shanimalpark.view.MyDialog;
import com.quamevo.shanimalpark.view.WelcomeView;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import butterknife.BindView;

/**
 * Implements both MainView, for its own MainPersenter, and WelcomeView, so the WelcomePersenter
 * created in checkUpdateMap can report errors and finished downloads back to this activity.
 */
public class MainActivity extends BaseFragmentActivity<MainView, MainPersenter> implements MainView, WelcomeView {
    @BindView(R.id.rg_main)
    RadioGroup rgMain;
    @BindView(R.id.rb_main_home)
    RadioButton rbMainHome;
    @BindView(R.id.rb_main_mall)
    RadioButton rbMainMall;
   @BindView(R.id.rb_cart)
    RadioButton rbCart;
   @BindView(R.id.rb_main_map)
   RadioButton rbMainMap;
   @BindView(R.id.rb_user)
    RadioButton rbUser;
   private NewHomeFragment homeFragment;
   private MapFragment mapFragment;
   private MallFragment mallFragment;
   private CartFragment cartFragment;
   private MeFragment meFragment;
    /**
     * Positions 0 to 4 hold home, mall, map, cart and me in that order; checkNum and the radio
     * listener index into this list.
     */
    private List<Fragment> fragmentslist = new ArrayList<>();

    private PopupWindow mPopWnd;
    /**
     * Index into fragmentslist of the page now shown. Because it is static, it outlives this
     * instance, so a recreated activity first adds the page at this index rather than always the
     * home page.
     */
    private static int checkNum;
    /**
     * Set to 6 by onSelete before the map tab is checked; being public static, it can be read
     * without an instance of this activity.
     */
    public static int topmenu_flg;// 传值
    /**
     * Taken from the launching intent's "enrance" extra; the version prompt appears only when it
     * is 0, which is also the value when the extra is absent.
     */
    private int enrance = 0;
    private CommonalUtil commonalUtil;
    private Dialog updateDialog;
    private ProgressBar updateMapBar;
    /**
     * Created in init before any prompt can appear; the version, self-start and map update prompts
     * all go through this one instance.
     */
    private MyDialog myDialog;

    /**
     * True until the first download progress callback, which uses the reported total to set the
     * progress bar maximum.
     */
    private boolean isFirst = true;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_main;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        MainActivity.getDeviceInfo(this);
        if (savedInstanceState != null) {
            // the pages the system restored would lie under the new ones initPage adds
            removeRestoredPages(R.id.frameLayout);
        }
        // The pages must exist before initData runs, because initData checks a tab and that
        // reaches switchPage through the listener.
        initPage();
        rgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Radio ids map to list positions rather than to their visual order: mall is 1,
                // map is 2, cart is 3 and user is 4, matching the add order in initPage. When
                // MyApplication.isNet is false, the button still changes but the shown page stays
                // the same.
                switch(checkedId){
                    case R.id.rb_main_home:
                        MobclickAgent.onEvent(MainActivity.this,"9");
                        if (MyApplication.isNet) {
                            switchPage(0);
                        }
                        break;
                    case R.id.rb_main_mall:
                        MobclickAgent.onEvent(MainActivity.this,"10");
                        if (MyApplication.isNet) {
                            switchPage(1);
                        }
                        break;
                    case R.id.rb_cart:
                        if (MyApplication.isNet) {
                            switchPage(3);
                        }
                        break;
                    case R.id.rb_main_map:
                        MobclickAgent.onEvent(MainActivity.this,"11");
                        if (MyApplication.isNet) {
                            switchPage(2);
                        }
                        break;
                    case R.id.rb_user:
                        if (MyApplication.isNet) {
                            switchPage(4);
                        }
                        break;
                }
            }
        });
        // Runs after the listener is attached, so the tab it checks triggers switchPage.
        initData();
        commonalUtil = new CommonalUtil(this);
        myDialog = new MyDialog(this);

        if (Constants.isWriteLog) {
            checkAppVersion();
            checkUpdateMap();
        }

        String self_start_permission = Util.getDataOut(this, "self_start_permission");
        // The prompt shows whenever the stored value is missing or anything other than "true";
        // showSelfStartDialog stores "true" before prompting.
        if (TextUtils.isEmpty(self_start_permission) || !self_start_permission.equals("true")) {
            showSelfStartDialog();
        }
    }

    private void checkAppVersion() {
        MyApplication.ChannelName = getChannelName(this);
        showUpdate();
    }

    private void showUpdate() {
        enrance = getIntent().getIntExtra("enrance", 0);
        if (enrance == 0) {
            int vs = getVersionCode(this);
            // For example, an installed code of 12 against 13 in MyApplication.versioncode
            // triggers the prompt, while an equal or higher installed code does not.
            if (vs < MyApplication.versioncode) {
                myDialog.showPromptdlg("检测到有新版本，是否更新!","确定","取消",new DialogImpl() {
                    @Override
                    public void determine(String str) {
                        // The channel read from manifest metadata chooses which store app to
                        // target and which web page to fall back to. Any channel not listed uses
                        // the same pair as the first branch.
                        if(MyApplication.ChannelName.equals("tencent")) {
                            goAppShop(MainActivity.this, "com.tencent.android.qqdownloader", "http://a.app.qq.com/o/simple.jsp?pkgname=com.quamevo.shanimalpark");
                        }else if(MyApplication.ChannelName.equals("oppo")){
                            goAppShop(MainActivity.this, "com.oppo.market", "http://a.app.qq.com/o/simple.jsp?pkgname=com.quamevo.shanimalpark");
                        }else if(MyApplication.ChannelName.equals("huawei")){
                            goAppShop(MainActivity.this, "com.huawei.appmarket", "http://a.vmall.com/uowap/index.html#/detailApp/C100293917");
                        }else if(MyApplication.ChannelName.equals("360")){
                            goAppShop(MainActivity.this, "com.qihoo.appstore", "http://zhushou.360.cn/detail/index/soft_id/3983134");
                        }else{
                            goAppShop(MainActivity.this, "com.tencent.android.qqdownloader", "http://a.app.qq.com/o/simple.jsp?pkgname=com.quamevo.shanimalpark");
                        }
                    }

                    @Override
                    public void cancle(String str) {

                    }
                });
            }
        }
    }

    public void goAppShop(Context context, String packageName, String appShopUrl) {
        try {
            // The market URI always names this app's own id; packageName only pins which store app
            // should handle it.
            Uri uri = Uri.parse("market://details?id=com.quamevo.shanimalpark");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if(!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // Any failure, such as no store app able to take the intent, falls back to opening
            // appShopUrl with whatever handles web links.
            Uri uri = Uri.parse(appShopUrl);
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    public static int getVersionCode(Context context){
        // Stays 0 if the package lookup fails, which makes any positive remote version look newer.
        int versionCode = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(),0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public String getChannelName(Context context) {
        if (context == null) {
            return null;
        }
        String channelName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null && applicationInfo.metaData!=null) {
                    // String.valueOf turns a missing key into the text "null" rather than a null
                    // reference. The method returns null only when context or metaData is missing
                    // or the lookup throws.
                    channelName = String.valueOf(applicationInfo.metaData.get("channeltest"));
                }
            }
        }catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channelName;
    }

    private void checkUpdateMap() {
        final String localPath = MyApplication.savePath + "/LocalTileImage/LocalTileImage/";
        File local = new File(localPath);
        // When the tile folder under MyApplication.savePath is absent, a folder at the older
        // external-storage location is deleted if present, and the stored "updateTime" value is
        // cleared.
        if (!local.exists()) {
            String oldLocalPath = Environment.getExternalStorageDirectory().getPath() + "/EAPP/shanimalpark/";
            File oldLocalFile = new File(oldLocalPath);
            if (oldLocalFile.exists()) {
                CommonalUtil.delFolder(oldLocalPath);
            }
            Util.saveDatalogin(MainActivity.this, "updateTime", null);
        }
        final WelcomePersenter persenter = new WelcomePersenter(this, this);
        // When the presenter reports a new tile package, the user confirms; then getBDTile starts
        // the download from that url, and showUpdateDialog creates the progress bar that the
        // download listener drives.
        persenter.setOnMapUpdateListener((url) -> {
            myDialog.showToastdlg3("地图已升级\n请您立即更新！", new DialogImpl() {
                @Override
                public void determine(String str) {
                    persenter.getBDTile(url);
                    showUpdateDialog();
                }
                @Override
                public void cancle(String str) {}
            });
        });
        // Depends on showUpdateDialog having run first, since updateMapBar and updateDialog are
        // assigned there. Math.toIntExact throws if total or progress exceeds the int range. Once
        // progress reaches total, the progress dialog is swapped for a loading dialog that
        // setOnSuccess later hides.
        persenter.setOnDownloadMapListener((total, progress) -> {
            if (isFirst) {
                updateMapBar.setMax(Math.toIntExact(total));
                isFirst = false;
            }
            if (progress < total) {
                updateMapBar.setProgress(Math.toIntExact(progress));
            } else {
                updateDialog.dismiss();
                myDialog.showProgressDialog("地图加载中，请稍后。。。");
            }
        });
    }

    public void showUpdateDialog() {
        // Acts as a toggle: a call while the dialog is showing dismisses it instead of opening a
        // second one.
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
            return;
        }
        // The layout is inflated with 1080 and 1920 passed as the reference width and height.
        View contentView = ViewTool.inflateLayoutPixels(this,R.layout.dialog_update_map, 1080,1920);
        updateDialog = new Dialog(this, R.style.FullHeightDialog);
        updateDialog.setContentView(contentView);
        //位置始终为中间
        Window window = updateDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        //去除旁边的白色区域
        window.setBackgroundDrawableResource(android.R.color.transparent);
        updateMapBar = (ProgressBar) contentView.findViewById(R.id.progressBar);
        // Neither back nor an outside touch closes it, so it stays up until the download listener
        // dismisses it when progress reaches total.
        updateDialog.setCancelable(false);
        updateDialog.setCanceledOnTouchOutside(false);
        try {
            updateDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showSelfStartDialog() {
        // The flag is written before the prompt is shown, so the prompt is not repeated on later
        // launches whichever button is pressed.
        Util.saveDataInto(this, "self_start_permission", "true");
        myDialog.showPromptdlg("由于Android系统限制，请您\n手动开启自启动权限", "确定", "取消",
                new DialogImpl() {
                    @Override
                    public void determine(String str) {
                        new MobileInfoUtils().jumpStartInterface(MainActivity.this);
                    }
                    @Override
                    public void cancle(String str) {}
                });
    }

    public static boolean checkPermission(Context context, String permission) {
        // On API 23 and above, Context.checkSelfPermission is called through reflection, and any
        // reflection failure counts as not granted. Below 23, PackageManager is asked whether this
        // package holds the permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Class<?> clazz = Class.forName("android.content.Context");
                Method method = clazz.getMethod("checkSelfPermission", String.class);
                int result = (int) method.invoke(context, permission);
                return result == PackageManager.PERMISSION_GRANTED;
            } catch (Exception e) {
                return false;
            }
        } else {
            PackageManager pm = context.getPackageManager();
            if (pm.checkPermission(permission, context.getPackageName())
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }

        return false;
    }

    /**
     * 获取设备信息
     */
    public static String getDeviceInfo(Context context) {
        // Builds a JSON object with "mac" and "device_id". device_id falls back from the telephony
        // id (read only with READ_PHONE_STATE) to the MAC text, then to ANDROID_ID, each step
        // taken only when the one before is empty. Any exception makes the method return null.
        JSONObject json = new JSONObject();
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String device_id = "";
            if (checkPermission(context, "android.permission.READ_PHONE_STATE")) {
                device_id = telephonyManager.getDeviceId();
            }

            String mac;
            FileReader fstream;
            try {
                // Uses the wlan0 address file, or eth0 if wlan0 is absent. If eth0 is also absent,
                // the FileNotFoundException reaches the outer catch and the method returns null.
                fstream = new FileReader("/sys/class/net/wlan0/address");
            } catch (FileNotFoundException e) {
                fstream = new FileReader("/sys/class/net/eth0/address");
            }
            BufferedReader in = null;
            try {
                in = new BufferedReader(fstream, 1024);
                // Only the first line of the file is used as the MAC text; a read error leaves mac
                // null, and both readers are closed either way.
                mac = in.readLine();
            } catch (IOException e) {
                mac = null;
            } finally {
                try {
                    fstream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            json.put("mac", mac);

            if (TextUtils.isEmpty(device_id)) {
                device_id = mac;
            }

            if (TextUtils.isEmpty(device_id)) {
                device_id = android.provider.Settings.Secure.getString(
                        context.getContentResolver(),
                        android.provider.Settings.Secure.ANDROID_ID);
            }

            json.put("device_id", device_id);
            return json.toString();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        return null;
    }

    private void initData() {

       Intent intent = getIntent();
       // The "selecttable" extra picks the starting tab: 2 is map, 3 is cart, 1 is mall, and
       // anything else, including the -1 default for a missing extra, is home. Checking a button
       // fires the listener, which switches pages.
       if(intent.getIntExtra("selecttable",-1) == 2){
           rbMainMap.setChecked(true);
       }else if(intent.getIntExtra("selecttable",-1) == 3){
           rbCart.setChecked(true);
       }else if(intent.getIntExtra("selecttable",-1) == 1){
           rbMainMall.setChecked(true);
       }else{
           rbMainHome.setChecked(true);
       }
     }

    @Override
    public MainPersenter initPresenter() {
        return new MainPersenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void initPage() {
        // Creates all five pages but adds only the one at checkNum to the container, untagged;
        // switchPage adds the others later, tagged with their index.
        homeFragment = new NewHomeFragment();
        mapFragment = new MapFragment();
        mallFragment = new MallFragment();
        cartFragment = new CartFragment();
        meFragment = new MeFragment();
        fragmentslist.add(homeFragment);
        fragmentslist.add(mallFragment);
        fragmentslist.add(mapFragment);
        fragmentslist.add(cartFragment);
        fragmentslist.add(meFragment);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.frameLayout,fragmentslist.get(checkNum));
        fragmentTransaction.commitAllowingStateLoss();
        // Runs the commit at once so that later show and hide calls find the page already added.
        getSupportFragmentManager().executePendingTransactions();
        // Drawable order here is home, mall, cart, map, me, matched to the radio group's children
        // by position rather than by fragment list order.
        setRadioTop(rgMain, 35, 35,new int[]{R.drawable.rb_home_selector, R.drawable.rb_mall_selector,R.drawable.rb_cart_selector, R.drawable.rb_map_selector,R.drawable.rb_me_selector});
    }

    public void setRadioTop(RadioGroup radioGroup, int width, int height, int[] images) {
        // Design sizes are divided by MyApplication.metrics; with metrics 0.5, a 35-unit icon
        // becomes 70 pixels. The child at position 2 gets a fixed 86 by 88 icon and a top padding
        // scaled by heightmetrics, while the others get width by height with 20 pixels of bottom
        // padding. images needs at least as many entries as the group has children.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            RadioButton rbtn = (RadioButton) radioGroup.getChildAt(i);
            Drawable drawable = getResources().getDrawable(images[i]);
            if(i == 2) {
                rbtn.setPadding(0, (int)(5/ MyApplication.heightmetrics),0, 0);
                drawable.setBounds(0, 0, (int)(86 / MyApplication.metrics), (int)(88 / MyApplication.metrics));
            }else{
                rbtn.setPadding(0, 0,0, 20);
                drawable.setBounds(0, 0, (int)(width / MyApplication.metrics), (int)(height / MyApplication.metrics));
            }
            rbtn.setCompoundDrawables(null, drawable, null, null);
        }
    }

    public void switchPage(int indexNum) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // Rebuilds the page list the same way initPage does if it is empty, adding the page at
        // checkNum.
        if(fragmentslist.size() <= 0) {
            homeFragment = new NewHomeFragment();
            mapFragment = new MapFragment();
            mallFragment = new MallFragment();
            cartFragment = new CartFragment();
            meFragment = new MeFragment();
            fragmentslist.add(homeFragment);
            fragmentslist.add(mallFragment);
            fragmentslist.add(mapFragment);
            fragmentslist.add(cartFragment);
            fragmentslist.add(meFragment);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.frameLayout, fragmentslist.get(checkNum));
            transaction.commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        }
        // Nothing happens when the index is already current or is past the end of the list.
        if(indexNum != checkNum) {
           if(indexNum < fragmentslist.size()) {
               Fragment fragment = fragmentslist.get(checkNum);
               Fragment fragment2 = fragmentslist.get(indexNum);
               FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
               // A page is added only once, tagged with its list index; switching to the map, for
               // example, adds it with tag "2". Later switches only show and hide, so each page
               // keeps its state.
               if (!fragment2.isAdded() && fragmentManager.findFragmentByTag(String.valueOf(fragmentslist.indexOf(fragment2))) == null){
                   fragmentTransaction.add(R.id.frameLayout, fragment2, String.valueOf(fragmentslist.indexOf(fragment2)));
               }
               fragmentTransaction.show(fragment2);
               fragmentTransaction.hide(fragment);
               fragmentTransaction.commitAllowingStateLoss();
               getSupportFragmentManager().executePendingTransactions();
               // Updated only after the transaction has run, so onKeyDown and the next switch see
               // the page that is actually visible.
               checkNum = indexNum;
           }
        }
    }

    /**
     * Time of the last back press that showed the exit toast; 0 means no press has happened yet.
     */
    private long exitTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // On the map page in search mode, back leaves the search instead of counting toward
            // exit.
            if (checkNum == 2 && mapFragment.isSearch) {
                mapFragment.back();
            } else {
                // A second press within 1500 ms exits. For example, presses at 10000 and 11200 ms
                // exit, while presses at 10000 and 12000 ms only show the toast again.
                if ((System.currentTimeMillis() - exitTime) > 1500) {
                    Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                } else {
                    finish();
                    System.exit(0);
                }
            }
            // Back key-down events are always consumed here, so the default back handling never
            // runs for them.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 其他fragment切换到其他fragment需传递参数
    public void onSelete(int indexNum) {
        // Only index 0 does anything: it sets topmenu_flg to 6 and checks the map tab, which
        // switches to page 2 through the listener.
        if (indexNum == 0) {
            topmenu_flg = 6;
            rbMainMap.setChecked(true);
        }
    }

    @Override
    public void gotoMain() {

    }
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public void setIsNet(){
        // Fires the listener, and so switches to page 0, only if home is not already checked.
        rbMainHome.setChecked(true);
    }

    /**
     * 接口获取活动广告图片
     */
    public void getMallAds() {
        // Posts ch=1 to the service host plus the queryact path. A code of 0 with a non-empty
        // image URL shows the popup, unless one is already showing, in which case that popup is
        // dismissed instead. Parse errors are printed and request failures are ignored.
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", String.valueOf(1));
        String url= getResources().getString(R.string.service_host_address).concat(getString(R.string.queryact));
        MyApplication.hp.send(HttpRequest.HttpMethod.POST, url,params,new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                try {
                    Gson gson = new Gson();
                    PopMallBean bean = gson.fromJson(arg0.result.toString(), PopMallBean.class);
                    if (bean.getCode()==0 && bean.getData().getImag()!= null && !bean.getData().getImag().isEmpty()) {
                        if (mPopWnd != null && mPopWnd.isShowing()) {
                            mPopWnd.dismiss();
                            return;
                        }
                        Popupwindow(bean.getData().getImag(),bean.getData().getTypeid());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }

    // 弹窗提示
    public void Popupwindow(final String imageUrl,final int typeId) {
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_popuplayout, null);
        mPopWnd = new PopupWindow(this);
        mPopWnd.setContentView(popView);
        mPopWnd.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWnd.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWnd.setClippingEnabled(false);
        mPopWnd.setAnimationStyle(R.style.popwin_anim_style);
        mPopWnd.setBackgroundDrawable(new BitmapDrawable());
        ImageView pop_cancel = (ImageView) popView.findViewById(R.id.pop_cancel);
        ImageView pop_img = (ImageView) popView.findViewById(R.id.pop_img);
        WindowManager wm = getWindowManager();
        int screenWidth = wm.getDefaultDisplay().getWidth();
        int screenHeight = wm.getDefaultDisplay().getHeight();
        ViewGroup.LayoutParams params = pop_img.getLayoutParams();
        // The image gets three quarters of each screen dimension; on a 1080 by 1920 display that
        // is 810 by 1440.
        int windowWidth = screenWidth*3/4;
        int windowHeight = screenHeight*3/4;
        params.width=windowWidth;
        params.height=windowHeight;
        pop_img.setLayoutParams(params);
        pop_img.setMaxWidth(windowWidth);
        pop_img.setMaxHeight(windowHeight);
        try {
            // A Picasso failure only leaves the image empty; the popup still opens.
            Picasso.with(this).load(imageUrl).into(pop_img);
        } catch (Exception e) {
            e.printStackTrace();
        }
        pop_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the image opens the item whose type id came with the ad, passed as text.
                StartProductDetail.GetProdetails(typeId+"",MainActivity.this);
            }
        });
        pop_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 对弹窗进行操作
                mPopWnd.dismiss();
            }
        });
        View parent = getWindow().getDecorView();
        // Shown at the bottom of the decor view at full width and height, with clipping off so it
        // can cover the whole window.
        mPopWnd.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 3 with RESULT_OK makes the map page run its became-visible handling
        // directly.
        if(requestCode == 3 && resultCode == RESULT_OK) {
            mapFragment.onHiddenChanged(false);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setErrorStr(String descrip) {
        Toast.makeText(this, descrip, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setOnSuccess(String target, String unZipPath) {
        // A one-thread pool runs the unzip off the UI thread; shutdown right after execute lets
        // the queued task finish before the thread ends.
        ExecutorService threadsInqueueTolist = Executors.newFixedThreadPool(1);
        threadsInqueueTolist.execute(new Runnable() {
            @Override
            public void run() {
                // On success the zip at target is deleted, a completion toast is posted to the UI
                // thread and the loading dialog is hidden.
                boolean result = CommonalUtil.upZipFileList(target, unZipPath);
                if (result) {
                    commonalUtil.deletefile(new File(target));
                    runOnUiThread(() -> Toast.makeText(MainActivity.this, "地图更新完成", Toast.LENGTH_SHORT).show());
                    myDialog.hideProgressDialog();
                }
            }
        });
        threadsInqueueTolist.shutdown();
    }
}
