package com.tencent.tencentmap.mapsdk.maps.model;

/** Plain stand-in for the Tencent vector map SDK: a marker on the map (the members the component and the clustering utilities call). */
public interface Marker {
    LatLng getPosition();

    void setPosition(LatLng latLng);

    void remove();

    void hideInfoWindow();
}
