/*
 * Abstract FragmentActivity base that reports resume and pause, plus page start and end under
 * getActivityName, to Umeng analytics.
 */
package com.quamevo.shanimalpark;

import android.support.v4.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;

/**
 * @描述: 不带 Presenter 的 FragmentActivity 基类
 */
public abstract class MyBaseFragmentActivity extends FragmentActivity {

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Page start here and page end in onPause bracket the time this Activity is in the
        // foreground.
        MobclickAgent.onPageStart(getActivityName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getActivityName());
    }

    /**
     * 获取Activity名字
     */
    public abstract String getActivityName();
}
