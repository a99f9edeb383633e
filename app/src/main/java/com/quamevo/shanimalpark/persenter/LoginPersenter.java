/*
 * Checks the entered phone number and password, posts them to the login endpoint, and on success
 * stores the user and the token and reports success to the view. Success needs two checks:
 * NetUtils passes only outer code "0", and the UserBean parsed from data must also carry code "0".
 * The token saved under "logt" is what the attention and collect presenters send with their
 * requests.
 */
package com.quamevo.shanimalpark.persenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.http.RequestParams;
import com.quamevo.shanimalpark.BaseActivity;
import com.quamevo.shanimalpark.BasePresenter;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.UserBean;
import com.quamevo.shanimalpark.net.BaseBean;
import com.quamevo.shanimalpark.net.NetUtils;
import com.quamevo.shanimalpark.utils.Util;
import com.quamevo.shanimalpark.view.LoginView;

public class LoginPersenter extends BasePresenter<LoginView> {

    LoginView loginView;
    Context con;

    public LoginPersenter(Context con, LoginView loginView) {
        this.con = con;
        this.loginView = loginView;
    }

    public void login() {
        // The blank checks trim first, so whitespace-only input is rejected; the first failing
        // check shows its message and returns before any loading indicator appears.
        if (TextUtils.isEmpty(loginView.getUsername().trim())) {
            loginView.showFailedError("手机号码不能为空！");
            return;
        }
        if (TextUtils.isEmpty(loginView.getPassword().trim())) {

            loginView.showFailedError("密码不能为空！");
            return;
        }
        loginView.showLoading();
        RequestParams params = new RequestParams();
        params.addBodyParameter("mobile", loginView.getUsername().trim());
        // The password is trimmed only for the emptiness check; the value sent and saved is the
        // raw input, while the username is trimmed in both places.
        params.addBodyParameter("pwd", loginView.getPassword());
        params.addBodyParameter("ch", String.valueOf(1));
        String Server = con.getResources().getString(R.string.service_host_address);
        String url = Server.concat(con.getString(R.string.login));

        NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                try {
                    UserBean userBean = JSONObject.parseObject(baseBean.getData(), UserBean.class);
                    if (userBean.getCode().equals("0")) {
                        BaseActivity.application.setUserBean(userBean);
                        // The token comes from the outer BaseBean, not from the parsed data
                        // object.
                        userBean.setToken(baseBean.getToken());
                        loginView.setUserBean(userBean);
                        String token = baseBean.getToken();
                        Util.saveDataInto(con, "logt", token);
                        Util.saveDatalogin(con, "username", loginView.getUsername().trim());
                        Util.saveDatalogin(con, "userpwd", loginView.getPassword());
                        loginView.success("登录成功！");

                    } else {
                        loginView.showFailedError("登录账号密码错误");
                    }
                    // Reached for both the accepted and the rejected inner code, so the indicator
                    // is hidden either way.
                    loginView.hideLoading();
                } catch (Exception e) {
                    // Any exception while parsing the data or saving values ends in a generic
                    // login failure message with the indicator hidden.
                    e.printStackTrace();
                    loginView.showFailedError("登录失败！");
                    loginView.hideLoading();
                }
            }

            @Override
            public void onFailure(String msg) {
                loginView.showFailedError(msg);
                loginView.hideLoading();
            }
        });
    }
}
