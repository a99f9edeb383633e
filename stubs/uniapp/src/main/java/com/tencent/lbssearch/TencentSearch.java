package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.WalkingParam;
import com.tencent.lbssearch.object.result.WalkingResultObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Small replacement for the Tencent walking route web service (a server this machine cannot reach): the route
 * is computed from its two points, walking first along the start's latitude, then along the end's longitude,
 * and answered on the main thread as the SDK does.
 */
public class TencentSearch {

    public TencentSearch(Context context) {
    }

    public void getRoutePlan(WalkingParam param, HttpResponseListener<WalkingResultObject> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            LatLng from = param.getFrom(), to = param.getTo();
            if (from == null || to == null) {
                listener.onFailure(348, "from and to are required", null);
                return;
            }
            WalkingResultObject.Route route = new WalkingResultObject.Route();
            route.polyline = new ArrayList<>(Arrays.asList(from, new LatLng(from.latitude, to.longitude), to));
            WalkingResultObject answer = new WalkingResultObject();
            answer.message = "query ok";
            answer.result = new WalkingResultObject.RouteResult();
            answer.result.routes = Collections.singletonList(route);
            listener.onSuccess(0, answer);
        });
    }
}
