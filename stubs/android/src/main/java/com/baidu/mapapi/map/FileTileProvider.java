// Plain stand-in of the Baidu map SDK (com.baidu.mapapi) for this project: tiles the app reads itself. The
// stand-in's map asks for tile x, y at zoom z in the usual web-map numbering (256-pixel Web Mercator tiles,
// x from 180°W eastwards, y from 85°N southwards), only for z within min..max DisLevel.
package com.baidu.mapapi.map;

public abstract class FileTileProvider implements TileProvider {

    /** null: no tile there (asked again on the next redraw). */
    public abstract Tile getTile(int x, int y, int z);

    public abstract int getMaxDisLevel();

    public abstract int getMinDisLevel();
}
