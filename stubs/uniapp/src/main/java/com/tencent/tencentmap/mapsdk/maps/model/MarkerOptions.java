/*
 * Stores every setting, but only position, icon and snippet can be read back. The anchor defaults
 * to the bottom centre, (0.5, 1).
 */
package com.tencent.tencentmap.mapsdk.maps.model;

/** Plain stand-in for the Tencent vector map SDK: how a marker is made; kept by the map with the marker. */
public class MarkerOptions {
    private LatLng position;
    private BitmapDescriptor icon;
    private String snippet;
    private float anchorU = 0.5f, anchorV = 1f;
    private boolean draggable, visible = true, viewInfoWindow;

    public MarkerOptions(LatLng position) {
        this.position = position;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public MarkerOptions viewInfoWindow(boolean viewInfoWindow) {
        this.viewInfoWindow = viewInfoWindow;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public String getSnippet() {
        return snippet;
    }
}
