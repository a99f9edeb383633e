package com.tencent.tencentmap.mapsdk.maps.model;

/** Plain stand-in for the Tencent vector map SDK: which custom (own tiles) layer to add. */
public class CustomLayerOptions {
    private String layerId;

    public CustomLayerOptions layerId(String layerId) {
        this.layerId = layerId;
        return this;
    }

    public String getLayerId() {
        return layerId;
    }
}
