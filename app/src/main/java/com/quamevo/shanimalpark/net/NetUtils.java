/*
 * Adapts the base HTTP utility so callers get a parsed BaseBean instead of raw text. Every send
 * overload forwards its arguments unchanged and swaps the NetBack for an adapter from getBack. The
 * adapter passes only code "0" to onSuccess, and sends any other code or any exception to
 * onFailure. getNetUtils lazily builds one shared instance with a timeout of 10000.
 */
package com.quamevo.shanimalpark.net;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.network.MUtilsHttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

public class NetUtils extends MUtilsHttpUtils {
    private static NetUtils netUtils;

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static NetUtils getNetUtils() {
        if (netUtils == null)
            netUtils = new NetUtils(10000);
        return netUtils;
    }

    public NetUtils(int timeout) {
        super(timeout, 100L, HttpRequest.HttpMethod.POST, true);
    }

    public <T> HttpHandler<String> send(String url, RequestParams params, final NetBack netBack) {
        return super.send(url, params, getBack(netBack));
    }

    public <T> HttpHandler<String> send(boolean isShanPin, String url, RequestParams params, final NetBack netbBack) {
        return super.send(isShanPin, url, params, getBack(netbBack));
    }

    public <T> HttpHandler<String> send(String url, RequestParams params, HttpRequest.HttpMethod httpMethod, final NetBack netBack) {
        return super.send(url, params, httpMethod, getBack(netBack));
    }

    public <T> HttpHandler<String> send(boolean isShanPin, String url, RequestParams params, HttpRequest.HttpMethod httpMethod, final NetBack netbBack) {
        return super.send(isShanPin, url, params, httpMethod, getBack(netbBack));
    }

    /**
     * Each call builds a new adapter bound to one NetBack, so separate requests keep separate
     * callbacks.
     */
    private HttpBack getBack(final NetBack netBack) {
        return new HttpBack() {
            @Override
            public void onFailure(String error) {
                netBack.onFailure(error);
            }

            @Override
            public void onSuccess(String result) {
                try {
                    BaseBean baseBean = JSONObject.parseObject(result, BaseBean.class);
                    baseBean.setH5Json(result);
                    // Comparing on the literal avoids a null dereference when the response has no
                    // code; a missing or non-"0" code, such as "700", sends the server's desc to
                    // onFailure.
                    if("0".equals(baseBean.getCode()))
                              netBack.onSuccess(baseBean);
                    else
                              netBack.onFailure(baseBean.getDesc());
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception is reported as its toString text, including one thrown by the
                    // caller's own onSuccess, so onFailure can receive either a server desc or an
                    // exception description.
                    netBack.onFailure(e.toString());
                }
            }
        };
    }

    public interface NetBack {
        void onSuccess(BaseBean baseBean);

        void onFailure(String msg);
    }
}
