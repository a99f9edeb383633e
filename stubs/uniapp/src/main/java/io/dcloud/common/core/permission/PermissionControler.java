package io.dcloud.common.core.permission;

import android.app.Activity;

/** Plain stand-in for the uni-app runtime's permission helper: asks the host Activity for the permissions. */
public class PermissionControler {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
