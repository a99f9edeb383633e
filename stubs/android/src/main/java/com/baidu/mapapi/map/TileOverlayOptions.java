// Plain stand-in of the Baidu map SDK (com.baidu.mapapi) for this project: describes a tile layer and the
// area it covers.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public final class TileOverlayOptions {

    TileProvider provider;
    LatLngBounds bounds;

    public TileOverlayOptions tileProvider(TileProvider provider) {
        this.provider = provider;
        return this;
    }

    public TileOverlayOptions setPositionFromBounds(LatLngBounds bounds) {
        this.bounds = bounds;
        return this;
    }
}
