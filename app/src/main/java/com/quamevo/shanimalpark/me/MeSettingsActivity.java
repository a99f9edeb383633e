/*
 * Settings screen that shows the app version, the stored username and the cache size, with entries
 * for about-us, password change, cache clearing and a login/logout button. It binds views through
 * ButterKnife.bind in onCreate. initView and the exit click decide login the same way: the user
 * bean must be non-null and the logt token non-empty. Logout clears both, so later checks see a
 * logged-out user, and a successful login result re-runs initView to refresh the labels.
 */
package com.quamevo.shanimalpark.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.lidroid.mutils.utils.Utils;
import com.quamevo.shanimalpark.BaseActivity;
import com.quamevo.shanimalpark.MyBaseActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.cart.AgreementWeb;
import com.quamevo.shanimalpark.impl.DialogImpl;
import com.quamevo.shanimalpark.utils.DataCleanManager;
import com.quamevo.shanimalpark.utils.Util;
import com.umeng.analytics.MobclickAgent;

public class MeSettingsActivity extends MyBaseActivity {

    @BindView(R.id.my_setting_version_tv)
    TextView mMySettingVersionTv;
    @BindView(R.id.my_setting_phone)
    TextView mMySettingPhone;
    @BindView(R.id.my_setting_clean_tv)
    TextView mMySettingCleanTv;
    @BindView(R.id.my_setting_exit)
    Button mMySettingExit;
    @BindView(R.id.title)
    TextView mTitle;
    /**
     * Version name; it is set in initView and only displayed.
     */
    private String cuerrversion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_setting);
        // Must follow setContentView, because the bound views are looked up in that layout.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitle.setText("设置");
        if (BaseActivity.application.getUserBean() == null || TextUtils.isEmpty(Util.getDataOut(this, "logt"))) {
            mMySettingExit.setText("登录");
        } else {
            mMySettingExit.setText("退出");
        }
        // One try guards all three lookups, so an exception from the version lookup also skips the
        // username and cache-size texts.
        try {
            cuerrversion = Utils.getUtils().getVersionName(this);
            mMySettingVersionTv.setText(cuerrversion);
            mMySettingPhone.setText(Util.getDatalogin(this, "username"));
            mMySettingCleanTv.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One handler serves the five clickable ids and dispatches on the clicked view's id.
     */
    @OnClick({R.id.my_setting_us, R.id.my_setting_password, R.id.my_setting_clean, R.id.my_setting_exit,R.id.back1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back1:
                finish();
                break;
            case R.id.my_setting_us:
                Intent intent = new Intent(this, AgreementWeb.class);
                intent.putExtra("title", "关于我们");
                intent.putExtra("type", "0");
                startActivity(intent);

                break;
            case R.id.my_setting_password:
                // The password entry opens ChangePasswordActivity, not the MeSettingUpdataPwd
                // screen.
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.my_setting_clean:
                clear();
                break;
            case R.id.my_setting_exit:
                MobclickAgent.onEvent(this, "47");
                if (BaseActivity.application.getUserBean() == null || TextUtils.isEmpty(Util.getDataOut(this, "logt"))) {
                    // Request code 1 is not checked on return; any RESULT_OK refreshes the screen
                    // through onActivityResult.
                    startActivityForResult(new Intent(this, LoginActivity.class), 1);
                }else {
                    exit();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled login, leaves the labels as they were.
        if (resultCode == RESULT_OK) {
            initView();
        }
    }

    public void clear() {
        myDialog.showPromptdlg("确定要清除缓存？", "确定", "取消", new DialogImpl() {
            @Override
            public void determine(String tree) {
                // The size is re-read after clearing, so the label shows what remains rather than
                // a fixed zero.
                DataCleanManager.clearAllCache(MeSettingsActivity.this);
                try {
                    mMySettingCleanTv.setText(DataCleanManager.getTotalCacheSize(MeSettingsActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void cancle(String tree) {

            }
        });

    }

    public void exit() {
        myDialog.showPromptdlg("确定要退出么？", "确定", "取消", new DialogImpl() {
            @Override
            public void determine(String tree) {
                // Clears the in-memory user and blanks the stored token, username, password and
                // user id. It then stops push delivery and clears the push alias before closing.
                BaseActivity.application.setUserBean(null);
                Util.saveDataInto(MeSettingsActivity.this, "logt", "");
                Util.saveDatalogin(MeSettingsActivity.this, "username", "");
                Util.saveDatalogin(MeSettingsActivity.this, "userpwd", "");
                Util.saveDatalogin(MeSettingsActivity.this, "userid", "");
                mMySettingExit.setText("登录");
                mMySettingPhone.setText("");
                JPushInterface.stopPush(MeSettingsActivity.this);
                JPushInterface.setAlias(MeSettingsActivity.this, 0, "");
                Toast.makeText(MeSettingsActivity.this, "退出成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void cancle(String tree) {
            }
        });
    }

    @Override
    public String getActivityName() {
        return "设置Activity";
    }


}
