// Plain stand-in of the Baidu map SDK (com.baidu.mapapi) for this project: a change of the map status.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {

    final MapStatus change;

    MapStatusUpdate(MapStatus change) {
        this.change = change;
    }
}
