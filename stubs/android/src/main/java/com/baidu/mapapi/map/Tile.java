// Plain stand-in of the Baidu map SDK (com.baidu.mapapi) for this project: one tile image, its pixels as
// ARGB_8888 bytes (Bitmap.copyPixelsToBuffer).
package com.baidu.mapapi.map;

public class Tile {

    public final int width;
    public final int height;
    public final byte[] data;

    public Tile(int width, int height, byte[] data) {
        this.width = width;
        this.height = height;
        this.data = data;
    }
}
