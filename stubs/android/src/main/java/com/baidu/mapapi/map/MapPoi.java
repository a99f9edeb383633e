// Plain stand-in of the Baidu map SDK (com.baidu.mapapi) for this project: a base-map place of interest
// (this stand-in draws no base map, so none is ever tapped).
package com.baidu.mapapi.map;

public final class MapPoi {
}
