/*
 * Loads one scenic spot's details and then up to four related goods for the spot's topic. On a
 * successful reply, getSpotDetails starts getYourlike before passing the details to the view. The
 * loader it shows stays on until getYourlike finishes, and getYourlike hides it on every path.
 * Related goods are kept in shopList, which is refilled in place, so the view receives the same
 * list instance each time. Errors reach the view as text through seterrorstr.
 */
package com.quamevo.shanimalpark.persenter;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.quamevo.shanimalpark.BasePresenter;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.MallData;
import com.quamevo.shanimalpark.bean.SpotDetailBean;
import com.quamevo.shanimalpark.net.BaseBean;
import com.quamevo.shanimalpark.net.NetUtils;
import com.quamevo.shanimalpark.view.SpotDetailsView;

import java.util.ArrayList;
import java.util.List;

public class SpotDetailsPersenter extends BasePresenter<SpotDetailsView> {

    private Context con;
    private SpotDetailsView spotDetailsView;
    /**
     * Created once and refilled with the latest related goods on each successful getYourlike call.
     */
    private List<MallData.GoodsBean> shopList;

    public SpotDetailsPersenter(Context con, SpotDetailsView spotDetailsView) {
        this.con = con;
        this.spotDetailsView = spotDetailsView;
        shopList = new ArrayList<>();
    }

    public void getSpotDetails(String id) {
        spotDetailsView.showLoading();
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", id);
        params.addBodyParameter("ch", "1");

        String url = con.getString(R.string.service_host_address).concat(con.getString(R.string.getScenicById));
        // This NetUtils overload takes a raw xUtils callback, so the body is parsed here with Gson
        // instead of arriving as a BaseBean.
        NetUtils.getNetUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                SpotDetailBean spotDetailBean = gson.fromJson(responseInfo.result.toString(), SpotDetailBean.class);

                // Here the code is compared as a number; in getYourlike the BaseBean code is
                // compared as the string "0".
                if (spotDetailBean.getCode() == 0 && spotDetailBean.getData() != null) {
                    // Called before setSpotDetails, and hiding the loader is left to getYourlike.
                    getYourlike(spotDetailBean.getData().getTopicid());
                    spotDetailsView.setSpotDetails(spotDetailBean.getData());
                } else {
                    spotDetailsView.hideLoading();
                    // Appending "" turns a null description into the text "null".
                    spotDetailsView.seterrorstr(spotDetailBean.getDesc() + "");
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                spotDetailsView.hideLoading();
                spotDetailsView.seterrorstr(con.getString(R.string.http_fail));
            }
        });
    }

    /**
     * Always asks for page 1 with four items, so at most four related goods are shown.
     */
    public void getYourlike(String id) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("page", "1");  //页数
        params.addBodyParameter("size", "4");   // 每页条数
        params.addBodyParameter("id", id);
        String url = con.getResources().getString(R.string.service_host_address).concat(con.getString(R.string.gettopicid));
        NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean bean) {
                try {
                    if (bean.getCode().equals("0") && bean.getData() != null) {
                        List<MallData.GoodsBean> goods = JSONArray.parseArray(bean.getData(), MallData.GoodsBean.class);
                        // Clearing and refilling the same list means a view that keeps the
                        // reference sees the new items.
                        shopList.clear();
                        shopList.addAll(goods);
                        spotDetailsView.getLikeDetails(shopList);
                    } else if (bean.getCode().equals("700")) {
                        spotDetailsView.getLikeDetails(shopList);
                    } else {
                        spotDetailsView.seterrorstr(bean.getDesc() + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after every branch, including a caught exception, so the loader started in
                // getSpotDetails is hidden here.
                spotDetailsView.hideLoading();
            }

            @Override
            public void onFailure(String errorMsg) {
                spotDetailsView.hideLoading();
                // On failure the view still receives the list, holding whatever the last success
                // left in it.
                spotDetailsView.getLikeDetails(shopList);
            }
        });


    }
}
