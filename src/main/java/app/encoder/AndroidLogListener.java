package app.encoder;

import android.content.Context;
import android.util.Log;

/**
 * Writes each telemetry event to the Android log, tagged with the app's package.
 */
public final class AndroidLogListener implements LogListener {
    public final String tag;
    public final LoggingOptions options;

    public AndroidLogListener(Context context, LoggingOptions options) {
        this.tag = context.getPackageName();
        this.options = options;
    }

    @Override
    public void onLog(LogEvent event) {
        Log.i(tag, String.valueOf(event));
    }
}
