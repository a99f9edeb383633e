package com.tencent.tencentmap.mapsdk.maps.model;

/** Plain stand-in for the Tencent vector map SDK: how restricted bounds fit the view. */
public enum RestrictBoundsFitMode {
    FIT_WIDTH
}
