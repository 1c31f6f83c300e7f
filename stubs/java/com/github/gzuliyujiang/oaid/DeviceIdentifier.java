/*
 * Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid): register(application), called at
 * start, makes sure the device id of DeviceID exists (and is kept) before the first request.
 */
package com.github.gzuliyujiang.oaid;

import android.app.Application;

public final class DeviceIdentifier {

    private DeviceIdentifier() {
    }

    public static void register(Application application) {
        DeviceID.deviceId(application);
    }
}
