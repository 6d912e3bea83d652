package app.encoder;

/**
 * Receives the telemetry events that StatsLogger logs.
 */
public interface LogListener {
    void onLog(LogEvent event);
}
