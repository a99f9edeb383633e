/*
 * Resets a forgotten login password in two steps. The code button validates the phone number,
 * starts a countdown on the code text view, and sends the phone number and the device id, each
 * encrypted with SignUtils and its public key. The confirm button validates the phone, the code
 * and the new password and posts them as entered; on success it shows the server's message and
 * closes the screen. Both requests go through NetUtils, whose NetBack returns either an error
 * string or a parsed BaseBean, and onDestroy cancels the countdown.
 */
package com.quamevo.shanimalpark.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lidroid.xutils.http.RequestParams;
import com.quamevo.shanimalpark.MyBaseActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.net.BaseBean;
import com.quamevo.shanimalpark.net.NetUtils;
import com.quamevo.shanimalpark.utils.CountDownTimerUtils;
import com.quamevo.shanimalpark.utils.DeviceUuidFactory;
import com.quamevo.shanimalpark.utils.SignUtils;
import com.quamevo.shanimalpark.utils.StatusBarUtils;

/**
 * 忘记登录密码：手机号收验证码（与注册相同的 send 接口，sendType 1），再设置新密码（findPassWord）。
 */
public class ForgetPasswordActivity extends MyBaseActivity {

    @BindView(R.id.fp_phone)
    EditText mFptPhone;
    @BindView(R.id.fp_verification)
    EditText mFpVerification;
    @BindView(R.id.fp_password)
    EditText mFpPassword;
    @BindView(R.id.fp_textcode)
    TextView mFpTextcode;
    @BindView(R.id.fp_status)
    View mFpStatus;
    /**
     * Timer from the most recent code request. onDestroy cancels it so it stops updating the text
     * view of a destroyed screen.
     */
    private CountDownTimerUtils cdt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // Must run after setContentView, because it looks up the @BindView fields in the inflated
        // layout and wires up the @OnClick method.
        ButterKnife.bind(this);
        /**StatusBar相关属性*/
        StatusBarUtils.setSystemStatusBar(this, false);
        StatusBarUtils.setStatusBarHeight(this, mFpStatus, 1);
    }

    @Override
    public String getActivityName() {
        return "忘记密码Activity";
    }

    @Override
    protected void onDestroy() {
        // Null when no code has been requested on this screen.
        if (cdt != null) {
            cdt.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.fp_textcode, R.id.fp_ok})
    public void onViewClicked(View view) {
        // Read once and used by both branches, so each check sees the same value.
        String phone = mFptPhone.getText().toString();
        switch (view.getId()) {
            case R.id.fp_textcode://获取验证码
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The format check comes after the empty check, so an empty field gets its own
                // message.
                if (!isMobile(phone)) {
                    Toast.makeText(this, "手机号码有误", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The countdown starts before the request is sent and runs whatever the request's
                // outcome.
                cdt = new CountDownTimerUtils(this, mFpTextcode, 60000, 1000);
                cdt.start();
                getTextCode(phone);
                break;
            case R.id.fp_ok://重置密码
                // Checks run in a fixed order (phone present, code present, password present,
                // phone format), and each tap reports only the first failure.
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(mFpVerification.getText().toString())) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(mFpPassword.getText().toString())) {
                    Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!isMobile(phone)) {
                    Toast.makeText(this, "手机号码有误", Toast.LENGTH_SHORT).show();
                    return;
                }
                findPassWord(phone);
                break;
        }
    }

    /**
     * 获取验证码接口
     */
    private void getTextCode(String phone) {
        RequestParams params = new RequestParams();
        String ph = null;
        String UDID = null;
        try {
            ph = SignUtils.encrypt(phone, SignUtils.publicKey);
            String deviceUuid = DeviceUuidFactory.getInstance(this).getDeviceUuid().toString();
            // The registration screen's PARAMTAG is appended to the device UUID before encryption.
            UDID = SignUtils.encrypt(deviceUuid.concat(RegistActivity.PARAMTAG), SignUtils.publicKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.addBodyParameter("ph", ph);
        params.addBodyParameter("UDID", UDID);
        params.addBodyParameter("ch", String.valueOf(1));
        params.addBodyParameter("sendType", "1");
        String address = getResources().getString(R.string.service_host_address).concat(getString(R.string.send));
        NetUtils.getNetUtils().send(address, params, new NetUtils.NetBack() {
            @Override
            public void onFailure(String error) {
                Toast.makeText(ForgetPasswordActivity.this, error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(BaseBean bb) {
            }
        });
    }

    private void findPassWord(String phone) {
        RequestParams params = new RequestParams();
        // Here the phone goes in plain as "mobile", unlike the encrypted "ph" of the code request.
        params.addBodyParameter("mobile", phone);
        params.addBodyParameter("sms", mFpVerification.getText().toString());
        params.addBodyParameter("password", mFpPassword.getText().toString());
        params.addBodyParameter("ch", String.valueOf(1));
        String address = getResources().getString(R.string.service_host_address).concat(getString(R.string.findPassWord));
        NetUtils.getNetUtils().send(address, params, new NetUtils.NetBack() {
            @Override
            public void onFailure(String error) {
                Toast.makeText(ForgetPasswordActivity.this, error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(BaseBean bb) {
                Toast.makeText(ForgetPasswordActivity.this, bb.getDesc(), Toast.LENGTH_SHORT).show();
                // The screen closes only on success; after a failure the fields keep their values
                // so the user can try again.
                finish();
            }
        });
    }
}
