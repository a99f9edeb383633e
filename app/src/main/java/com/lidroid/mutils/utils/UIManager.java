/*
 * Tracks live Activities through lifecycle callbacks: each created Activity is appended and each
 * destroyed one removed, so the list holds those created but not yet destroyed. popAllActivity
 * finishes every tracked one and empties the list. Only Activities created after registration are
 * ever seen.
 */
package com.lidroid.mutils.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 栈管理：登记为 ActivityLifecycleCallbacks（MyApplication 注册），popAllActivity 结束所有页面
 */
public class UIManager implements Application.ActivityLifecycleCallbacks {

    private static UIManager uiManager;
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized UIManager getInstance() {
        if (uiManager == null) {
            uiManager = new UIManager();
        }
        return uiManager;
    }

    /**
     * 结束所有已打开的 Activity
     */
    public void popAllActivity() {
        // Iterates a copy, so a removal from activities during the loop cannot throw
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            // Activities already finishing are skipped, so finish is not requested twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared at once rather than waiting for each onActivityDestroyed; a later remove of an
        // absent Activity does nothing.
        activities.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
