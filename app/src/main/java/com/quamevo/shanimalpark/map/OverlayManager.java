/*
 * Base class for a group of Baidu map overlays that are drawn and cleared as one unit. Subclasses
 * supply the options. addToMap first removes what it drew before and then adds fresh overlays,
 * keeping their handles so removeFromMap can take them all off again.
 */
package com.quamevo.shanimalpark.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组覆盖物的管理：子类给出覆盖物，addToMap画到地图上，removeFromMap全部移除
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {

    protected BaiduMap mBaiduMap;
    /**
     * Handles of the overlays currently on the map; only addToMap fills this list and only
     * removeFromMap empties it.
     */
    private final List<Overlay> mOverlayList = new ArrayList<>();

    public OverlayManager(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    /**
     * 要添加到地图上的覆盖物
     */
    public abstract List<OverlayOptions> getOverlayOptions();

    public final void addToMap() {
        // Clearing first keeps repeated calls from stacking duplicate overlays on the map.
        removeFromMap();
        for (OverlayOptions options : getOverlayOptions()) {
            mOverlayList.add(mBaiduMap.addOverlay(options));
        }
    }

    public final void removeFromMap() {
        for (Overlay overlay : mOverlayList) {
            overlay.remove();
        }
        mOverlayList.clear();
    }
}
