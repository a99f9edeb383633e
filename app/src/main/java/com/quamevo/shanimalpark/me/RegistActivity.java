/*
 * Runs phone-number registration in two server steps. onViewClicked validates phone, password, SMS
 * code, agreement toggle and phone format. checkregister then posts them to the check-register
 * endpoint, and only a "0" reply calls register, which posts the same values with empty nickName
 * and idcard to the register endpoint. A successful register reply opens LoginActivity and closes
 * this screen. Requesting a code starts a 60-second countdown on the code view and sends the phone
 * number and a tagged device UUID, each encrypted with SignUtils.publicKey.
 */
package com.quamevo.shanimalpark.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lidroid.xutils.http.RequestParams;
import com.quamevo.shanimalpark.MyBaseActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.cart.AgreementWeb;
import com.quamevo.shanimalpark.net.BaseBean;
import com.quamevo.shanimalpark.net.NetUtils;
import com.quamevo.shanimalpark.utils.CountDownTimerUtils;
import com.quamevo.shanimalpark.utils.DeviceUuidFactory;
import com.quamevo.shanimalpark.utils.SignUtils;
import com.quamevo.shanimalpark.utils.StatusBarUtils;

public class RegistActivity extends MyBaseActivity {

    /**
     * The get-code view, which doubles as the text target of the countdown.
     */
    TextView mRegistTextcode;
    TextView mTvRight;
    View mRegistStatus;
    EditText mRegistPhone;
    EditText mRegistPassword;
    EditText mRegistVerification;
    Button mRegistBtnAgreement;
    /**
     * Holds the most recently started countdown so onDestroy can cancel it; it stays null until a
     * code is requested.
     */
    private CountDownTimerUtils cdt;
    /**
     * Appended to the device UUID string before it is encrypted in GetTextCode.
     */
    public static final String PARAMTAG = "ISAPP";
    private static final String PUBLIC_KEY = "-----BEGIN PUBLIC KEY-----\n" +
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC59xD2cLQi3aGbBc0TsqjivGty" +
            "ltJ0ywOy3utE/EKRxlylL4q0+uyfYH+KV3/RAwknA2865A6U1q+MFyiGOAIaR/Yy" +
            "a+LSDG3e57JIeOnsu1uwaiC/ZPe6VsB3kdbAu8+ZdXyNG57wttB+HwjIRLdqT4gn" +
            "jWWPvZskufJcN35RewIDAQAB\n" +
            "-----END PUBLIC KEY-----";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        /**默认同意协议*/
        mRegistBtnAgreement.setSelected(true);
        /**StatusBar相关属性*/
        StatusBarUtils.setSystemStatusBar(this, false);
        // mRegistStatus is the view StatusBarUtils sizes after the status bar mode is set.
        StatusBarUtils.setStatusBarHeight(this, mRegistStatus, 1);

    }

    @Override
    public String getActivityName() {
        return "注册Activity";
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer from updating the code view after the activity is gone.
        if (cdt != null) {
            cdt.cancel();
        }
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.regist_textcode://获取验证码事件
                // The code request checks that the phone is non-empty first and then checks its
                // format with isMobile, stopping at the first failure.
                if (TextUtils.isEmpty(mRegistPhone.getText().toString())) {
                    Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!isMobile(mRegistPhone.getText().toString())) {
                    Toast.makeText(this, "手机号码有误", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 60000 ms with 1000 ms ticks gives about sixty one-second updates, and the timer
                // starts before the request, so it runs whatever the reply.
                cdt = new CountDownTimerUtils(this, mRegistTextcode, 60000, 1000);
                cdt.start();
                GetTextCode();
                break;
            case R.id.regist_btn_agreement_ll://是否同意协议事件
                // The selected state of this button is the agreement flag that the register branch
                // checks.
                if (mRegistBtnAgreement.isSelected()) {
                    mRegistBtnAgreement.setSelected(false);
                } else {
                    mRegistBtnAgreement.setSelected(true);
                }

                break;
            case R.id.regist_ok://注册事件
                // Checks run in order: phone, password, code, agreement, then phone format; the
                // first failure shows a toast and returns without a request.
                if (TextUtils.isEmpty(mRegistPhone.getText().toString())) {
                    Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(mRegistPassword.getText().toString())) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(mRegistVerification.getText().toString())) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!mRegistBtnAgreement.isSelected()) {
                    Toast.makeText(this, "请同意用户协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!isMobile(mRegistPhone.getText().toString())) {
                    Toast.makeText(this, "手机号码有误", Toast.LENGTH_SHORT).show();
                    return;
                }
                checkregister();

                break;
            case R.id.tv_right:
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            case R.id.regist_tv_agreement://用户协议事件
                Intent intent = new Intent(this, AgreementWeb.class);
                intent.putExtra("title", "用户协议");
                // The title and type extras are passed to AgreementWeb unchanged.
                intent.putExtra("type", "213");
                startActivity(intent);
                break;
        }
    }

    /**
     * Makes the first registration step; a passing reply shows no toast and leads straight to
     * register.
     */
    private void checkregister() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("mobile", mRegistPhone.getText().toString());
        params.addBodyParameter("ch", String.valueOf(1));
        params.addBodyParameter("sms", mRegistVerification.getText().toString());
        params.addBodyParameter("password", mRegistPassword.getText().toString());
        String address = getResources().getString(R.string.service_host_address).concat(getString(R.string.checkregister));
        NetUtils.getNetUtils().send(address, params, new NetUtils.NetBack() {
            @Override
            public void onFailure(String error) {
                Toast.makeText(RegistActivity.this, error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(BaseBean bb) {
                try {

                    // Only code "0" continues; any other code shows the description, and
                    // exceptions are printed.
                    if (bb.getCode().equals("0")) {
                        register();
                    }else{
                        Toast.makeText(RegistActivity.this, bb.getDesc(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Reads the fields again when the check reply arrives, so edits made while the check was in
     * flight are what get registered.
     */
    private void register() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("mobile", mRegistPhone.getText().toString());
        params.addBodyParameter("ch", String.valueOf(1));
        params.addBodyParameter("sms", mRegistVerification.getText().toString());
        params.addBodyParameter("password", mRegistPassword.getText().toString());
        // Sends empty strings for nickName and idcard, whereas PersionDetailsActivity leaves them
        // out when blank.
        params.addBodyParameter("nickName", "");
        params.addBodyParameter("idcard", "");

        String address = getResources().getString(R.string.service_host_address).concat(getString(R.string.register));
        NetUtils.getNetUtils().send(address, params, new NetUtils.NetBack() {
            @Override
            public void onFailure(String error) {
                Toast.makeText(RegistActivity.this, error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(BaseBean bb) {
                try {
                    // The description is shown for every reply, and navigation follows only for
                    // code "0".
                    Toast.makeText(RegistActivity.this, bb.getDesc(), Toast.LENGTH_SHORT).show();
                    if(bb.getCode().equals("0")) {
                        Intent intent = new Intent(RegistActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }catch (Exception e){e.printStackTrace();}
            }
        });

    }

    /**
     * 获取验证码接口
     */
    private void GetTextCode() {
        RequestParams params = new RequestParams();
        // ph and UDID stay null if encryption or UUID lookup throws, and the request is still sent
        // with them.
        String ph = null;
        String UDID = null;
        try {
            ph = SignUtils.encrypt(mRegistPhone.getText().toString(), SignUtils.publicKey);
            String deviceUuid = DeviceUuidFactory.getInstance(this).getDeviceUuid().toString();
            // Encrypts the device UUID string with PARAMTAG appended.
            UDID = SignUtils.encrypt(deviceUuid.concat(PARAMTAG), SignUtils.publicKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.addBodyParameter("ph", ph);
        params.addBodyParameter("UDID", UDID);
        params.addBodyParameter("ch", String.valueOf(1));
        // sendType is sent as "0" unchanged.
        params.addBodyParameter("sendType", "0");
        String address = getResources().getString(R.string.service_host_address).concat(getString(R.string.send));
        NetUtils.getNetUtils().send(address, params, new NetUtils.NetBack() {
            @Override
            public void onFailure(String error) {
                Toast.makeText(RegistActivity.this, error, Toast.LENGTH_SHORT).show();
            }

            // The success reply is ignored; the running countdown is the only feedback.
            @Override
            public void onSuccess(BaseBean bb) {
            }
        });

    }
}
