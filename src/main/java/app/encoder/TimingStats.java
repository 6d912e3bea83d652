/*
 * Mutable holder for one operation's timing summary, filled by StatsReportTask.
 */
package app.encoder;

public final class TimingStats {
    public Long maxMicros;
    public Long minMicros;
    public Long meanMicros;
    public Long p25Micros;
    public Long medianMicros;
    public Long p75Micros;
}
