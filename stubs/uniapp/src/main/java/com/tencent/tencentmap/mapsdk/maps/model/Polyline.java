package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.List;

/** Plain stand-in for the Tencent vector map SDK: a line on the map. */
public class Polyline {
    private final PolylineOptions options;
    private int level;

    public Polyline(PolylineOptions options) {
        this.options = options;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }
}
