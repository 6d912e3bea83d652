/*
 * Handles two kinds of message for ClientSupervisorImpl, each carrying a ConnectionKey in msg.obj
 * and run under the lock of the supervisor's connections map. Code 0 drops a connection no client
 * uses any more: it cancels the pending timeout, unbinds if bound and removes the record. Code 1
 * is a timeout: if the record is still in state 3 it logs and reports a disconnect on that record.
 * Other codes return false, leaving them to the Handler's own handling.
 */
package app.client.internal;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.Objects;

public final class SupervisorHandler implements Handler.Callback {
	
	public final ClientSupervisorImpl supervisor;

	public SupervisorHandler(ClientSupervisorImpl supervisor) {
		this.supervisor = supervisor;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		int status = msg.what;
		if (status == 0) {
			synchronized (supervisor.connections) {
				ConnectionKey key = (ConnectionKey)msg.obj;
				ConnectionRecord connection = supervisor.connections.get(key);
				// A record that gained a client after the message was posted is kept, and a key
				// with no record is ignored.
				if ((connection != null) && (connection.clients.isEmpty())) {
					if (connection.bound) {
						// The pending code-1 timeout for this key is removed before unbinding, so
						// it cannot fire for a record being torn down.
						connection.supervisor.handler.removeMessages(1, connection.key);
						ClientSupervisorImpl owner = connection.supervisor;
						owner.connectionTracker.unbindService(owner.context, connection);
						connection.bound = false;
						connection.state = 2;
					}
					supervisor.connections.remove(key);
				}
			}
			return true;
		} else if (status != 1) {
			return false;
		} else {
			synchronized (supervisor.connections) {
				ConnectionKey key2 = (ConnectionKey)msg.obj;
				ConnectionRecord connection2 = supervisor.connections.get(key2);
				if ((connection2 != null) && (connection2.state == 3)) {
					String keyText = String.valueOf(key2);
					StringBuilder sb = new StringBuilder(keyText.length() + 47);
					sb.append("Timeout waiting for ServiceConnection callback ");
					sb.append(keyText);
					// A fresh Exception is logged only to capture the stack trace at the moment of
					// the timeout.
					Exception exc = new Exception();
					Log.e("GmsClientSupervisor", sb.toString(), exc);
					ComponentName componentName = connection2.componentName;
					if (componentName == null) {
						Objects.requireNonNull(key2);
						componentName = null;
					}
					// Without a known component name, one is built from the key's package name and
					// the class name "unknown", so onServiceDisconnected always receives a
					// non-null name.
					if (componentName == null) {
						String packageName = key2.packageName;
						Objects.requireNonNull(packageName, "null reference");
						componentName = new ComponentName(packageName, "unknown");
					}
					connection2.onServiceDisconnected(componentName);
				}
			}
			return true;
		}
	}
}
