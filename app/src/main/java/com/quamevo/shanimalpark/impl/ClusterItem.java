/*
 * Extends the bdutil cluster item with one extra integer, returned by getPositionFlg.
 */
package com.quamevo.shanimalpark.impl;

/**
 * 地图标注：在bdutil.ClusterItem之上带一个下标（对应景点列表中的位置）
 */
public interface ClusterItem extends com.quamevo.shanimalpark.bdutil.ClusterItem {
    int getPositionFlg();
}
