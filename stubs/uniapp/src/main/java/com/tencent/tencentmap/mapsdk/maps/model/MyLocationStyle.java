package com.tencent.tencentmap.mapsdk.maps.model;

/** Plain stand-in for the Tencent vector map SDK: how the blue dot follows the location. */
public class MyLocationStyle {
    private int myLocationType;

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }
}
