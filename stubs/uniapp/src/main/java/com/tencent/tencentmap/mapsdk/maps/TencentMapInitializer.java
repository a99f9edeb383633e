package com.tencent.tencentmap.mapsdk.maps;

/**
 * Plain stand-in for the Tencent vector map SDK (served only with a native map engine that a JVM cannot
 * load): keeps the privacy consent that the SDK wants before a map is made.
 */
public class TencentMapInitializer {
    private static boolean agreePrivacy;

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }
}
