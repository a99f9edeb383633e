/*
 * Loads one page of news through the application's shared raw HTTP client and parses the reply
 * with Gson. The view then gets either the bean or an error text. A loading indicator is shown
 * before the request and hidden in each callback. Unlike the NetUtils-based presenters, the code
 * is checked here as a number.
 */
package com.quamevo.shanimalpark.persenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.quamevo.shanimalpark.BasePresenter;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.HomeNewListBean;
import com.quamevo.shanimalpark.bean.HomeNewsBean;
import com.quamevo.shanimalpark.view.HomeNewListView;

import java.util.ArrayList;
import java.util.List;

public class HomeNewListPersenter extends BasePresenter<HomeNewListView> {
    private Context con;
    private HomeNewListView homeView;
    private List<HomeNewsBean> homeNewsBeen;


    public HomeNewListPersenter(Context con, HomeNewListView homeView) {
        this.con = con;
        this.homeView = homeView;
        this.homeNewsBeen = new ArrayList<>();
    }

    public void getNewList(int page) {
        homeView.showLoading();
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", String.valueOf(1));
        params.addBodyParameter("page", String.valueOf(page));
        // The page size is fixed at 15 items; only the page number comes from the caller.
        params.addBodyParameter("size", String.valueOf(15));
        String Server = con.getResources().getString(R.string.service_host_address);
        String url = Server.concat(con.getString(R.string.getNewsList));
        MyApplication.hp.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                HomeNewListBean homeBean = gson.fromJson(responseInfo.result.toString(), HomeNewListBean.class);

                // Success needs both code 0 and a non-empty data list; code 0 with an empty list
                // falls through to the last branch and shows the server's desc.
                if (homeBean.getCode() == 0 && homeBean.getData().size() > 0) {
                    homeView.setHomeNewsBean(homeBean);
                } else if (homeBean.getCode() == 700) {
                    homeView.setErrorStr("无数据！");
                } else {
                    homeView.setErrorStr("" + homeBean.getDesc());
                }
                homeView.hideLoading();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Transport failures show the http_fail string resource rather than the library's
                // message.
                homeView.setErrorStr(con.getString(R.string.http_fail));
                homeView.hideLoading();
            }
        });
    }
}
