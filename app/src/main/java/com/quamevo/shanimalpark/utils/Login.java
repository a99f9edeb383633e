/*
 * Silent re-login helper. The public AutoLogin stores the application context, reads the saved
 * username and password through Util.getDatalogin, and posts them to the login endpoint when both
 * are non-empty. If either is empty, it opens LoginActivity instead and finishes the caller when
 * that caller is an Activity. A reply with code "0" stores the token under "logt", and a network
 * failure stores an empty string there. getVersionName and getSetting return the app version and a
 * device-info string, each falling back to "" on any exception.
 */
package com.quamevo.shanimalpark.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.http.RequestParams;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.UserBean;
import com.quamevo.shanimalpark.me.LoginActivity;
import com.quamevo.shanimalpark.net.BaseBean;
import com.quamevo.shanimalpark.net.NetUtils;

public class Login {
    /**
     * Set by the public AutoLogin; the private helpers and the network callback read it, so they
     * work only after that call.
     */
    static Context context;
    public static void AutoLogin(Context context1) {
        // The application context outlives the caller, which matters because the network callback
        // uses it after this method returns.
        Login.context = context1.getApplicationContext();
        String username = Util.getDatalogin(context, "username");
        String password = Util.getDatalogin(context, "userpwd");
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            AutoLogin(username, password);
        } else {
            context1.startActivity(new Intent(context1, LoginActivity.class));
            if (context1 instanceof Activity) {
                ((Activity) context1).finish();
            }
        }
    }

    private static String getVersionName() {
        try {
            // Looks up this app's own package info; any failure, such as a missing package entry,
            // falls through to the empty-string return.
            PackageInfo packInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),0);
            String version = packInfo.versionName;
            return version;
        } catch (Exception e) {

        }
        return "";
    }
    @SuppressLint("MissingPermission")
    //获取设备信息
    private static String getSetting() {
        try {
            // 获取系统imei
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            StringBuilder sb = new StringBuilder();

            sb.append("{");
            // The values are appended as they are, without quoting, into a brace-wrapped key/value
            // string.
            sb.append("\"MODEL\":" + Build.MODEL + ",");
            sb.append("\"VERSION\":" + Build.VERSION.RELEASE + ",");
            sb.append("\"FINGERPRINT\":" + Build.FINGERPRINT + ",");
            // getDeviceId throws a SecurityException when the phone-state permission is not
            // granted; the catch below turns that into "".
            sb.append("\"deviceid\":" + tm.getDeviceId());
            sb.append("}");
            return sb.toString();
        } catch (Exception ex) {

        }
        return "";
    }
    private static void AutoLogin(String name, String pwd) {
        RequestParams param = new RequestParams();
        param.addBodyParameter("mobile", name);
        param.addBodyParameter("pwd", pwd);
        param.addBodyParameter("ch", String.valueOf(1));
        param.addBodyParameter("code", String.valueOf(1));
        // The endpoint is the host string resource joined directly to the login path resource.
        String url = context.getResources().getString(R.string.service_host_address) + context.getString(R.string.login);
        NetUtils.getNetUtils().send(url, param, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean bean) {
                try {
                    UserBean ub = JSONObject.parseObject(bean.getData(), UserBean.class);
                    // Only a code of "0" stores the token; any exception, including a null parse
                    // result or code, is printed and leaves the saved token unchanged.
                    if (ub.getCode().equals("0")) {
                        ub.setToken(bean.getToken());
                        String token = bean.getToken();
                        Util.saveDataInto(context, "logt", token);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String str) {
                // Clearing the token on failure means later readers of "logt" see an empty value
                // rather than a stale one.
                Util.saveDataInto(context, "logt", "");
            }
        });
    }
}
