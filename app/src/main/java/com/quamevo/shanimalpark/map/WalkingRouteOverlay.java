/*
 * Turns a walking route into map overlays: one line along the route and optional start and end
 * markers. setData must be called before addToMap, because getOverlayOptions reads the route's
 * steps. Subclasses can override the color and marker methods; by default both markers are null,
 * so only the line is drawn.
 */
package com.quamevo.shanimalpark.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * 步行路线覆盖物：路线折线（getLineColor）加起点、终点图标（getStartMarker / getTerminalMarker，为null时不画）
 */
public class WalkingRouteOverlay extends OverlayManager {

    private WalkingRouteLine mRouteLine;

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(WalkingRouteLine line) {
        mRouteLine = line;
    }

    public int getLineColor() {
        return 0xFF3A7AF0;
    }

    public BitmapDescriptor getStartMarker() {
        return null;
    }

    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        List<LatLng> points = new ArrayList<>();
        // Each step's waypoints are appended in step order into one point list, so the line runs
        // without breaks from the first step to the last.
        for (WalkingRouteLine.WalkingStep step : mRouteLine.getAllStep()) {
            points.addAll(step.getWayPoints());
        }
        // A polyline needs at least two points. A route with a single point gets no line but can
        // still get markers.
        if (points.size() >= 2) {
            options.add(new PolylineOptions().points(points).color(getLineColor()).width(10));
        }
        if (points.size() > 0) {
            if (getStartMarker() != null) {
                options.add(new MarkerOptions().position(points.get(0)).icon(getStartMarker()));
            }
            if (getTerminalMarker() != null) {
                // The last collected point is the route's end. For example, with 25 points the
                // terminal marker goes at index 24.
                options.add(new MarkerOptions().position(points.get(points.size() - 1)).icon(getTerminalMarker()));
            }
        }
        return options;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false reports the marker click as not handled by this overlay.
        return false;
    }
}
