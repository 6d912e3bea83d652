package app.encoder;

import android.content.Context;

import com.google.android.gms.internal.mlkit_vision_face.zzkb;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the detector's pending timings per event (pendingTimings: a multimap from operation to
 * latencies in microseconds, which StatsReportTask summarizes) and hands each log event to its
 * listener.
 */
public final class StatsLogger {
    public final Map pendingTimings = new HashMap();
    public final Context context;
    public final LogListener listener;

    public StatsLogger(Context context, LogListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** The value at percentile p (0 to 100) of a sorted list: 0 gives the first, 100 the last. */
    public static long percentile(List<Long> sorted, double p) {
        int index = (int) Math.ceil(sorted.size() * (p / 100.0d)) - 1;
        return sorted.get(Math.max(0, Math.min(index, sorted.size() - 1)));
    }

    /** Where the events come from: this app's package. */
    public String logContext() {
        return context.getPackageName();
    }

    public void log(LogEvent event, zzkb name, String source) {
        event.name = name;
        event.source = source;
        listener.onLog(event);
    }
}
