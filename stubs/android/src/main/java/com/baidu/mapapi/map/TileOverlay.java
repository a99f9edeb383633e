// Plain stand-in of the Baidu map SDK (com.baidu.mapapi) for this project: a tile layer on a BaiduMap, with
// the tiles already decoded kept until clearTileCache.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class TileOverlay {

    final TileOverlayOptions options;
    final LruCache<String, Bitmap> cache = new LruCache<>(64);
    private final BaiduMap map;

    TileOverlay(BaiduMap map, TileOverlayOptions options) {
        this.map = map;
        this.options = options;
    }

    public void clearTileCache() {
        cache.evictAll();
        map.changed();
    }

    public void removeTileOverlay() {
        map.removeTileOverlay(this);
    }
}
