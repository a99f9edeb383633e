// Plain stand-in of the JPush push service (cn.jpush.android) for this project: no push server is reached,
// so starting it, switching push on/off and setting the alias have nothing to tell.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void init(Context context) {
    }

    public static void resumePush(Context context) {
    }

    public static void stopPush(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }
}
