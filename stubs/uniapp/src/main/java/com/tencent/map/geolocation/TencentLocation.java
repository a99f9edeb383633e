package com.tencent.map.geolocation;

/** Plain stand-in for the Tencent location SDK (served only with native code a JVM cannot load): one fix. */
public interface TencentLocation {
    double getLatitude();

    double getLongitude();

    String getProvider();
}
