package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Plain stand-in for the Tencent map SDK's map view (the native renderer cannot run on a JVM): draws
 * nothing, holds a StandInTencentMap, and reports the map loaded once it is on screen.
 */
public class TextureMapView extends FrameLayout {
    private final StandInTencentMap map = new StandInTencentMap(this);

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TencentMap getMap() {
        return map;
    }

    /** The SDK's release of the native map; the stand-in holds nothing to release. */
    public void onDestroy() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(map::mapLoaded);
    }
}
