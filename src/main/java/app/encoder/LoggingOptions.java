package app.encoder;

/**
 * Whether the detector's telemetry is logged at all, and whether it runs as the thick (bundled)
 * or thin client, which each event reports.
 */
public final class LoggingOptions {
    public final boolean enabled;
    public final boolean thickClient;

    public LoggingOptions(boolean enabled, boolean thickClient) {
        this.enabled = enabled;
        this.thickClient = thickClient;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
