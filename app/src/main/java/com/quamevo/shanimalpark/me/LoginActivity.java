/*
 * Runs the login screen. It restores saved phone and password into the fields, keeps the
 * user-agreement checkbox state in SharedPreferencesUtil, and lets the eye icon switch the
 * password between masked and plain text. The login button validates the input and then posts the
 * credentials to the server. A reply whose user code is "0" stores the user on the shared
 * application object, saves the token and credentials locally, sets the push alias and finishes
 * with RESULT_OK. A reply with another code shows the server's description, and the register and
 * forget-password links start their own activities.
 */
package com.quamevo.shanimalpark.me;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.http.RequestParams;
import com.quamevo.shanimalpark.BaseActivity;
import com.quamevo.shanimalpark.MyBaseActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.UserBean;
import com.quamevo.shanimalpark.cart.AgreementWeb;
import com.quamevo.shanimalpark.net.BaseBean;
import com.quamevo.shanimalpark.net.NetUtils;
import com.quamevo.shanimalpark.utils.SharedPreferencesUtil;
import com.quamevo.shanimalpark.utils.StatusBarUtils;
import com.quamevo.shanimalpark.utils.Util;
import com.umeng.analytics.MobclickAgent;

/**
 * Implements OnCheckedChangeListener so that the agreement checkbox reports its changes to
 * onCheckedChanged below.
 */
