package com.tencent.lbssearch.object.result;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.List;

/** Stand-in for the Tencent web-service search SDK: a walking route answer (the fields the component reads). */
public class WalkingResultObject {
    public String message;
    public RouteResult result;

    public static class RouteResult {
        public List<Route> routes;
    }

    public static class Route {
        public List<LatLng> polyline;
    }
}
