// Plain stand-in of the Baidu map SDK (com.baidu.mapapi) for this project: a source of map tiles.
package com.baidu.mapapi.map;

public interface TileProvider {
}
