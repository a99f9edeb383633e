// Plain stand-in of the Baidu search SDK (com.baidu.mapapi.search) for this project: no route server is asked;
// a walking search answers, on the main thread, with the straight way between the two points: one step,
// its great-circle length in metres and the time at walking pace (1.2 m/s). A missing point gives
// RESULT_NOT_FOUND, points under 1 m apart ST_EN_TOO_NEAR.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RoutePlanSearch {

    private static final double EARTH_RADIUS = 6371008.8;
    private static final double WALKING_SPEED = 1.2;

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        final WalkingRouteResult result = new WalkingRouteResult();
        LatLng from = option.from == null ? null : option.from.location;
        LatLng to = option.to == null ? null : option.to.location;
        if (from == null || to == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            int distance = (int) Math.round(distance(from, to));
            if (distance < 1) {
                result.error = SearchResult.ERRORNO.ST_EN_TOO_NEAR;
            } else {
                List<WalkingRouteLine.WalkingStep> steps = new ArrayList<>();
                steps.add(new WalkingRouteLine.WalkingStep(distance, (int) Math.round(distance / WALKING_SPEED), Arrays.asList(from, to)));
                result.getRouteLines().add(new WalkingRouteLine(new RouteNode(from), new RouteNode(to), steps));
            }
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetWalkingRouteResult(result);
                }
            }
        });
        return true;
    }

    private static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(h));
    }
}
