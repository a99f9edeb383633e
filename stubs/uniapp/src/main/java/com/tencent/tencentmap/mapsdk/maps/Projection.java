package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.VisibleRegion;

/** Plain stand-in for the Tencent map SDK's projection (the visible region, read by the clustering utilities). */
public interface Projection {
    VisibleRegion getVisibleRegion();
}
