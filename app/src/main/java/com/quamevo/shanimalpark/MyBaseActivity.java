/*
 * Abstract Activity base that creates a MyDialog in onCreate and reports each resume and pause to
 * Umeng analytics, under the name the subclass returns from getActivityName. It also offers a
 * phone-number check and a refresh-layout setup.
 */
package com.quamevo.shanimalpark;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.quamevo.shanimalpark.utils.RefreshUtils;
import com.quamevo.shanimalpark.utils.Util;
import com.quamevo.shanimalpark.view.MyDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

/**
 * @描述: 不带 Presenter 的 activity 基类；子类自己 setContentView 和 ButterKnife.bind
 */
public abstract class MyBaseActivity extends Activity {

    public MyDialog myDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate, so subclasses can use myDialog in their own onCreate once
        // they have called super.
        myDialog = new MyDialog(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // onPageStart here and onPageEnd in onPause form a pair, so getActivityName must return
        // the same name both times.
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

    /**
     * 手机号校验
     */
    public boolean isMobile(String phone) {
        return Util.isMobileNO(phone);
    }

    /**
     * 初始化刷新布局
     */
    public void setRefresh(ImageView rvImg, SmartRefreshLayout refreshLayout) {
        RefreshUtils.initRefresh(this, refreshLayout, new int[]{R.color.white, R.color.core_green});
    }
}