public class LoginActivity extends MyBaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.login_phone)
    EditText mLoginPhone;
    @BindView(R.id.login_password)
    EditText mLoginPassword;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_password)
    ImageView iv_password;
    @BindView(R.id.login_status)
    View mLoginStatus;
    @BindView(R.id.user_agreement)
    CheckBox userAgreement;
    @BindView(R.id.user_agreement_layout)
    LinearLayout userAgreementLayout;
    // 标志是否阅读用户协议
    private boolean isReadingAgreement = false;
    /**
     * True while the password is shown as plain text; each tap on iv_password flips it.
     */
    private boolean isShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login2);
        // Binding must come after setContentView because the fields are looked up in the inflated
        // layout, and initView uses them right away.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        /**
         * 读取阅读状态,防止重复阅读
         */
        if (SharedPreferencesUtil.readData(LoginActivity.this)) {
            // Reached only when the stored flag reads true; it copies that flag into the field and
            // locks the checkbox.
            isReadingAgreement = SharedPreferencesUtil.readData(this);
            // The box is checked before this activity is attached as its listener further down, so
            // restoring the state does not call onCheckedChanged or open the agreement page.
            userAgreement.setChecked(true);
            userAgreement.setClickable(false);
            // Once the checkbox is locked, tapping the surrounding layout is the way to reopen the
            // agreement.
            userAgreementLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpAgreement();
                }
            });
        }

        StatusBarUtils.setSystemStatusBar(this, false);
        StatusBarUtils.setStatusBarHeight(this, mLoginStatus, 1);
        mTvRight.setText("注册");

        // Prefills the fields from the username and userpwd keys that a successful login writes in
        // onSuccess.
        mLoginPhone.setText(Util.getDatalogin(LoginActivity.this, "username"));
        mLoginPassword.setText(Util.getDatalogin(LoginActivity.this, "userpwd"));

        /**
         * 设置点击监听
         */
        userAgreement.setOnCheckedChangeListener(this);

        mLoginPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });
        iv_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 判断密码的隐藏与显示状态
                if (!isShow){
                    // HideReturnsTransformationMethod shows the characters as typed, and
                    // PasswordTransformationMethod masks them.
                    mLoginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isShow = true;
                }else {
                    mLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isShow = false;
                }
                // Puts the cursor after the last character so it stays at the end after the
                // display mode changes.
                mLoginPassword.setSelection(mLoginPassword.getText().length()); // 显示光标

            }
        });
    }

    /**
     * ButterKnife attaches this handler to all three views, and the clicked view's id picks the
     * action.
     */
    @OnClick({R.id.tv_right, R.id.login_login, R.id.login_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                startActivity(new Intent(this, RegistActivity.class));
                MobclickAgent.onEvent(LoginActivity.this, "46");
                break;
            case R.id.login_login:
                login();
                // The analytics event is recorded even when login() returns early on a failed
                // check.
                MobclickAgent.onEvent(LoginActivity.this, "45");

                break;
            case R.id.login_forget:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
        }
    }

    /**
     * Returns false for a null context or when there is no active network. Otherwise it reports
     * whether the active network is available, not whether the server can be reached.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * The checks run in a fixed order: network, empty phone, empty password, then phone format.
     * The first failure shows a toast and stops, and only input that passes all four is posted as
     * mobile, pwd and ch=1.
     */
    public void login() {
        if (!isNetworkConnected(LoginActivity.this)) {
            Toast.makeText(LoginActivity.this, "请检查网络连接", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(mLoginPhone.getText().toString())) {
            Toast.makeText(LoginActivity.this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(mLoginPassword.getText().toString())) {
            Toast.makeText(LoginActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!isMobile(mLoginPhone.getText().toString())) {
            Toast.makeText(LoginActivity.this, "手机号码有误", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("mobile", mLoginPhone.getText().toString());
        params.addBodyParameter("pwd", mLoginPassword.getText().toString());

        params.addBodyParameter("ch", String.valueOf(1));

        String urls = getResources().getString(R.string.service_host_address);
        // The endpoint is the host string resource with the login path resource appended to it.
        final String url = urls.concat(getString(R.string.login));
        NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {

            @Override
            public void onSuccess(BaseBean baseBean) {
                try {
                    // The user is parsed from the reply's data string, and the code inside that
                    // user, not the outer bean, decides success.
                    UserBean userBean = JSONObject.parseObject(baseBean.getData(), UserBean.class);
                    // Any exception while parsing or handling, for example a null user or code, is
                    // caught below and only printed, so the screen stays open without a message.
                    if (userBean.getCode().equals("0")) {
                        /*
                         * 1. 将user和token保存在application中
                         * 2. 将token保存在本地
                         * 3. 关闭登录页
                         *
                         * */
                        userBean.setToken(baseBean.getToken());
                        // From here on other screens can read the logged-in user, including the
                        // token that was copied onto it from the outer bean just above.
                        BaseActivity.application.setUserBean(userBean);
                        String token = baseBean.getToken();
                        // The token is stored under logt. The username and userpwd values saved
                        // next are the ones initView reads back on the next launch.
                        Util.saveDataInto(LoginActivity.this, "logt", token);
                        Util.saveDatalogin(LoginActivity.this, "username", mLoginPhone.getText().toString());
                        Util.saveDatalogin(LoginActivity.this, "userpwd", mLoginPassword.getText().toString());
                        Util.saveDatalogin(LoginActivity.this, "userid", userBean.getUserId());
                        // Push is resumed and the alias is set to the user id; the 0 is the
                        // sequence number passed to setAlias.
                        JPushInterface.resumePush(LoginActivity.this);
                        JPushInterface.setAlias(LoginActivity.this, 0, userBean.getUserId());
                        // RESULT_OK tells a caller that started this screen for a result that
                        // login succeeded.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Toast.makeText(LoginActivity.this, baseBean.getDesc(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String address) {
                // The string from the failure callback is shown unchanged.
                Toast.makeText(LoginActivity.this, address, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Ticking the box locks it and opens the agreement, and unticking only clears the flag. In
        // both cases the new value is persisted so the next launch can restore it.
        if (b) {
            // 点击跳转到阅读页面
            isReadingAgreement = true;
            userAgreement.setClickable(false);
            jumpAgreement();
        } else {
            isReadingAgreement = false;
        }
        SharedPreferencesUtil.writeData(LoginActivity.this, isReadingAgreement);

    }

    /**
     * 获取用户协议的跳转
     */
    public void jumpAgreement() {
        // Called on the first tick and on layout taps after the agreement was accepted.
        Intent iAgreement = new Intent(this, AgreementWeb.class);
        iAgreement.putExtra("title","用户隐私协议");
        iAgreement.putExtra("type","214");
        startActivity(iAgreement);
    }

    @Override
    public String getActivityName() {
        return "登录Activity";
    }
}
