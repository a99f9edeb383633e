// Plain stand-in of the Baidu map SDK (com.baidu.mapapi) for this project: where a point of the map lies on
// its MapView, for the current status.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

public final class Projection {

    private final MapView view;

    Projection(MapView view) {
        this.view = view;
    }

    public Point toScreenLocation(LatLng latLng) {
        PointF p = view.toScreen(latLng);
        return new Point(Math.round(p.x), Math.round(p.y));
    }
}
