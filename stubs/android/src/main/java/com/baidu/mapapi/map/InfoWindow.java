// Plain stand-in of the Baidu map SDK (com.baidu.mapapi) for this project: a view shown above a map point
// (its bottom centre at the point, moved yOffset pixels down).
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {

    final View view;
    final LatLng position;
    final int yOffset;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
        this.position = position;
        this.yOffset = yOffset;
    }
}
