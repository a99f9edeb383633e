// Plain stand-in of the Baidu map SDK (com.baidu.mapapi) for this project: what BaiduMap.addOverlay turns into an Overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
