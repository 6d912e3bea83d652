package app.client.internal;

/**
 * Holds a listener until its result is processed.
 *
 * Uses synchronized(this) to guard the listener reference.
 */
public abstract class ListenerHolder<TListener> {
    public final ServiceClient client;
    public TListener listener;
    public boolean notified;
    /**
     * The listener is cast unchecked; a wrong type fails only when it is used as TListener.
     */
    public ListenerHolder(ServiceClient client, Object listener) {
        this.client = client;
        this.listener = (TListener) listener;
        this.notified = false;
    }

    /** Notifies the registered listener with the result. */
    public abstract void notifyListener(TListener listener);

    /** Called when the listener cannot be notified. */
    public abstract void notifyFailed();

    /**
     * Clears the listener and removes this holder from the client's pending holders.
     */
    public final void unregister() {
        // The two locks are taken one after the other and never nested. pendingHolders must be
        // guarded by its own monitor everywhere.
        synchronized (this) {
            this.listener = null;
        }
        synchronized (this.client.pendingHolders) {
            this.client.pendingHolders.remove(this);
        }
    }
}
