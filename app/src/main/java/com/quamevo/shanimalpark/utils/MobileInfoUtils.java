/*
 * Opens a vendor settings screen chosen from the manufacturer name. It falls back to the system
 * app-details page for this package when no vendor matches or the chosen screen cannot be
 * resolved.
 */
package com.quamevo.shanimalpark.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 跳转到手机厂商的自启动管理页面，找不到时打开本应用的详情设置页
 */
public class MobileInfoUtils {

    public void jumpStartInterface(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ComponentName componentName = null;
        // Matching is by substring on the lower-cased name, checked in order with the first hit
        // winning. "HUAWEI" and "HONOR" both pick the same screen, and a null manufacturer becomes
        // an empty string that matches nothing.
        String brand = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (brand.contains("xiaomi")) {
            componentName = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
        } else if (brand.contains("huawei") || brand.contains("honor")) {
            componentName = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        } else if (brand.contains("oppo")) {
            componentName = new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
        } else if (brand.contains("vivo")) {
            componentName = new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity");
        } else if (brand.contains("meizu")) {
            componentName = new ComponentName("com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity");
        } else if (brand.contains("samsung")) {
            componentName = new ComponentName("com.samsung.android.sm", "com.samsung.android.sm.app.dashboard.SmartManagerDashBoardActivity");
        }
        // resolveActivity returns null when the target package or activity is absent on the
        // device, which sends control to the fallback instead of starting an unresolvable intent.
        if (componentName != null && intent.setComponent(componentName).resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
            return;
        }
        // NEW_TASK is set again because the caller's Context may not be an Activity. Any launch
        // failure here is caught and only printed.
        Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(details);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
