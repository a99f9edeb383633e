/*
 * Lazily created singleton that keeps the application Context and a main-thread Handler for
 * library code. init must run before getContext returns anything but null.
 */
package com.lidroid.mutils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 工具库入口：保存应用 Context，提供主线程 Handler。由 MyApplication.onCreate 调用 init。
 */
public class MUtils {

    private static MUtils mUtils;
    private Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static void init(Context context) {
        // Keeps the application context rather than the argument, so an Activity passed in is not
        // kept alive.
        getMUtils().context = context.getApplicationContext();
    }

    public static synchronized MUtils getMUtils() {
        if (mUtils == null) {
            mUtils = new MUtils();
        }
        return mUtils;
    }

    public Context getContext() {
        return context;
    }

    /**
     * 主线程 Handler
     */
    public Handler getHandler() {
        return handler;
    }
}
