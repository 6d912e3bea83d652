/*
 * Mutable holder for session, event and detector info plus two nullable counts.
 */
package app.encoder;

public final class MetricsSnapshot {
    public SessionInfo sessionInfo;
    public EventInfo eventInfo;
    public DetectorInfo detectorInfo;
    public Integer frameCount;
    public Integer errorCount;
}
