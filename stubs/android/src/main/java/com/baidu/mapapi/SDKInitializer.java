// Plain stand-in of the Baidu map SDK (com.baidu.mapapi) for this project: nothing to load or license here.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
