/*
 * Shows a single fixed image as the About Us screen, with a white light-mode status bar and no
 * presenter; the back action just finishes the activity.
 */
package com.quamevo.shanimalpark.me;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.quamevo.shanimalpark.BaseActivity;
import com.quamevo.shanimalpark.BasePresenter;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.utils.StatusBarUtil;

/**
 * 我的-关于我们界面
 */

public class AboutUs extends BaseActivity {

    @BindView(R.id.me_about)
    ImageView meabout;

    @Override
    public String getActivityName() {
        return "关于我们图片页面";
    }

    @Override
    public BasePresenter initPresenter() {
        // Returning null means this screen has no presenter, and nothing here calls one.
        return null;
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_me_aboutus;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarLightMode(this, Color.WHITE);
        // The picture is set from a drawable in code rather than in the layout, so the image view
        // must already be bound when init runs.
        meabout.setImageResource(R.drawable.aboutus);
    }

    //左上角返回键监听
    @Override
    protected void back() {
        finish();
    }

}
