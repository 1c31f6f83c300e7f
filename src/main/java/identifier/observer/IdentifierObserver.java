/*
 * Passes content-change notifications on as identifier refreshes. Each onChange asks the held
 * client to refresh the stored identifier id for the stored app id, and logs an error instead when
 * the client is null.
 */
package identifier.observer;

import android.database.ContentObserver;
import android.util.Log;

import com.alipay.sdk.m.p0.IdentifierIdClient;

public class IdentifierObserver extends ContentObserver {
    public IdentifierIdClient client;
    public int identifierId;
    public String appId;

    public IdentifierObserver(IdentifierIdClient client, int identifierId, String appId) {
        super(null);
        this.client = client;
        this.identifierId = identifierId;
        this.appId = appId;
    }


    @Override
    public void onChange(boolean selfChange) {
        if (client != null) {
            client.refreshId(identifierId, appId);
        } else {
            Log.e("VMS_IDLG_SDK_Observer", "mIdentifierIdClient is null");
        }
    }
}
