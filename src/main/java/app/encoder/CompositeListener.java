/*
 * Forwards each log event to every listener in its list. The constructor adds one
 * AndroidLogListener only when the options are enabled; otherwise the list stays empty and onLog
 * does nothing.
 */
package app.encoder;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class CompositeListener implements LogListener {
    public final List listeners = new ArrayList();

    public CompositeListener(Context context, LoggingOptions options) {
        if (options.isEnabled()) {
            this.listeners.add(new AndroidLogListener(context, options));
        }
    }

    @Override
    public final void onLog(LogEvent event) {
        // Listeners run in insertion order on the caller's thread; an exception from one stops the
        // rest.
        for (LogListener listener : (List<LogListener>) this.listeners) {
            listener.onLog(event);
        }
    }
}
