/*
 * Loads the signed-in user's paged message list and deletes single messages, posting to the host
 * address string resource plus a fixed API path. getListData reads page and size from the view at
 * call time and sends them with the stored "logt" token. It parses the body with Gson into a
 * MsgBean and passes it to the view, or passes null after a parse or network failure.
 * get_deletemsg goes through NetUtils and only shows the reply's description as a toast. Every
 * toast goes through makeText, which posts the view call to the MUtils handler.
 */
package com.quamevo.shanimalpark.persenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.mutils.MUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.quamevo.shanimalpark.BasePresenter;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.MsgBean;
import com.quamevo.shanimalpark.net.BaseBean;
import com.quamevo.shanimalpark.net.NetUtils;
import com.quamevo.shanimalpark.utils.Util;
import com.quamevo.shanimalpark.view.MeMessageView;

/**
 * 功  能:  消息
 */
public class MeMessagePersenter extends BasePresenter<MeMessageView> {

    private Context context;
    private MeMessageView meMessageView;
    /**
     * Holds the most recently parsed list; it is overwritten on each successful parse.
     */
    private MsgBean bean;

    public MeMessagePersenter(Context context, MeMessageView meMessageView) {
        this.context = context;
        this.meMessageView = meMessageView;
    }

    public void getListData() {
        HttpUtils hp = new HttpUtils();
        String tokens = Util.getDataOut(context, "logt");

        RequestParams params = new RequestParams();
        params.addBodyParameter("token", tokens);
        params.addBodyParameter("ch", "1");
        // Page and size are read from the view while the request is built, so the view must
        // already hold the wanted page before this call.
        params.addBodyParameter("page", String.valueOf(meMessageView.getPage()) );
        params.addBodyParameter("size", String.valueOf(meMessageView.getSize()));

        Log.d("Tag", params.getBodyParams().toString() );

        String url = context.getResources().getString(R.string.service_host_address).concat("/api/app/messages/queryMessages");
        hp.send(HttpRequest.HttpMethod.POST,
                url,
                params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String relsut = responseInfo.result.toString();

                        System.out.println("==========relsut===========" + relsut);
                        try {
                            Gson gson = new Gson();

                            // If the body is not valid JSON, the JsonSyntaxException is shown
                            // to the view as a toast and setListData is not called, so the view
                            // keeps its previous list. A network failure is also shown as a toast.
                            bean = gson.fromJson(relsut, MsgBean.class);
                            meMessageView.setListData(bean);

                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            makeText(String.valueOf(e.getMessage()));
                            // After a parse failure the view receives null in place of a MsgBean,
                            // so setListData must accept null; the network failure path below does
                            // the same.
                            meMessageView.setListData(null);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // String.valueOf turns a null message into the text "null", so makeText's
                        // indexOf never runs on null.
                        makeText(String.valueOf(msg));
                        meMessageView.setListData(null);

                    }
                });

    }

    /**
     * The argument is the message id, sent as its decimal text; only a toast follows, so the shown
     * list is not refreshed here.
     */
    public void get_deletemsg(int msg) {

        RequestParams params = new RequestParams();
        params.addBodyParameter("id", msg + "");
        params.addBodyParameter("ch", "1");

        String url = context.getResources().getString(R.string.service_host_address).concat("/api/app/messages/deleteMessageById");
        NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean bean) {
                makeText(bean.getDesc().toString());

            }

            @Override
            public void onFailure(String errorMsg) {

                // Failures are only logged; the user sees nothing.
                Log.d("-0-0", errorMsg);

            }
        });
    }

    private void makeText(final String msg) {
        String content = msg;

        // Any text containing "java.net.Socket" is replaced by the network-timeout text; other
        // text is shown as given. Example: a message starting "java.net.SocketTimeoutException"
        // becomes "网络超时!". msg must not be null.
        if (msg.indexOf("java.net.Socket") != -1) {
            content = "网络超时!";
        }
        // content is reassigned above, so it is copied into a final local that the Runnable can
        // capture.
        final String content1 = content;

        MUtils.getMUtils().getHandler().post(new Runnable() {
            @Override
            public void run() {
                meMessageView.shotToask(content1);
            }
        });

    }


}
