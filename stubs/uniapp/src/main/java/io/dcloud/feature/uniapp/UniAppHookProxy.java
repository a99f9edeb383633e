package io.dcloud.feature.uniapp;

import android.app.Application;

/** Plain stand-in for the uni-app runtime's application hook (called when the app or a sub-process starts). */
public interface UniAppHookProxy {
    void onCreate(Application application);

    void onSubProcessCreate(Application application);
}
