/*
 * Cluster item with a fixed map position and the index of its point in the caller's list.
 * Renderers use that index to number the marker and look up its label.
 */
package com.quamevo.polyline;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.ClusterItem;

public class UniMarkerClusterItem implements ClusterItem {
    private final LatLng mLatLng;
    private int index;


    public int getIndex() {
        return index;
    }

    /*
    latitude:纬度
    longitude：经度
    index：聚合中的位置
     */
    public UniMarkerClusterItem(double latitude, double longitude, int index) {
        mLatLng = new LatLng(latitude, longitude);
        this.index = index;
    }

    @Override
    public LatLng getPosition() {
        return mLatLng;
    }
}
