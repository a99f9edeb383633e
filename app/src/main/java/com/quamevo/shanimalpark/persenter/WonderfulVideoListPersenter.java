/*
 * Loads the video list and the current user's liked videos from the server, sends likes, and
 * passes each parsed result or error text to a WonderfulVideoListView. When the server returns
 * code 0, the two list requests save the raw JSON under their own keys. When a request fails, they
 * fall back to that saved JSON, so a device without network still shows the last good result. The
 * like request keeps no copy. Both user requests read the user id from stored login data under
 * userid.
 */
package com.quamevo.shanimalpark.persenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.quamevo.shanimalpark.BasePresenter;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.GreatVideoBean;
import com.quamevo.shanimalpark.bean.VideoListBean;
import com.quamevo.shanimalpark.utils.Util;
import com.quamevo.shanimalpark.view.WonderfulVideoListView;

public class WonderfulVideoListPersenter extends BasePresenter<WonderfulVideoListView> {
    private Context con;
    private WonderfulVideoListView wonderfulVideoListView;
    private Gson gson = new Gson();
    /**
     * Saved JSON read by the most recent failure callback; both list requests write it.
     */
    private String info;//获取本地数据

    public WonderfulVideoListPersenter(Context context, WonderfulVideoListView wonderfulVideoListView) {
        this.con = context;
        this.wonderfulVideoListView = wonderfulVideoListView;
    }

    /**
     * 获取视频列表
     */
    public void getVideosList(int pageIndex, int pageSize) {
        //提交参数
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", "1");
        params.addBodyParameter("delState", "1");
        // Page values are sent as text, and every page is cached under one key, so the offline
        // fallback shows whichever page was saved last.
        params.addBodyParameter("pageIndex", String.valueOf(pageIndex));
        params.addBodyParameter("pageSize", String.valueOf(pageSize));
        //请求地址
        String http = con.getResources().getString(R.string.service_host_address)
                .concat(con.getString(R.string.getVideosList));
        MyApplication.hp.send(HttpRequest.HttpMethod.POST, http, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // An empty response body ends here without telling the view, so neither a list nor
                // an error appears.
                if (!TextUtils.isEmpty(responseInfo.result.toString())) {
                    VideoListBean videoListBean = gson.fromJson(responseInfo.result.toString(), VideoListBean.class);
                    if (videoListBean.getCode() == 0) {
                        if(!TextUtils.isEmpty(responseInfo.result.toString())) {
                            // Only code 0 replies are saved, so an error reply never replaces a
                            // good cached list.
                            Util.saveDataInto(con, "videosList", responseInfo.result.toString());
                        }
                        wonderfulVideoListView.setVideoList(videoListBean);
                    } else {
                        wonderfulVideoListView.setErrorStr("" + videoListBean.getDesc());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // 失败代表没有网的话，显示之前请求的数据
                info = Util.getDataOut(con, "videosList");
                // With no saved copy, the view gets the generic http_fail text instead.
                if(!TextUtils.isEmpty(info)){
                    VideoListBean videoListBean = gson.fromJson(info, VideoListBean.class);
                    wonderfulVideoListView.setVideoList(videoListBean);
                }else{
                    wonderfulVideoListView.setErrorStr(con.getString(R.string.http_fail));
                }
            }
        });
    }

    /**
     * 获取我点赞的视频
     */
    public void getGreatedVideosByUid() {
        //提交参数
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", "1");
        // The uid is read from stored login data on each call, so it follows the current login.
        params.addBodyParameter("uid", Util.getDatalogin(con, "userid"));
        //请求地址
        String http = con.getResources().getString(R.string.service_host_address)
                .concat(con.getString(R.string.greatedVideosByUid));
        MyApplication.hp.send(HttpRequest.HttpMethod.POST, http, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (!TextUtils.isEmpty(responseInfo.result.toString())) {
                    GreatVideoBean greatVideoBean = gson.fromJson(responseInfo.result.toString(), GreatVideoBean.class);
                    if (greatVideoBean.getCode() == 0) {
                        if(!TextUtils.isEmpty(responseInfo.result.toString())) {
                            // Saved under its own key, apart from the video list cache.
                            Util.saveDataInto(con, "greatedVideosByUid", responseInfo.result.toString());
                        }
                        wonderfulVideoListView.setGreatVideosByUid(greatVideoBean);
                    } else {
                        wonderfulVideoListView.setErrorStr("" + greatVideoBean.getDesc());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // 失败代表没有网的话，显示之前请求的数据
                info = Util.getDataOut(con, "greatedVideosByUid");
                if(!TextUtils.isEmpty(info)){
                    GreatVideoBean greatVideoBean = gson.fromJson(info, GreatVideoBean.class);
                    // The cached reply goes to the same view method as a live one, so the view
                    // cannot tell them apart.
                    wonderfulVideoListView.setGreatVideosByUid(greatVideoBean);
                }else{
                    wonderfulVideoListView.setErrorStr(con.getString(R.string.http_fail));
                }
            }
        });
    }

    /**
     * 视频点赞
     */
    public void greatVideo(String vid) {
        //提交参数
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", "1");
        params.addBodyParameter("vid", vid);
        // vid names the video to like, and uid is the stored login id.
        params.addBodyParameter("uid", Util.getDatalogin(con, "userid"));
        //请求地址
        String http = con.getResources().getString(R.string.service_host_address)
                .concat(con.getString(R.string.great));
        MyApplication.hp.send(HttpRequest.HttpMethod.POST, http, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (!TextUtils.isEmpty(responseInfo.result.toString())) {
                    GreatVideoBean greatVideoBean = gson.fromJson(responseInfo.result.toString(), GreatVideoBean.class);
                    // Codes 0 and 1 both reach setGreatVideo as a result, which leaves the view to
                    // tell them apart; any other code shows desc.
                    if (greatVideoBean.getCode() == 0 || greatVideoBean.getCode() == 1) {
                        wonderfulVideoListView.setGreatVideo(greatVideoBean);
                    } else {
                        wonderfulVideoListView.setErrorStr("" + greatVideoBean.getDesc());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A like that was not sent has no result to show, whatever an earlier like gave.
                wonderfulVideoListView.setErrorStr(con.getString(R.string.http_fail));
            }
        });
    }
}
