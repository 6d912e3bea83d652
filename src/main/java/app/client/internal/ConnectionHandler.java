/*
 * Runs on the given looper and dispatches the client's messages by their what code. Codes 1, 2 and
 * 7 carry a ListenerHolder in obj, which is either notified or failed and is unregistered from the
 * client's pending holders in each case. Codes 3, 4 and 5 report a ResultStatus to the failure
 * callback, and 6 reports a suspension. ServiceBinder posts 6 and 7, and PostInitCallback posts 1.
 */
package app.client.internal;

import android.app.PendingIntent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import app.common.handler.BaseHandler;
import app.feature.ResultStatus;

import java.util.Objects;

/**
 * Handler for {@link ServiceClient}.
 *
 * Dispatches messages to the correct code path based on
 * the message type and arguments.
 */
public final class ConnectionHandler extends BaseHandler {
    /** Reference to the owning ServiceClient. */
    public final ServiceClient client;
    public ConnectionHandler(ServiceClient client, Looper looper) {
        super(looper);
        this.client = client;
    }

    /** Returns true if the given message is a listener notification message. */
    public static final boolean isListenerMessage(Message msg) {
        int what = msg.what;
        return what == 2 || what == 1 || what == 7;
    }

    /**
     * Routes incoming messages to the appropriate handler method
     * based on message type and state.
     *
     * @param msg incoming message
     */
    @Override
    public final void handleMessage(Message msg) {
        // A stale message, tagged in arg1 with an earlier request id, is not acted on; a listener
        // message still has its holder failed and unregistered so it does not stay among the
        // pending holders.
        if (client.requestId.get() != msg.arg1) {
            if (isListenerMessage(msg)) {
                Object pending = msg.obj;
                ((ListenerHolder) pending).notifyFailed();
                ((ListenerHolder) pending).unregister();
                return;
            }
            return;
        }
        int what = msg.what;
        // Codes 1, 7, 4 and 5 need the client to be ready; otherwise the holder in obj is failed
        // and unregistered.
        if ((what == 1 || what == 7 || (what == 4 && Objects.requireNonNull(client) != null)
                || what == 5) && !client.isReady()) {
            Object pending = msg.obj;
            ((ListenerHolder) pending).notifyFailed();
            ((ListenerHolder) pending).unregister();
            return;
        }
        int messageType = msg.what;
        if (messageType == 4) {
            // arg2 becomes the stored result code; if a reconnect is needed and no retry is under
            // way, the client moves to state 3 instead of reporting this result.
            client.lastResult = new ResultStatus(msg.arg2);
            if (ServiceClient.needsReconnect(client) && !client.retrying) {
                client.notifyState(3, null);
                return;
            }
            ResultStatus result = client.lastResult;
            if (result == null) {
                result = new ResultStatus(8);
            }
            client.failureCallback.onFailure(result);
            Objects.requireNonNull(client);
            System.currentTimeMillis();
            return;
        }
        if (messageType == 5) {
            ResultStatus result = client.lastResult;
            // When no result was recorded, code 8 is reported.
            if (result == null) {
                result = new ResultStatus(8);
            }
            client.failureCallback.onFailure(result);
            Objects.requireNonNull(client);
            System.currentTimeMillis();
            return;
        }
        if (messageType == 3) {
            Object obj = msg.obj;
            // The PendingIntent is attached only when obj is one; any other obj yields a status
            // with just the arg2 code.
            ResultStatus result = new ResultStatus(msg.arg2,
                    obj instanceof PendingIntent ? (PendingIntent) obj : null);
            client.failureCallback.onFailure(result);
            Objects.requireNonNull(client);
            System.currentTimeMillis();
            return;
        }
        if (messageType == 6) {
            // The state is set to 5 before the suspension callback gets arg2 as its cause
            // (ServiceBinder sends 1), and is then moved from 5 to 1.
            client.notifyState(5, null);
            ServiceClient.ConnectionCallbacks connectionCallbacks = client.connectCallback;
            if (connectionCallbacks != null) {
                int cause = msg.arg2;
                ((CallbackWrapper) connectionCallbacks).listener.onConnectionSuspended(cause);
            }
            Objects.requireNonNull(client);
            System.currentTimeMillis();
            ServiceClient.updateState(client, 5, 1, null);
            return;
        }
        if (messageType == 2 && !client.isConnected()) {
            Object pending = msg.obj;
            ((ListenerHolder) pending).notifyFailed();
            ((ListenerHolder) pending).unregister();
            return;
        }
        if (isListenerMessage(msg)) {
            ListenerHolder listenerHolder = (ListenerHolder) msg.obj;
            Object listener;
            // The listener is read under the holder's lock, but notifyListener runs outside it; a
            // holder already unregistered has a null listener, so it is only marked notified and
            // removed.
            synchronized (listenerHolder) {
                listener = listenerHolder.listener;
                if (listenerHolder.notified) {
                    listenerHolder.toString().length();
                }
            }
            if (listener != null) {
                try {
                    listenerHolder.notifyListener(listener);
                } catch (RuntimeException e) {
                    throw e;
                }
            }
            synchronized (listenerHolder) {
                listenerHolder.notified = true;
            }
            listenerHolder.unregister();
            return;
        }
        int unhandledWhat = msg.what;
        StringBuilder sb = new StringBuilder(45);
        sb.append("Don't know how to handle message: ");
        sb.append(unhandledWhat);
        Exception exc = new Exception();
        Log.wtf("GmsClient", sb.toString(), exc);
    }
}
