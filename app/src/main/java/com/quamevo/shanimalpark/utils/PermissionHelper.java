/*
 * Checks a fixed set of storage, location and phone-state permissions at runtime and reports the
 * outcome through the static mCheckListener. checkAccess collects the missing ones into the shared
 * needGrantPermissions list. If any are missing it asks the Activity to request exactly those,
 * otherwise it reports success at once. The grant result reaches the listener only when the
 * caller's permission-result callback passes it to onRequestPermissionsResult, which then calls
 * onCheckSuccess or onCheckFailed. mCheckListener must be assigned before checkAccess for any
 * outcome to be heard.
 */
package com.quamevo.shanimalpark.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;

/**
 * 权限检测管理帮助类
 *
 */
public class PermissionHelper {

    /**
     * Request code passed to requestPermissions; ALERT_CODE is not sent by any method here.
     */
    static final int GRANT_CODE = 1000;
    static final int ALERT_CODE = 1001;
    static final int STATUS_CHECK_NEED_MANUAL = 0;      // 手动授权
    static final int STATUS_CHECK_NEED_GRANT = 2;       // 自动授权
    static final int STATUS_CHECK_PASS = 1;             // 通过

    /**
     * Static, so one listener is shared by every caller and a later assignment replaces an earlier
     * one.
     */
    public static PermissionCheckListener mCheckListener;

    /// 动态权限管理
    private static String[] DANGEROUS_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
    };
    /**
     * Written by checkDangerousPermissions and read by requestDangerousPermissions, so the check
     * must run right before the request.
     */
    protected static ArrayList<String> needGrantPermissions = new ArrayList<>();

    /**
     * 权限回调检测
     * @param requestCode 请求码
     * @param permissions 请求的权限
     * @param grantResults 结果
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Context context) {
        // Ends true only if every result is PERMISSION_GRANTED. An empty grantResults array counts
        // as not granted. requestCode and permissions are not inspected.
        boolean granted = grantResults.length > 0;
        for(int ii = 0; ii < grantResults.length; ++ii){
            if(granted && grantResults[ii] == PackageManager.PERMISSION_GRANTED){
                granted = true;
            }else {
                granted = false;
            }
        }
        if(mCheckListener != null) {
            if(granted) {
                mCheckListener.onCheckSuccess();
            } else{
                mCheckListener.onCheckFailed();
            }
        }
    }

    /**
     * 检查权限方法
     * @param context 上下文
     */
    public static void checkAccess(Context context) {
        // Runtime requests exist only from API 23 (M); below that, permissions are granted at
        // install time and success is reported directly.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int old = checkDangerousPermissions(context);
            // checkDangerousPermissions returns only NEED_GRANT or PASS, so in practice the
            // request is made exactly when something is missing.
            if (old == STATUS_CHECK_NEED_GRANT || old == STATUS_CHECK_NEED_MANUAL) {
                requestDangerousPermissions(GRANT_CODE, context);
            } else {
                if(mCheckListener != null) {
                    mCheckListener.onCheckSuccess();
                }
            }
        } else {
            mCheckListener.onCheckSuccess();
        }
    }

    /**
     * 检测权限
     * @param context 上下文
     * @return 权限检测后的状态
     */
    private static int checkDangerousPermissions(Context context) {
        // Cleared first so that permissions granted since the previous check are not requested
        // again.
        needGrantPermissions.clear();

        for (String permission : DANGEROUS_PERMISSIONS) {
            // -1 equals PackageManager.PERMISSION_DENIED. If only the two location permissions are
            // denied, the list holds those two and NEED_GRANT is returned.
            if (context.checkSelfPermission(permission) == -1) {
                needGrantPermissions.add(permission);
            }
        }

        if(needGrantPermissions != null && needGrantPermissions.size() > 0) {
            return STATUS_CHECK_NEED_GRANT;
        }
        return STATUS_CHECK_PASS;       //通过检测
    }

    /**
     * 请求权限
     * @param requestCode 请求码
     * @param context 上下文
     */
    private static void requestDangerousPermissions(int requestCode, Context context) {
        ((Activity)context).requestPermissions(needGrantPermissions.toArray(new String[needGrantPermissions.size()]),
                requestCode);
    }
}
