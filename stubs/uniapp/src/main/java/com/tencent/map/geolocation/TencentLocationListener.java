package com.tencent.map.geolocation;

/** Plain stand-in for the Tencent location SDK: receives fixes. */
public interface TencentLocationListener {
    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
