/*
 * getPoints hands out the options' own list, and Polyline reads that same list. Points added to
 * these options after a line is built therefore also appear in that line.
 */
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Plain stand-in for the Tencent vector map SDK: how a line is made; kept by the map with the line. */
public class PolylineOptions {
    private final List<LatLng> points = new ArrayList<>();
    private boolean lineCap, arrow;
    private int color, arrowSpacing;
    private float width;
    private BitmapDescriptor arrowTexture;

    public PolylineOptions add(LatLng... latLngs) {
        points.addAll(Arrays.asList(latLngs));
        return this;
    }

    public PolylineOptions lineCap(boolean lineCap) {
        this.lineCap = lineCap;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions arrow(boolean arrow) {
        this.arrow = arrow;
        return this;
    }

    public PolylineOptions arrowSpacing(int arrowSpacing) {
        this.arrowSpacing = arrowSpacing;
        return this;
    }

    public PolylineOptions arrowTexture(BitmapDescriptor arrowTexture) {
        this.arrowTexture = arrowTexture;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
