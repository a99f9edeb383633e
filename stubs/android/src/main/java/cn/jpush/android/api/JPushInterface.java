// Plain stand-in of the JPush push service (cn.jpush.android) for this project: no push server is reached,
// so starting it, switching push on/off and setting the alias have nothing to tell. A tapped notification
// reaches the app as the platform's broadcast: ACTION_NOTIFICATION_OPENED with the message's extras under EXTRA_EXTRA.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    public static void init(Context context) {
    }

    public static void resumePush(Context context) {
    }

    public static void stopPush(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }
}
