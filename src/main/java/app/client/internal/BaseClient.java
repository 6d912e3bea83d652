/*
 * Abstract base for a service client bound to an account and a scope set taken from
 * ClientSettings. The constructor null-checks the caller's connection listeners and wraps them in
 * adapters. It passes them to the superclass together with a process-wide supervisor, then keeps
 * the settings' account and scopes. The getters expose those stored values, and getRequiredScopes
 * hides the scopes unless requiresScopes() is true.
 */
package app.client.internal;

import android.accounts.Account;
import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

import app.client.api.client.ApiClient;
import app.client.api.connection.ConnectionCallbacks;
import app.client.api.connection.ConnectionFailedListener;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

public abstract class BaseClient<T extends IInterface> extends ServiceClient<T> implements ApiClient {
	
	public final Account account;
	public final Set<Scope> scopes;

	public BaseClient(Context context, Looper looper, int i, ClientSettings settings, ConnectionCallbacks callbacks, ConnectionFailedListener connectionFailedListener) {
		// Both listeners are checked as super-call arguments, so a null one throws a
		// NullPointerException before the superclass constructor runs.
		super(
			context, looper, supervisorFor(context), app.client.Availability.instance, i,
			new ConnectionCallbacksAdapter(Objects.requireNonNull(callbacks, "null reference")),
			new ConnectionFailedAdapter(Objects.requireNonNull(connectionFailedListener, "null reference")),
			settings.clientPackageName
		);
		Account account = settings.account;
		this.account = account;
		Set<Scope> set = settings.scopes;
		for (Scope scope : set) {
			if (!set.contains(scope)) {
				throw new IllegalStateException("Expanding scopes is not permitted, use implied scopes instead");
			}
		}
		// The settings' set is stored by reference, so getAllScopes returns that same set object.
		this.scopes = set;
	}

	// Lazily creates the shared supervisor on first use
	private static ClientSupervisorImpl supervisorFor(Context context) {
		// The lock keeps clients built on different threads from creating two supervisors, and the
		// shared instance keeps the application context and main looper rather than the context
		// passed in.
		synchronized (ClientSupervisor.lock) {
			if (ClientSupervisor.instance == null) {
				ClientSupervisor.instance = new ClientSupervisorImpl(context.getApplicationContext(), context.getMainLooper());
			}
		}
		Object lock = app.client.Availability.lock;
		return ClientSupervisor.instance;
	}

	@Override 
	public Set<Scope> getRequiredScopes() { 
		// When requiresScopes() is false an immutable empty set is returned instead of the stored
		// scopes.
		return requiresScopes() ? scopes : Collections.emptySet(); 
	}

	@Override
	public final Account getAccount() {
		return account;
	}

	@Override
	public final Executor getExecutor() {
		// No executor is supplied, so callers receive null.
		return null;
	}

	@Override
	public final Set<Scope> getAllScopes() {
		return scopes;
	}
}
