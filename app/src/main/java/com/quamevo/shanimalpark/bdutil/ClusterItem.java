/*
 * A map item that ClusterManager can group: its position decides the grouping, and its icon is
 * drawn when it stands alone.
 */
package com.quamevo.shanimalpark.bdutil;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

/**
 * 可聚合的地图标注：位置和单独显示时的图标
 */
public interface ClusterItem {
    LatLng getPosition();

    BitmapDescriptor getBitmapDescriptor();
}
