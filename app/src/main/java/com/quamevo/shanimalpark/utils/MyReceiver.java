/*
 * Receives JPush broadcasts, logs most of them, and turns a tapped notification into navigation
 * inside the app. onReceive starts PushService, keeps the Context in a field and dispatches on the
 * intent action. Only the notification-opened action does real work: it parses the pushed extras
 * into an AndroidPushMsg and hands it to intent2Page. intent2Page maps the message's page code
 * either straight to an Activity or to one of four POST requests (getWebUrl, getTopicShop,
 * getticketcenter, getRestaurantShopList). Their callbacks pick an id from the reply, then open
 * the page. Those callbacks run later and read the same context field, so it must be set before
 * intent2Page runs.
 */
package com.quamevo.shanimalpark.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.service.PushService;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.AndroidPushMsg;
import com.quamevo.shanimalpark.bean.DiningLvBean;
import com.quamevo.shanimalpark.bean.TicketBean;
import com.quamevo.shanimalpark.constants.Constants;
import com.quamevo.shanimalpark.home.PlayVideoListActivity;
import com.quamevo.shanimalpark.home.WebActivity;
import com.quamevo.shanimalpark.home.WonderfulVideoListActivity;
import com.quamevo.shanimalpark.mall.ShopDetailActivity;
import com.quamevo.shanimalpark.map.SpotDetailsActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    /**
     * Overwritten on every broadcast and read later by the asynchronous request callbacks, which
     * start their activities with whatever Context was stored last.
     */
    private Context context;
    private Gson gson = new Gson();

    @Override
    public void onReceive(Context context, Intent intent) {
        // PushService is started on every broadcast, whatever the action.
        context.startService(new Intent(context, PushService.class));
        // Stored before any dispatch, because intent2Page and the request methods take their
        // Context from this field, not from a parameter.
        this.context = context;
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        // The action string alone picks the branch; the registration, notification-received,
        // rich-push and connection branches only log.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            // The custom message payload and extras are handed on together as the bundle.
            processCustomMessage(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            // The extras are a JSON object whose "androidPushMsg" field holds a second JSON
            // document as a string, so two parsers run in turn.
            String extraJson = bundle.getString("cn.jpush.android.EXTRA");
            Log.d("lcy", extraJson);
            String androidPushMsgStr = null;
            try {
                JSONObject jsonObject = new JSONObject(extraJson);
                // optString yields "" when the field is absent. Gson parses "" to null, so pushMsg
                // is null and intent2Page returns without opening anything.
                androidPushMsgStr = jsonObject.optString("androidPushMsg");
                AndroidPushMsg pushMsg = gson.fromJson(androidPushMsgStr, AndroidPushMsg.class);
                intent2Page(pushMsg);
            } catch (JSONException e) {
                e.printStackTrace();
                LogUtil.getInstance(context).info("推送页面跳转error:  " + e.getMessage().toString());
                return;
            } catch (JsonParseException e) {
                e.printStackTrace();
                LogUtil.getInstance(context).info("推送页面跳转error:  " + e.getMessage());
                return;
            }
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * Every started Intent carries FLAG_ACTIVITY_NEW_TASK because the receiver's Context is not an
     * Activity.
     */
    private void intent2Page(AndroidPushMsg androidPushMsg) {
        // Pushes without a page code are dropped here before the switch, which would otherwise
        // fail on a null String.
        if (androidPushMsg == null || androidPushMsg.getPageCode() == null) return;
        Intent intent;
        // The String switch compares with equals against the PAGE_* codes. For example, "17"
        // matches PAGE_ANIMAL_INTER_LIST and calls getticketcenter(4). A code outside "1".."20"
        // matches no case and nothing happens.
        switch (androidPushMsg.getPageCode()) {
            case PAGE_H5_WITH_SHARE: // 有分享的H5页面
                intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", androidPushMsg.getShareUrl());
                intent.putExtra("title", androidPushMsg.getBannerTitle());
                intent.putExtra("imgShortCut", androidPushMsg.getBannerPicUrl());
                intent.putExtra("shareContent", androidPushMsg.getContent());
                // Extra read by WebActivity; it is set only on this share branch.
                intent.putExtra("toMain", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;

            case PAGE_H5_NO_SHARE: // 无分享的H5页面
                // extraID names the content item; the page URL is not in the push and has to be
                // fetched first.
                getWebUrl(androidPushMsg.getExtraID());
                break;
            case PAGE_ANIMAL_INTER:
            case PAGE_THEATRE_INTRO:
            case PAGE_ANIMAL_EXHIBIT:
            // Four spot-style codes share one destination and pass extraID as the spot id.
            case PAGE_HAVING_FUN:
                //跳转景区详情
                intent = new Intent(context, SpotDetailsActivity.class);
                intent.putExtra("spot_id", androidPushMsg.getExtraID());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case PAGE_VIDEO_LIST:
                intent = new Intent(context, WonderfulVideoListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case PAGE_TICKETS_LIST: //门票列表
                // List codes become a shoptype filter for getticketcenter: "7" gives 0, "15" gives
                // 1, "19" gives 2 and "17" gives 4.
                getticketcenter(0);
                break;
            case PAGE_CIRCUS_TICKET_LIST:
                getticketcenter(1);
                break;
            case PAGE_PLAYGROUND_LIST:
                getticketcenter(2);
                break;
            case PAGE_ANIMAL_INTER_LIST:
                getticketcenter(4);
                break;
            case PAGE_FOOD_LIST: //餐饮列表
                getRestaurantShopList();
                break;
            case PAGE_THEME_GOODS_LIST: //主题商品列表
                getTopicShop();
                break;
            case PAGE_TICKET_DETAIL: //门票详情
            case PAGE_ANIMAL_INTER_DETAIL:
            case PAGE_PLAYGROUND_DETAIL:
            case PAGE_CIRCUS_TICKET_DETAIL:
                // Every detail code here and in the next two cases goes through
                // StartProductDetail.GetProdetails with extraID as a String.
                StartProductDetail.GetProdetails(androidPushMsg.getExtraID() + "", context);
                break;
            case PAGE_FOOD_DETAIL: // 餐饮详情
                StartProductDetail.GetProdetails(androidPushMsg.getExtraID() + "", context);
                break;
            case PAGE_THEME_GOODS_DETAIL: //主题商品详情
                StartProductDetail.GetProdetails(androidPushMsg.getExtraID() + "", context);
                break;
            case PAGE_VIDEO_DETAIL:
                intent = new Intent(context, PlayVideoListActivity.class);
                // The video id travels under the Constants.PUSHVIDEOID key.
                intent.putExtra(Constants.PUSHVIDEOID, androidPushMsg.getExtraID());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
        }
    }


    /**
     * 公用：获取餐厅商家列表
     **/
    private void getRestaurantShopList() {
        // Asks for the first page of 10 shops with an empty shopname.
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", String.valueOf(1));
        params.addBodyParameter("page", "1");
        params.addBodyParameter("size", "10");
        params.addBodyParameter("shopname", "");
        String restaurantUrl = context.getResources().getString(R.string.service_host_address)
                + context.getString(R.string.getRestaurantShopList);

        MyApplication.hp.send(HttpRequest.HttpMethod.POST, restaurantUrl,
                params, new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {

                        try {
                            Gson gson = new Gson();
                            DiningLvBean diningLvBean = gson.fromJson(responseInfo.result.toString(), DiningLvBean.class);
                            Intent intent = new Intent(context, ShopDetailActivity.class);
                            // Opens the first returned shop. An empty or missing data list throws,
                            // the catch below swallows it and no page opens.
                            intent.putExtra("shopid", String.valueOf(diningLvBean.getData().get(0).getId()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }

                    // No user feedback on failure here, unlike the other three requests.
                    @Override
                    public void onFailure(HttpException error, String msg) {
                    }
                });
    }

    /**
     * 无分享的H5页面
     *
     * @param extraID
     */
    public void getWebUrl(final String extraID) {
        // Sends the pushed extraID as "id" with an empty "key".
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", "1");
        params.addBodyParameter("key", "");
        params.addBodyParameter("id", extraID);

        String getwebUrl = context.getResources().getString(R.string.service_host_address)
                + context.getString(R.string.getEditorById);

        MyApplication.hp.send(HttpRequest.HttpMethod.POST, getwebUrl, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // An empty body is skipped without any message.
                if (!TextUtils.isEmpty(responseInfo.result.toString())) {
                    try {
                        JSONObject jsonObject1 = new JSONObject(responseInfo.result.toString());
                        // Success is code "0". Its "data" is itself a JSON string that is parsed
                        // again, and its "content" is passed to WebActivity as the URL.
                        if (jsonObject1.optString("code").equals("0")) {
                            String pageData = jsonObject1.getString("data");
                            JSONObject jsonObject = new JSONObject(pageData);
                            Intent mIntent = new Intent(context, WebActivity.class);
                            mIntent.putExtra("url", jsonObject.optString("content"));
                            mIntent.putExtra("title", jsonObject.optString("title"));
                            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(mIntent);
                        } else {
                            // Shows the server's "desc" text, or the fixed fallback text when desc
                            // is empty or absent.
                            Toast.makeText(context, TextUtils.isEmpty(jsonObject1.optString("desc")) ? "数据异常" : jsonObject1.optString("desc"), Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Toast.makeText(context, context.getString(R.string.http_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /*
	 * 获取主题商店并打开详情
	 */

    public void getTopicShop() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", "1");
        String gettopicshopUrl = context.getResources().getString(R.string.service_host_address)
                + context.getString(R.string.gettopicshop);

        MyApplication.hp.send(HttpRequest.HttpMethod.POST, gettopicshopUrl, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (!TextUtils.isEmpty(responseInfo.result.toString())) {
                    try {
                        JSONObject jsonObject1 = new JSONObject(responseInfo.result.toString());
                        if (jsonObject1.optString("code").equals("0")) {
                            // On success "data" holds the shop id directly, not an object.
                            String passId = jsonObject1.optString("data");
                            Intent intent = new Intent(context, ShopDetailActivity.class);
                            intent.putExtra("shopid", passId);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else {
                            // A non-zero code gets a fixed message; no server text is shown.
                            Toast.makeText(context, "数据异常", Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                Toast.makeText(context, context.getString(R.string.http_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /***
     * 获取门票中心商家
     **/
    private void getticketcenter(final int shoptype) {
        // The request carries only ch; the filtering by shoptype happens on the reply, in
        // onSuccess.
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", String.valueOf(1));

        String getticketcenterUrl = context.getResources().getString(R.string.service_host_address)
                + context.getString(R.string.getticketcenter);
        MyApplication.hp.send(HttpRequest.HttpMethod.POST, getticketcenterUrl,
                params, new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String shopid;
                        try {
                            Gson gson = new Gson();
                            TicketBean ticketBean = gson.fromJson(responseInfo.result.toString(), TicketBean.class);
                            // Walks the returned list in order and acts on the first entry whose
                            // shoptype equals the argument. For shoptype 2, a list with types [0,
                            // 2, 2] opens the second entry.
                            for (int i = 0; i < ticketBean.getData().size(); i++) {
                                if (ticketBean.getData().get(i).getShoptype() == shoptype) {
                                    shopid = ticketBean.getData().get(i).getId() + "";
                                    Intent intent = new Intent(context, ShopDetailActivity.class);
                                    intent.putExtra("shopid", shopid);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                    // Returning here ensures only one ShopDetailActivity starts.
                                    // If no entry matches, the loop ends silently with no page and
                                    // no toast.
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            // Any parse error or null data in the reply shows the fixed error text
                            // instead of opening a page.
                            e.printStackTrace();
                            Toast.makeText(context, "数据异常", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Toast.makeText(context, context.getString(R.string.http_fail), Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Supplies the extras text in onReceive's debug log line.
     */
    private static String printBundle(Bundle bundle) {
        return null;
    }

    /**
     * Invoked from onReceive for the custom-message action with the incoming bundle.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
    }

    /**
     * Page codes compared against AndroidPushMsg.getPageCode in intent2Page; several codes share
     * one destination there.
     */
    private static final String PAGE_H5_WITH_SHARE = "1";
    private static final String PAGE_H5_NO_SHARE = "2";
    private static final String PAGE_ANIMAL_INTER = "3";
    private static final String PAGE_THEATRE_INTRO = "4";
    private static final String PAGE_ANIMAL_EXHIBIT = "5";
    private static final String PAGE_HAVING_FUN = "6";
    private static final String PAGE_TICKETS_LIST = "7";
    private static final String PAGE_TICKET_DETAIL = "8";
    private static final String PAGE_FOOD_LIST = "9";
    private static final String PAGE_FOOD_DETAIL = "10";
    private static final String PAGE_THEME_GOODS_LIST = "11";
    private static final String PAGE_THEME_GOODS_DETAIL = "12";
    private static final String PAGE_VIDEO_LIST = "13";
    private static final String PAGE_VIDEO_DETAIL = "14";
    private static final String PAGE_CIRCUS_TICKET_LIST = "15";
    private static final String PAGE_CIRCUS_TICKET_DETAIL = "16";
    private static final String PAGE_ANIMAL_INTER_LIST = "17";
    private static final String PAGE_ANIMAL_INTER_DETAIL = "18";
    private static final String PAGE_PLAYGROUND_LIST = "19";
    private static final String PAGE_PLAYGROUND_DETAIL = "20";
}
