/*
 * Connection callback that stores the bound broker on the client and posts the outcome to the
 * client's handler, tagged with the service id it was created with, so ConnectionHandler drops it
 * once the client's request id differs.
 */
package app.client.internal;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

public final class ServiceBinder implements ServiceConnection {
    public final ServiceClient client;
    public final int serviceId;

    public ServiceBinder(ServiceClient client, int serviceId) {
        this.client = client;
        this.serviceId = serviceId;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        ServiceClient client = this.client;
        LoadedState loadedState = null;
        // A null binder is reported as error 16, and no broker is stored or message posted.
        if (service == null) {
            ServiceClient.handleError(client, 16);
            return;
        }
        synchronized (client.lock) {
            ServiceClient client2 = this.client;
            // A same-process binder is used directly when it is a LoadedState; any other binder is
            // wrapped in a BrokerProxy.
            IInterface localInterface = service.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
            if (localInterface != null && (localInterface instanceof LoadedState)) {
                loadedState = (LoadedState) localInterface;
            }
            if (loadedState == null) {
                loadedState = new BrokerProxy(service);
            }
            client2.broker = loadedState;
        }
        ServiceClient client3 = this.client;
        int i = this.serviceId;
        Handler handler = client3.handler;
        handler.sendMessage(handler.obtainMessage(7, i, -1, new ErrorCallback(client3, 0)));
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        ServiceClient client = this.client;
        synchronized (client.lock) {
            client.broker = null;
        }
        ServiceClient client2 = this.client;
        int i = this.serviceId;
        Handler handler = client2.handler;
        // arg2 of 1 becomes the suspension cause in ConnectionHandler, which then moves the client
        // from state 5 to 1.
        handler.sendMessage(handler.obtainMessage(6, i, 1));
    }
}
