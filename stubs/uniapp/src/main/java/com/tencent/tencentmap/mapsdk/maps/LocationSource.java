package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;

/** Plain stand-in for the Tencent map SDK's location source: the map's blue dot is fed through it. */
public interface LocationSource {

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
