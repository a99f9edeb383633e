// Plain stand-in of the Baidu map SDK (com.baidu.mapapi) for this project: something drawn on a BaiduMap
// above the tiles, until remove().
package com.baidu.mapapi.map;

public abstract class Overlay {

    BaiduMap map;

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
            map = null;
        }
    }
}
