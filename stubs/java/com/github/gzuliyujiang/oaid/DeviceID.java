/*
 * Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid), whose vendors' OAID providers do
 * not exist off a phone: a plain device id instead, the device's ANDROID_ID, or when the device
 * has none a random UUID kept in the app's SharedPreferences. The answer comes at once, on the
 * caller's thread.
 */
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public final class DeviceID {

    private DeviceID() {
    }

    public static void getOAID(Context context, IGetter getter) {
        String id;
        try {
            id = deviceId(context);
        } catch (RuntimeException e) {
            // Here, only a failure to read the id reaches onOAIDGetError. The library also calls
            // it when the device offers no OAID service.
            getter.onOAIDGetError(e);
            return;
        }
        getter.onOAIDGetComplete(id);
    }

    static String deviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences store = context.getSharedPreferences("device_id", Context.MODE_PRIVATE);
        String id = store.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            store.edit().putString("id", id).apply();
        }
        return id;
    }
}
