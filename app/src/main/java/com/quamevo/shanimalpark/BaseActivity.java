/*
 * Sets up every screen the same way before handing control to the subclass. onCreate configures
 * the window and status bar, inflates and binds the layout, creates the shared helpers and the
 * presenter, and calls init last, so all fields are ready inside init. The presenter is attached
 * on every onResume and detached only in onDestroy, while analytics page timing brackets onResume
 * and onPause under getActivityName. Subclasses supply the layout id, presenter, name, init and
 * back; back runs when a view with id back is clicked.
 */
package com.quamevo.shanimalpark;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lidroid.mutils.MUtils;
import com.quamevo.shanimalpark.utils.CommonalUtil;
import com.quamevo.shanimalpark.utils.SystemBarTintManager;
import com.quamevo.shanimalpark.utils.ViewTool;
import com.quamevo.shanimalpark.view.MyDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * @描述: activity基类
 */
public abstract class BaseActivity<V, T extends BasePresenter<V>> extends Activity {

    public T presenter;
    public Map<String, String> map_ekv;
    public MyDialog myDialog;
    private Unbinder mUnbinder;
    /**
     * Static, so one click timestamp is shared by every BaseActivity subclass, and a click on one
     * screen throttles the next screen too.
     */
    private static long lastClickTime;
    public CommonalUtil commonalUtil;
    /**
     * Static and overwritten by each onCreate; getMyApplication reads it.
     */
    public static MyApplication application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去除默认背景
        this.getWindow().setBackgroundDrawable(null);
        // Must come before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setTranslucentStatus(R.color.transparent);
        setContentView(ViewTool.inflateLayoutPixels(this, getContentViewResId(), 750, 1290));
        // Binding must follow setContentView, because ButterKnife looks up the views in the
        // content just set.
        mUnbinder = ButterKnife.bind(this);
        map_ekv = new HashMap<>();
        application = (MyApplication) getApplication();
        myDialog = new MyDialog(BaseActivity.this);
        commonalUtil = new CommonalUtil(BaseActivity.this);
        // Created after the dialog and helper fields, so initPresenter may use them; init is
        // called after it.
        presenter = initPresenter();
        // Optional: layouts without a view with id back get no handler, and back is then never
        // called from here.
        LinearLayout back = (LinearLayout) findViewById(R.id.back);
        if (null != back) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    back();
                }
            });
        }
        init(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getActivityName());
        if (null != presenter) {
            // Runs on every resume, so the same presenter can be attached many times; it is
            // detached once, in onDestroy.
            presenter.attach(this);
        }
    }

    protected abstract void back();

    protected void showShareBorard(String shareTitle,String shContent,String shImage) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getActivityName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //有绑定就要解绑
        mUnbinder.unbind();
        // Guards against initPresenter having returned null.
        if (null != presenter) {
            presenter.dettach();
        }
    }

    /**
     * 获取Activity名字
     * @return
     */
    public abstract String getActivityName();

    /**
     * 获取布局资源Id，LayoutRes
     *
     * @return LayoutRes
     */
    public abstract int getContentViewResId();

    /**
     * 初始化Presenter
     *
     * @return presenter
     */
    public abstract T initPresenter();

    /**
     * Activity初始化
     *
     * @param savedInstanceState savedInstanceState
     */
    public abstract void init(Bundle savedInstanceState);

    /**
     * 设置透明状态栏
     *
     * @param color
     */
    public void setTranslucentStatus(int color) {
        // android版本>=4.4
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            // 激活状态栏
            tintManager.setStatusBarTintEnabled(true);
            //设置tintColor
            tintManager.setStatusBarTintColor(getResources().getColor(color));
            // 为状态栏预留空间，内容不显示在状态栏下
            getWindow().getDecorView().setFitsSystemWindows(true);
        }
    }

    /**
     * Returns true when a click should be handled, not when it is too fast. A rejected call leaves
     * the timestamp alone: accepted at 5000 ms, a call at 5600 returns false, and one at 6000
     * returns true.
     */
    public synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1000) {
            return false;
        }
        lastClickTime = time;
        return true;
    }

    /**
     * Does nothing if the current layout has no view with id title.
     */
    protected void setTitle(String title) {
        TextView titleTv = (TextView) findViewById(R.id.title);
        if (null != titleTv) {
            titleTv.setText(title);
        }
    }

    /**
     * Only ever shows the view with id tv_regist; it is never hidden here.
     */
    protected void registVisible() {
        TextView registTv = (TextView) findViewById(R.id.tv_regist);
        if (null != registTv) {
            registTv.setVisibility(View.VISIBLE);
        }
    }

    protected void makeText(String msg) {
        String content = msg;
        // Any message containing java.net.Socket is shown as a network timeout text instead; a
        // null msg throws here.
        if (msg.indexOf("java.net.Socket") != -1) {
            content = "网络超时!";
        }
        final String content1 = content;
        // The toast is posted to the handler from MUtils rather than shown directly.
        MUtils.getMUtils().getHandler().post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseActivity.this, content1, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns the instance cached by the last onCreate; before any activity has run, it builds a
     * new MyApplication and caches that.
     */
    public static MyApplication getMyApplication(){
        if(null != application){
            return application;
        }else{
            application =  new MyApplication();
            return application;
        }
    }

}
