/*
 * Loads the profile, order counts and message count for the user's profile screen. Each is an
 * independent POST carrying the stored "logt" token and ch "1". get_user and getCount use the
 * shared MyApplication.hp client and parse the reply with Gson. get_user also copies profile
 * fields into local storage through Util.saveDataInto before handing the bean to the view.
 * getMsgCount goes through NetUtils and passes the raw BaseBean on. Failures are only logged or
 * ignored, so the view keeps whatever it showed.
 */
package com.quamevo.shanimalpark.persenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.quamevo.shanimalpark.BasePresenter;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.GsonCount;
import com.quamevo.shanimalpark.bean.SelectInfoBean;
import com.quamevo.shanimalpark.net.BaseBean;
import com.quamevo.shanimalpark.net.NetUtils;
import com.quamevo.shanimalpark.utils.Util;
import com.quamevo.shanimalpark.view.MeView;

public class MePersenter extends BasePresenter<MeView> {

    Context con;
    MeView meView;

    public MePersenter(Context con, MeView meView) {
        this.con = con;
        this.meView = meView;
    }

    public void get_user() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("token", Util.getDataOut(con, "logt"));
        params.addBodyParameter("ch", "1");
        String stringURL = con.getResources().getString(R.string.service_host_address).concat("/api/app/userinfo/selectInfo");
        MyApplication.hp.send(HttpRequest.HttpMethod.POST, stringURL, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    String result = responseInfo.result.toString();
                    Gson gson = new Gson();
                    // If the reply has no data object, the first getData() call below throws; the
                    // catch swallows it, so nothing is saved and setUserinfo is not called.
                    SelectInfoBean sib = gson.fromJson(result, SelectInfoBean.class);
                    // String.valueOf stores a null field as the text "null", not as an empty
                    // value.
                    Util.saveDataInto(con, "realName", String.valueOf(sib.getData().getRealName()));
                    Util.saveDataInto(con, "hometown", String.valueOf(sib.getData().getLocation()));
                    // Both "hometown" and "location" take their value from getLocation().
                    Util.saveDataInto(con, "location", String.valueOf(sib.getData().getLocation()));
                    Util.saveDataInto(con, "birthdayer", String.valueOf(sib.getData().getBirthdayer()));

                    Util.saveDataInto(con, "userId", String.valueOf(sib.getData().getUserId()));
                    // The view is updated only after all five keys are saved, so storage read
                    // during setUserinfo is already current.
                    meView.setUserinfo(sib);

                } catch (Exception r) {
                    r.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }


    public void getCount() {
        String stringURL = con.getResources().getString(R.string.service_host_address).concat("/api/app/order/getorderCount");

        RequestParams params = new RequestParams();
        params.addBodyParameter("token", Util.getDataOut(con, "logt"));
        params.addBodyParameter("ch", "1");
        MyApplication.hp.send(HttpRequest.HttpMethod.POST, stringURL, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {

                    Gson gson = new Gson();
                    GsonCount count = gson.fromJson(responseInfo.result, GsonCount.class);
                    meView.setCount(count);

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Log.d("7770", msg);
            }
        });
    }

//getMessageCount
    public void getMsgCount(){

        String stringURL = con.getResources().getString(R.string.service_host_address).concat("/api/app/messages/getMessageCount");

        RequestParams params = new RequestParams();
        params.addBodyParameter("token", Util.getDataOut(con, "logt"));
        params.addBodyParameter("ch", "1");


        NetUtils.getNetUtils().send(stringURL, params, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean bean) {

                try {

                    // The whole BaseBean is passed on, so the view reads the code and data itself;
                    // anything it throws is caught and only printed.
                    meView.setMsgCount(bean);
                }catch (Exception e){

                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorMsg) {

                Log.d("777", errorMsg);
            }
        });
    }

}
