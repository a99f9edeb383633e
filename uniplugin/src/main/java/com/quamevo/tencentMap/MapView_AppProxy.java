/*
 * Application hook for the uni-app runtime. Both the main-process callback and the sub-process
 * callback do nothing.
 */
package com.quamevo.tencentMap;

import android.app.Application;

import io.dcloud.feature.uniapp.UniAppHookProxy;

public class MapView_AppProxy implements UniAppHookProxy {
    @Override
    public void onCreate(Application application) {
    }

    @Override
    public void onSubProcessCreate(Application application) {

    }
}
