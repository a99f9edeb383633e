/*
 * Cluster item that carries a point's index, type and name along with its fixed position. A
 * renderer can label or style the marker from the item alone, without going back to the source
 * list.
 */
package com.quamevo.tencentMap;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.ClusterItem;

public class MarkerClusterItem implements ClusterItem {
    private final LatLng mLatLng;
    private String type;
    private int index;
    private String pointName;

    public int getIndex() {
        return index;
    }

    /**
     * type and pointName are returned exactly as they were passed in, including null.
     */
    public String getType() {
        return type;
    }

    public String getPointName() {
        return pointName;
    }

    /*
    latitude:纬度
    longitude：经度
    index：聚合中的位置
     */
    public MarkerClusterItem(double latitude, double longitude, int index,String type,String pointName) {
        mLatLng = new LatLng(latitude, longitude);
        this.type = type;
        this.index = index;
        this.pointName = pointName;
    }

    @Override
    public LatLng getPosition() {
        return mLatLng;
    }
}
