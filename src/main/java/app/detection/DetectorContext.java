package app.detection;

import app.encoder.LoggingOptions;

/**
 * What the face detector runs with, as its telemetry reads it: the logging options.
 */
public final class DetectorContext {
    public final LoggingOptions options;

    public DetectorContext(LoggingOptions options) {
        this.options = options;
    }
}
