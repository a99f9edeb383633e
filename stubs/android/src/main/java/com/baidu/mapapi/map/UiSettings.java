// Plain stand-in of the Baidu map SDK (com.baidu.mapapi) for this project: which gestures the map takes (this
// stand-in's map never rotates or tilts; it pans and zooms).
package com.baidu.mapapi.map;

public final class UiSettings {

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
    }
}
