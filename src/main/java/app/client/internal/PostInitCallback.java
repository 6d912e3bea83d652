package app.client.internal;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import androidx.transition.CanvasUtils;

/**
 * Callback that forwards the post-init result to the client's handler, once.
 */
public final class PostInitCallback extends InitCallback {
    public ServiceClient client;

    /** Request id the posted message is tagged with. */
    public final int serviceId;

    public PostInitCallback(ServiceClient client, int serviceId) {
        this.client = client;
        this.serviceId = serviceId;
    }

    /** Posts the post-init result to the client's handler and releases the client. */
    public final void handlePostInit(int errorCode, IBinder service, Bundle extras) {
        // After the first call client is null, so any later call passes null to this check.
        CanvasUtils.c0(this.client, "onPostInitComplete can be called only once per call to getRemoteService");
        ServiceClient client = this.client;
        int serviceId = this.serviceId;
        Handler handler = client.handler;
        // arg1 is serviceId, so the handler drops this result if a newer request has started.
        handler.sendMessage(handler.obtainMessage(1, serviceId, -1, new AuthCallback(client, errorCode, service, extras)));
        // Releases the client so this callback stops referencing it once the result is posted.
        this.client = null;
    }
}
