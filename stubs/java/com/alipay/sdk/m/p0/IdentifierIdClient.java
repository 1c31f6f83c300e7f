/*
 * Stand-in for the device identifier client bundled in the Alipay SDK (com.alipay.sdk.m.p0, named
 * by identifier.observer.IdentifierObserver). A plain device-id service: each id, per identifier
 * type and app id, lives in the app's SharedPreferences (a random UUID the first time); refreshId,
 * which IdentifierObserver calls when the id changes, reads it again.
 */
package com.alipay.sdk.m.p0;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class IdentifierIdClient {

    private final SharedPreferences store;

    public IdentifierIdClient(Context context) {
        store = context.getSharedPreferences("identifier_ids", Context.MODE_PRIVATE);
    }

    /** Reads the id of this type for this app again from the device store. */
    public synchronized void refreshId(int identifierId, String appId) {
        String key = key(identifierId, appId);
        String id = store.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            store.edit().putString(key, id).apply();
        }
    }

    private static String key(int identifierId, String appId) {
        return identifierId + ":" + appId;
    }
}
