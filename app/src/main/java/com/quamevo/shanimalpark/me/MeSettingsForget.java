/*
 * Screen for resetting a payment password with a phone number and an SMS code. Tapping tv_code
 * checks the phone number, then sendCode() posts it to the code endpoint. On success, the reply
 * data is parsed for a "content" string, which is stored in code, and a 60-second MyCount
 * countdown blocks tv_code. Tapping tv_change checks the phone, the typed code against that stored
 * code, and the new password, then posts them to findPayPassWord and closes on success.
 * MeSettingsForget_ViewBinding fills the view fields, and onDestroy cancels any running countdown.
 */
package com.quamevo.shanimalpark.me;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.http.RequestParams;
import com.quamevo.shanimalpark.BaseActivity;
import com.quamevo.shanimalpark.BasePresenter;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.net.BaseBean;
import com.quamevo.shanimalpark.net.NetUtils;
import com.quamevo.shanimalpark.utils.Util;

public class MeSettingsForget extends BaseActivity{
    /**
     * The view fields are package-private because the binding class in this package assigns them
     * directly.
     */
    TextView tv_code;
    TextView tv_change;
    EditText et_back_phone;
    EditText et_back_code;
    EditText et_back_qrpassword;
    EditText et_back_password;
    /**
     * Starts empty and changes only after a successful code reply, so before that any non-empty
     * code typed into et_back_code fails the comparison in tv_change.
     */
    private String code="";
    private String get_code;
    /**
     * Stays null until the first successful code reply, which is why onDestroy checks it first.
     */
    private MyCount myCount;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_me_setting_forget;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle("支付密码");
        tv_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty check runs first, so isMobileNO only ever sees non-empty trimmed text.
                if (TextUtils.isEmpty(et_back_phone.getText().toString().trim())){
                    makeText("手机号码不能为空！");
                    return;
                }
                if (!Util.isMobileNO(et_back_phone.getText().toString().trim())){
                    makeText("手机号码不规范！");
                    return;
                }
                sendCode();
            }
        });

        tv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(et_back_phone.getText().toString().trim())) {
                    makeText("手机号码不能为空！");
                    return;
                }
                if (!Util.isMobileNO(et_back_phone.getText().toString().trim())) {
                    makeText("手机号码不规范！");
                    return;                }
                if (TextUtils.isEmpty(et_back_code.getText().toString().trim())) {
                    makeText("验证码不能为空！");
                    return;
                }
                // The comparison uses the untrimmed input, unlike the empty check above, so a code
                // typed with a surrounding space passes that check but is rejected here.
                if (!et_back_code.getText().toString().equals(code)) {
                    makeText("验证码不正确！");
                    return;
                }
                if (TextUtils.isEmpty(et_back_password.getText().toString().trim())) {
                    makeText("请输入新密码");
                    return;
                }
                // The body carries the trimmed mobile, the code and both password fields exactly
                // as typed, and ch fixed at "1".
                RequestParams params = new RequestParams();
                params.addBodyParameter("mobile",et_back_phone.getText().toString().trim());
                params.addBodyParameter("sms",et_back_code.getText().toString());
                params.addBodyParameter("password",et_back_password.getText().toString());
                params.addBodyParameter("passwordagin",et_back_qrpassword.getText().toString());
                params.addBodyParameter("ch", String.valueOf(1));
                String url = getResources().getString(R.string.service_host_address)
                        .concat("/api/app/userinfo/findPayPassWord");
                System.out.println("============" + url);

                NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
                    @Override
                    public void onSuccess(BaseBean result) {
                        try {
                            System.out.println("============" + result.getData());
                            // Shows the server's desc and then closes the screen. An exception
                            // thrown on the way is caught and printed, and the screen stays open.
                            makeText(result.getDesc());
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // The error text is shown as received, and the form stays filled so the
                        // user can retry.
                        makeText(error);
                    }
                });

            }
        });
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
    @Override
    public String getActivityName() {
        return "忘记密码Activity";
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish callbacks from touching tv_code after the
        // activity is destroyed.
        if (myCount != null) {
            myCount.cancel();
        }
        super.onDestroy();
    }
    /**
     * 发送验证码
     */
    private void sendCode() {
        // ch is "1", smsType is "3", and ph is the trimmed phone number already checked by the
        // caller.
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", String.valueOf(1));
        params.addBodyParameter("smsType", String.valueOf(3));
        params.addBodyParameter("ph", et_back_phone.getText().toString().trim());

        // The endpoint path comes from the R.string.code resource, appended to the same host used
        // for the reset request.
        String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.code));
        System.out.println("============" + url);
        NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean result) {
                try {
                    System.out.println("============" + result.getData());
                    get_code = result.getData();
                    // If data is not a JSON object, or parsing throws, the catch below runs before
                    // the timer is created, so tv_code stays clickable and code keeps its old
                    // value.
                    code = JSONObject.parseObject(result.getData()).getString("content");
                    // 60000 ms in total with 1000 ms ticks: a tick with 42,700 ms left shows 42,
                    // and after about a minute onFinish re-enables the button.
                    myCount = new MyCount(60000, 1000);
                    myCount.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                makeText(error);
            }
        });
    }
    /**
     * 计时器
     */
    class MyCount extends CountDownTimer {//倒计时
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() { //计时结束
            // Restores the prompt text and makes tv_code clickable again once the countdown ends.
            tv_code.setText("获取验证码");
            tv_code.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) { //计时实时返回剩余时间
            // Integer division floors the seconds, so 1,999 ms left shows "1秒后重发". Setting
            // clickable on each tick keeps tv_code blocked for the whole countdown.
            tv_code.setText(millisUntilFinished / 1000 + "秒后重发");
            tv_code.setClickable(false);
        }
    }
}
