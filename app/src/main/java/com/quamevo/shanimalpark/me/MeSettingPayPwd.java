/*
 * Payment-password setup screen with no presenter. initPresenter returns null, and the set button
 * posts directly through NetUtils. A click on set validates the two entries and sends token, pwd,
 * repwd and ch to /api/app/userinfo/setpayPwd on the configured host. On success it shows the
 * server's description, stores both entries locally under paypwd and repwd, clears the fields and
 * closes. The other two links open the change-password and forgot-password screens.
 */
package com.quamevo.shanimalpark.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.quamevo.shanimalpark.BaseActivity;
import com.quamevo.shanimalpark.BasePresenter;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.net.BaseBean;
import com.quamevo.shanimalpark.net.NetUtils;
import com.quamevo.shanimalpark.utils.Util;

public class MeSettingPayPwd extends BaseActivity {

    EditText input_pwd;
    EditText yes_pwd;
    TextView set_pwd;
    TextView tv_updata;
    TextView back_pwd;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_me_setting_paypwd_pwd;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle("支付密码");
        registVisible();
        // tv_updata is bound to the tv_regist view and relabelled here to open the change-password
        // screen.
        tv_updata.setText("修改密码");
        tv_updata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MeSettingPayPwd.this, MeSettingUpdataPwd.class));
            }
        });
        back_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MeSettingPayPwd.this, MeSettingsForget.class));
            }
        });
        set_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = input_pwd.getText().toString();
                String repwd = yes_pwd.getText().toString();
                // The checks run in order and stop at the first failure: emptiness, then equality,
                // then length. For example, 12345 entered twice passes equality but fails length
                // (5 < 6), while 123456 and 123457 report the mismatch before any length check.
                if (TextUtils.isEmpty(pwd)) {
                    makeText("支付密码不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(repwd)) {
                    makeText("确认密码不能为空！");
                    return;
                }
                if (!repwd.equals(pwd)) {
                    makeText("两次密码不一致");
                    return;
                }
                if (pwd.length() < 6 || repwd.length() < 6) {
                    makeText("密码长度不符");
                    return;
                }
                // The token is the stored login value under logt and is sent without any check.
                String token = Util.getDataOut(MeSettingPayPwd.this, "logt");
                RequestParams params = new RequestParams();
                params.addBodyParameter("token", token);
                params.addBodyParameter("pwd", pwd);
                params.addBodyParameter("repwd", repwd);
                params.addBodyParameter("ch", "1");
                String path = getResources().getString(R.string.service_host_address).concat("/api/app/userinfo/setpayPwd");
                NetUtils.getNetUtils().send(path, params, new NetUtils.NetBack() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        // Any exception in the success steps is printed and skips the steps after
                        // it. For example, an exception from bean.getDesc() leaves the password
                        // unsaved and the screen open.
                        try {
                            makeText(bean.getDesc());
                            Util.saveDataInto(MeSettingPayPwd.this, "paypwd", pwd);
                            Util.saveDataInto(MeSettingPayPwd.this, "repwd", repwd);
                            input_pwd.setText("");
                            yes_pwd.setText("");
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String json) {
                        // The raw failure text is only logged; the user sees a fixed retry
                        // message.
                        Log.d("09p-", json);
                        makeText("支付密码设置失败，请重试");
                    }
                });
            }
        });
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    public String getActivityName() {
        return "设置支付密码Activity";
    }

}
