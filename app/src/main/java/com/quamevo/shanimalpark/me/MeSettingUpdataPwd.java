/*
 * Change-login-password screen without a presenter. A click on confirm first compares the
 * current-password entry with the stored login value userpwd. It then checks that the current, new
 * and confirm entries are non-empty and that new and confirm match. It posts token, oldpwd,
 * newPwd, renewPwd and ch to /api/app/userinfo/updatPwd. On success it stores the new password as
 * userpwd, clears all three fields and closes; on failure it only shows a toast.
 */
package com.quamevo.shanimalpark.me;

import android.os.Bundle;
import android.text.TextUtils;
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

public class MeSettingUpdataPwd extends BaseActivity {

    TextView tv_yes;
    EditText new_pwd;
    EditText et_current;
    EditText yes_pwd;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_me_setting_updatapwd;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle("修改密码");
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String currentPwd = et_current.getText().toString();
                // The stored-password match comes before the emptiness checks, so a blank entry
                // against a non-empty stored password gets the wrong-password message.
                if (!currentPwd.equals(Util.getDatalogin(MeSettingUpdataPwd.this,"userpwd"))){
                    makeText("密码填写有误");
                }else{
                    if (TextUtils.isEmpty(currentPwd)) {
                        makeText("当前密码不能为空！");
                    } else if (TextUtils.isEmpty(new_pwd.getText().toString().trim())) {
                        makeText("新密码不能为空！");
                    } else if (TextUtils.isEmpty(yes_pwd.getText().toString().trim())) {
                        makeText("确认密码不能为空！");
                    } else if (!yes_pwd.getText().toString().equals(new_pwd.getText().toString())){
                        makeText("两次密码不一致！");
                    } else{
                        RequestParams params = new RequestParams();
                        params.addBodyParameter("token", Util.getDataOut(MeSettingUpdataPwd.this, "logt"));
                        params.addBodyParameter("oldpwd", currentPwd);
                        params.addBodyParameter("newPwd", new_pwd.getText().toString());
                        params.addBodyParameter("renewPwd", yes_pwd.getText().toString());
                        params.addBodyParameter("ch", "1");

                        String path = getResources().getString(R.string.service_host_address).concat("/api/app/userinfo/updatPwd");
                        NetUtils.getNetUtils().send(path, params, new NetUtils.NetBack() {
                            @Override
                            public void onSuccess(BaseBean bean) {
                                makeText(bean.getDesc());
                                // The new password is read from the field when the response
                                // arrives, not when the request was sent.
                                Util.saveDatalogin(MeSettingUpdataPwd.this, "userpwd", new_pwd.getText().toString());
                                et_current.setText("");
                                new_pwd.setText("");
                                yes_pwd.setText("");
                                finish();
                            }

                            @Override
                            public void onFailure(String json) {
                                // Any failure text from the server is ignored.
                                makeText("修改密码失败，请稍后重试");
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    public String getActivityName() {
        return "修改密码Activity";
    }

}
