package app.client.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import app.feature.ResultStatus;

import java.util.Objects;

/**
 * Checks the binder returned with the post-init result and, if its
 * interface matches, moves the client to the connected state.
 */
public final class AuthCallback extends ServiceCallback {
    public final ServiceClient client;

    /** Binder returned with the post-init result. */
    public final IBinder binder;

    public AuthCallback(ServiceClient client, int status, IBinder authBinder, Bundle extras) {
        super(client, status, extras);
        this.client = client;
        this.binder = authBinder;
    }

    /**
     * Notifies the error callback when the result fails.
     *
     * @param result failure result status
     */
    @Override
    public final void onResult(ResultStatus result) {
        // Nothing is reported when no error callback is registered.
        ServiceClient.OnErrorCallback onErrorCallback = this.client.errorCallback;
        if (onErrorCallback != null) {
            ((ErrorCallbackWrapper) onErrorCallback).listener.onError(result);
        }
        Objects.requireNonNull(this.client);
        System.currentTimeMillis();
    }

    /**
     * Checks that the binder's interface matches the one this client expects
     * before marking it connected.
     */
    @Override
    public final boolean handleResult() {
        boolean connected = false;
        String interfaceDescriptor;
        try {
            IBinder iBinder = this.binder;
            // A null binder throws NullPointerException here; it is not caught below.
            Objects.requireNonNull(iBinder, "null reference");
            interfaceDescriptor = iBinder.getInterfaceDescriptor();
        } catch (RemoteException e) {
            // A dead or failing binder counts as not connected.
            return connected;
        }
        // A binder whose descriptor differs from getServiceDescriptor() is refused before any
        // state changes.
        if (!this.client.getServiceDescriptor().equals(interfaceDescriptor)) {
            String str = this.client.getServiceDescriptor();
            String.valueOf(str).length();
            String.valueOf(interfaceDescriptor).length();
            return false;
        }
        IInterface serviceInterface = this.client.createServiceInterface(this.binder);
        // Moves to state 4 only from state 2 or 3. If the first update succeeds, the second is
        // never tried. A null interface leaves the state unchanged.
        if (serviceInterface != null
                && (ServiceClient.updateState(this.client, 2, 4, serviceInterface)
                || ServiceClient.updateState(this.client, 3, 4, serviceInterface))) {
            // Clearing lastResult means a later kind-5 message without a new result falls back to
            // status 8.
            this.client.lastResult = null;
            ServiceClient.ConnectionCallbacks connectionCallbacks = this.client.connectCallback;
            if (connectionCallbacks != null) {
                ((CallbackWrapper) connectionCallbacks).listener.onConnected(null);
            }
            connected = true;
        }
        return connected;
    }
}
