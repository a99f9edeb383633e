/*
 * Base for screens that host fragments, following the same onCreate order as the plain activity
 * base: window setup, layout, binding, presenter, then init. The status bar is set through
 * StatusBarUtils rather than the tint manager, which stays available through setTranslucentStatus.
 * Analytics get only resume and pause calls, with no page names. removeRestoredPages lets a
 * subclass clear a container before adding its fragments again.
 */
package com.quamevo.shanimalpark;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quamevo.shanimalpark.utils.StatusBarUtils;
import com.quamevo.shanimalpark.utils.SystemBarTintManager;
import com.quamevo.shanimalpark.utils.ViewTool;
import com.umeng.analytics.MobclickAgent;

/**
 * @描述: fragment base Activity
 */
public abstract class BaseFragmentActivity<V, T extends BasePresenter<V>> extends FragmentActivity {

    public T presenter;
    private Unbinder mUnbinder;
    private static long lastClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去除默认背景
        this.getWindow().setBackgroundDrawable(null);
        // Must precede setContentView, as window features cannot be requested after content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarUtils.setSystemStatusBar(this,true);
        setContentView(ViewTool.inflateLayoutPixels(this, getContentViewResId(), 750, 1290));
        mUnbinder = ButterKnife.bind(this);
        presenter = initPresenter();
        init(savedInstanceState);
    }

    /**
     * Removes the pages the system restored into this container, so that they do not lie under the ones a
     * recreated screen adds anew.
     */
    protected void removeRestoredPages(int container) {
        // Every fragment whose id matches the container id is removed in this one transaction;
        // with no matches, an empty transaction is committed.
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f.getId() == container) {
                restored.remove(f);
            }
        }
        // commitNow runs the removals immediately, so fragments added afterwards find the
        // container already empty.
        restored.commitNow();
    }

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
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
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
     * Static here, unlike the other bases, with the same rule: true only if 1000 ms or more have
     * passed since the last accepted call.
     */
    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1000) {
            return false;
        }
        lastClickTime = time;
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (null != presenter) {
            // Attached on every resume and detached only in onDestroy.
            presenter.attach(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //有绑定就要解绑
        mUnbinder.unbind();
        if (null != presenter) {
            presenter.dettach();
        }
    }
}
