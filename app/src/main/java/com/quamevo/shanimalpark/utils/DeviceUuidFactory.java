/*
 * Builds one device UUID per process and keeps it in SharedPreferences. A stored value is reused.
 * Otherwise ANDROID_ID is turned into a name-based UUID, or a random UUID is used when the ID is
 * missing or equals the one excluded literal, and the result is saved. getInstance is
 * synchronized, so only one instance is created.
 */
package com.quamevo.shanimalpark.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * 设备唯一标识：由 ANDROID_ID 生成（取不到时随机生成），保存后一直不变。
 */
public class DeviceUuidFactory {

    private static final String PREFS_FILE = "device_id.xml";
    private static final String PREFS_DEVICE_ID = "device_id";
    private static DeviceUuidFactory instance;
    private UUID uuid;

    private DeviceUuidFactory(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS_FILE, 0);
        String id = prefs.getString(PREFS_DEVICE_ID, null);
        if (id != null) {
            // A stored value always wins, so the UUID survives restarts until the preferences are
            // cleared; UUID.fromString throws IllegalArgumentException on malformed text.
            uuid = UUID.fromString(id);
            return;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId != null && !"9774d56d682e549c".equals(androidId)) {
            // The same ANDROID_ID always gives the same UUID.
            uuid = UUID.nameUUIDFromBytes(androidId.getBytes(Charset.forName("utf8")));
        } else {
            uuid = UUID.randomUUID();
        }
        // apply writes in the background; the field is already set for this process.
        prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).apply();
    }

    public static synchronized DeviceUuidFactory getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceUuidFactory(context);
        }
        return instance;
    }

    public UUID getDeviceUuid() {
        return uuid;
    }
}
