/*
 * Supplies the mall screen with banner ads and a goods list. Banners come through the
 * application's raw HTTP client; each reply is parsed with Gson and also saved under "mallBanner".
 * On a network failure the last saved reply is parsed instead. Goods go through NetUtils, so only
 * code "0" responses reach the parser.
 */
package com.quamevo.shanimalpark.persenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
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
import com.quamevo.shanimalpark.bean.AdsBean;
import com.quamevo.shanimalpark.bean.MallData;
import com.quamevo.shanimalpark.net.BaseBean;
import com.quamevo.shanimalpark.net.NetUtils;
import com.quamevo.shanimalpark.utils.Util;
import com.quamevo.shanimalpark.view.MallView;

import java.util.ArrayList;
import java.util.List;

public class MallPersenter extends BasePresenter<MallView> {
    Context con;
    MallView mallView;

    public MallPersenter(Context con, MallView mallView) {
        this.con = con;
        this.mallView = mallView;
    }

    public void getBanner() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", String.valueOf(1));
        // Banner requests always ask for page 0.
        params.addBodyParameter("page", String.valueOf(0));
        String Server = con.getResources().getString(R.string.service_host_address);
        String url = Server.concat(con.getString(R.string.queryadvert));
        MyApplication.hp.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The reply is parsed before it is cached, and the raw text is stored whatever its
                // code, so a later offline fallback replays exactly this reply.
                resolveBanner(responseInfo.result.toString());
                Log.d("getBanner",responseInfo.result.toString());
                Util.saveDataInto(con,"mallBanner",responseInfo.result.toString());
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Nothing is shown when no banner reply has been saved yet or the saved text is
                // empty.
                String json = Util.getDataOut(con, "mallBanner");
                if (!TextUtils.isEmpty(json))
                    resolveBanner(json);
            }
        });
    }

    /**
     * Only the list inside the first data entry becomes banners; a missing or empty data array
     * sends the view an empty list. Malformed JSON is caught and printed, and the view then gets
     * no call.
     */
    private void resolveBanner(String result) {
        try {
            AdsBean homeBean = new Gson().fromJson(result, AdsBean.class);
            List<AdsBean.DataBean> data1 = homeBean == null ? null : homeBean.getData();
            List<AdsBean.DataBean.ListBean> bannerList = new ArrayList<>();
            if (data1 != null && data1.size() > 0) {
                bannerList = homeBean.getData().get(0).getList();
            }
            mallView.setBannerdata(bannerList);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    public void getHomeGoods(int page) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", String.valueOf(1));
        // Goods are requested with mark 2 and a fixed page size of 50; only the page number
        // varies.
        params.addBodyParameter("mark", String.valueOf(2));
        params.addBodyParameter("page", String.valueOf(page));
        params.addBodyParameter("size", "50");
        String Server = con.getResources().getString(R.string.service_host_address);
        String url = Server.concat(con.getString(R.string.findspu));
        NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                try {
                    // The parsed list is copied into a new ArrayList before it reaches the view;
                    // any exception in parsing or in the view call is printed and nothing else
                    // happens.
                    List<MallData.GoodsBean> list = new ArrayList<>();
                    List<MallData.GoodsBean> beans = JSONArray.parseArray(baseBean.getData(), MallData.GoodsBean.class);
                    list.addAll(beans);
                    mallView.setGooddata(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }
}
