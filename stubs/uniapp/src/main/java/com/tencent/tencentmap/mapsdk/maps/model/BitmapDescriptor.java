package com.tencent.tencentmap.mapsdk.maps.model;

import android.view.View;

/** Plain stand-in for the Tencent vector map SDK: a marker or line image, kept as what it was made from (a resource, an asset or a view). */
public class BitmapDescriptor {
    private final int resourceId;
    private final String assetName;
    private final View view;

    BitmapDescriptor(int resourceId, String assetName, View view) {
        this.resourceId = resourceId;
        this.assetName = assetName;
        this.view = view;
    }

    public int getResourceId() {
        return resourceId;
    }

    public View getView() {
        return view;
    }
}
